// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): cover image, title and length over the player; a tap starts the player; the play mark hides while
// it plays, and a source the player refuses is shown (not the real library).
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final ImageView image;
    private final TextView title;
    private final TextView length;
    private final TextView message;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.BLACK);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = overlayText(context, pad, Gravity.TOP | Gravity.START);
        length = overlayText(context, pad, Gravity.BOTTOM | Gravity.END);
        message = overlayText(context, pad, Gravity.CENTER);
        message.setText("▶");
        // A tap only starts playback here; the library's controller also has its own control bar
        // for pausing, seeking and full screen.
        setOnClickListener(v -> {
            if (mNiceVideoPlayer != null) {
                mNiceVideoPlayer.start();
            }
        });
    }

    private TextView overlayText(Context context, int pad, int gravity) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /** Length in milliseconds, shown as mm:ss (or HH:mm:ss from one hour). */
    public void setLenght(long length) {
        long seconds = length / 1000;
        this.length.setText(seconds >= 3600
                ? String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public ImageView imageView() {
        return image;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        message.setText(playState == NiceVideoPlayer.STATE_ERROR ? "无法播放" : "▶");
        message.setVisibility(playState == NiceVideoPlayer.STATE_PREPARING || playState == NiceVideoPlayer.STATE_PLAYING ? GONE : VISIBLE);
    }
}
