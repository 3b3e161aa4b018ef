/*
 * Opens when an offline push notification is tapped: it shows its layout, and when the push
 * library hands it the message it launches SplashActivity on the UI thread and finishes itself, so
 * the app starts from its splash screen.
 */
package com.quararia.icar.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quararia.icar.R;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 离线设备推送
 */
public class OfflinePushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        runOnUiThread(() -> {
            //打开启动页
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        });
    }
}
