/*
 * Shows a title bar and a sliding tab strip bound to a ViewPager, with one TrackSubsectionFragment
 * per year, running from the current year back through the three before it. initView sets
 * everything up in a fixed order: bind views, inject, then build the UI and attach listeners. The
 * search button opens TrackActivity.
 */
package com.quararia.icar.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TrackSubsectionActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    Button tvSearch;
    SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;

    @Inject
    DeviceViewModel deviceViewModel;

    private List<String> titles;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track_subsection);
        // Binding must come before initUI and initListener, because tvSearch, slidingTabLayout and
        // viewPager stay null until it runs.
        unbinder= ButterKnife.bind(this);
        // Fills deviceViewModel; anything that queries tracks depends on this having run.
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search:
                startActivity(new Intent(this,TrackActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, getString(R.string.title_track_subsection));
        titles=new ArrayList<>();
        List<Fragment> fragments=new ArrayList<>();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        int curYear = calendar.get(Calendar.YEAR);
        // Counts down four years, newest first. With the current year Y, the tabs read Y, Y-1,
        // Y-2, Y-3.
        for (int i=curYear;i>curYear-4;i--){
            titles.add(String.valueOf(i));
            fragments.add(TrackSubsectionFragment.newInstance(i));
        }

        // titles and fragments are filled in the same loop, so tab i always shows the fragment
        // built for titles[i]. The cast holds because fragments was created as an ArrayList.
        slidingTabLayout.setViewPager(viewPager,titles.toArray(new String[titles.size()]),this,(ArrayList<Fragment>) fragments);

    }

    private void findTrack(String startTime, String endTime, int pageno) {
        if (getCarDefault() == null) {
            return;
        }
        // Widens the two day strings to cover whole days, from midnight to the last second.
        startTime += " 00:00:00";
        endTime += " 23:59:59";
        // When getCarDefault().isInteadCar() is true, the query uses the booking order id and car
        // id and takes no paging. Otherwise it uses the default device id, pageno and a page size
        // of 500.
        if (getCarDefault().isInteadCar()) {
            deviceViewModel.findInsteadCarSubsectionTrack(startTime, endTime, getCarDefault().getInsteadCar().getBookingorderId(), getCarDefault().getInsteadCar().getId());
        } else {
            deviceViewModel.findSubsectionTrack(startTime, endTime, getDeviceDefault().getId(), pageno,500);
        }
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initListener() {
        tvSearch.setOnClickListener(this);
    }
}
