/*
 * Collects finger strokes: while a finger is down the stroke grows in a Path that onDraw paints
 * over the bitmap, and on lift or cancel the stroke is painted into the bitmap and the path is
 * reset. The bitmap is made in onSizeChanged, refilled with the background by clear and released
 * by clearCache.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad. Finger strokes are drawn into a bitmap of the view's size, which getBitMap hands
 * out. getTouched tells whether anything has been drawn since the last clear.
 */
public class SignView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Null until the view gets a non-zero size and again after clearCache; strokes finished while
     * it is null are lost.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    /**
     * Only applied when the bitmap is next filled, in clear or on a size change; setting it does
     * not repaint.
     */
    private int backColor = Color.TRANSPARENT;
    private boolean touched;
    private float lastX, lastY;

    public SignView(Context context) {
        super(context);
        init();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10);
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    public boolean getTouched() {
        return touched;
    }

    /**
     * Returns the bitmap the pad draws into; a stroke still in progress is not in it yet.
     */
    public Bitmap getBitMap() {
        return cacheBitmap;
    }

    /**
     * Wipes the pad back to the background colour.
     */
    public void clear() {
        if (cacheCanvas != null) {
            // SRC mode overwrites pixels outright, so even a transparent background wipes earlier
            // strokes.
            cacheCanvas.drawColor(backColor, PorterDuff.Mode.SRC);
        }
        path.reset();
        touched = false;
        invalidate();
    }

    /**
     * Frees the bitmap; the pad is not used afterwards.
     */
    public void clearCache() {
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
        }
        cacheBitmap = null;
        cacheCanvas = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backColor, PorterDuff.Mode.SRC);
        // What was drawn so far is kept across a size change.
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
            cacheBitmap.recycle();
        }
        cacheBitmap = bitmap;
        cacheCanvas = canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds a curve with the previous touch point as control, ending halfway
                // to the current one: previous (0,0) and current (10,20) end the segment at
                // (5,10), which rounds the corners between samples.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // A tap without moves still counts as drawn, and the line to the lift point
                // completes the stroke.
                path.lineTo(x, y);
                touched = true;
                // The finished stroke goes into the bitmap.
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke keeps what was drawn so far.
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
