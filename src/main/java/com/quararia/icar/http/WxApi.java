/*
 * Performs a WeChat OAuth2 exchange that sends the app id, secret, authorization code and
 * caller-supplied grant type, and parses the reply into WxAccessInfo.
 */
package com.quararia.icar.http;

import com.quararia.icar.model.WxAccessInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WxApi {

    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    public Call<WxAccessInfo> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code,
                                             @Query("grant_type") String authorizationCode);
}
