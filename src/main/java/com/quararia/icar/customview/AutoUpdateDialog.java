/*
 * Shows an update prompt for a newer app build described by an AppBean, then switches the same
 * dialog to a download progress view. The constructor sizes the window from the screen width, and
 * init must run before the dialog is used, because it binds the views, fills in the version and
 * release note, and wires both buttons. Pressing update either asks for storage permission on
 * Android 6.0+ and stops there, or hides the button row, shows the progress row and calls
 * onConfirm. After that the caller reports download percentages through setProgress.
 */
package com.quararia.icar.customview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pgyersdk.update.javabean.AppBean;
import com.quararia.icar.R;

public class AutoUpdateDialog extends Dialog {
    private TextView tvProgress;
    private ProgressBar pdUpdate;
    private Context mContext;
    private OnClickListener listener;
    private AppBean mAppBean;

    public AutoUpdateDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_autoupdate);
        mContext = context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides are derived from the screen width, so the window keeps a fixed aspect: a
        // 1080-pixel-wide screen gives 864 by 1188 pixels.
        params.width = (int) (width * 0.8);
        params.height = (int) (width * 1.1);
        window.setAttributes(params);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void init(AppBean appBean) {
        this.mAppBean = appBean;
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        TextView tvUpdateContent = (TextView) findViewById(R.id.tv_updateContent);
        pdUpdate = (ProgressBar) findViewById(R.id.pd_update);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        LinearLayout llOkCancle = (LinearLayout) findViewById(R.id.ll_ok_cancle);
        LinearLayout llPdTv = (LinearLayout) findViewById(R.id.ll_pb_tv);
        tvVersion.setText("发现新版本  v" + mAppBean.getVersionName());
        tvUpdateContent.setText(mAppBean.getReleaseNote());
        // The close icon only dismisses the dialog; the listener is not told.
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断6.0
                if (Build.VERSION.SDK_INT >= 23) {
                    // When permission is missing, the request goes through mContext cast to
                    // Activity, so the dialog must be built with an Activity context. The result
                    // arrives in that Activity with request code 1, and the user has to press
                    // update again.
                    int check = v.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission
                                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                }
                llOkCancle.setVisibility(View.GONE);
                llPdTv.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Expects 0..100 and a prior init call, since both views stay null until init runs; 40 shows
     * "40/100%".
     */
    public void setProgress(int progress) {
        tvProgress.setText(progress + "/" + 100 + "%");
        pdUpdate.setProgress(progress);
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancle();
    }

}
