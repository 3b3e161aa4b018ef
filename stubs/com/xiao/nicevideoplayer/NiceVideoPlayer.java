// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a plain player view that keeps its URL and controller; it has no video engine, so start() ends in the error state (not the real library).
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    static final int STATE_IDLE = 0;
    static final int STATE_ERROR = -1;

    private NiceVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;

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
        state = STATE_IDLE;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Becomes the manager's current player; with no engine to play the URL it reports an error. */
    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        state = url == null ? STATE_IDLE : STATE_ERROR;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    public void release() {
        state = STATE_IDLE;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
