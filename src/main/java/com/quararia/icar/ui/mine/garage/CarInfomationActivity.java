/*
 * Hosts the car detail screen as three tabbed pages: car info, device info and sharing settings,
 * each built from the same carJson extra. initView binds views, turns off the parallax back swipe
 * and registers with EventBus before running the init steps. initUI opens the device page when a
 * type extra is present. The right title-bar button parses carJson again and starts
 * CarTransferActivity with the car's id as a string. A code-0 EventBus message sets result 1000
 * and finishes the activity.
 */
package com.quararia.icar.ui.mine.garage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararia.icar.R;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ParallaxBack
public class CarInfomationActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    @BindView(R.id.tabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments;
    /**
     * Tab titles in page order; each index matches the fragment list built in initData.
     */
    private String[] titles = new String[]{"车辆信息", "设备信息", "共享设置"};
    /**
     * Optional extra. When it is non-null, the pager starts on the device page and this value is
     * passed to it.
     */
    private String type;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_infomation);
        unbinder = ButterKnife.bind(this);

        ParallaxHelper.getInstance();
        ParallaxHelper.disableParallaxBack(this);
        EventBus.getDefault().register(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right: {
                Intent intent = new Intent(this, CarTransferActivity.class);
                // The id is sent as the string of its int value, so an id of 42 goes as "42".
                String s = getIntent().getExtras().getString("carJson");
                JsonObject asJsonObject = new JsonParser().parse(s).getAsJsonObject();
                Car car = new Gson().fromJson(asJsonObject, Car.class);
                intent.putExtra("carId", String.valueOf(car.getId().intValue()));
                startActivity(intent);
            }
            break;

        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, "车辆信息");
        getTvRight().setVisibility(View.VISIBLE);
        getTvRight().setText("移交");
        // initData must have filled fragments already, because the list is cast to ArrayList and
        // handed to the tabs together with the pager.
        slidingTabLayout.setViewPager(viewPager, titles, this, (ArrayList<Fragment>) fragments);

        if (null != type) {
            // Index 1 is the DeviceFragment, the second page added in initData.
            viewPager.setCurrentItem(1);
            ((DeviceFragment)fragments.get(1)).setType(type);
        }
    }
    @Subscribe
     public void event(EventBusMessage<String> message){
        // Only code 0 closes the screen; other codes are ignored.
        if(message.getCode() == 0){
            setResult(1000);
            finish();
        }
    }
    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
         // type is read only when the extras Bundle exists.
         if(null != bundle)
             type = bundle.getString("type");
        fragments = new ArrayList<>();
        fragments.add(CarFragment.newInstance(getIntent().getExtras().getString("carJson")));
        fragments.add(DeviceFragment.newInstance(getIntent().getExtras().getString("carJson")));
       fragments.add(CarShareFragment.newInstance(getIntent().getExtras().getString("carJson")));
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initListener() {
        getTvRight().setOnClickListener(this);
    }

}
