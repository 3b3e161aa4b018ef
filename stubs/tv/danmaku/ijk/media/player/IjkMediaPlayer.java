// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): a player that takes a URL and reports prepared,
// rendering start, completion and error to its listeners on the main thread, decoding nothing (not the
// real library).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Uri mUri;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    /** There are no native libraries behind the stand-in. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        mUri = uri;
        mPrepared = false;
        mPlaying = false;
    }

    /** A source with a scheme or a path is taken as playable; anything else is an error. */
    @Override
    public void prepareAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) return;
                if (mUri == null || (TextUtils.isEmpty(mUri.getScheme()) && TextUtils.isEmpty(mUri.getPath()))) {
                    if (mOnErrorListener != null) mOnErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    return;
                }
                mPrepared = true;
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    /** Starts "rendering" (nothing is decoded). A local file has no length here, so it completes at once;
     * a network stream plays until stopped. */
    @Override
    public void start() {
        if (!mPrepared || mPlaying) return;
        mPlaying = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased || !mPlaying) return;
                if (mOnInfoListener != null) mOnInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                String scheme = mUri.getScheme();
                if (scheme == null || "file".equals(scheme)) {
                    mPlaying = false;
                    if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void pause() {
        mPlaying = false;
    }

    @Override
    public void stop() {
        mPlaying = false;
        mPrepared = false;
    }

    @Override
    public void release() {
        mReleased = true;
        mPlaying = false;
        mPrepared = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
