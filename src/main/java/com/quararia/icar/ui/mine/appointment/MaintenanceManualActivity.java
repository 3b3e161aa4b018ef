/*
 * Shows a two-tab maintenance manual for the car passed as a JSON "car" extra. The first tab gets
 * the car model id and the second gets the whole car re-serialized as JSON. Titles and fragments
 * are paired by position. No view model is used, so no injection happens here.
 */
package com.quararia.icar.ui.mine.appointment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.model.Car;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 保养说明书
 */

public class MaintenanceManualActivity extends BaseActivity implements View.OnClickListener, InitInterface {


    SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;
    private String[] titles = {"标准保养计划", "原厂配件参数"};
    private List<Fragment> fragments;
    private Car car;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenance_manual);
        unbinder = ButterKnife.bind(this);

        String carlist = getIntent().getStringExtra("car");
        JsonObject asJsonObject = new JsonParser().parse(carlist).getAsJsonObject();
        car = new Gson().fromJson(asJsonObject, Car.class);
        initUI();
        initListener();


    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initUI() {
        initTitleBar(true, true, "保养计划");
        fragments = new ArrayList<>();
        // With no config data this stays null, and String.valueOf turns it into the four-letter
        // string "null", which the first fragment then receives.
        String carodelId = null;
        if(car.getConfigCarEn()!=null){
             carodelId = String.valueOf(car.getConfigCarEn().getPChexingId());
        }
        fragments.add(StandardMaintainPlanFragment.newInstance(String.valueOf(carodelId)));
        fragments.add(OriginalParamFragment.newInstance( new Gson().toJson(car)));
        // The cast holds because fragments is created as an ArrayList just above.
        slidingTabLayout.setViewPager(viewPager, titles, this, (ArrayList<Fragment>) fragments);
    }

    @Override
    public void initListener() {


    }
}
