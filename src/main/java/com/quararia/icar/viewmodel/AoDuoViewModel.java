/*
 * Sends vehicle requests for one device, identified by its IMEI, through an AoDuoApi service made
 * once from the injected Retrofit instance. Each method posts its reply through HttpCallBack into
 * one LiveData per request kind. That LiveData is created on first use and returned again on every
 * later call, so an observer attached once keeps getting newer results.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.callback.HttpCallBack;
import com.quararia.icar.http.AoDuoApi;
import com.quararia.icar.model.AoduoCarStatus;
import com.quararia.icar.model.BaseRespose;

import retrofit2.Retrofit;

public class AoDuoViewModel extends BaseViewModel {
    private Retrofit mRetrofit;
    private AoDuoApi aoDuoApi;

    private MediatorLiveData<BaseRespose<AoduoCarStatus>> aoduoCarStauts;
    private MediatorLiveData<BaseRespose<String>> sendCmd;
    private MediatorLiveData<BaseRespose<String>> appointStart;

    public AoDuoViewModel(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
        aoDuoApi = mRetrofit.create(AoDuoApi.class);
    }

    public MediatorLiveData<BaseRespose<AoduoCarStatus>> getAoduoCarStauts(long deviceImei) {
        aoduoCarStauts = creatLiveData(aoduoCarStauts);
        // An IMEI of 0 sends no request; the caller still gets the LiveData, holding whatever it
        // held before.
        if (deviceImei != 0) {
            aoDuoApi.getCarStatus(deviceImei)
                    .enqueue(new HttpCallBack<>(this, aoduoCarStauts));
        }
        return aoduoCarStauts;
    }

    /**
     * 发送指令
     *
     * @param cmdtype    1：上锁，2：解锁， 3：启动，4：熄火，5：寻车，6：升窗，7：降窗，8：开尾箱
     */
    public MediatorLiveData<BaseRespose<String>> sendCmd(long deviceImei, int cmdtype) {
        // Any cmdtype outside 1 to 8 matches no case and leaves cmd null, and that null is what
        // goes to the API when the IMEI is non-zero.
        String cmd = null;
        switch (cmdtype) {
            case 1:
                cmd = "lock";
                break;
            case 2:
                cmd = "unlock";
                break;
            case 3:
                cmd = "start";
                break;
            case 4:
                cmd = "stall";
                break;
            case 5:
                cmd = "search";
                break;
            case 6:
                cmd = "rise_window";
                break;
            case 7:
                cmd = "drop_window";
                break;
            case 8:
                cmd = "trunk_toggle";
                break;
        }
        sendCmd = creatLiveData(sendCmd);
        if (deviceImei == 0) {
            return sendCmd;
        }
        aoDuoApi.sendCmd(deviceImei, cmd)
                .enqueue(new HttpCallBack<>(this, sendCmd));
        return sendCmd;
    }

    /**
     * 预约启动
     */
    public MediatorLiveData<BaseRespose<String>> appointStart(long deviceImei, int total) {
        // The request goes out for every deviceImei, 0 included, and total is forwarded unchanged.
        appointStart = creatLiveData(appointStart);
        aoDuoApi.appointStart(deviceImei, 5, total)
                .enqueue(new HttpCallBack<>(this, appointStart));
        return appointStart;
    }
}
