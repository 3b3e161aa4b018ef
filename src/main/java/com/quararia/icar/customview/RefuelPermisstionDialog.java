/*
 * Builds a fixed-size permission dialog that shows a status line and a count, with a close icon, a
 * skip button and a contact link. Callers pass an OnButtonClick in the constructor and then fill
 * the texts through the setters. The close icon dismisses the dialog by itself. The skip and
 * contact actions only call back, so the callback must dismiss the dialog if that is wanted.
 */
package com.quararia.icar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararia.icar.R;

public class RefuelPermisstionDialog extends Dialog {

    private OnButtonClick onButtonClick;
    TextView status;
    TextView tvcount;
    TextView tvLeft;

    /**
     * The callback is stored before the listeners are attached, so the lambdas always find it set.
     */
    public RefuelPermisstionDialog(Context context, OnButtonClick onButtonClick) {
        super(context, R.style.MyDialog);
        this.onButtonClick = onButtonClick;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_refuel_permission, null, false);
        ((ImageView)view.findViewById(R.id.iv_cancel)).setOnClickListener(v -> dismiss());
        status = view.findViewById(R.id.tv_status);
        tvcount = view.findViewById(R.id.tv_count);
        tvLeft = view.findViewById(R.id.tv_cancel);
        // The view with id tv_cancel acts as the skip button here. It does not dismiss the dialog.
        tvLeft.setOnClickListener(v-> this.onButtonClick.onPass());
        ((TextView) view.findViewById(R.id.tv_contact)).setOnClickListener(v -> this.onButtonClick.onConact());
        setContentView(view);
        // Both sides are scaled from the screen width, not the height. For example, a width of
        // 1080 px gives a dialog of 756 x 702 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.7 * width);
        lp.height = (int) (0.65 * width);
        window.setAttributes(lp);
    }

    /**
     * Relabels the skip button without changing what it does.
     */
    public void setLeftText(String left){
        tvLeft.setText(left);
    }

    public void setStatus(String s) {
        status.setText(s);
    }

    public void setCount(String count) {
        tvcount.setText(count);
    }

    /**
     * Receives the two actions that leave the dialog open: the skip button and the contact link.
     */
    public interface OnButtonClick {
        /**
         * 跳过
         */
        public void onPass();

        /**
         * 联系
         */
        public void onConact();
    }
}
