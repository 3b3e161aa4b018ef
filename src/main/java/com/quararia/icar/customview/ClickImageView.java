/*
 * Image view whose opacity follows its pressed state.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image button that dims while pressed, so a tap shows.
 */
public class ClickImageView extends AppCompatImageView {
    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha drops to 0.6 while pressed and goes back to 1 on release, so any alpha set
        // elsewhere is replaced at the next change of pressed state.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
