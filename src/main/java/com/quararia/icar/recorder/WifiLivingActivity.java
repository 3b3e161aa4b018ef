/*
 * Plays a recorder's live stream over the local Wi-Fi link. initView binds the views, injects the
 * view model, registers a WifiHelper callback and a Wi-Fi broadcast receiver, and wires the
 * buttons. When the callback reports a network whose SSID contains "BS", a repeating heartbeat
 * starts and the local live address is requested. Any other network closes the screen.
 * addressObserver parses that address, and initPlayer starts IjkVideoView and sends operator 1.
 * The camera switch releases the player and requests a new address through the same observer.
 * onDestroy stops the callbacks, timer and player and sends operator 2.
 */
package com.quararia.icar.recorder;

import android.arch.lifecycle.Observer;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jieli.camera168.ui.receiver.WifiBroadcastReceiver;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.WifiHelper;
import com.quararia.icar.R;
import com.quararia.icar.model.RecorderBaseResponse;
import com.quararia.icar.model.RecorderLocalLiveAddress;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.RxTimer;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.RecorderViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class WifiLivingActivity extends BaseActivity {

    /**
     * Taken from the runtime class, so log lines carry the class's simple name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Holds only the most recent snapshot save, which onDestroy disposes.
     */
    private Disposable mDisposable;
    /**
     * Heartbeat timer, replaced on every qualifying connection and cancelled in onDestroy.
     */
    private RxTimer rxTimer;
    /**
     * Switches between 0 and 1 and is sent to switchCamera.
     */
    private int cameraIndex = 0;
    ImageView ivCut,ivPause,ivSwitch,ivBack,ivLoading;
    IjkVideoView mIjkVideoView;
    /**
     * Becomes true the first time initPlayer reaches playback and is never reset here; onResume
     * restarts playback only when it is true.
     */
    private boolean open;

    WifiBroadcastReceiver mWifiBroadcastReceiver;

    @Inject
    RecorderViewModel recorderViewModel;

    /**
     * Both the timer and the address request use recorderViewModel, so this callback depends on
     * injection having run in initView before it is registered.
     */
    private WifiHelper.OnWifiCallBack mOnWifiCallBack = new WifiHelper.OnWifiCallBack() {
        @Override
        public void onConnected(WifiInfo wifiInfo) {
            String ssid = WifiHelper.formatSSID(wifiInfo.getSSID());
            Log.e(TAG, "ssid=" + ssid);
            // The match is case-sensitive and checks only that "BS" appears somewhere in the
            // formatted SSID; any other network ends the activity.
            if (ssid.contains("BS")) {
                // Any earlier timer is cancelled before a new one is made, so repeated connections
                // do not leave several heartbeats running.
                if (rxTimer == null) {
                    rxTimer = new RxTimer();
                } else {
                    rxTimer.cancel();
                    rxTimer = new RxTimer();
                }
                // On each tick of RxTimer.interval(2, …) the device's equipment number and the
                // value 1 are sent through sendHeart.
                rxTimer.interval(2, new RxTimer.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        recorderViewModel.sendHeart(getDeviceDefault().getEquipNum(), 1);
                    }
                });
                // Each connection observes a newly returned LiveData with the same shared
                // observer; the activity owner removes these observers when it is destroyed.
                recorderViewModel.getLocalLiveAddress(getDeviceDefault().getEquipNum()).observe(WifiLivingActivity.this,addressObserver);
            } else {
                finish();
            }


        }

        // Wi-Fi errors are ignored, and the screen stays open without a stream.
        @Override
        public void onError(int code) {

        }
    };

    /**
     * Shared by the connection path and the camera switch, so each new address restarts playback
     * through initPlayer.
     */
    Observer<RecorderBaseResponse<String>> addressObserver =new Observer<RecorderBaseResponse<String>>(){

        @Override
        public void onChanged(RecorderBaseResponse<String> stringRecorderBaseResponse) {
            if(stringRecorderBaseResponse.isSuccess()){
                Gson gson = new Gson();
                // The result is a JSON string that is parsed a second time to get the live URL;
                // failed responses are dropped without feedback.
                RecorderLocalLiveAddress address = gson.fromJson(stringRecorderBaseResponse.getResult(), RecorderLocalLiveAddress.class);
                initPlayer(address.getLiveurl()); }
        }
    };


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_living);
        setStatusBar();
        unbinder = ButterKnife.bind(this);
        Glide.with(this).load(R.mipmap.loading11).into(ivLoading);
        // Injection must come before the Wi-Fi callback is registered, because that callback uses
        // recorderViewModel.
        getDigger().inject(this);
        WifiHelper.getInstance().registerOnWifiCallback(mOnWifiCallBack);
        registerBroadCastReceiver();
        mIjkVideoView.setRender(2);
        ivBack.setOnClickListener(view -> {
            finish();
        });

        // A snapshot is taken only while playing. The frame from getShortcut is saved on the IO
        // scheduler under the current epoch milliseconds plus ".png", and the dialog is dismissed
        // on the main thread whether the save succeeds or fails.
        ivCut.setOnClickListener(view -> {
            if (mIjkVideoView.isPlaying()) {
                showLoading();
                // Each tap replaces this reference, so only the latest save can be disposed in
                // onDestroy.
                mDisposable= Observable.create(e -> {
                    FileUtils.saveBitmap(this,mIjkVideoView.getShortcut(),
                            new Date().getTime()+".png");
                    e.onNext(1);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                            loadingDialog.dismiss();
                            ToastUtils.Tshort(getApplicationContext(),"保存至相册");
                        }, throwable -> {
                            loadingDialog.dismiss();
                            Log.e(TAG, "save shortcut failed", throwable);
                        });
            }
        });
        // Only starts playback when it is stopped, so tapping while playing does nothing.
        ivPause.setOnClickListener(view -> {
            Log.e("IJKMEDIA","isplaying="+(mIjkVideoView != null && mIjkVideoView.isPlaying()));
            if (mIjkVideoView != null && !mIjkVideoView.isPlaying()) {
                mIjkVideoView.start();

            }
        });
        mIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            mIjkVideoView.requestFocus();
            Log.e("IJKMEDIA","setOnPreparedListener,i=");
        });
        mIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.e("IJKMEDIA","setOnCompletionListener,i=");
        });
        // When rendering starts, the loading image is hidden. Info code 10007 hides the pause
        // overlay. Returning false leaves the event unconsumed.
        mIjkVideoView.setOnInfoListener((iMediaPlayer, i, i1) -> {
            Log.e("IJKMEDIA","info,i="+i+",i1="+i1);
            switch (i) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    ivLoading.setVisibility(View.GONE);
                    break;
                case 10007:
                    ivPause.setVisibility(View.GONE);
                    break;
            }
            return false;
        });
        // Works only while playing. Index 0 becomes 1 and 1 becomes 0, and the new index is sent
        // to switchCamera. The player is released first, then the new address arrives through
        // addressObserver. Inside a lambda, this is the activity itself, so no qualified this is
        // needed, unlike in the anonymous callback.
        ivSwitch.setOnClickListener(view -> {
            if(mIjkVideoView.isPlaying()){
                if(cameraIndex==0){
                    cameraIndex=1;
                }else{
                    cameraIndex=0;
                }
                releasePlayer();
                recorderViewModel.switchCamera(getDeviceDefault().getEquipNum(),cameraIndex);
                recorderViewModel.getLocalLiveAddress(getDeviceDefault().getEquipNum()).observe(this,addressObserver);
            }else{
                showMessage("直播未开启");
            }

        });
    }

    /**
     * Reuses an existing receiver and listens for network state, supplicant state and connectivity
     * changes.
     */
    private void registerBroadCastReceiver() {
        if (mWifiBroadcastReceiver == null) {
            mWifiBroadcastReceiver = new WifiBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mWifiBroadcastReceiver, filter);
    }
    /**
     * The field is set to null after unregistering, so a second call does nothing instead of
     * throwing.
     */
    private void unregisterBroadCastReceiver() {
        if (mWifiBroadcastReceiver != null) {
            unregisterReceiver(mWifiBroadcastReceiver);
            mWifiBroadcastReceiver = null;
        }
    }

    private void initPlayer(String url) {
        // A null view or a null or empty URL only logs and returns, leaving open false and the
        // loading image unchanged.
        if (mIjkVideoView == null || TextUtils.isEmpty(url)) {
            JL_Log.e(TAG, "init player failed");
            return;
        }
        JL_Log.i(TAG, "Init Player. url=" + url);
        Uri uri = Uri.parse(url);
        // Set before playback starts, so onResume can restart the stream after a pause.
        open=true;
        mIjkVideoView.setRealtime(false);
        mIjkVideoView.setVideoURI(uri);
        mIjkVideoView.start();
        // Operator 1 is sent only after playback has been requested; onDestroy sends the matching
        // 2.
        recorderViewModel.operator(getDeviceDefault().getEquipNum(),1);
        ivPause.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        Log.e("IJKMEDIA","open");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused only when the player allows it, and the pause overlay then shows so
        // the user can resume by tapping.
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
            ivPause.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(open){
            if(!mIjkVideoView.isPlaying()){
                mIjkVideoView.start();
                ivPause.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Receivers and callbacks are removed first, so no new connection restarts the timer or
        // the player during teardown.
        unregisterBroadCastReceiver();
        WifiHelper.getInstance().unregisterOnWifiCallback(mOnWifiCallBack);
        if (rxTimer != null) rxTimer.cancel();
        if(mDisposable!=null)
            mDisposable.dispose();
        if(mIjkVideoView!=null){
            if(mIjkVideoView.isPlaying()){
                mIjkVideoView.stopPlayback();
                mIjkVideoView.stopBackgroundPlay();
            }
            mIjkVideoView.release(true);
        }
        // Operator 2 is sent after the player is released and before the base class finishes
        // destroying the activity.
        recorderViewModel.operator(getDeviceDefault().getEquipNum(),2);
        super.onDestroy();
    }

    /**
     * Stops playback only if it is running, then always releases the player; it is the same
     * teardown as onDestroy but sends no operator value.
     */
    private void releasePlayer(){
        if(mIjkVideoView!=null){
            if(mIjkVideoView.isPlaying()){
                mIjkVideoView.stopPlayback();
                mIjkVideoView.stopBackgroundPlay();
            }
            mIjkVideoView.release(true);
        }
    }
}
