/*
 * Shows a Baidu street panorama at the latitude and longitude passed as intent extras. initView
 * creates the shared BMapManager before inflating the layout, then binds views and runs initData,
 * initUI, initListener and initViewModel. Load callbacks from the panorama view become messages
 * for handler. handler shows an animated loading image when loading begins and hides it when
 * loading ends; an error message does nothing. onDestroy drops queued messages and then destroys
 * the panorama view.
 */
package com.quararia.icar.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.bumptech.glide.Glide;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.quararia.icar.R;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.ui.base.InitInterface;

public class PanoramaActivity extends BaseActivity implements PanoramaViewListener, InitInterface, View.OnClickListener {

    @BindView(R.id.panorama)
    PanoramaView mPanoramaView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Message codes passed from the panorama callbacks to handler.
     */
    private static final int ERROR = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;

    /**
     * Built during field initialisation, which runs on the main thread for an activity, so the
     * view changes in handleMessage run on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR:
                    break;
                case BEGIN:
                    // ivLoading is null after unbind, so a late message must not touch it.
                    if (ivLoading != null) {
                        Glide.with(PanoramaActivity.this).load(R.drawable.loading11).into(ivLoading);
                        ivLoading.setVisibility(View.VISIBLE);
                    }
                    break;
                case END:
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before setContentView, so the shared manager exists when the layout's PanoramaView
        // is created.
        initBMapManager();
        setContentView(R.layout.activity_panorama);
        NavigationBarStatusBar();
        // 禁用视图左移动动画
        ParallaxHelper.getInstance().disableParallaxBack(this);
        unbinder = ButterKnife.bind(this);
        setStatusBar();
        initData();
        initUI();
        initListener();
        initViewModel();
    }



    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        mPanoramaView.setPanoramaViewListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public void onLoadPanoramaBegin() {
        handler.sendEmptyMessage(BEGIN);
    }

    @Override
    public void onLoadPanoramaEnd(String arg0) {
        handler.sendEmptyMessage(END);
    }

    @Override
    public void onLoadPanoramaError(String arg0) {
        handler.sendEmptyMessage(ERROR);
    }

    @Override
    public void onMessage(String arg0, int arg1) {

    }

    @Override
    public void onCustomMarkerClick(String arg0) {

    }

    @Override
    public void onDescriptionLoadEnd(String arg0) {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void initUI() {
        // Both coordinates default to 0 when the extra is missing.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
        // Longitude is passed before latitude here.
        mPanoramaView.setPanorama(lng, lat, 2);
    }

    private void initBMapManager() {
        /*百度地图*/
        MainApplication app = (MainApplication) this.getApplication();
        // The manager is kept in a static field, so it is created once and reused by later
        // instances of this activity.
        if (MainApplication.mBMapManager == null) {
            MainApplication.mBMapManager = new BMapManager(app);
            MainApplication.mBMapManager.init(new MKGeneralListener() {
                @Override
                public void onGetPermissionState(int i) {

                }
            });
        }

    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void initViewModel() {

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending message, so no BEGIN or END message runs after
            // the view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        mPanoramaView.destroy();
        super.onDestroy();
    }

}
