/*
 * Draws a scrollable time ruler with a selection window marked by left, center and right thumbs,
 * and lets the user drag the ruler or a thumb to pick a time range in milliseconds. Setup is lazy:
 * the first onDraw, while scaleSpace is still zero, reads the view size, scales the thumb bitmaps
 * to the view height, fills in default bounds and values, then runs setMaxAndMin, setCutSpace and
 * setValue in that order. Thumb positions are kept in screen pixels and the ruler's scroll offset
 * in tx. Values come from a screen x minus tx through posToValue, and positions from a value
 * through valueToPos. Touch events pick a drag mode on ACTION_DOWN, apply it on each move and on
 * release, and report left, right and center to the OnValueChange listener.
 */
package com.jieli.camera168.ui.widget.scaleTimeBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jieli.camera168.R;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;

import java.util.Calendar;
import java.util.Date;

public class RangeTimerSeekbar extends View {
    private static final int SCALE_UNIT = 2000;// 刻度尺的间隔时间，单位:毫秒

    /**
     * Drag modes chosen by getScrollMode on ACTION_DOWN; mode is set to -1 on release, which
     * matches none of them.
     */
    private static final int MODE_LEFT = 0;
    private static final int MODE_RIGHT = 1;
    private static final int MODE_CENTER = 2;
    private static final int MODE_SCROLL = 3;

    private float mWidth;//自定义View的宽度
    private float mHeight;//自定义View的高度
    private float scaleSpace = 0;//刻度尺两个刻度线之间间隔
    private float paddingLeft = 20;//左边距
    private float paddingRight = paddingLeft;//右边距

    /**
     * Screen x of the center thumb, with leftX and rightX the screen x of the side thumbs; the
     * initial 200 is replaced by setValue during init.
     */
    private float current = 200;
    private float leftX;
    private float rightX;

    /**
     * Pixel distances from the center thumb to the left and right thumbs; they start equal in
     * setValue but change separately when a side thumb is dragged, and setCutSpace and the drag
     * clamps keep each within cutMin..cutMax.
     */
    private float cutLeft;
    private float cutRight;
    /**
     * Pixel bounds for each side distance, recomputed as cutMinStep and cutMaxStep times
     * scaleSpace; with the default steps 2 and 4 each side spans 4 to 8 seconds of the ruler.
     */
    private float cutMin = 5;
    private float cutMax = 20;
    private int cutMinStep = 2;
    private int cutMaxStep = 4;

    /**
     * Number of 2-second intervals between min and max, kept as a float so a partial interval
     * still counts toward the ruler length; 180 s gives 90.
     */
    private float counts;

    private long min;
    private long max;
    /**
     * Largest leftward scroll in pixels: the usable width shows 30 intervals, so 90 intervals
     * leave 60 * scaleSpace to scroll.
     */
    private float maxTx;

    /**
     * Current ruler scroll offset in pixels, kept between -maxTx and 0; subtracting it turns a
     * screen x into a ruler x.
     */
    private float tx = 0;

    private Bitmap leftThumb;
    private Bitmap rightThumb;
    private Bitmap centerThumb;
    private float thumbWidth;

    /**
     * Touch x from the previous event, used as the start of each scroll delta.
     */
    private float lastX = -1;
    private int mode;

    /**
     * Selected times in the same milliseconds as min and max; center starts as the midpoint but
     * after a side drag is the time under the center thumb.
     */
    private long left;
    private long right;
    private long center;

    private Paint scalePaint;
    private Paint selectPaint;

    public long getLeftValue() {
        return left;
    }

    public long getRightValue() {
        return right;
    }

    public RangeTimerSeekbar(Context context) {
        this(context, null);
    }

    public RangeTimerSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeTimerSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RangeTimerSeekbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnValueChange(OnValueChange onValueChange) {
        this.onValueChange = onValueChange;
    }

    /**
     * The 60 s minimum keeps counts at 30 or more, so maxTx is not negative. Before the first draw
     * scaleSpace is zero and maxTx comes out as zero; init calls this again once scaleSpace is
     * known.
     */
    public void setMaxAndMin(long max, long min) {
        this.max = max;
        this.min = min;
        long tmp = max - min;

        if ((tmp) < 60 * 1000) {
            throw new RuntimeException("时间间隔不能少于60s");
        }
        // Any remainder under 2 s gets no tick, but stays part of the scale length.
        counts = (float) (tmp / (double) SCALE_UNIT);
        maxTx = (counts - 30) * scaleSpace;
        Log.e("sen", "max=" + timeToText(max) + "\tmin=" + timeToText(min));
        invalidate();
    }

    /**
     * Called before the first draw this yields zero bounds, but the stored step counts are applied
     * again by init once scaleSpace is set.
     */
    public void setCutSpace(int cutMinStep, int cutMaxStep) {
        cutMin = scaleSpace * cutMinStep;
        cutMax = scaleSpace * cutMaxStep;
        this.cutMinStep = cutMinStep;
        this.cutMaxStep = cutMaxStep;

        if (cutLeft < cutMin) {
            cutLeft = cutMin;
        } else if (cutLeft > cutMax) {
            cutLeft = cutMax;
        }
        if (cutRight < cutMin) {
            cutRight = cutMin;
        } else if (cutRight > cutMax) {
            cutRight = cutMax;
        }
        invalidate();
    }

    /**
     * Values outside min..max are dropped without notice, and before the first draw only the
     * values are stored. Otherwise positions are computed for an unscrolled ruler, both side
     * distances are set to half the span, and a half span outside cutMin..cutMax throws; e.g. with
     * scaleSpace 10 and default steps, a 10 s range gives 25 px per side, within 20..40.
     */
    public void setValue(long left, long right, boolean trigger) {
        if (left < min) {
            return;
        }
        if (right > max) {
            return;
        }

        this.left = left;
        this.right = right;
        this.center = ((right - left) / 2) + left;
        if (scaleSpace <= 0) {
            // Positions are computed on the first draw.
            return;
        }
        leftX = valueToPos(left);
        rightX = valueToPos(right);
        current = valueToPos(center);

        Log.e("sen", "leftX=" + leftX + "\trightX=" + rightX + "\tcurrent=" + current);
        cutLeft = current - leftX;
        cutRight = cutLeft;

        if (cutRight < cutMin) {
            throw new RuntimeException("左右间隔不能少于2倍最少值：" + cutMin * 2);
        } else if (cutRight > cutMax) {
            throw new RuntimeException("左右间隔不能大于2倍最大值：" + cutMax * 2 + "\tcutmax=" + cutRight);
        }
        // Scrolls the content, as far as the scroll range allows, so the center thumb sits at
        // mid-width when it would otherwise be to the right of it.
        tx = 0;
        if (current > (mWidth / 2)) {
            float tempX = Math.min(current - (mWidth / 2), maxTx);
            leftX -= tempX;
            rightX -= tempX;
            current -= tempX;
            tx = -tempX;
        }
        invalidate();
        // trigger lets a caller report the new range through onTouchUp as though a drag had ended.
        if (trigger && onValueChange != null) {
            onValueChange.onTouchUp(left, right, center);
        }
    }

    /**
     * Runs from onDraw while scaleSpace is still zero, so getWidth and getHeight already hold the
     * laid-out size.
     */
    private void init() {
        Log.e("sen", "--------init---------");
        scalePaint = new Paint();
        scalePaint.setColor(Color.WHITE);
        scalePaint.setStrokeWidth(CommonUtil.dp2px(getContext(), 1));
        scalePaint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setTextSize(CommonUtil.sp2px(getContext(), 8));

        int threshold = Color.argb(255 / 2, 127, 127, 127);
        selectPaint = new Paint();
        selectPaint.setColor(threshold);
        selectPaint.setStyle(Paint.Style.FILL);
        paddingLeft = CommonUtil.dp2px(getContext(), 20);
        paddingRight = CommonUtil.dp2px(getContext(), 20);
        mWidth = getWidth();
        mHeight = getHeight();

        // This must come before setMaxAndMin and setCutSpace, which both multiply by scaleSpace.
        scaleSpace = actuaWidth() / 30.0f;//计算刻度尺刻度线之间的间距

        //获取resource转为bitmap放大
        Bitmap leftBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_time_range_left);
        Bitmap rightBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_time_range_right);
        Bitmap centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_time_range_center);
        // Thumbs are scaled so their height matches the view; thumbWidth, taken from the left
        // thumb, is used to center all three bitmaps.
        float scaleRate = mHeight / leftBitmap.getHeight();
        if (scaleRate > 0) {
            leftThumb = FileUtil.scaleBitmap(leftBitmap, scaleRate);
            rightThumb = FileUtil.scaleBitmap(rightBitmap, scaleRate);
            centerThumb = FileUtil.scaleBitmap(centerBitmap, scaleRate);
            thumbWidth = leftThumb.getWidth();
        }

        // 初始化最大最小值
        if (max == 0 && min == 0) {
            // Default range is the last 180 s up to now, truncated to whole seconds.
            max = ((new Date()).getTime() / 1000) * 1000;
            min = max - (180 * 1000);
        }
        // 初始化游标值
        if (this.left == 0 && this.right == 0) {
            // The 20 to 30 s default selection gives a 5 s half span, inside the default 4 to 8 s
            // bounds.
            this.left = min + (20 * 1000);
            this.right = min + (30 * 1000);
        }

        // Order matters: range first, then pixel cut limits, then positions, since setValue checks
        // the half span against cutMin and cutMax.
        setMaxAndMin(max, min);//计算刻度尺的实际长
        setCutSpace(cutMinStep, cutMaxStep);
        setValue(left, right, false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scaleSpace <= 0) {
            init();
        }

        drawScale(canvas);
        drawThumb(canvas);
    }

    private float actuaWidth() {
        return mWidth - paddingLeft - paddingRight;
    }

    /**
     * Ticks are laid out from the left padding shifted by tx, and only those inside the padded
     * band, widened by a few pixels so edge ticks survive, are drawn. Every fifth tick, i.e. every
     * 10 s, starts at a quarter of the height and gets a time label; the rest start at mid-height,
     * and all end at three quarters.
     */
    private void drawScale(Canvas canvas) {
        float x = paddingLeft + tx;
        float y1 = (float) (mHeight * 0.50);
        float y2 = (float) (mHeight * 0.75);
        float y3 = (float) (mHeight * 0.25);
        float lineY;
        boolean isBig;
        Log.d("sen", " scaleSpace=" + scaleSpace + "\tactlyWidth=" + actuaWidth());
        for (int i = 0; i <= counts; i++) {
            isBig = (i % 5 == 0);
            lineY = isBig ? y3 : y1;
            if (x >= (paddingLeft - 6) && x < getWidth() - paddingRight + 8) {
                canvas.drawLine(x, lineY, x, y2, scalePaint);

                if (isBig) {
                    String time = timeToText(min + (i * (SCALE_UNIT)));
                    canvas.drawText(time, x, y2 + scalePaint.getTextSize(), scalePaint);
                }
            }
            x += scaleSpace;
        }
    }

    private void drawThumb(Canvas canvas) {
        // The shaded selection is drawn first so the thumbs sit over it, and the side thumbs are
        // drawn over the center one.
        canvas.drawRect(leftX, 0, rightX, getBottom(), selectPaint);
        canvas.drawBitmap(centerThumb, current - thumbWidth / 2, 0, null);

        canvas.drawBitmap(leftThumb, leftX - thumbWidth / 2, 0, null);
        canvas.drawBitmap(rightThumb, rightX - thumbWidth / 2, 0, null);
    }


    /**
     * Uses the device's default time zone and a 24-hour clock.
     */
    private String timeToText(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        String str = String.format("%02d:%02d:%02d", hour, minute, second);
        return str;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        float x = event.getX();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                mode = getScrollMode(event);
                if (onValueChange != null) {
                    onValueChange.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                if (onValueChange != null) {
                    onValueChange.onTouchMove(left, right, center);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleMove(event);
                if (onValueChange != null) {
                    onValueChange.onTouchUp(left, right, center);
                }
                lastX = -1;
                mode = -1;
                break;
        }
        return true;
    }

    /**
     * Scrolling moves only the ruler, so the thumbs stay put while their times change; e.g.
     * dragging 30 px right when tx is -20 stops at 0. Each screen x is then turned back into a
     * time by removing tx. With mode -1 no position changes and only the values are recomputed.
     */
    private void handleMove(MotionEvent event) {
        float x = event.getX();
        if (mode == MODE_SCROLL) {
            float ox = tx;
            float deltaX = x - lastX;
            tx = ox + deltaX;
            Log.e("sen", "origin---> tx=" + tx + "\tmaxTx=" + maxTx + "\tdx=" + deltaX);
            if (tx > 0) {
                tx = 0;
            } else if (Math.abs(tx) >= maxTx) {
                tx = -maxTx;
            }
        } else if (mode == MODE_CENTER) {
            current = getAvailCurrent(x);
            leftX = current - cutLeft;
            rightX = current + cutRight;
            Log.e("sen", " current=" + current + "\tleftX=" + leftX + "\trightX=" + rightX + "\tcutLeft=" + cutLeft);
        } else if (mode == MODE_RIGHT) {
            rightX = getAvailCutRight(x);
            cutRight = rightX - current;
        } else if (mode == MODE_LEFT) {
            leftX = getAvailCutLeft(x);
            cutLeft = current - leftX;
        }

        left = posToValue(leftX - tx);
        center = posToValue(current - tx);
        right = posToValue(rightX - tx);

        invalidate();
        lastX = x;
    }


    /**
     * Hit-tests left, right, then center, each within half of cutMin on either side (one interval
     * with the default steps); a touch anywhere else scrolls the ruler.
     */
    private int getScrollMode(MotionEvent event) {
        float x = event.getX();
        if (x > leftX - cutMin / 2 && x < leftX + cutMin / 2) {
            return MODE_LEFT;
        }

        if (x > rightX - cutMin / 2 && x < rightX + cutMin / 2) {
            return MODE_RIGHT;
        }

        if (x > current - cutMin / 2 && x < current + cutMin / 2) {
            return MODE_CENTER;
        }

        return MODE_SCROLL;
    }

    /**
     * Limits the center so leftX stays at or right of paddingLeft and rightX at or left of the
     * right padding edge, keeping the whole window inside the padded area.
     */
    private float getAvailCurrent(float x) {
        if (x - cutLeft < paddingLeft) {
            x = paddingLeft + cutLeft;
        }
        if (x + cutRight > (mWidth - paddingRight)) {
            x = (mWidth - paddingRight) - cutRight;
        }
        return x;
    }

    /**
     * The padding edge is applied first and the cutMin..cutMax distance from the center last, so
     * the distance bound wins.
     */
    private float getAvailCutRight(float x) {
        if (x > (mWidth - paddingRight)) {
            x = mWidth - paddingRight;
        }

        float offset = x - current;
        if (offset < cutMin) {
            x = current + cutMin;
        } else if (offset > cutMax) {
            x = current + cutMax;
        }
        return x;
    }

    /**
     * Mirror of getAvailCutRight for the left thumb; the distance bound is applied last and takes
     * precedence.
     */
    private float getAvailCutLeft(float x) {
        if (x < (paddingLeft - 1)) {
            x = paddingLeft;
        }

        float offset = current - x;
        if (offset < cutMin) {
            x = current - cutMin;
        } else if (offset > cutMax) {
            x = current - cutMax;
        }
        return x;
    }


    /**
     * Maps a time to a screen x on an unscrolled ruler: its fraction of min..max times the ruler
     * length counts * scaleSpace, plus paddingLeft. E.g. with a 180 s range, counts 90 and
     * scaleSpace 10, min + 5000 lands 25 px past the padding.
     */
    private float valueToPos(long value) {
        float ret = (float) (((((value * 1.0) - min)) / (max - min)) * (counts * scaleSpace)) + paddingLeft;
        Log.i("sen", " value=" + value + "\tmax=" + max + "\tmin=" + min + "\tcounts=" + counts + "\tscaleSpace=" + scaleSpace + "\tret=" + ret);
        return ret;
    }

    /**
     * Inverse of valueToPos for a ruler x; the cast to long drops any fraction of a millisecond.
     */
    private long posToValue(float x) {
        double per = ((x - paddingLeft) / (counts * scaleSpace));
        double tmp = per * (max - min);
        long ret = (long) (min + tmp);
        Log.i("sen", "posToValue x=" + x + "\tmax=" + max + "\tmin=" + min + "\tcounts=" + counts + "\tscaleSpace=" + scaleSpace + "\tret=" + timeToText(ret) + "\tper=" + per + "\ttemp=" + tmp + "\tret=" + ret);
        return ret;
    }


    private OnValueChange onValueChange;

    /**
     * Fired from onTouchEvent, and onTouchUp also from setValue when trigger is set; times use the
     * same milliseconds as min and max.
     */
    public interface OnValueChange {
        void onTouchDown();

        void onTouchMove(long left, long right, long center);

        void onTouchUp(long left, long right, long center);
    }

}
