/*
 * Wraps a VideoView in a relative layout with a cover image, play icon, loading spinner, error
 * text and an info bar that holds a seek bar plus current and total time labels. initPlayer sets
 * the path and starts playback. Once the player is prepared, the prepare callback hides the
 * spinner, sets the seek bar range to the duration in milliseconds, and starts a timer that copies
 * the playback position into the label and seek bar. Tapping the video toggles play and pause, and
 * change() shows the info bar and has the main-thread handler hide it two seconds later. pause and
 * release put the cover and play icon back, and detaching cancels the timer.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;
import com.quararia.icar.util.RxTimer;

import java.util.Formatter;
import java.util.Locale;

public class MyVideoView extends RelativeLayout {
    private String TAG = getClass().getSimpleName();
    private VideoView videoView;
    private LinearLayout llInfo;
    private ImageView ivCover;
    private ImageView ivPlay;
    private ProgressBar progressBar;
    private TextView tvError;
    private TextView tvCurrent;
    private TextView tvDuration;
    private SeekBar seekBar;
    /**
     * Bound to the main looper, so its messages touch views on the UI thread. Message 1 hides the
     * info bar and message 2 refreshes the current-time label; in this class only change() sends,
     * and it only sends 1.
     */
    private Handler handler;
    private String url;
    private RxTimer rxTimer;
    private boolean hasPlay;

    /**
     * Shared buffer for stringForTime. The Formatter appends into it, so each call clears it first
     * or earlier results would pile up.
     */
    StringBuilder mFormatBuilder = new StringBuilder();
    Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    public MyVideoView(Context context) {
        super(context);
        url = "";
        init();
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        url = "";
        init();
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        url = "";
        init();
    }

    private void init() {
        handler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        llInfo.setVisibility(GONE);
                        break;
                    case 2:
                        tvCurrent.setText(stringForTime(videoView.getCurrentPosition()));
                        break;
                }
            }
        };
        // Inflated without a parent and added with MATCH_PARENT params at the end of init, so the
        // inner layout fills this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_video_view, null);
        videoView = view.findViewById(R.id.video_player);
        llInfo = view.findViewById(R.id.ll_info);
        ivCover = view.findViewById(R.id.iv_cover);
        ivPlay = view.findViewById(R.id.iv_play);
        progressBar = view.findViewById(R.id.progressbar);
        tvError = view.findViewById(R.id.tv_error);
        tvCurrent = view.findViewById(R.id.tv_current);
        tvDuration = view.findViewById(R.id.tv_duration);
        seekBar = view.findViewById(R.id.seekbar);
        // Seek bar units are milliseconds, because its max is set to the duration and its progress
        // to the current position.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvCurrent.setText(stringForTime(progress));
                // Timer updates call setProgress, which reports fromUser as false, so only drags
                // by the user seek the video; both paths refresh the time label.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // On failure the error text replaces the spinner and play icon. Returning false reports
        // the error as unhandled, so the player's default error handling still runs.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                tvError.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                ivPlay.setVisibility(GONE);
                return false;
            }
        });
        // A tap anywhere on the inner layout toggles playback and shows or hides the play icon to
        // match. It then reshows the info bar for two seconds through change().
        view.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                ivPlay.setVisibility(VISIBLE);
            } else {
                videoView.start();
                ivPlay.setVisibility(GONE);
            }
            change();
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(GONE);
                llInfo.setVisibility(VISIBLE);
                hasPlay = true;
                // The timer is created on a prepare when none is running. Later prepares reuse it,
                // and it keeps ticking until the view is detached.
                if (rxTimer == null) {
                    rxTimer = new RxTimer();
                    rxTimer.interval(1, new RxTimer.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            // setProgress here triggers onProgressChanged with fromUser false,
                            // which rewrites the label again but does not seek.
                            tvCurrent.setText(stringForTime(videoView.getCurrentPosition()));
                            seekBar.setProgress(videoView.getCurrentPosition());
                        }
                    });
                }
                // Duration and position are in milliseconds, which is what stringForTime expects;
                // for example, a duration of 125000 shows as 02:05.
                seekBar.setMax(videoView.getDuration());
                tvError.setVisibility(GONE);
                tvDuration.setText(stringForTime(videoView.getDuration()));
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

                    }
                });
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    // When buffering starts, the cover and play icon are hidden so the video
                    // surface shows through.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        //开始卡顿
                        ivCover.setVisibility(GONE);
                        ivPlay.setVisibility(GONE);
                        break;
                }
                return false;
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }

    /**
     * The spinner, info bar, seek range and timer are set up later, in the prepare callback, once
     * the player has loaded this path.
     */
    public void initPlayer(String videoUrl) {
        ivPlay.setVisibility(GONE);
        ivCover.setVisibility(GONE);
        videoView.setVideoPath(videoUrl);
        videoView.start();
    }

    public void setCover(String coverUrl) {
        Glide.with(getContext())
                .load(coverUrl)
                .into(ivCover);
    }

    /**
     * Clearing all pending callbacks and messages first restarts the countdown. Repeated taps
     * therefore keep the bar up until two seconds after the last one.
     */
    public void change() {
        llInfo.setVisibility(VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 2000);
    }

    /**
     * Stops playback only if it is running, then resets the overlay to its idle look: cover and
     * play icon shown, info bar and spinner hidden.
     */
    public void release() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            llInfo.setVisibility(GONE);
            ivCover.setVisibility(VISIBLE);
            ivPlay.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Only the play icon gets this listener; taps elsewhere still go to the toggle set in init.
     */
    public void setOnPlayClickListener(OnClickListener onPlayClickListener) {
        ivPlay.setOnClickListener(onPlayClickListener);
    }

    /**
     * Unlike the tap handler, this also brings back the cover image and hides the info bar at once
     * instead of after a delay.
     */
    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        llInfo.setVisibility(GONE);
        ivCover.setVisibility(VISIBLE);
        ivPlay.setVisibility(VISIBLE);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and leaves out the hours field when it
     * is zero. For example, 3725000 ms is 3725 s, which gives 1:02:05, while 65000 ms gives 01:05.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Cancelling and nulling the timer stops ticks to a detached view and lets the next prepare
     * build a fresh timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
