package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.callback.HttpCallBack;
import com.quararia.icar.http.RecorderApi;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.ImageParam;
import com.quararia.icar.model.LiveAddr;
import com.quararia.icar.model.RecorderBaseResponse;
import com.quararia.icar.model.RecorderCloudFile;
import com.quararia.icar.model.RecorderDeviceInfo;
import com.quararia.icar.model.RecorderPhotoAlbum;
import com.quararia.icar.model.RecorderStatus;
import com.quararia.icar.model.VideoParam;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

/**
 * The dash cam recorder: the cloud platform (status, info, live address, snap), the recorder's
 * own Wi-Fi API (local live address, camera switch, heartbeat, player, album, delete) and the
 * app server's snapshot list. Each result LiveData is created once and reused, as in
 * AoDuoViewModel; it gets the response body, failures go to the error LiveData.
 */
public class RecorderViewModel extends BaseViewModel {

    /** The cloud platform's application key, the same one the snap address carries. */
    private static final String APP_KEY = "YOUR_APP_KEY";
    /** This app's client code on the cloud platform. */
    private static final String CLIENT_CODE = "YOUR_CLIENT_CODE";
    /** optFlag of localfile/modify that deletes the file. */
    private static final int OPT_DELETE = 1;

    private Retrofit mRetrofit;
    private RecorderApi recorderApi;

    private MediatorLiveData<RecorderBaseResponse<RecorderStatus>> recorderStatus;
    private MediatorLiveData<RecorderBaseResponse<RecorderDeviceInfo>> recorderDeviceInfo;
    private MediatorLiveData<RecorderBaseResponse<LiveAddr>> liveAddress;
    private MediatorLiveData<RecorderBaseResponse<String>> snap;
    private MediatorLiveData<RecorderBaseResponse<String>> localLiveAddress;
    private MediatorLiveData<RecorderBaseResponse<String>> switchCamera;
    private MediatorLiveData<RecorderBaseResponse<String>> heart;
    private MediatorLiveData<RecorderBaseResponse<String>> operator;
    private MediatorLiveData<RecorderBaseResponse<RecorderPhotoAlbum>> photoAlbum;
    private MediatorLiveData<RecorderBaseResponse<String>> deleteFile;
    private MediatorLiveData<BaseRespose<List<RecorderCloudFile>>> recorderCloudFile;

    public RecorderViewModel(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
        recorderApi = mRetrofit.create(RecorderApi.class);
    }

    public MediatorLiveData<RecorderBaseResponse<RecorderStatus>> getRecorderStatus(String deviceId) {
        recorderStatus = creatLiveData(recorderStatus);
        recorderApi.getOnlineStatus(deviceId, APP_KEY).enqueue(new HttpCallBack<>(this, recorderStatus));
        return recorderStatus;
    }

    public MediatorLiveData<RecorderBaseResponse<RecorderDeviceInfo>> getRecorderDeviceInfo(String deviceId) {
        recorderDeviceInfo = creatLiveData(recorderDeviceInfo);
        recorderApi.getDeviceInfo(deviceId, APP_KEY).enqueue(new HttpCallBack<>(this, recorderDeviceInfo));
        return recorderDeviceInfo;
    }

    /**
     * Cloud live address of one camera channel.
     */
    public MediatorLiveData<RecorderBaseResponse<LiveAddr>> getLiveAddress(String deviceId, int channel) {
        liveAddress = creatLiveData(liveAddress);
        recorderApi.getLiveAddress(deviceId, CLIENT_CODE, channel, APP_KEY).enqueue(new HttpCallBack<>(this, liveAddress));
        return liveAddress;
    }

    /**
     * Remote snap: type 0 takes pictures (imageParam), 1 records video (videoParam).
     */
    public MediatorLiveData<RecorderBaseResponse<String>> snap(String deviceId, int channel, int type,
                                                               ImageParam imageParam, VideoParam videoParam) {
        snap = creatLiveData(snap);
        HashMap<String, Object> body = new HashMap<>();
        body.put("device_id", deviceId);
        body.put("channel", channel);
        body.put("type", type);
        body.put("image_param", imageParam);
        body.put("video_param", videoParam);
        recorderApi.snap(body).enqueue(new HttpCallBack<>(this, snap));
        return snap;
    }

    /**
     * Live address from the recorder over its Wi-Fi; the result is the address JSON as text.
     */
    public MediatorLiveData<RecorderBaseResponse<String>> getLocalLiveAddress(String imei) {
        localLiveAddress = creatLiveData(localLiveAddress);
        recorderApi.getLiveAddress(imei).enqueue(new HttpCallBack<>(this, localLiveAddress));
        return localLiveAddress;
    }

    public MediatorLiveData<RecorderBaseResponse<String>> switchCamera(String imei, int cameraIndex) {
        switchCamera = creatLiveData(switchCamera);
        recorderApi.switchCamera(imei, cameraIndex).enqueue(new HttpCallBack<>(this, switchCamera));
        return switchCamera;
    }

    public MediatorLiveData<RecorderBaseResponse<String>> sendHeart(String imei, int type) {
        heart = creatLiveData(heart);
        recorderApi.sendHeart(imei, type).enqueue(new HttpCallBack<>(this, heart));
        return heart;
    }

    /**
     * Player operation on the recorder: 1 when the live view opens, 2 when it closes.
     */
    public MediatorLiveData<RecorderBaseResponse<String>> operator(String imei, int opt) {
        operator = creatLiveData(operator);
        recorderApi.operator(imei, opt).enqueue(new HttpCallBack<>(this, operator));
        return operator;
    }

    public MediatorLiveData<RecorderBaseResponse<RecorderPhotoAlbum>> getPhotoAlbum(String imei, int channel, int pageNum,
                                                                                  int pageSize, int lockType) {
        photoAlbum = creatLiveData(photoAlbum);
        recorderApi.getPhotoAlbum(imei, channel, pageNum, pageSize, lockType).enqueue(new HttpCallBack<>(this, photoAlbum));
        return photoAlbum;
    }

    public MediatorLiveData<RecorderBaseResponse<String>> deleteFile(String imei, String localFilePath) {
        deleteFile = creatLiveData(deleteFile);
        recorderApi.deleteFile(imei, localFilePath, OPT_DELETE).enqueue(new HttpCallBack<>(this, deleteFile));
        return deleteFile;
    }

    /**
     * Snapshots the recorder uploaded to the app server for this device.
     */
    public MediatorLiveData<BaseRespose<List<RecorderCloudFile>>> getRecorderCloudFile(long productId) {
        recorderCloudFile = creatLiveData(recorderCloudFile);
        recorderApi.getRecorderCloudFile(productId).enqueue(new HttpCallBack<>(this, recorderCloudFile));
        return recorderCloudFile;
    }
}
