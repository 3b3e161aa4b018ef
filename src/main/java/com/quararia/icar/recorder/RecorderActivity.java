/*
 * Shows a remote dashcam's live stream in an IjkVideoView and drives its controls. initView binds
 * the views, injects the view model and wires every button, while the observers below feed play
 * addresses, capture results and online status back into the UI. A stream starts when
 * liveAddressObserver receives an address and hands it to initPlayer. releasePlayer tears the
 * stream down before a camera switch, a disconnect, a Wi-Fi live hand-off and on destroy. The
 * fields isFull, currentIndex, open and isOnline are shared state that the click handlers,
 * lifecycle callbacks and change() read and flip.
 */
package com.quararia.icar.recorder;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.WifiHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.icar.R;
import com.quararia.icar.model.ImageParam;
import com.quararia.icar.model.LiveAddr;
import com.quararia.icar.model.RecorderBaseResponse;
import com.quararia.icar.model.RecorderStatus;
import com.quararia.icar.model.VideoParam;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.FileUtils;
import com.quararia.icar.util.ToastUtils;
import com.quararia.icar.viewmodel.RecorderViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class RecorderActivity extends BaseActivity {
    @BindView(R.id.ijkvideoview)
    IjkVideoView mIjkVideoView;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.loading)
    ImageView ivLoading;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_volume1)
    ImageView ivVolume1;
    @BindView(R.id.iv_cut1)
    ImageView ivCut1;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.photo_album)
    ImageView photoAlbum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.iv_wifi_live)
    ImageView ivWifiLive;
    @BindView(R.id.iv_pic_catch)
    ImageView ivPicCatch;
    @BindView(R.id.iv_video_catch)
    ImageView ivVideoCatch;
    @BindView(R.id.c)
    ConstraintLayout c;
    @BindView(R.id.container)
    CardView cardView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_function)
    LinearLayout llFunction;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.iv_disconnect)
    ImageView ivDisConnect;
    @BindView(R.id.cv_state)
    CardView cvState;

    @Inject
    RecorderViewModel recorderViewModel;

    private Disposable mDisposable;

    /**
     * Original layout params of c and cardView, captured in initView before any resize so change()
     * can put the portrait layout back exactly.
     */
    ConstraintLayout.LayoutParams lp1, lp2;
    private String TAG = getClass().getName();
    /**
     * Set by initPlayer once a stream has been opened; onResume restarts playback only when it is
     * true.
     */
    private boolean open;
    private String url;
    /**
     * Set when the user leaves for the Wi-Fi live screen after the remote player was released,
     * which stops onResume from restarting the remote stream.
     */
    private boolean goWifiLive;
    /**
     * Camera channel used for live address and snap requests; the switch button flips it between 0
     * and 1.
     */
    private int currentIndex = 0;
    private boolean isFull = false;
    /**
     * Boxed so it stays null until the first status response arrives; readers compare it with
     * Boolean.TRUE so that null counts as offline.
     */
    private Boolean isOnline;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_my_recorder);
        unbinder = ButterKnife.bind(this);
        // Saved before change() can replace these params, since change() installs new MATCH_PARENT
        // params and needs these originals to restore portrait mode.
        lp1 = (ConstraintLayout.LayoutParams) c.getLayoutParams();
        lp2 = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        // Injection must come before the first recorderViewModel call just below, or the field
        // would still be null.
        getDigger().inject(this);
        //判断是否有多个摄像头
        recorderViewModel.getRecorderDeviceInfo(
                getDeviceDefault().getEquipNum()).observe(this,
                response -> {
                    // The camera switch is shown only when the device reports exactly two
                    // channels; a failed response or any other count hides it.
                    if (response.isSuccess() && response.getResult().getCamera_channel().size() == 2) {
                        ivSwitch.setVisibility(View.VISIBLE);
                    } else {
                        ivSwitch.setVisibility(View.GONE);
                    }
                });
        // 在视频未播放出来之前显示loading
        Glide.with(this).load(R.mipmap.loading11).into(ivLoading);
        initTitleBar(true, true, "行车记录");
        mIjkVideoView.setRender(2);
        // The back arrow is visible only in full screen, and here it only leaves full screen;
        // finishing the activity is left to the hardware key handled in onKeyUp.
        ivBack.setOnClickListener(view -> {
            if (isFull) {
                change();
            }
        });
        // Both volume buttons toggle the same mute state; changeVolume updates both icons.
        ivVolume1.setOnClickListener(v -> {
            mIjkVideoView.setMute(!mIjkVideoView.getIsMute());
            changeVolume();
        });
        ivVolume.setOnClickListener(v -> {
            mIjkVideoView.setMute(!mIjkVideoView.getIsMute());
            changeVolume();
        });
        // Switching works only on a live stream. The channel index flips (0 becomes 1, 1 becomes
        // 0), the current player is released, and an address for the other channel is requested,
        // which liveAddressObserver then plays.
        ivSwitch.setOnClickListener(v -> {
            if (mIjkVideoView.isPlaying()) {
                if (currentIndex == 0) {
                    currentIndex = 1;
                } else {
                    currentIndex = 0;
                }
                releasePlayer();
                recorderViewModel.getLiveAddress(
                        getDeviceDefault().getEquipNum(), currentIndex)
                        .observe(this, liveAddressObserver);
            } else {
                showMessage("直播未开启");
            }
        });
        ivFull.setOnClickListener(v -> {
            if (!isFull) {
                change();
            }
        });
        // Stops the stream but brings back the pause overlay and the cover, so the user can tap
        // play to request a fresh address.
        ivDisConnect.setOnClickListener(v -> {
            if (mIjkVideoView.isPlaying()) {
                releasePlayer();
                ivPause.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.VISIBLE);
            } else {
                showMessage("直播未开启");
            }
        });
        // Remote photo request using type 0 with an ImageParam of count 1 and interval 1 and no
        // VideoParam; the response only picks a sent or failed message through observer.
        ivPicCatch.setOnClickListener(v -> {
            ImageParam param = new ImageParam();
            param.setResolution(4);
            param.setCount(1);
            param.setInterval(1);
            recorderViewModel.snap(getDeviceDefault().getEquipNum(),
                    currentIndex,
                    0,
                    param, null).observe(this, observer);
        });
        // Remote video request using type 1 with a VideoParam whose duration is 15 and no
        // ImageParam, on the current channel.
        ivVideoCatch.setOnClickListener(v -> {
            VideoParam param = new VideoParam();
            param.setDuration(15);
            recorderViewModel.snap(getDeviceDefault().getEquipNum(),
                    currentIndex,
                    1,
                    null, param).observe(this, observer);
        });
        ivCut.setOnClickListener(v -> {
            cut();
        });
        ivCut1.setOnClickListener(v -> {
            cut();
        });
        // Play needs a known online status: when isOnline is null (no response yet) or false, the
        // offline message is shown instead of a live address request.
        ivPause.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(isOnline)) {
                recorderViewModel.getLiveAddress(
                        getDeviceDefault().getEquipNum(), currentIndex)
                        .observe(this, liveAddressObserver);
            } else {
                showMessage("设备不在线");
            }
        });
        // The local album and Wi-Fi live screens open only while the phone's connected Wi-Fi SSID
        // contains "BS"; otherwise sign() shows a hint dialog.
        photoAlbum.setOnClickListener(view -> {
            if (WifiHelper.getConnectWifiSsid(this) != null &&
                    WifiHelper.getConnectWifiSsid(this).contains("BS")) {
                Intent intent = new Intent(this, PhotoAlbumActivity.class);
                startActivity(intent);
            } else {
                sign();
            }
        });
        mIjkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e(TAG, "i=" + i + ",i1=" + i1);
                return false;
            }
        });
        ivMyPhoto.setOnClickListener(v ->
                startActivity(new Intent(this, RecorderCloudFileActivity.class)));
        ivWifiLive.setOnClickListener(v -> {
            if (WifiHelper.getConnectWifiSsid(this) != null &&
                    WifiHelper.getConnectWifiSsid(this).contains("BS")) {
                // The flag is set and the player released before the new screen starts, so the
                // remote stream is closed and onResume will not restart it on return.
                goWifiLive = true;
                releasePlayer();
                Log.e(TAG, "ssid=" + WifiHelper.getConnectWifiSsid(this));
                startActivity(new Intent(this, WifiLivingActivity.class));
            } else {
                sign();
            }
        });
        //播放接口
        mIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            mIjkVideoView.requestFocus();
            Log.e("IJKMEDIA", "setOnPreparedListener,i=");
        });
        mIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.e("IJKMEDIA", "setOnCompletionListener,i=");
        });

        mIjkVideoView.setOnInfoListener((iMediaPlayer, i, i1) -> {
            Log.e("IJKMEDIA", "info,i=" + i + ",i1=" + i1);
            // Info code 3 ends the loading state and refreshes the volume icons; info code 10007
            // removes the cover and the pause overlay; any other code is only logged.
            switch (i) {
                case 3:
                    ivLoading.setVisibility(View.GONE);
                    changeVolume();
                    break;
                case 10007:
                    ivCover.setVisibility(View.GONE);
                    ivPause.setVisibility(View.GONE);
                    break;
            }
            return false;
        });
    }

    /**
     * Saves the frame currently shown as a PNG, only while playing. The frame grab and the file
     * write run on the io scheduler, and the result comes back on the main thread to hide the
     * loading view and then either toast success or log the error.
     */
    private void cut() {
        if (mIjkVideoView.isPlaying()) {
            showLoading();
            // Kept in mDisposable so onDestroy can dispose a save that is still running.
            mDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                Bitmap bitmap = mIjkVideoView.getShortcut();
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                // The file name is the current time in epoch milliseconds plus ".png", so two
                // saves within the same millisecond would share a name.
                FileUtils.saveBitmap(this, bitmap, new Date().getTime() + ".png");// 保存图片
                emitter.onNext(1);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        hideLoading();
                        ToastUtils.Tshort(getApplicationContext(),
                                "保存至相册");
                    }, throwable -> {
                        hideLoading();
                        Log.e(TAG, "save screenshot failed", throwable);
                    });
        } else {
            showMessage("直播未开启");
        }

    }

    // 初始化视频播放器
    private void initPlayer(String url) {
        // A null view or an empty url only logs a failure and leaves the player state unchanged.
        if (mIjkVideoView != null && (!TextUtils.isEmpty(url))) {

            // 构造uri
            JL_Log.i(TAG, "Init Player. url=" + url);
            Uri uri = Uri.parse(url);
            // Remembered for onResume, which resumes this stream after the activity comes back to
            // the foreground.
            open = true;
            mIjkVideoView.setRealtime(false);
            mIjkVideoView.setVideoURI(uri);
            mIjkVideoView.start();
            ivPause.setVisibility(View.GONE);
            // The spinner stays until the player reports info code 3 to the listener set up in
            // initView.
            ivLoading.setVisibility(View.VISIBLE);
            Log.e("IJKMEDIA", "open");
        } else {
            JL_Log.e(TAG, "init player failed");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pausable stream is paused, and the overlays are shown so that a later onResume
        // can hide them again when it restarts playback.
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
            ivPause.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //观察设备是否在线
        recorderViewModel
                .getRecorderStatus(getDeviceDefault().getEquipNum()).observe(this,
                onlineStatusObserver);

        // Auto-restart needs all three conditions: no Wi-Fi live hand-off, a stream opened
        // earlier, and a player that is not already playing.
        if (!goWifiLive && open && !mIjkVideoView.isPlaying()) {
            mIjkVideoView.start();
            ivCover.setVisibility(View.GONE);
            ivPause.setVisibility(View.GONE);
        }
    }


    private void releasePlayer() {
        if (mIjkVideoView != null) {
            // Playback is stopped only when running, but release(true) still runs afterwards, so a
            // prepared but idle player is freed too.
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.stopPlayback();
                mIjkVideoView.stopBackgroundPlay();
            }
            mIjkVideoView.release(true);
            ivCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On release of key code 4, full screen is left first, otherwise the activity finishes;
        // returning true consumes the event so the default handling does not also run.
        if (keyCode == 4) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (isFull) {
                    change();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending screenshot callback from touching views after the
        // activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Every key press refreshes the volume icons so they keep following the player's mute
            // state.
            changeVolume();
        }
        return super.dispatchKeyEvent(event);
    }

    public void changeVolume() {
        // Each state sets two icons, the normal button and its full-screen (_fs) twin, so both
        // always show the same mute state.
        if (mIjkVideoView.getIsMute()) {
            ivVolume.setImageResource(R.mipmap.volume_off);
            ivVolume1.setImageResource(R.mipmap.volume_off_fs);
        } else {
            ivVolume.setImageResource(R.mipmap.volume_on);
            ivVolume1.setImageResource(R.mipmap.volume_on_fs);
        }
    }

    //==========================================观察者============================================//
    // 截图、视频返回结果
    Observer observer = new Observer<RecorderBaseResponse<String>>() {
        @Override
        public void onChanged(RecorderBaseResponse<String> response) {
            // A null response is ignored; otherwise only the success flag picks the message.
            if (response == null)
                return;
            if (response.isSuccess()) {
                showMessage("发送成功");
            } else {
                showMessage("发送失败");
            }
        }
    };

    // 直播地址的Observer
    Observer liveAddressObserver = new Observer<RecorderBaseResponse<LiveAddr>>() {
        @Override
        public void onChanged(RecorderBaseResponse<LiveAddr> liveAddrRecorderBaseResponse) {
            // Only a successful response carrying a result starts playback; the address is kept in
            // url and passed to initPlayer, which opens and starts the stream.
            if (liveAddrRecorderBaseResponse.isSuccess() &&
                    liveAddrRecorderBaseResponse.getResult() != null) {
                url = liveAddrRecorderBaseResponse.getResult().getLive_addr();
                initPlayer(liveAddrRecorderBaseResponse.getResult().getLive_addr());
                mIjkVideoView.start();
            }
        }

    };
    // 设备在线状态的Observer
    Observer onlineStatusObserver = new Observer<RecorderBaseResponse<RecorderStatus>>() {

        @Override
        public void onChanged(RecorderBaseResponse<RecorderStatus> response) {
            // A failed response leaves the previous status, colours and button states unchanged.
            if (response.isSuccess()) {
                // 设备在线状态
                isOnline = response.getResult().isOnline();
                if (isOnline){
                    cvState.setCardBackgroundColor(getResources().getColor(R.color.green));
                }else {
                    cvState.setCardBackgroundColor(getResources().getColor(R.color.red));
                }
                // Offline disables the photo and video capture buttons and swaps in disabled
                // icons, so remote capture can only be requested while the device is online.
                if (response.getResult().isOnline()) {
                    ivVideoCatch.setImageResource(R.mipmap.command_video);
                    ivPicCatch.setImageResource(R.mipmap.command_photo);
                    ivPicCatch.setClickable(true);
                    ivVideoCatch.setClickable(true);
                } else {
                    ivVideoCatch.setImageResource(R.mipmap.command_video_disable);
                    ivPicCatch.setImageResource(R.mipmap.command_photo_disable);
                    ivPicCatch.setClickable(false);
                    ivVideoCatch.setClickable(false);
                }
                tvOnlineStatus.setText(response.getResult().getOnlineDesc());
            }
        }
    };

    private void sign() {
        final Dialog dialog = new Dialog(RecorderActivity.this, R.style.MyDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_gas, null, false);
        ImageView iv = v.findViewById(R.id.iv);
        iv.setImageResource(R.drawable.pw_hint);
        TextView tvPass = v.findViewById(R.id.tv_pass);
        tvPass.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.setContentView(v);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is sized to 90% of the screen width and 80% of its height; on a 1080 by 1920
        // display that gives 972 by 1536 pixels.
        lp.width = (int) (screenWidth * 0.9);
        lp.height = (int) (screenHeight * 0.8);
        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * Toggles on isFull. Entering full screen hides the toolbar, forces landscape, stretches c and
     * cardView to MATCH_PARENT, and shows the back button and the function row; leaving reverses
     * each step.
     */
    public void change() {
        if (!isFull) {  //全屏
            getToolbar().setVisibility(View.GONE);
            //旋转屏幕横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ConstraintLayout.LayoutParams lpp = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            c.setLayoutParams(lpp);
            ConstraintLayout.LayoutParams lps = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            cardView.setLayoutParams(lps);
            setStatusBar();
            isFull = true;
            ivBack.setVisibility(View.VISIBLE);
            ivFull.setVisibility(View.GONE);

            llFunction.setVisibility(View.VISIBLE);
        } else {
            ivFull.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
            getToolbar().setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Restores the params saved in initView rather than building new ones, so the portrait
            // layout keeps its original constraints.
            c.setLayoutParams(lp1);
            cardView.setLayoutParams(lp2);
            isFull = false;
            setNotStatusBar();
            llFunction.setVisibility(View.GONE);
        }
    }

}
