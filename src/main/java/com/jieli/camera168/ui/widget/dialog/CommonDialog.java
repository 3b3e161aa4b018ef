/*
 * Dialog fragment whose title, title color, message, button labels, click listeners and cancelable
 * flag are all set through Builder before it is shown; onCreateView then fills the layout from
 * those fields. A text view whose text is null or empty is hidden, so a dialog with no left label
 * shows a single button. A button click goes to OnViewClickListener together with the dialog, so
 * the listener decides whether to dismiss. isShow tells whether show was called and the dialog has
 * not been dismissed since.
 */
package com.jieli.camera168.ui.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jieli.camera168.R;

/**
 * A title, a message and up to two buttons. Built with {@link Builder}; the arguments are left to the
 * caller.
 */
public class CommonDialog extends DialogFragment {
    private String mTitle;
    /**
     * 0 keeps the color from the layout.
     */
    private int mTitleColor;
    private String mContent;
    private String mLeft;
    private String mRight;
    private OnViewClickListener mLeftClickListener;
    private OnViewClickListener mRightClickListener;
    /**
     * Set by show and cleared by dismiss and onDismiss, so it also resets when the dialog is
     * cancelled by back press or an outside touch.
     */
    private boolean isShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jl_dialog_common, container, false);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.dialog_content);
        TextView left = view.findViewById(R.id.dialog_left);
        TextView right = view.findViewById(R.id.dialog_right);
        setText(title, mTitle);
        // Any nonzero color replaces the layout's; 0 leaves the layout's color in place.
        if (mTitleColor != 0) title.setTextColor(mTitleColor);
        setText(content, mContent);
        setText(left, mLeft);
        setText(right, mRight);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button does nothing, and the dialog is not dismissed
                // automatically.
                if (mLeftClickListener != null) mLeftClickListener.onClick(v, CommonDialog.this);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) mRightClickListener.onClick(v, CommonDialog.this);
            }
        });
        return view;
    }

    /**
     * Null or empty text hides the view rather than leaving a blank space.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag is set before the transaction, so isShow is already true when show returns.
        isShow = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // Both dismiss and onDismiss clear the flag, because a dialog can be closed through either
        // path.
        isShow = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }

    public static class Builder {
        /**
         * Each Builder wraps one dialog. Its setters write that dialog's fields directly, and
         * build returns the same instance every time it is called.
         */
        private final CommonDialog dialog = new CommonDialog();

        public Builder cancel(boolean cancelable) {
            // Controls whether back press and an outside touch close the dialog.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder title(String title) {
            dialog.mTitle = title;
            return this;
        }

        public Builder titleColor(int color) {
            dialog.mTitleColor = color;
            return this;
        }

        public Builder content(String content) {
            dialog.mContent = content;
            return this;
        }

        public Builder left(String left) {
            dialog.mLeft = left;
            return this;
        }

        public Builder leftClickListener(OnViewClickListener listener) {
            dialog.mLeftClickListener = listener;
            return this;
        }

        public Builder right(String right) {
            dialog.mRight = right;
            return this;
        }

        public Builder rightClickListener(OnViewClickListener listener) {
            dialog.mRightClickListener = listener;
            return this;
        }

        public CommonDialog build() {
            return dialog;
        }
    }
}
