/*
 * Hosts two album pages, one for camera channel 0 and one for channel 1, in a ViewPager under a
 * sliding tab bar. While the screen is open it also sends a heartbeat to the default device.
 * initView binds the views, injects recorderViewModel through getDigger(), builds the fragment
 * list and passes pager, titles and fragments to the tab layout. The heartbeat timer starts in
 * initView and is cancelled in onDestroy.
 */
package com.quararia.icar.recorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.icar.R;
import com.quararia.icar.customview.ClickImageView;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.RxTimer;
import com.quararia.icar.viewmodel.RecorderViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotoAlbumActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @Inject
    RecorderViewModel recorderViewModel;
    //tab标签
    private String[] titles = {"车前摄像头", "车内/后摄像头"};
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    //fragment列表
    private List<Fragment> fragments;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back)
    ClickImageView back;
    private RxTimer rxTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_album);
        unbinder = ButterKnife.bind(this);
        // Injection must come before the timer below, whose callback uses recorderViewModel.
        getDigger().inject(this);
        fragments = new ArrayList<>();
        PhotoAlbumFragment bookFragment = PhotoAlbumFragment.getInstance(0);
        PhotoAlbumFragment classFragment = PhotoAlbumFragment.getInstance(1);
        fragments.add(bookFragment);
        fragments.add(classFragment);
        setBackDrawable(getApplicationContext(), tvLeft);
        tvLeft.setOnClickListener(view -> finish());

        rxTimer = new RxTimer();
        // On each tick, sends a heartbeat carrying the default device's equip number and 0.
        rxTimer.interval(2L, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                recorderViewModel.sendHeart(getDeviceDefault().getEquipNum(), 0);
            }
        });
        back.setOnClickListener(view -> finish());

        // The cast holds only because fragments is created as an ArrayList in this method.
        slidingTabLayout.setViewPager(viewPager, titles, this, (ArrayList<Fragment>) fragments);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps sendHeart from being called once the activity is destroyed.
        if (rxTimer != null) rxTimer.cancel();
        super.onDestroy();
    }
}
