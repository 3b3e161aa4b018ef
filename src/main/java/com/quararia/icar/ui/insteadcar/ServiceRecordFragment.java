/*
 * Hosts three OrderStatusFragment pages in a tabbed ViewPager, built only after a token4s response
 * with code 10000 arrives. onCreateView builds its own AppComponent around the host activity to
 * inject userViewModel. It then runs initUI, initListener and initViewModel in that order, so the
 * observer is registered before the view is returned. The pages get status arguments 1, 2 and 3
 * and take their tab titles from titles by position.
 */
package com.quararia.icar.ui.insteadcar;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quararia.icar.R;
import com.quararia.icar.adapter.FragmentViewPagerAdapter;
import com.quararia.icar.digger.component.AppComponent;
import com.quararia.icar.digger.component.DaggerAppComponent;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.base.BaseFragment;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.ui.mine.appointment.OrderStatusFragment;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ServiceRecordFragment extends BaseFragment implements View.OnClickListener, InitInterface {

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    @Inject
    UserViewModel userViewModel;
    /**
     * Tab titles in page order: titles[0] labels the page created with "1".
     */
    private String[] titles = {"已完成", "已预约", "待评价"};


    public static ServiceRecordFragment newInstance() {
        ServiceRecordFragment fragment = new ServiceRecordFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host is MainActivity or AppointmentActivity.
        FragmentActivity mainActivity = getActivity();
        AppModule appModule = new AppModule(mainActivity);
        // A fresh component is built on every onCreateView call and used only to inject this
        // fragment.
        AppComponent appComponent = DaggerAppComponent.builder().appModule(appModule).build();
        appComponent.inject(this);
        initUI();
        initListener();
        initViewModel();
        return view;
    }


    @Override
    public void initUI() {
        // A limit of 3 covers all three pages, so every page's view stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewModel() {
        // The fragment only observes here; nothing in its code starts the token request, so the
        // pages appear only once a result is posted.
        userViewModel.getToken4sResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> response) {
                if (response.getCode() == 10000) {
                    // Pages are built once per view, and later 10000 responses keep the existing adapter.
                    if (viewPager.getAdapter() == null) {
                        fragments = new ArrayList<>();
                        fragments.add(OrderStatusFragment.newInstance("1"));
                        fragments.add(OrderStatusFragment.newInstance("2"));
                        fragments.add(OrderStatusFragment.newInstance("3"));
                        // The adapter pairs fragments and titles by index and uses the child
                        // fragment manager, so the pages belong to this fragment.
                        FragmentViewPagerAdapter myViewPagerAdapter =
                                new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles));
                        viewPager.setAdapter(myViewPagerAdapter);
                        // Tabs are linked after the adapter is set, because setupWithViewPager
                        // builds one tab per page of the current adapter.
                        tabLayout.setupWithViewPager(viewPager);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
