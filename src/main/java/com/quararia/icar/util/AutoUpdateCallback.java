/*
 * Checks whether the server offers a newer app version and, if so, shows an update dialog whose
 * confirm button starts the download. OkHttp delivers the reply on a worker thread, so the JSON is
 * parsed there, and all dialog and toast work is posted to the activity's UI thread. The dialog is
 * stored in AutoUpdateUtil's static field so the later download can push progress into it.
 */
package com.quararia.icar.util;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pgyersdk.update.javabean.AppBean;
import com.quararia.icar.customview.AutoUpdateDialog;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Update;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AutoUpdateCallback implements Callback
{
    final Activity activity;

    /**
     * When true, finding no newer version also shows a toast saying the app is already up to date;
     * otherwise that case only logs.
     */
    final boolean sign;

    AutoUpdateCallback(Activity activity, boolean sign){
        this.activity = activity;
        this.sign = sign;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("AutoUpdateUtil", "请求失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data = new String(response.body().bytes());
        Log.d("AutoUpdateUtil", "返回:=" + data);
        // The TypeToken keeps the generic Update type, so Gson fills the payload as Update rather
        // than as a plain map.
        BaseRespose<Update> respose = (BaseRespose) new Gson().fromJson(data, new TypeToken<BaseRespose<Update>>() {
        }.getType());
        Update update = respose.getData();
        // A missing payload ends the callback silently, with no toast even when sign is set.
        if(update == null) return;
        // The code is turned into text and parsed as a double, so a code of 12 becomes 12.0 before
        // it is compared with Tool.getVersion.
        double version = Double.valueOf(String.valueOf(((Update) respose.getData()).getCode()));

        // An update is offered only for status code 0 and a strictly higher version; an equal
        // version falls through to the up-to-date branch.
        if (respose.getCode() == 0 && version > Tool.getVersion(activity)) {
            Log.d("AutoUpdateUtil", "需要更新");
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    AutoUpdateUtil.autoUpdateDialog = new AutoUpdateDialog(activity);
                    // A mustUpgrade value of 1 stops the back key from dismissing the dialog; any
                    // other value leaves it cancelable.
                    if (((Update) respose.getData()).getMustUpgrade() == 1) {
                        AutoUpdateUtil.autoUpdateDialog.setCancelable(false);
                    } else {
                        AutoUpdateUtil.autoUpdateDialog.setCancelable(true);
                    }
                    AppBean appBean = new AppBean();
                    appBean.setVersionName(((Update) respose.getData()).getName());
                    appBean.setVersionCode(((Update) respose.getData()).getCode());
                    appBean.setReleaseNote(((Update) respose.getData()).getUpdateLog());
                    appBean.setDownloadURL(((Update) respose.getData()).getDownloadUrl());
                    AutoUpdateUtil.autoUpdateDialog.init(appBean);
                    AutoUpdateUtil.autoUpdateDialog.setListener(new AutoUpdateDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            AutoUpdateUtil.downloadFile(activity, ((Update) respose.getData()).getDownloadUrl());
                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                    AutoUpdateUtil.autoUpdateDialog.show();
                });
                return;
            }
            // With no activity nothing can be shown, and the up-to-date toast is skipped as well.
            return;
        }
        if (sign && activity != null) {
            activity.runOnUiThread(() -> {
                ToastUtils.Tshort(activity, "已经是最新版本");
            });
        }
        Log.d("AutoUpdateUtil", "不需要更新");
    }
}
