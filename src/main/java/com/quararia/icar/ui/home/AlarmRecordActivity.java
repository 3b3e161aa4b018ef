/*
 * Shows alarm records as year tabs. Only one tab is built, for the current calendar year. initView
 * sets the layout, lets Dagger inject deviceViewModel and binds the views. It then runs initUI,
 * which sets up the title bar, builds a matching title and fragment list and passes both to the
 * SlidingTabLayout together with the pager. initData, initListener and initViewModel are empty.
 */
package com.quararia.icar.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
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

public class AlarmRecordActivity extends BaseActivity implements View.OnClickListener, InitInterface {

    private List<String> titles;

    @Inject
    DeviceViewModel deviceViewModel;

    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alarm_record);
        // Injection runs before binding and initUI, so deviceViewModel is set before anything on
        // this screen can read it.
        getDigger().inject(this);
        unbinder = ButterKnife.bind(this);
        initUI();
        initListener();
        initViewModel();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void initUI() {
        initTitleBar(true, true, getString(R.string.title_alarm_record));
        titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The year comes from the device clock in the default time zone. The same int becomes both
        // the tab title string and the AlarmRecordFragment argument.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        titles.add(String.valueOf(year));
        fragments.add(AlarmRecordFragment.newInstance(year));
        // Titles and fragments are matched by position, so both lists must have the same length.
        // The cast succeeds because fragments was created as an ArrayList.
        slidingTabLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]),
                this, (ArrayList<Fragment>) fragments);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewModel() {

    }
}
