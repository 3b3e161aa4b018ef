/*
 * Centers one compound drawable together with the text. onDraw looks at the left, top and right
 * drawables in that order and uses the first one present. It translates the canvas so text and
 * drawable sit together in the middle, then lets the normal TextView drawing run. Only one side is
 * handled in each draw.
 */
package com.quararia.icar.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] dps = getCompoundDrawables();
        if (null != dps) {
            // 左侧绘制
            Drawable dpLeft = dps[0];
            if (null != dpLeft) {
                // 计算实际的内容宽度
                float nowLength = this.getPaint().measureText(getText().toString());
                // 计算位置
                this.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                // Example: width 300, content 160 and paddings of 10 on each side give a shift of
                // (300 - 160 - 20) / 2 = 60. No shift is applied when the content is wider than
                // the view.
                float totalLength = nowLength + getCompoundDrawablePadding() + dpLeft.getIntrinsicWidth();
                float translate = getWidth() - totalLength;
                if (0 < translate) {
                    canvas.translate((getWidth() - totalLength - getPaddingRight() - getPaddingLeft()) / 2, 0);
                }
            } else {
                // 顶部绘制
                Drawable dpTop = dps[1];
                if (null != dpTop) {
                    Rect bounds = new Rect();
                    this.getPaint().getTextBounds(getText().toString(), 0, this.getText().toString().length(), bounds);
                    float totalHeight = bounds.height() + getCompoundDrawablePadding() + dpTop.getIntrinsicHeight();
                    float translate = getHeight() - totalHeight;
                    // Shifts by half the height left over after the text bounds, the padding and
                    // the drawable height, so the stacked drawable and text are centered
                    // vertically.
                    canvas.translate(0, translate / 2);
                } else {
                    // 右侧绘制
                    Drawable dpRight = dps[2];
                    if (null != dpRight) {
                        // 计算实际的内容宽度
                        float nowLength = this.getPaint().measureText(getText().toString());
                        // 计算位置
                        this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float totalLength = nowLength + getCompoundDrawablePadding() + dpRight.getIntrinsicWidth();
                        float translate = getWidth() - totalLength;
                        if (0 < translate) {
                            // Mirror of the left case: end gravity puts the content at the right
                            // edge, and the negative shift moves it back left by the same amount.
                            canvas.translate(-(getWidth() - totalLength - getPaddingRight() - getPaddingLeft()) / 2, 0);
                        }
                    }

                }
            }
        }
        super.onDraw(canvas);
    }
}
