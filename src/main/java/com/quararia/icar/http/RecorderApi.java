/*
 * Retrofit endpoints for a dashcam, split between a cloud open API addressed by device_id and
 * appkey and a device on the local network addressed by imei. Every path except
 * getRecorderCloudFile is absolute, so Retrofit ignores the client's base URL for them.
 * getRecorderCloudFile alone resolves relatively and returns the BaseRespose wrapper, while the
 * rest return RecorderBaseResponse.
 */
package com.quararia.icar.http;

import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.LiveAddr;
import com.quararia.icar.model.RecorderBaseResponse;
import com.quararia.icar.model.RecorderCloudFile;
import com.quararia.icar.model.RecorderDeviceInfo;
import com.quararia.icar.model.RecorderPhotoAlbum;
import com.quararia.icar.model.RecorderStatus;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecorderApi {

    public static final String baseUrl = " http://cloud.dashcam-platform.example/open/v1/";
    /**
     * This uses the same host and port as the hard-coded local endpoints below, which handle live
     * view, camera switching, heartbeat, playback control, album paging and file changes.
     */
    public static final String localUrl = "http://192.168.43.1:36666/";

    @GET(" http://cloud.dashcam-platform.example/open/v1/getdeviceonlinestatus")
    Call<RecorderBaseResponse<RecorderStatus>> getOnlineStatus(@Query("device_id") String deviceId, @Query("appkey") String appKey);

    @GET(" http://cloud.dashcam-platform.example/open/v1/getdevicebaseinfo")
    Call<RecorderBaseResponse<RecorderDeviceInfo>> getDeviceInfo(@Query("device_id") String deviceId, @Query("appkey") String appKey);

    /**
     * Unlike the other cloud calls, snap sends its arguments in a request body built from the map,
     * with appkey carried in the URL's own query string rather than as a parameter.
     */
    @POST(" http://cloud.dashcam-platform.example/open/v1/snap?appkey=YOUR_APP_KEY")
    Call<RecorderBaseResponse<String>> snap(@Body() HashMap<String, Object> reqBody);

    @GET(" http://cloud.dashcam-platform.example/open/v1/getdeviceliveaddr")
    Call<RecorderBaseResponse<LiveAddr>> getLiveAddress(@Query("device_id") String deviceId, @Query("client_code") String client_code,
                                                        @Query("channel") int channel, @Query("appkey") String appkey);

    /**
     * This overloads the cloud getLiveAddress: only the imei is sent, and the result is a plain
     * String rather than LiveAddr.
     */
    @GET("http://192.168.43.1:36666/wifilive/getliveinfo")
    Call<RecorderBaseResponse<String>> getLiveAddress(@Query("imei") String imei);

    @GET("http://192.168.43.1:36666/wifilive/switchcamera")
    Call<RecorderBaseResponse<String>> switchCamera(@Query("imei") String imei, @Query("cameraindex") int index);

    @GET("http://192.168.43.1:36666/localfile/heartmsg")
    Call<RecorderBaseResponse<String>> sendHeart(@Query("imei") String imei, @Query("type") int type);

    @GET("http://192.168.43.1:36666/player/operator")
    Call<RecorderBaseResponse<String>> operator(@Query("imei") String imei, @Query("optFlag") int opt);

    /**
     * pageNum and pageSize page through the files of one channel, and lockType is forwarded
     * unchanged.
     */
    @GET("http://192.168.43.1:36666/localfile/getindex")
    Call<RecorderBaseResponse<RecorderPhotoAlbum>> getPhotoAlbum(@Query("imei") String imei, @Query("channel") int channel,
                                  @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("lockType") int lockType);

    @GET("deviceHandle/selectRecorderMessageList")
    Call<BaseRespose<List<RecorderCloudFile>>> getRecorderCloudFile(@Query("productId") long productId);

    @GET("http://192.168.43.1:36666/localfile/modify")
    Call<RecorderBaseResponse<String>> deleteFile(@Query("imei") String imei, @Query("localFilePath") String localFilePath,
                                                  @Query("optFlag") int flag);
}
