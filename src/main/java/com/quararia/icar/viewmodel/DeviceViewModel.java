/*
 * Loads and changes device data through DeviceRepositroy: devices, live status, tracks, alarms,
 * alarm settings, SOS and purifier readings. Each request method hands the repository a
 * RetrofitCallback or RetrofitStringCallback tied to this view model, and its onSuccess writes
 * into one result LiveData that screens observe through a getter. Apart from actualMessageResult,
 * the result fields are created only by those getters, so the getter must run before the reply
 * arrives. Several requests share one field, such as tracksResult, subsectionTracksResult,
 * actualMessageResult and alarmListResult, and an observer of that field sees whichever reply is
 * delivered last.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.model.ActualMessage;
import com.quararia.icar.model.Alarm;
import com.quararia.icar.model.AlarmSetting;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.Page;
import com.quararia.icar.model.Purifier;
import com.quararia.icar.model.Track;
import com.quararia.icar.repository.DeviceRepositroy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class DeviceViewModel extends BaseViewModel {

    private DeviceRepositroy mDeviceRepositroy;

    private MediatorLiveData<List<Device>> deviceListResult;
    private MediatorLiveData<BaseRespose<ActualMessage>> actualMessageResult;
    private MediatorLiveData<BaseRespose<String>> setDeviceDefaultResult;
    private MediatorLiveData<Page<Alarm>> alarmListResult;
    private MediatorLiveData<List<Track>> tracksResult;
    private MediatorLiveData<Device> deviceResult;
    private MediatorLiveData<BaseRespose<String>> sosAlarmResult;
    private MediatorLiveData<List<AlarmSetting>> alarmSettingResult;
    private MediatorLiveData<BaseRespose<String>> setAlarmStateResult;
    private MediatorLiveData<BaseRespose<List<List<Track>>>> subsectionTracksResult;
    private MediatorLiveData<BaseRespose<Purifier>> purifierDataResult;
    private MediatorLiveData<String> address;

    /**
     * Map from String key to Device, kept for the life of this view model; no method in this class
     * reads or writes its entries.
     */
    private Map<String, Device> deviceDetailsMap;

    public DeviceViewModel(DeviceRepositroy mDeviceRepositroy) {
        this.mDeviceRepositroy = mDeviceRepositroy;
        // Created here as well as in its getter, so the three actual-message requests can post
        // before any screen has asked for it.
        actualMessageResult = new MediatorLiveData<>();
    }

    public void setDeviceDefault(long userId, int deviceId) {
        mDeviceRepositroy.setDeviceDefault(userId, deviceId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // With no data, the failure goes through onError as "dataError" with the server's
                // msg, and setDeviceDefaultResult keeps its old value.
                if (hasData(response.body())) {
                    setDeviceDefaultResult.setValue(response.body());
                } else {
                    onError("dataError", response.body().getMsg());
                }
            }
        });
    }

    public void findInsteadCarTrack(String startTime, String endTime, int mapType, int interval) {
        // Shares tracksResult with findTrack, using the same hasData check and "dataError" path.
        mDeviceRepositroy.findInsteadCarTrack(startTime, endTime, mapType, interval, new RetrofitCallback<BaseRespose<List<Track>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Track>>> response) {
                if (hasData(response.body())) {
                    tracksResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMsg());
                }
            }
        });
    }

    public void findInsteadCarSubsectionTrack(String startDateTime, String endDateTime, int mapType, int interval) {
        mDeviceRepositroy.findInsteadCarSubsectionTrack(startDateTime, endDateTime, mapType, interval, new RetrofitCallback<BaseRespose<List<List<Track>>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<List<Track>>>> response) {
                // The whole body is posted, so observers read the code and data from it.
                subsectionTracksResult.setValue(response.body());
            }

            @Override
            protected void onError(String type, String message) {
                // After the base handling runs, null is posted so a screen waiting on segmented
                // tracks learns the request ended; observers must accept a null value.
                super.onError(type, message);
                subsectionTracksResult.setValue(null);
            }
        });
    }

    /**
     * 分段查询轨迹信息
     */
    public void findSubsectionTrack(String startTime, String endTime, int mapType, int interval, int accurary) {
        // Writes the same subsectionTracksResult as findInsteadCarSubsectionTrack, posting the
        // body on success and null on error.
        mDeviceRepositroy.findSubsectionTrack(startTime, endTime, mapType, interval, accurary, new RetrofitCallback<BaseRespose<List<List<Track>>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<List<Track>>>> response) {
                subsectionTracksResult.setValue(response.body());
            }

            @Override
            protected void onError(String type, String message) {
                super.onError(type, message);
                subsectionTracksResult.setValue(null);
            }
        });
    }

    /**
     * 查询轨迹信息
     *
     * @param startDateTime 开始时间
     * @param endDateTime   结束时间
     * @param mapType       坐标系
     * @param interval      查询间隔
     */
    public void findTrack(String startDateTime, String endDateTime, int mapType, int interval, int accurary) {
        // accurary is forwarded unchanged along with the documented arguments.
        mDeviceRepositroy.findTracks(startDateTime, endDateTime, mapType, interval, accurary, new RetrofitCallback<BaseRespose<List<Track>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Track>>> response) {
                if (hasData(response.body())) {
                    tracksResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMsg());
                }
            }
        });
    }

    /**
     * 获取告警设置
     */
    public void findAlarmSettings(long imei, int deviceType) {
        mDeviceRepositroy.findAlarmSetting(imei, deviceType, new RetrofitCallback<BaseRespose<List<AlarmSetting>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<AlarmSetting>>> response) {
                // Only code 0 posts the settings; any other code leaves alarmSettingResult as it
                // was and calls no onError.
                if (response.body().getCode() == 0) {
                    alarmSettingResult.setValue(response.body().getData());
                }
            }

        });
    }

    /**
     * 保存告警设置
     */
    public void setAlarmState(long imei, String alarmName, int alarmCode, boolean alarmState) {
        mDeviceRepositroy.setAlarmSetting(imei, alarmName, alarmCode, alarmState, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // Posts the body whatever its code, so the observer decides whether the save
                // worked.
                setAlarmStateResult.setValue(response.body());
            }

        });
    }

    /**
     * 发送SOS求救报警
     */
    public void sendSosAlarm(int deviceId) {
        mDeviceRepositroy.sendSosAlarm(deviceId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // The body is posted without checking its code, as in setAlarmState.
                sosAlarmResult.setValue(response.body());
            }

        });
    }

    /**
     * 查询设备列表
     */
    public void findDeviceList(long userId) {
        mDeviceRepositroy.findDeviceList(userId, new RetrofitCallback<BaseRespose<List<Device>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Device>>> response) {
                // Same hasData check as setDeviceDefault; the device list is posted only when data
                // is present.
                if (hasData(response.body())) {
                    deviceListResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMsg());
                }
            }
        });
    }

    /**
     * 查询设备
     *
     * @param deviceId 设备Id
     */
    public void findDeviceById(int deviceId) {
        mDeviceRepositroy.findDeviceById(deviceId, new RetrofitCallback<BaseRespose<Device>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Device>> response) {
                // Tests code 0 instead of hasData, so a code-0 body is posted to deviceResult
                // whatever its data holds.
                if (response.body().getCode() == 0) {
                    deviceResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMsg());
                }
            }
        });
    }

    /**
     * 查询实时信息
     */
    public void findInsteadCarActualMessage(int deviceId, boolean refresh, int accurary) {
        mDeviceRepositroy.selectInsteadCarActualMessage(deviceId, refresh, accurary, new RetrofitCallback<BaseRespose<ActualMessage>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<ActualMessage>> response) {

                // One of three writers of actualMessageResult, along with findActualMessage and
                // findShareActualMessage; the full body is posted unchecked.
                actualMessageResult.setValue(response.body());
            }
        });
    }

    public void getPurifierData(int deviceId) {
        mDeviceRepositroy.getPurifierData(deviceId, new RetrofitCallback<BaseRespose<Purifier>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Purifier>> response) {
                // Posts the body unchecked, so observers read the code from it.
                purifierDataResult.setValue(response.body());
            }
        });
    }

    /**
     * 查询实时信息
     */
    public void findActualMessage(int deviceId, boolean refresh) {
        mDeviceRepositroy.findActualMessage(deviceId, refresh, new RetrofitCallback<BaseRespose<ActualMessage>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<ActualMessage>> response) {
                actualMessageResult.setValue(response.body());
            }
        });
    }

    /**
     * 查询共享车辆实时信息
     */
    public void findShareActualMessage(int deviceId, boolean refresh) {
        mDeviceRepositroy.findShareActualMessage(deviceId, refresh, new RetrofitCallback<BaseRespose<ActualMessage>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<ActualMessage>> response) {
                // Posts into the same actualMessageResult as the other two status requests, again
                // without a code check.
                actualMessageResult.setValue(response.body());
            }
        });
    }

    /**
     * 查询设备报警信息列表
     */
    public void findAlarmList(String dateTime, String state, int deviceId, int pageNo, int pageSize) {
        mDeviceRepositroy.findAlarmList(dateTime, state, deviceId, pageNo, pageSize, new RetrofitCallback<BaseRespose<Page<Alarm>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Page<Alarm>>> response) {
                // The Page from the body is posted as is, its total included; the share and
                // instead-car lists below build their Page in AlarmPageCallback instead.
                if (hasData(response.body())) {
                    alarmListResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMsg());
                }
            }
        });
    }

    /**
     * Each getter creates its LiveData on the first call and returns that same instance
     * afterwards, so every observer of a result shares it.
     */
    public MediatorLiveData<List<Device>> getDeviceListResult() {
        if (deviceListResult == null) {
            deviceListResult = new MediatorLiveData<>();
        }
        return deviceListResult;
    }

    public MediatorLiveData<BaseRespose<ActualMessage>> getActualMessageResult() {
        if (actualMessageResult == null) {
            actualMessageResult = new MediatorLiveData<>();
        }
        return actualMessageResult;
    }

    public MediatorLiveData<BaseRespose<String>> getSetDeviceDefaultResult() {
        if (setDeviceDefaultResult == null) {
            setDeviceDefaultResult = new MediatorLiveData<>();
        }
        return setDeviceDefaultResult;
    }

    public MediatorLiveData<Page<Alarm>> getAlarmListResult() {
        if (alarmListResult == null) {
            alarmListResult = new MediatorLiveData<>();
        }
        return alarmListResult;
    }

    public MediatorLiveData<List<Track>> getTracksResult() {
        if (tracksResult == null) {
            tracksResult = new MediatorLiveData<>();
        }
        return tracksResult;
    }

    public MediatorLiveData<Device> getDeviceResult() {
        if (deviceResult == null) {
            deviceResult = new MediatorLiveData<>();
        }
        return deviceResult;
    }

    /**
     * Wraps BaseRespose.hasData; the callers that use it post data only when it is true and
     * otherwise report "dataError".
     */
    private boolean hasData(BaseRespose respose) {
        if (respose.hasData()) {
            return true;
        }
        return false;
    }

    public MediatorLiveData<BaseRespose<String>> getSosAlarmResult() {
        if (sosAlarmResult == null) {
            sosAlarmResult = new MediatorLiveData<>();
        }
        return sosAlarmResult;
    }


    public MediatorLiveData<List<AlarmSetting>> getAlarmSettingResult() {
        if (alarmSettingResult == null) {
            alarmSettingResult = new MediatorLiveData<>();
        }
        return alarmSettingResult;
    }

    public MediatorLiveData<BaseRespose<String>> getSetAlarmStateResult() {
        if (setAlarmStateResult == null) {
            setAlarmStateResult = new MediatorLiveData<>();
        }
        return setAlarmStateResult;
    }

    public MediatorLiveData<BaseRespose<List<List<Track>>>> getSubsectionTracksResult() {
        if (subsectionTracksResult == null) {
            subsectionTracksResult = new MediatorLiveData<>();
        }
        return subsectionTracksResult;
    }

    public Map<String, Device> getDeviceDetailsMap() {
        // Created on the first call and then reused, so entries added earlier are kept here.
        if (deviceDetailsMap == null) {
            deviceDetailsMap = new HashMap<>();
        }
        return deviceDetailsMap;
    }

    public MediatorLiveData<BaseRespose<Purifier>> getPurifierDataResult() {
        if (purifierDataResult == null) {
            purifierDataResult = new MediatorLiveData<>();
        }
        return purifierDataResult;
    }

    /**
     * Uses creatLiveData, giving the same create-once behaviour as the other getters; no request
     * in this class writes address.
     */
    public MediatorLiveData<String> getAddress() {
        address = creatLiveData(address);
        return address;
    }

    /**
     * 查询共享车辆报警列表
     */
    public void findShareAlarmList(String startDateTime, String endDateTime, int carId, int pageNo, int pageSize) {
        // The page numbers also go to AlarmPageCallback, since it needs them to work out the
        // total.
        mDeviceRepositroy.findShareAlarmList(startDateTime, endDateTime, carId, pageNo, pageSize, new AlarmPageCallback(pageNo, pageSize));
    }

    /**
     * 查询代驾车辆报警列表
     */
    public void findInsteadCarAlarm(String startDateTime, String endDateTime, int carId, int bookingorderId, int pageNo, int pageSize) {
        // bookingorderId is forwarded as the extra argument; the reply is handled by the same
        // AlarmPageCallback.
        mDeviceRepositroy.findInsteadCarAlarm(startDateTime, endDateTime, carId, bookingorderId, pageNo, pageSize, new AlarmPageCallback(pageNo, pageSize));
    }

    /**
     * These lists come without a total, so the page posted to alarmListResult counts one more
     * alarm than loaded while a page comes back full, letting load-more ask for the next page.
     */
    private class AlarmPageCallback extends RetrofitCallback<BaseRespose<List<Alarm>>> {
        /**
         * pageNo counts from 1, since (pageNo - 1) * pageSize below is taken as the number of
         * alarms on earlier pages.
         */
        private final int pageNo;
        private final int pageSize;

        AlarmPageCallback(int pageNo, int pageSize) {
            // Ties the callback to the outer view model, as the anonymous callbacks do by passing
            // this.
            super(DeviceViewModel.this);
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        @Override
        protected void onSuccess(Response<BaseRespose<List<Alarm>>> response) {
            if (hasData(response.body())) {
                List<Alarm> list = response.body().getData();
                // Example with pageSize 10: a full page 2 of 10 alarms gives 10 + 10 + 1 = 21, one
                // beyond those loaded, while a short page 2 of 4 gives 10 + 4 + 0 = 14, the exact
                // count at the end of the list.
                alarmListResult.setValue(new Page<>(list, (pageNo - 1) * pageSize + list.size() + (list.size() < pageSize ? 0 : 1)));
            } else {
                // A body without data posts no Page and goes through the "dataError" path like the
                // other list requests.
                onError("dataError", response.body().getMsg());
            }
        }
    }

}
