/*
 * Turns two system Wi-Fi broadcasts into WifiHelper notifications. A network state change that
 * reports a connected network sends the current connection info to onConnected. A supplicant state
 * change that carries an authentication error sends that error to onError. Every other action or
 * error code is ignored.
 */
package com.jieli.camera168.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.jieli.camera168.util.WifiHelper;

/**
 * Passes Wi-Fi changes to the callbacks registered with {@link WifiHelper}: a connected network to
 * onConnected, an authentication error to onError.
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiHelper wifiHelper = WifiHelper.getInstance();
        // WifiHelper exists only after WifiHelper.init, so broadcasts that arrive before then are
        // dropped.
        if (intent == null || wifiHelper == null) return;
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.isConnected()) {
                // The connection info is read from WifiManager when the broadcast is delivered,
                // not from the broadcast itself.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiHelper.notifyWifiConnected(wifiManager.getConnectionInfo());
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Defaults to -1 when the extra is absent, which never matches the authentication
            // error.
            int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
            if (error == WifiManager.ERROR_AUTHENTICATING) {
                wifiHelper.notifyWifiError(error);
            }
        }
    }
}
