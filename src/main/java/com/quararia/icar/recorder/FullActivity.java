/*
 * Plays a stream full screen from the "url" intent extra. initView inflates the layout, binds the
 * views, wires the back, mute and capture buttons, then starts the player. The mute button flips
 * the player's own mute state, and changeVolume redraws the icon by reading that state back, so
 * the icon follows the player rather than a separate flag. onDestroy stops and releases the player
 * and ends the native profile that initPlayer began.
 */
package com.quararia.icar.recorder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.quararia.icar.R;
import com.quararia.icar.ui.base.BaseActivity;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FullActivity extends BaseActivity {
    @BindView(R.id.ijkvideoview)
    IjkVideoView mIjkVideoView;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_full);
        setStatusBar();
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is inflated; the returned Unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        ivBack.setOnClickListener(view -> finish());
        ivVolume.setOnClickListener(view -> {
            mIjkVideoView.setMute(!mIjkVideoView.getIsMute());
            changeVolume();
        });
        ivCut.setOnClickListener(view -> {
            // The capture button only shows a message: one text while the player is playing, and a
            // prompt to start the live view otherwise.
            if (mIjkVideoView.isPlaying()) {
                showMessage("截屏");
            } else {
                showMessage("请先开启直播");
            }
        });
        // A missing or empty extra leaves the player idle, because initPlayer then does nothing.
        initPlayer(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        if (mIjkVideoView != null) {
            // Playback is stopped only if running, but release and the profile end run whenever
            // the view exists.
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.stopPlayback();
                mIjkVideoView.stopBackgroundPlay();
            }
            mIjkVideoView.release(true);
            // Closes the profile opened by native_profileBegin in initPlayer.
            IjkMediaPlayer.native_profileEnd();
        }
        super.onDestroy();
    }

    /**
     * 播放直播
     */
    private void initPlayer(String castUrl) {
        if (mIjkVideoView != null && !TextUtils.isEmpty(castUrl)) {
            // The native player libraries are loaded before the view is given a source and
            // started.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            Uri castUri = Uri.parse(castUrl);
            mIjkVideoView.setRealtime(false);
            mIjkVideoView.setVideoURI(castUri);
            mIjkVideoView.start();
            Log.e("IJKMEDIA", "open");
        }
    }

    /**
     * 切换直播音量
     */
    public void changeVolume() {
        // The icon is chosen by asking the player, so it stays correct even if something else
        // changes the mute state.
        if (mIjkVideoView.getIsMute()) {
            ivVolume.setImageResource(R.mipmap.volume_off_fs);
        } else {
            ivVolume.setImageResource(R.mipmap.volume_on_fs);
        }
    }


}
