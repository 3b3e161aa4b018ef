/*
 * Retrofit endpoints that read a product's car status, post control commands and post scheduled
 * starts, each keyed by a numeric productId and wrapped in BaseRespose.
 */
package com.quararia.icar.http;

import com.quararia.icar.model.AoduoCarStatus;
import com.quararia.icar.model.BaseRespose;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AoDuoApi {

    @GET("auDuo/carStatus")
    Call<BaseRespose<AoduoCarStatus>> getCarStatus(@Query("productId")long productId);

    @FormUrlEncoded
    @POST("auDuo/carCtrl")
    public Call<BaseRespose<String>> sendCmd(@Field("productId") long productId, @Field("ctrl") String ctrl);

    /**
     * The Java parameter names and the form keys differ: appointTime is sent as boot_time, and
     * flag is sent as appointTime.
     */
    @FormUrlEncoded
    @POST("auDuo/appointStart")
    public Call<BaseRespose<String>> appointStart(@Field("productId") long productId, @Field("boot_time") int appointTime,
                                                  @Field("appointTime") int flag);
}
