/*
 * Wraps the server calls for devices, live data, alarms, tracks, alarm settings and SOS behind one
 * injected Retrofit. Each method creates an HttpService proxy and passes its arguments on,
 * sometimes reordered or with fixed values added. It then enqueues the call and returns at once,
 * and results reach the caller's callback later. Several wrappers order arguments differently from
 * the service method, so callers must follow the wrapper's own signature.
 */
package com.quararia.icar.repository;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.http.HttpService;
import com.quararia.icar.model.ActualMessage;
import com.quararia.icar.model.Alarm;
import com.quararia.icar.model.AlarmSetting;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.Page;
import com.quararia.icar.model.Purifier;
import com.quararia.icar.model.Track;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class DeviceRepositroy {

    private Retrofit mRetrofit;

    @Inject
    public DeviceRepositroy(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    public void setDeviceDefault(long carId, int id, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).setDeviceDefault(carId, id).enqueue(callback);
    }

    public void findDeviceById(int id, RetrofitCallback<BaseRespose<Device>> callback) {
        mRetrofit.create(HttpService.class).selectDeviceDetails(id).enqueue(callback);
    }

    public void findDeviceList(long carId, RetrofitCallback<BaseRespose<List<Device>>> callback) {
        mRetrofit.create(HttpService.class).selectDeviceList(carId).enqueue(callback);
    }

    /**
     * id, isSecond and deviceId go out in that order; the car and share variants below take only
     * an id and an isTwice flag.
     */
    public void selectInsteadCarActualMessage(int id, boolean isSecond, int deviceId, RetrofitCallback<BaseRespose<ActualMessage>> callback) {
        mRetrofit.create(HttpService.class).selectInsteadCarActualMessage(id, isSecond, deviceId).enqueue(callback);
    }

    public void findActualMessage(int carId, boolean isTwice, RetrofitCallback<BaseRespose<ActualMessage>> callback) {
        mRetrofit.create(HttpService.class).selectActualMessage(carId, isTwice).enqueue(callback);
    }

    public void getPurifierData(int carId, RetrofitCallback<BaseRespose<Purifier>> callback) {
        mRetrofit.create(HttpService.class).getPurifierData(carId).enqueue(callback);
    }

    public void findShareActualMessage(int id, boolean isTwice, RetrofitCallback<BaseRespose<ActualMessage>> callback) {
        mRetrofit.create(HttpService.class).selectShareCarActualMessage(id, isTwice).enqueue(callback);
    }

    /**
     * Reorders arguments so the service receives currentPage and pagesize before index. For
     * example, findAlarmList(s, e, 7, 2, 20, cb) sends getAlarmList(s, e, 2, 20, 7). The result is
     * a Page of Alarm, while the share and instead-car alarm calls return plain lists.
     */
    public void findAlarmList(String startTime, String endTime, int index, int currentPage, int pagesize, RetrofitCallback<BaseRespose<Page<Alarm>>> callback) {
        mRetrofit.create(HttpService.class).getAlarmList(startTime, endTime, currentPage, pagesize, index).enqueue(callback);
    }

    /**
     * carId moves to the last slot, after currentPage and pagesize.
     */
    public void findShareAlarmList(String startTime, String endTime, int carId, int currentPage, int pagesize, RetrofitCallback<BaseRespose<List<Alarm>>> callback) {
        mRetrofit.create(HttpService.class).getShareAlarmList(startTime, endTime, currentPage, pagesize, carId).enqueue(callback);
    }

    /**
     * Fills the call with fixed values: 1 first, then 1 and 1000 after the two times, followed by
     * carId and id. The caller passes no paging values.
     */
    public void findInsteadCarTrack(String startTime, String endTime, int carId, int id, RetrofitCallback<BaseRespose<List<Track>>> callback) {
        mRetrofit.create(HttpService.class).getInsteadCarTrack(1, startTime, endTime, 1, 1000, carId, id).enqueue(callback);
    }

    public void findInsteadCarAlarm(String startTime, String endTime, int carId, int id, int currentPage, int pagesize, RetrofitCallback<BaseRespose<List<Alarm>>> callback) {
        mRetrofit.create(HttpService.class).getInsteadCarAlarm(startTime, endTime, currentPage, pagesize, carId, id).enqueue(callback);
    }

    /**
     * Adds a leading constant 1 and moves index to the end: findTracks(s, e, 3, 1, 50, cb) sends
     * getTrack(1, s, e, 1, 50, 3).
     */
    public void findTracks(String startTime, String endTime, int index, int currentPage, int pagesize, RetrofitCallback<BaseRespose<List<Track>>> callback) {
        mRetrofit.create(HttpService.class).getTrack(1, startTime, endTime, currentPage, pagesize, index).enqueue(callback);

    }

    /**
     * Uses the seven-argument getSubsectionTrack with the same fixed 1, 1 and 1000 as
     * findInsteadCarTrack; the result is a list of track lists.
     */
    public void findInsteadCarSubsectionTrack(String startTime, String endTime, int carId, int id, RetrofitCallback<BaseRespose<List<List<Track>>>> callback) {
        mRetrofit.create(HttpService.class).getSubsectionTrack(1, startTime, endTime, 1, 1000, carId, id).enqueue(callback);
    }

    /**
     * Calls the six-argument getSubsectionTrack, where currentPage and pagesize take the slots
     * that the instead-car variant fills with 1 and 1000.
     */
    public void findSubsectionTrack(String startTime, String endTime, int carId, int currentPage, int pagesize, RetrofitCallback<BaseRespose<List<List<Track>>>> callback) {
        mRetrofit.create(HttpService.class).getSubsectionTrack(1, startTime, endTime, currentPage, pagesize, carId).enqueue(callback);
    }

    /**
     * Wrapper names differ from the service: findAlarmSetting calls selectAlarmShunt,
     * setAlarmSetting calls setAlarmShunt and sendSosAlarm calls setSosAlarm.
     */
    public void findAlarmSetting(long carId, int type, RetrofitCallback<BaseRespose<List<AlarmSetting>>> callback) {
        mRetrofit.create(HttpService.class).selectAlarmShunt(carId, type).enqueue(callback);
    }

    /**
     * status is sent as a boolean in the last slot, after phone and type.
     */
    public void setAlarmSetting(long carId, String phone, int type, boolean status, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).setAlarmShunt(carId, phone, type, status).enqueue(callback);
    }

    public void sendSosAlarm(int carId, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).setSosAlarm(carId).enqueue(callback);
    }
}
