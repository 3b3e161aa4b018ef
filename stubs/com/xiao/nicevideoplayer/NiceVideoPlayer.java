// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a plain player view that keeps its URL and controller and plays the URL
// through the ijkplayer stand-in, reporting its states to the controller (not the real library).
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NiceVideoPlayer extends FrameLayout {
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_COMPLETED = 3;
    static final int STATE_ERROR = -1;

    private NiceVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;
    private IMediaPlayer player;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        release();
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Becomes the manager's current player and plays the URL: preparing, playing from the first frame, then completed, or an error. */
    public void start() {
        if (url == null || state == STATE_PREPARING || state == STATE_PLAYING) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (player != null) player.release();
        IMediaPlayer mp = new IjkMediaPlayer();
        player = mp;
        mp.setOnPreparedListener(IMediaPlayer::start);
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) changeState(STATE_PLAYING);
            return true;
        });
        mp.setOnCompletionListener(p -> changeState(STATE_COMPLETED));
        mp.setOnErrorListener((p, what, extra) -> {
            changeState(STATE_ERROR);
            return true;
        });
        // The headers passed to setUp are ignored here, while NiceVideoPlayer hands them to the
        // media player together with the URL.
        mp.setDataSource(getContext(), Uri.parse(url));
        mp.prepareAsync();
        // Unlike NiceVideoPlayer, which adds a TextureView and renders the video into it, this
        // stub gives the media player no surface to draw on.
        changeState(STATE_PREPARING);
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        changeState(STATE_IDLE);
    }

    private void changeState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
