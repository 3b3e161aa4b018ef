/*
 * Sends fence create, delete, fetch and update requests through an HttpService proxy built from
 * the injected Retrofit. Each call is queued with enqueue, so the method returns at once and the
 * result reaches the caller only through the supplied callback. Create and update first flatten
 * the Fence into a string map with ObjectUtils.objectToMap.
 */
package com.quararia.icar.repository;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.http.HttpService;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Fence;
import com.quararia.icar.util.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class FenceRepositoy {
    /**
     * The class's only state; each request builds a new HttpService proxy from it instead of
     * caching one.
     */
    private Retrofit mRetrofit;

    @Inject
    public FenceRepositoy(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
    }

    public void addFence(Fence fence, RetrofitStringCallback callback){
        Map<String, String> map = new HashMap<>();
        // On IllegalAccessException the trace is printed and the empty map made above is still
        // sent.
        try {
            map = ObjectUtils.objectToMap(fence);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class)
                .addFence((HashMap) map)
                .enqueue(callback);
    }

    public void deleteFence(String name, int id, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .deleteFence(name, id)
                .enqueue(callback);
    }

    public void getFence(int id, RetrofitCallback<BaseRespose<Fence>> callback){
        mRetrofit.create(HttpService.class)
                .getFence(id)
                .enqueue(callback);
    }

    public void updateFence(Fence fence, RetrofitStringCallback callback){
        Map<String, String> map = new HashMap<>();
        try {
            map = ObjectUtils.objectToMap(fence);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class)
                .updateFence((HashMap) map)
                .enqueue(callback);
    }
}
