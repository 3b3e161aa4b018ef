/*
 * Entry activity. On create it registers for the access broadcast and for client state changes. It
 * then shows the live view at once if a connected address already has a device description;
 * otherwise it sends command 1 to CommunicationService and waits. The access broadcast then either
 * shows the live view or, on refusal, shows a toast and finishes; a client state of 3 does the
 * same toast and finish. Both registrations are undone in onDestroy, so neither callback runs on a
 * destroyed activity.
 */
package com.jieli.camera168.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.ui.device.LiveStreamingFragment;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.util.ActivityManager;
import com.jieli.camera168.util.ToastUtil;

/**
 * The module's entry screen: connects to the dash cam through CommunicationService and shows the live
 * view once the device grants access.
 */
public class MainActivity extends FragmentActivity {
    private ClientManager mClientManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jl_activity_main);
        ActivityManager.getInstance().pushActivity(this);
        // Registered before the command below is sent, so the reply that command leads to can be
        // received.
        registerReceiver(mAccessReceiver, new IntentFilter("com.jieli.camera168_plus_dev_access"));
        mClientManager = ClientManager.getInstance();
        mClientManager.registerEventCallback(mEventCallback);
        String address = mClientManager.getClientConnectedIpAddress();
        // Both a connected address and its device description are needed for the fast path; if
        // either is missing, the service command is sent instead.
        if (address != null && DeviceInfoManager.getInstance().getDeviceDesc(address) != null) {
            showLiveView();
        } else {
            CommunicationService.sendServiceCmd(this, 1, null, 0);
        }
    }

    private void showLiveView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Avoids replacing a live view that is already showing, for example an access broadcast
        // arriving after the fast path, and avoids committing on a finishing activity.
        if (isFinishing() || fragmentManager.findFragmentById(R.id.frame) instanceof LiveStreamingFragment) {
            return;
        }
        // commitAllowingStateLoss is used because the broadcast or callback can arrive after the
        // activity's state is saved, when commit would throw.
        fragmentManager.beginTransaction().replace(R.id.frame, new LiveStreamingFragment()).commitAllowingStateLoss();
    }

    private final BroadcastReceiver mAccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as refused.
            if (intent.getBooleanExtra("allow_access", false)) {
                showLiveView();
            } else {
                ToastUtil.showToastShort(getString(R.string.device_not_connect));
                finish();
            }
        }
    };

    private final EventCallback mEventCallback = new EventCallback() {
        @Override
        public void onStateChanged(Integer state) {
            // 3: the device could not be reached.
            if (state == 3) {
                ToastUtil.showToastShort(getString(R.string.device_not_connect));
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        mClientManager.unregisterEventCallback(mEventCallback);
        unregisterReceiver(mAccessReceiver);
        ActivityManager.getInstance().popActivity(this);
        super.onDestroy();
    }
}
