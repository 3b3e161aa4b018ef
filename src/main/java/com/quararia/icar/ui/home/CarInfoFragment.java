/*
 * Builds a two-page screen with a tab strip over a pager, whose pages are a CarMapFragment and a
 * CarControlFragment, titled from the titles array. onCreateView binds the views, injects three
 * view models through a Dagger component built around the host activity, and fills the pager. It
 * then watches the application's device live data and shows the tab strip only for the "手机控车4.1"
 * device type. For any other device, and for null, it jumps back to the first tab and hides the
 * strip. Last, it asks the AoDuo view model for the status of the default device.
 */
package com.quararia.icar.ui.home;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;
import com.quararia.icar.adapter.FragmentViewPagerAdapter;
import com.quararia.icar.customview.NoScrollViewPager;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.Device;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.CommandViewModel;
import com.quararia.icar.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class CarInfoFragment extends BaseFragment {

    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;


    /**
     * Tab titles by position; the order must match the fragments list in initUi, so index 0 labels
     * the map page and index 1 the control page.
     */
    private String[] titles = {"爱车定位", "手机控车"};

    @Inject
    CommandViewModel commandViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    AoDuoViewModel aoDuoViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_car_info, container, false);
        // Binding must come before initUi, which dereferences slidingTabLayout and viewPager.
        unbinder = ButterKnife.bind(this, v);

        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        MainActivity activity = (MainActivity) getActivity();
        // Fills the three @Inject fields; this has to run before aoDuoViewModel is used at the end
        // of this method.
        DaggerAppComponent.builder().appModule(new AppModule(activity)).build().inject(this);
        initUi();

        // The observers are registered with this fragment as owner, so removing them first keeps a
        // re-created view from adding a second observer to the same live data.
        getMyAppliaction().getDeviceMediatorLiveData().removeObservers(this);
        getMyAppliaction().getDeviceMediatorLiveData().observe(this, new Observer<Device>() {
            @Override
            public void onChanged(@Nullable Device device) {
                // 仅手机控车4.1设备显示 TAB
                if (null != device && device.getType().equals("手机控车4.1"))
                    slidingTabLayout.setVisibility(View.VISIBLE);
                else {
                    // Switching to tab 0 before hiding the strip means a hidden strip always
                    // leaves the map page on screen. A null device also takes this branch.
                    slidingTabLayout.setCurrentTab(0);//不是手机控车 只显示爱车定位页面
                    slidingTabLayout.setVisibility(View.GONE);
                }
            }
        });

        // The Long id is unboxed, so the default device must have a non-null id here.
        aoDuoViewModel.getAoduoCarStauts(getDeviceDefault().getId().intValue());

        return v;
    }

    /**
     * The pager adapter gets the same titles list as the tab strip, so the pager's page titles and
     * the tab labels agree.
     */
    private void initUi() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CarMapFragment.newInstance());
        fragments.add(new CarControlFragment());
        // The child fragment manager makes the two pages children of this fragment rather than of
        // the activity.
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager, titles);
    }
}
