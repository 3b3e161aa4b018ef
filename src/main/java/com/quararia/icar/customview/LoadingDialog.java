/*
 * Dialog showing an animated loading image through Glide, with taps outside it ignored. The
 * constructor is marked @Inject, so Dagger can build it from a Context.
 */
package com.quararia.icar.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.icar.R;

import javax.inject.Inject;

public class LoadingDialog extends Dialog {

    private TextView tvMessage;
    private ImageView ivLoading;

    @Inject
    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_loading);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        Glide.with(context).load(R.drawable.loading11).into(ivLoading);
        // Only outside taps are disabled; the dialog stays cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);
    }


    public LoadingDialog setMessage(String text) {
        return this;
    }

}
