/*
 * Holds AppointmentFragment and ServiceRecordFragment behind a two-tab bar in one activity.
 * initView sets the layout, binds the views, injects dependencies and then calls the init steps in
 * order. initUI sets the title and colors the status bar with dark text. It then builds one tab
 * entry per fragment and hands both lists to the tab layout, which shows the chosen fragment in
 * the frame container.
 */
package com.quararia.icar.ui.insteadcar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;

import java.util.ArrayList;

import qiu.niorgai.StatusBarCompat;

public class AppointmentActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    TextView tvTitle;
    CommonTabLayout commonTabLayout;
    private ArrayList<Fragment> fragments;
    /**
     * Tab labels, read by index. Entry 0 labels the first tab and entry 1 the second, matching the
     * order of fragments.
     */
    private String[] titles = new String[]{"预约", "服务记录"};

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment);
        // Views must be bound before initUI uses tvTitle and commonTabLayout.
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initUI() {
        tvTitle.setText("代步车");
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        changeStatusBarTextColor(true);
        fragments = new ArrayList<>();
        AppointmentFragment appointmentFragment = AppointmentFragment.newInstance();
        ServiceRecordFragment serviceRecordFragment = ServiceRecordFragment.newInstance();
        fragments.add(appointmentFragment);
        fragments.add(serviceRecordFragment);
        // Each tab entry supplies only a title from titles. The tabs are paired with fragments by
        // position, so tabEntities must keep the same order as fragments.
        CustomTabEntity customTabEntity1 = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return titles[0];
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
        CustomTabEntity customTabEntity2 = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return titles[1];
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(customTabEntity1);
        tabEntities.add(customTabEntity2);
        // The tab layout swaps the paired fragments into R.id.frame, using this activity to manage
        // them. Entry i of tabEntities selects entry i of fragments.
        commonTabLayout.setTabData(tabEntities, this, R.id.frame, fragments);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initData() {
    }
}
