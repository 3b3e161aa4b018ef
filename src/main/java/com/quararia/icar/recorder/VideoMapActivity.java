/*
 * Shows one captured video next to its position on a Baidu map. The RecorderCloudFile arrives as
 * JSON in the "file" extra. A car icon marker is placed at the file's coordinates and the map is
 * zoomed to level 17 there. The first URL of the file plays in a VideoView with a media
 * controller, and the view's height is set to the video's height once the video is prepared. The
 * map view's resume, pause and destroy calls are forwarded from the activity lifecycle.
 */
package com.quararia.icar.recorder;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.quararia.icar.R;
import com.quararia.icar.model.RecorderCloudFile;
import com.quararia.icar.ui.base.BaseActivity;

public class VideoMapActivity extends BaseActivity {
    /**
     * Both views are bound by VideoMapActivity_ViewBinding inside initView.
     */
    TextureMapView mMapView;
    VideoView videoView;

    //视频进度条
    private MediaController mController;
    //覆盖物相关
    private BitmapDescriptor icon = BitmapDescriptorFactory
            .fromResource(R.drawable.carmap_car_icon);
    private BaiduMap mBaiduMap;
    private Marker marker;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_map);
        unbinder = ButterKnife.bind(this);
        initTitleBar(true, true, "抓拍详情");
        Gson gson = new Gson();
        // Requires a "file" extra holding a JSON object with a position and at least one URL, as
        // the lines below read both.
        RecorderCloudFile file = gson.fromJson(getIntent().getStringExtra("file"), RecorderCloudFile.class);
        LatLng latLng = new LatLng(file.getmPos().getLat(), file.getmPos().getLng());
        mBaiduMap = mMapView.getMap();
        //初始化覆盖物
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(0, 0)).icon(icon)
                .anchor(0.5f, 0.5f).rotate(0);
        // The marker is created at (0, 0) and then moved, and its 0.5/0.5 anchor centres the icon
        // on the point. The map is then centred on the same point at zoom level 17.
        marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        marker.setPosition(latLng);
        //地图放大
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));

        mController = new MediaController(this);
        mController.setMediaPlayer(videoView);
        videoView.setMediaController(mController);
        // Only the first URL is played; an empty URL list throws IndexOutOfBoundsException here.
        videoView.setVideoPath(file.getmUrl().get(0));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The first callback that can run once playback is ready, so it clears the base
                // activity's loading indicator.
                hideLoading();
                //按视频高度调整控件高度
                ViewGroup.LayoutParams rl = videoView.getLayoutParams();
                // Only the height changes and the width stays as the layout sets it; for example,
                // a video 720 pixels tall makes the view 720 pixels tall.
                rl.height = mp.getVideoHeight();
                videoView.setLayoutParams(rl);
            }
        });
        // VideoView accepts start() before preparation and begins playing once the player is
        // prepared.
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause and destroyed before its onDestroy.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate sent the user to the splash screen before initView bound the views.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
