/*
 * VideoView subclass that creates and attaches its own MediaController in every constructor. It
 * removes its background once the media is prepared, so a background set in the layout shows until
 * playback is ready.
 */
package com.quararia.icar.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayer extends VideoView {
    private MediaController mController;

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayer(Context context) {
        super(context);
        init();
    }

    /**
     * Called from all three constructors, so a view inflated from XML also gets the controller and
     * the prepared listener.
     */
    private void init() {
        mController = new MediaController(getContext());
        setMediaController(mController);
        // Setting a later prepared listener on this view replaces this one, and the background
        // would then not be cleared.
        setOnPreparedListener(mp -> {
            setBackground(null);
        });
    }


}
