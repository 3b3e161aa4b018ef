/*
 * Shows the user's appointments in three status pages, plus a two-entry TabLayout. Each TabLayout
 * selection is broadcast over EventBus as a code-10 message carrying the tab text. The pages are
 * built only after UserViewModel returns a shop token for the user's original token; until then
 * the pager stays empty. The "insteadcar" extra chooses which TabLayout entry starts selected, and
 * the "status" extra chooses which page opens.
 */
package com.quararia.icar.ui.mine.appointment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.EventBusMessage;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;
import com.quararia.icar.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyAppointmentActivity extends BaseActivity implements InitInterface {


    SlidingTabLayout slidingTabLayout;
    ViewPager viewPager;
    TabLayout tabLayout;
    private String[] titles = {"已完成", "已预约", "待评价"};
    private List<Fragment> fragments;
    TextView back;
    /**
     * Read from the "insteadcar" extra; false by default.
     */
    private boolean insteadcar;
    /**
     * Index of the status page to open, 0 by default; it indexes the three titles.
     */
    private int status;

    @Inject
    UserViewModel userViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_appointment);
        unbinder = ButterKnife.bind(this);
        // Injection must come before initViewModel, which observes userViewModel.
        getDigger().inject(this);
        initUI();
        initListener();
        initViewModel();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tabs are added after initListener, so the tab added as selected reaches
        // onTabSelected and posts its text before any page fragment exists.
        insteadcar = getIntent().getBooleanExtra("insteadcar", false);
        status = getIntent().getIntExtra("status", 0);
        if (insteadcar) {
            tabLayout.addTab(tabLayout.newTab().setText("维保预约"), false);
            tabLayout.addTab(tabLayout.newTab().setText("代步车"), true);
        } else {
            tabLayout.addTab(tabLayout.newTab().setText("维保预约"), true);
            tabLayout.addTab(tabLayout.newTab().setText("代步车"), false);

        }

        // Starts the token exchange whose result builds the pages.
        userViewModel.get4sToken(getMyAppliaction().getUserDatas().getOriginalToken());

    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // A limit of 3 keeps all three status pages alive once they are created.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initViewModel() {


        userViewModel.getToken4sResult().observe(this, new Observer<BaseRespose<String>>() {
            @Override
            public void onChanged(@Nullable BaseRespose<String> respose) {
                // Here success is code 10000; any other code leaves the pager empty.
                if (respose.getCode() == 10000) {
                    getMyAppliaction().setShopToken(respose.getData());
                    // The null check builds the pages only once; a later token result only updates
                    // the stored shop token.
                    if (fragments == null) {
                        fragments = new ArrayList<>();
                        // Page keys "1", "2" and "3" follow the order of titles.
                        fragments.add(OrderStatusFragment.newInstance("1"));
                        fragments.add(OrderStatusFragment.newInstance("2"));
                        fragments.add(OrderStatusFragment.newInstance("3"));
                        slidingTabLayout.setViewPager(viewPager, titles, MyAppointmentActivity.this, (ArrayList<Fragment>) fragments);
                        slidingTabLayout.setCurrentTab(status);

                        // For insteadcar, an event with titles[1] is posted only once the
                        // fragments exist: the pager makes them at once if it has been laid out,
                        // else at its next layout, before their first refresh starts.
                        if (insteadcar) {
                            final EventBusMessage eventBusMessage = new EventBusMessage();
                            eventBusMessage.setCode(10);
                            eventBusMessage.setData(titles[1]);
                            if (fragments.get(0).isAdded()) {
                                EventBus.getDefault().post(eventBusMessage);
                            } else {
                                viewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(eventBusMessage);
                                    }
                                });
                            }
                        }

                    }
                }
            }
        });

    }

    @Override
    public void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                EventBusMessage eventBusMessage = new EventBusMessage();
                eventBusMessage.setCode(10);
                // Each new selection posts code 10 with the tab's visible text; reselecting the
                // current tab posts nothing.
                eventBusMessage.setData(tab.getText().toString());
                EventBus.getDefault().post(eventBusMessage);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
