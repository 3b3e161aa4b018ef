/*
 * Gives every item in a RecyclerView the same fixed pixel margins.
 */
package com.quararia.icar.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fixed spacing around each item, in pixels.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int bottom;
    private int left;
    private int right;

    public CustomDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are the same for every item, so the gaps of neighbouring items add up: a bottom
        // of 8 and a top of 8 leave 16 pixels between rows.
        outRect.set(left, top, right, bottom);
    }
}
