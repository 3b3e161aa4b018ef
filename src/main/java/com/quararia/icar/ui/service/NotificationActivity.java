/*
 * Shows the alarm notification settings of the default car and device in a list and sends changes
 * back. Settings fetched through DeviceViewModel are filtered, wrapped with two marker entries and
 * handed to NotificationAdapter. A toggle in the adapter calls setAlarmState. A response with code
 * 0 reloads the settings, which then refresh the list together with the toggled index.
 */
package com.quararia.icar.ui.service;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.NotificationAdapter;
import com.quararia.icar.model.AlarmSetting;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationActivity extends BaseActivity implements InitInterface {
    @BindView(R.id.rv_note)
    RecyclerView rvNote;
    @Inject
    DeviceViewModel deviceViewModel;
    private NotificationAdapter notificationAdapter;
    private NotificationAdapter.OnChangeListener onChangeListener;
    /**
     * Row index of the last toggled setting, passed to notifyData on the next reload.
     */
    private int index;

    /**
     * initListener must run before initViewModel. The adapter takes onChangeListener when it is
     * built in the first settings callback, so reversing the order could attach a null listener.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notification);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        rvNote.setLayoutManager(new LinearLayoutManager(this));
        // A change duration of zero stops the item animator from animating a row when it is
        // refreshed in place.
        rvNote.getItemAnimator().setChangeDuration(0);
        initTitleBar(true, true, "报警通知设置");
    }

    @Override
    public void initViewModel() {
        deviceViewModel.getAlarmSettingResult().observe(this, new Observer<List<AlarmSetting>>() {
            @Override
            public void onChanged(@Nullable List<AlarmSetting> alarmSettings) {
                // A null or empty list leaves the current list as it is.
                if (alarmSettings != null && alarmSettings.size() > 0) {
                    List<AlarmSetting> models = new ArrayList<>();
                    for (int i = 0; i < alarmSettings.size(); i++) {
                        AlarmSetting alarmSetting = alarmSettings.get(i);
                        // Settings with alarm types 12, 9, 7, 2 and 11 are left out.
                        if (alarmSetting.getAlarmType() != 12 && alarmSetting.getAlarmType() != 9
                                && alarmSetting.getAlarmType() != 7 && alarmSetting.getAlarmType() != 2
                                && alarmSetting.getAlarmType() != 11) {
                            models.add(alarmSetting);
                        }
                    }
                    // The final list is a marker of type 1000, the kept settings, a marker of type
                    // 1001, then the same kept settings again. With 3 kept settings it holds 8
                    // entries.
                    List<AlarmSetting> alarmSettingList = new ArrayList<>();
                    AlarmSetting alarmSetting1 = new AlarmSetting();
                    alarmSetting1.setAlarmType(1000);
                    alarmSettingList.add(alarmSetting1);
                    alarmSettingList.addAll(models);
                    AlarmSetting alarmSetting2 = new AlarmSetting();
                    alarmSetting2.setAlarmType(1001);
                    alarmSettingList.add(alarmSetting2);
                    alarmSettingList.addAll(models);
                    // The adapter is built once. Later loads pass the new list and the last
                    // toggled index to notifyData instead of replacing the adapter.
                    if (notificationAdapter == null) {
                        notificationAdapter = new NotificationAdapter(alarmSettingList);
                        notificationAdapter.setOnChangeListener(onChangeListener);
                        rvNote.setAdapter(notificationAdapter);
                    } else {
                        notificationAdapter.notifyData(alarmSettingList, index);
                    }
                }
            }
        });
        deviceViewModel.getSetAlarmStateResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> bodyBaseRespose) {
                // A response code of 0 triggers a reload of all settings, which flows back through
                // the settings observer above.
                if (bodyBaseRespose.getCode() == 0) {
                    deviceViewModel.findAlarmSettings(getCarDefault().getId(), getDeviceDefault().getId());
                }
            }
        });
        onLoadRetry();
    }

    /**
     * Requests the settings for the default car and device. initViewModel calls it for the first
     * load.
     */
    @Override
    public void onLoadRetry() {
        super.onLoadRetry();
        deviceViewModel.findAlarmSettings(getCarDefault().getId(), getDeviceDefault().getId());
    }

    @Override
    public void initListener() {
        onChangeListener = new NotificationAdapter.OnChangeListener() {
            @Override
            public void onChange(final AlarmSetting alarmSetting, int i, String deviceId,
                                 boolean state) {
                // The index is stored before the request, so the reload that follows a code 0
                // response passes this row to notifyData.
                NotificationActivity.this.index = i;
                deviceViewModel.setAlarmState(getCarDefault().getId(), deviceId,
                        alarmSetting.getAlarmType(), state);
            }

        };
    }
}
