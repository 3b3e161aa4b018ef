/*
 * Runs one screen's fence requests: each action calls FenceRepositoy with a callback bound to this
 * view model, and the callback's onSuccess writes into a result LiveData that the screen observes.
 * The result fields are created lazily: each getter passes its field to creatLiveData and stores
 * what comes back. Both the screen and the callbacks reach the LiveData only through these
 * getters.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Fence;
import com.quararia.icar.repository.FenceRepositoy;

import retrofit2.Response;

/**
 * The geofence of one device. getFenceResult gets the whole body (data null when there is no
 * fence); add and delete post the response code; update posts its code only on success (0),
 * other codes go to the error LiveData.
 */
public class FenceViewModel extends BaseViewModel {

    private FenceRepositoy mFenceRepositoy;

    private MediatorLiveData<BaseRespose<Fence>> fenceResult;
    private MediatorLiveData<Integer> addFenceResult;
    private MediatorLiveData<Integer> updateFenceResult;
    private MediatorLiveData<Integer> deleteFenceResult;

    public FenceViewModel(FenceRepositoy mFenceRepositoy) {
        this.mFenceRepositoy = mFenceRepositoy;
    }

    public void getFence(int productId) {
        mFenceRepositoy.getFence(productId, new RetrofitCallback<BaseRespose<Fence>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Fence>> response) {
                // Uses setValue, not postValue, so this callback must run on the main thread.
                getFenceResult().setValue(response.body());
            }
        });
    }

    public void addFence(Fence fence) {
        mFenceRepositoy.addFence(fence, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // Any code is posted here, failures included, so the observer must check it for 0.
                getAddFenceResult().setValue(response.body().getCode());
            }
        });
    }

    public void updateFence(Fence fence) {
        mFenceRepositoy.updateFence(fence, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // 0 is the success code; for any other code the server's message goes to onError
                // with the dataError tag.
                if (response.body().getCode() == 0) {
                    getUpdateFenceResult().setValue(response.body().getCode());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Both the fence id and the device's productId go to the repository.
     */
    public void deleteFence(String fenceId, int productId) {
        mFenceRepositoy.deleteFence(fenceId, productId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                getDeleteFenceResult().setValue(response.body().getCode());
            }
        });
    }

    public MediatorLiveData<BaseRespose<Fence>> getFenceResult() {
        // fenceResult stays null until this getter first runs, so other code must not read the
        // field directly.
        fenceResult = creatLiveData(fenceResult);
        return fenceResult;
    }

    public MediatorLiveData<Integer> getAddFenceResult() {
        addFenceResult = creatLiveData(addFenceResult);
        return addFenceResult;
    }

    public MediatorLiveData<Integer> getUpdateFenceResult() {
        updateFenceResult = creatLiveData(updateFenceResult);
        return updateFenceResult;
    }

    public MediatorLiveData<Integer> getDeleteFenceResult() {
        deleteFenceResult = creatLiveData(deleteFenceResult);
        return deleteFenceResult;
    }
}
