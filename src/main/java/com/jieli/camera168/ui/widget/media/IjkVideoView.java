/*
 * FrameLayout that drives one IjkMediaPlayer. setVideoURI releases any earlier player, creates a
 * new one with its listeners, sets the data source and prepares it asynchronously. start records
 * the wish to play in mTargetPlaying and starts playback at once only if the player is prepared;
 * otherwise the prepared callback starts it. Completion, error, pause, stopPlayback and
 * release(true) clear that wish. The view's own listeners are read when each event fires, so they
 * can be set before or after the URI.
 */
package com.jieli.camera168.ui.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view over the ijk player: opens a URI, starts when prepared (or as soon as it is prepared if
 * start was asked before), mutes, and passes the player's events to the listeners set on it.
 */
public class IjkVideoView extends FrameLayout {
    private Uri mUri;
    private IMediaPlayer mMediaPlayer;
    /**
     * True only between the player's prepared callback and its release; start, pause, isPlaying
     * and canPause check it, so no call reaches an unprepared player.
     */
    private boolean isPrepared = false;
    /**
     * The requested play state, kept across preparation: start sets it before the player is
     * prepared, and onPrepared reads it.
     */
    private boolean mTargetPlaying = false;
    private boolean isMute = false;
    private boolean isRealtime = false;
    private int mRender = 2;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 0 no render view, 1 surface view, 2 texture view (the stand-in player draws on neither).
     */
    public void setRender(int render) {
        mRender = render;
    }

    /**
     * Low-latency playing for live streams.
     */
    public void setRealtime(boolean realtime) {
        isRealtime = realtime;
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        openVideo();
    }

    private void openVideo() {
        // A null URI leaves the current player untouched.
        if (mUri == null) return;
        // Passing false keeps mTargetPlaying, so a start called before setVideoURI still starts
        // the new player once it is prepared.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                isPrepared = true;
                // Volume is applied on prepare so that a mute set before the player existed takes
                // effect.
                applyVolume();
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mp);
                // Starts here if start was called earlier; the view's listener runs first, so it
                // sees the player prepared but not yet playing.
                if (mTargetPlaying) mp.start();
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                mTargetPlaying = false;
                if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                mTargetPlaying = false;
                // Returns false when no listener is set, reporting the error as unhandled.
                return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
            }
        });
        player.setDataSource(getContext(), mUri);
        player.prepareAsync();
        // The field is assigned after prepareAsync; the callbacks use their mp argument, not this
        // field.
        mMediaPlayer = player;
    }

    public void start() {
        // Before preparation only the wish is recorded, and onPrepared does the actual start.
        if (mMediaPlayer != null && isPrepared) {
            mMediaPlayer.start();
        }
        mTargetPlaying = true;
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
        // Cleared even when nothing is playing, so a pause before preparation cancels the pending
        // start.
        mTargetPlaying = false;
    }

    public boolean canPause() {
        return mMediaPlayer != null && isPrepared;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying();
    }

    public void setMute(boolean mute) {
        isMute = mute;
        applyVolume();
    }

    public boolean getIsMute() {
        return isMute;
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            // Either full volume (1) or silence (0), the same on both channels.
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * The current picture. Nothing is decoded here, so it is a black picture of the view's size.
     */
    public Bitmap getShortcut() {
        // Math.max keeps each side at least 1, because createBitmap rejects a size of 0; a view
        // not yet laid out gives a 1x1 black bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Stops and then releases the player; after this a new setVideoURI is needed to play
            // again.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPrepared = false;
        }
        mTargetPlaying = false;
    }

    /**
     * Playing in the background is not used, so there is no background player to stop.
     */
    public void stopBackgroundPlay() {
    }

    /**
     * Unlike stopPlayback, this does not call stop first; openVideo passes false so that a pending
     * start survives.
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPrepared = false;
        }
        if (clearTargetState) {
            mTargetPlaying = false;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
