/*
 * A PhotoView that can be dragged away vertically while it is not zoomed. dispatchTouchEvent moves
 * the view with the finger, fades an optional companion view, and shrinks the image as it moves
 * down from the start point. On release it either calls OnFinish or animates back into place.
 * Every event is still handed to PhotoView afterwards, so pinch zoom and panning keep working.
 * lastX and lastY carry the previous event's raw position from one call to the next.
 */
package com.quararia.icar.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.nineoldandroids.view.ViewHelper;
import com.quararia.icar.util.Tool;

public class DragPhotoView extends PhotoView {
    private VelocityTracker mVelocityTracker = null;
    private float minScale;
    private boolean isTouchEvent = false;
    /**
     * Raw screen coordinates: downX/downY mark where the touch started, and lastX/lastY the
     * previous event, updated after the switch.
     */
    private int lastX, lastY, downX, downY;
    /**
     * Optional view whose alpha follows the drag; only the (Context, View) constructor sets it.
     */
    private View view;
    private OnFinish onFinish;
    private String TAG = getClass().getName();

    public DragPhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public DragPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public DragPhotoView(Context context, View view) {
        super(context);
        this.view = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Obtained lazily on the first event and released in onDetachedFromWindow.
            if (null == mVelocityTracker) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            //当前控件左上角的屏幕坐标
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i(TAG, "down" + rawX);
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Direction compares the start point with the previous event, not the current
                    // one: start (500,800) and previous (510,900) give gapY -100 and gapX -10, so
                    // the drag counts as vertical.
                    int gapY = downY - lastY;
                    int gapX = downX - lastX;
                    // Only one-pointer drags at scale 1 move the view, which leaves zoomed panning
                    // and pinch gestures to PhotoView.
                    if (getScale() == 1 && Math.abs(gapY) > Math.abs(gapX) && ev.getPointerCount() == 1) {
                        double dy = rawY - lastY;
                        double dx = rawX - lastX;
                        // Translation accumulates the movement between this event and the previous
                        // one.
                        int translationX = (int) (ViewHelper.getTranslationX(this) + dx);
                        int translationY = (int) (ViewHelper.getTranslationY(this) + dy);
                        ViewHelper.setTranslationX(this, translationX);
                        ViewHelper.setTranslationY(this, translationY);
                        int height = Tool.getScreenHeight(getContext()) / 2;
                        Log.i(TAG, "translationY=" + ViewHelper.getTranslationY(this) + ",height=" + height);
                        if (view != null)
                            view.setAlpha(1 - ViewHelper.getTranslationY(this) / height);
                        if (gapY < 0) {
                            // Example: a 2000-pixel screen gives height 1000, and translationY 300
                            // gives 1 - 0.3 / 3 = 0.9.
                            float scale = 1 - ViewHelper.getTranslationY(this) / height / 3;
                            // minScale is 0 until setMinScale is called, so by default shrinking
                            // only stops before the scale reaches 0.
                            if (scale > minScale) {
                                setScaleX(scale);
                                setScaleY(scale);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (ev.getPointerCount() == 1) {
                        isTouchEvent = false;
                        Log.i(TAG, "scale=" + getScaleX() + "minScale=" + minScale);
                        // With height 1000 the scale drops below 0.95 once the view is more than
                        // 150 pixels down. A minScale of 0.95 or more therefore blocks the finish
                        // callback.
                        if (getScaleX() < 0.95) {
                            if (onFinish != null)
                                onFinish.onFinish();
                        } else {
                            if (view != null)
                                view.setAlpha(1);
                            // Otherwise the alpha is reset at once, and translation and scale
                            // return to identity over 200 ms through four animators started
                            // together.
                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(getTranslationX(), 0);
                            valueAnimator.setDuration(200);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    setTranslationX((Float) animation.getAnimatedValue());
                                }
                            });
                            valueAnimator.start();

                            ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(getTranslationY(), 0);
                            valueAnimator1.setDuration(200);
                            valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    setTranslationY((Float) animation.getAnimatedValue());
                                }
                            });
                            valueAnimator1.start();

                            ValueAnimator scaleX = ValueAnimator.ofFloat(getScaleX(), 1);
                            scaleX.setDuration(200);
                            scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    setScaleX((Float) animation.getAnimatedValue());
                                }
                            });
                            scaleX.start();

                            ValueAnimator scaleY = ValueAnimator.ofFloat(getScaleY(), 1);
                            scaleY.setDuration(200);
                            scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    setScaleY((Float) animation.getAnimatedValue());
                                }
                            });
                            scaleY.start();
                        }
                    }
                    break;
            }
            lastX = (int) ev.getRawX();
            lastY = (int) ev.getRawY();
            // The event always continues to PhotoView, both after a drag and when any step above
            // throws.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setOnFinish(OnFinish onFinish) {
        this.onFinish = onFinish;
    }

    public void setMinScale(float scale) {
        this.minScale = scale;
    }

    /**
     * 释放View的时候，回收mVelocityTracker对象。
     */
    @Override
    protected void onDetachedFromWindow() {
        if (null != mVelocityTracker) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    public interface OnFinish {
        void onFinish();
    }
}
