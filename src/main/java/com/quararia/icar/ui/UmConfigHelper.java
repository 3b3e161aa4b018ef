package com.quararia.icar.ui;

import android.content.Context;
import android.util.Log;

import com.quararia.icar.model.UmengToken;
import com.quararia.icar.util.EventMessageUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Registers the app for Umeng push. The device token it gets is posted (sticky, code 15), and
 * MainActivity binds it to the signed-in customer.
 */
public class UmConfigHelper {

    private static final String TAG = "UmConfigHelper";

    public static void init(Context context) {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push token " + deviceToken);
                UmengToken umengToken = new UmengToken();
                umengToken.setDeviceToken(deviceToken);
                EventMessageUtil.postUmRegisterSuccess(umengToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.e(TAG, "push register failed " + code + " " + message);
            }
        });
    }
}
