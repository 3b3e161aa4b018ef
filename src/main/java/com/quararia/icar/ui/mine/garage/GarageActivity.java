/*
 * Garage screen with three tabs, each backed by a fragment, shown in a ViewPager under a
 * SlidingTabLayout. Intent extras give a back flag passed to every fragment and an optional
 * starting tab. The title-bar right icon opens AddCarActivity for a result, and a result for
 * request 0 makes the first tab refresh. When window focus changes, a badge view is moved beside
 * the tab that matches the kind of the default car.
 */
package com.quararia.icar.ui.mine.garage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;

import java.util.ArrayList;
import java.util.List;

@ParallaxBack
public class GarageActivity extends BaseActivity implements View.OnClickListener,InitInterface{

    /**
     * Tab titles, in the same order as the fragments added in initData.
     */
    private String[] titles = {"我的车辆","车友车辆","代步车"};
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private List<Fragment> fragments;
    /**
     * Tab to open at start; stays null when the Intent has no extras.
     */
    private Integer position;



    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_garage);
        unbinder = ButterKnife.bind(this);
        getDigger().inject(this);
        initData();
        initUI();
        initListener();
        initViewModel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_right:
                // Request code 0 is the one onActivityResult checks to refresh the first tab.
                startActivityForResult(new Intent(GarageActivity.this,AddCarActivity.class),0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The default car picks the badge tab: an instead car gives tab 2, a car of others gives
        // tab 1, anything else, including no default, gives tab 0. It runs on focus change because
        // the tab title views have screen positions only after layout.
        if(getCarDefault() != null && getCarDefault().isInteadCar()){
            setDot(2);
        }else if(getCarDefault() != null &&getCarDefault().isOthers()){
            setDot(1);
        }else {
            setDot(0);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Places tvMsg just right of the given tab title: a title starting at x=300 and 120 pixels
     * wide gives a left margin of 420.
     */
    public void setDot(int position){
        if(tvMsg.getVisibility() == View.GONE){
            tvMsg.setVisibility(View.VISIBLE);
        }
        TextView textView = slidingTabLayout.getTitleView(position);
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        int x = location[0];
        // The new params keep tvMsg's width and height, so only the margins change.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(tvMsg.getLayoutParams());
        lp.setMargins(x+textView.getWidth(),0,0,0);
        tvMsg.setLayoutParams(lp);
    }


    @Override
    public void initUI() {
        initTitleBar(true,true,"车库管理");
        getIvRight().setImageDrawable(getResources().getDrawable(R.drawable.bar_add_icon));
        getIvRight().setVisibility(View.VISIBLE);
        // fragments must already exist here, which is why initData runs before initUI.
        slidingTabLayout.setViewPager(viewPager,titles,this,(ArrayList) fragments);
        if(position != null){
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0){
            // The cast holds because index 0 is the MycarFragment added first in initData.
            MycarFragment mycarFragment = (MycarFragment) fragments.get(0);
            mycarFragment.refresh();
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        boolean back = false;
        if(bundle != null){
            back = bundle.getBoolean("back");
            // getInt returns 0 when the key is missing, so extras without position open the first
            // tab.
            position = bundle.getInt("position");
        }

        fragments = new ArrayList<>();
        fragments.add(MycarFragment.newInstance(back));
        fragments.add(MyShareCarFragment.newInstance(back));
        fragments.add(MyInsteadCarFragment.newInstance(back));

    }

    @Override
    public void initListener() {
        getIvRight().setOnClickListener(this);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
