// Stand-in for the JPush SMS SDK (not the real library): initialising does nothing (the app's SMS codes come from its own server).
package cn.jpush.sms;

import android.content.Context;

public class SMSSDK {
    private static final SMSSDK INSTANCE = new SMSSDK();

    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
    }
}
