/*
 * Provides a confirm dialog with a title, a body, a cancel button and a confirm button, built from
 * one of two layouts chosen by constructor overload. Each constructor sizes the window from the
 * screen width, finds the four views and wires the buttons to the optional listeners held in
 * fields. Listeners and texts are set after construction through the setters. Because the click
 * handlers read the listener fields at click time, a listener set late still applies.
 */
package com.quararia.icar.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quararia.icar.R;

/**
 * These views come from whichever layout the constructor inflated. Both layouts must define the
 * same four ids.
 */
public class SignDialog extends Dialog {
    TextView title;
    TextView content;
    TextView cancle;
    TextView confirm;
    private OnClickListener onClickListener;
    private OnCancleListener onCancleListener;

    /**
     * Uses the larger layout. Width is 80% and height 60% of the screen width, so 1080 px gives
     * 864 x 648 px.
     */
    public SignDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_sign);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.8 * width); //设置宽度
        lp.height = (int) (0.6 * width);
        window.setAttributes(lp);
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        cancle = findViewById(R.id.tv_cancle);
        confirm = findViewById(R.id.tv_confirm);
        // Cancel dismisses the dialog before it notifies the listener. It dismisses even when no
        // listener is set.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignDialog.this.dismiss();
                if (onCancleListener != null) {
                    onCancleListener.onCancle();
                }
            }
        });
        // Confirm only notifies the listener and leaves the dialog open, so the listener must call
        // dismiss itself.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick();
                }
            }
        });
    }

    /**
     * Uses the smaller dialog_sign1 layout. The boolean's value is never read, so choosing this
     * overload is what matters. Width is 60% and height 40% of the screen width, so 1080 px gives
     * 648 x 432 px.
     */
    public SignDialog(Context context, boolean iscommit) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_sign1);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.6 * width); //设置宽度
        lp.height = (int) (0.4 * width);
        window.setAttributes(lp);
        title = findViewById(R.id.tv_title);
        content = findViewById(R.id.tv_content);
        cancle = findViewById(R.id.tv_cancle);
        confirm = findViewById(R.id.tv_confirm);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignDialog.this.dismiss();
                if (onCancleListener != null) {
                    onCancleListener.onCancle();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onclick();
                }
            }
        });
    }

    /**
     * Passing null is allowed. The cancel click checks for null, and then it only dismisses.
     */
    public void setOnCancleListener(OnCancleListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }

    /**
     * Passing null is allowed. The confirm click then does nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setCancelText(String text) {
        cancle.setText(text);
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence). It
     * fills the layout's own title view instead of the window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    /**
     * Lets styled text, such as colored spans, go into the body, which setContent cannot carry.
     */
    public void setSp(SpannableString sp) {
        content.setText(sp);
    }

    public void setConfirmText(String text) {
        confirm.setText(text);
    }

    /**
     * GONE also removes the cancel button's space from the layout. Showing it again restores its
     * space.
     */
    public void setCancleable(boolean isshow) {
        if (isshow)
            cancle.setVisibility(View.VISIBLE);
        else
            cancle.setVisibility(View.GONE);
    }

    /**
     * Called on every confirm tap while the dialog is showing.
     */
    public interface OnClickListener {
        public void onclick();
    }

    public interface OnCancleListener {
        public void onCancle();
    }

}
