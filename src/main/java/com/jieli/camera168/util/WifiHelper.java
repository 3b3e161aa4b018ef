/*
 * Keeps one instance, created by init with the application context; getInstance returns null until
 * init is called. Static helpers read the connected SSID and strip its quotes. The instance holds
 * OnWifiCallBack listeners that WifiBroadcastReceiver feeds through notifyWifiConnected and
 * notifyWifiError. It also manages saved networks by SSID prefix, either removing the matching
 * ones or switching to the first saved network that does not match.
 */
package com.jieli.camera168.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's Wi-Fi: the connected network, the saved networks of the dash cam, and callbacks fed by
 * {@link com.jieli.camera168.ui.receiver.WifiBroadcastReceiver}.
 */
public class WifiHelper {
    /**
     * SSID prefix of the dash cam's own access point.
     */
    public static final String WIFI_PREFIX = "wifi_camera_";

    /**
     * Replaced on every call to init; listeners registered on an earlier instance are not carried
     * over.
     */
    private static WifiHelper sInstance;
    /**
     * Holds the application context so that the helper keeps no activity.
     */
    private final Context mContext;
    /**
     * Copy-on-write so that a callback can unregister itself while a notify method is iterating.
     */
    private final List<OnWifiCallBack> mCallbacks = new CopyOnWriteArrayList<>();

    public interface OnWifiCallBack {
        void onConnected(WifiInfo wifiInfo);

        void onError(int code);
    }

    private WifiHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        sInstance = new WifiHelper(context);
    }

    public static WifiHelper getInstance() {
        return sInstance;
    }

    /**
     * The SSID without the quotes Android puts around it.
     */
    public static String formatSSID(String ssid) {
        // For example, "abc" with quotes becomes abc; the length check returns a lone quote
        // character unchanged instead of cutting past its end.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The SSID of the connected network, null when none.
     */
    public static String getConnectWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // A network id of -1 means no network is current.
        if (info == null || info.getNetworkId() == -1) return null;
        String ssid = formatSSID(info.getSSID());
        // UNKNOWN_SSID is what Android reports when the SSID cannot be read, so it is treated like
        // no network.
        return TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid) ? null : ssid;
    }

    public void registerOnWifiCallback(OnWifiCallBack callBack) {
        // Null and duplicate listeners are ignored.
        if (callBack != null && !mCallbacks.contains(callBack)) mCallbacks.add(callBack);
    }

    public void unregisterOnWifiCallback(OnWifiCallBack callBack) {
        mCallbacks.remove(callBack);
    }

    public void notifyWifiConnected(WifiInfo wifiInfo) {
        for (OnWifiCallBack callBack : mCallbacks) callBack.onConnected(wifiInfo);
    }

    public void notifyWifiError(int code) {
        for (OnWifiCallBack callBack : mCallbacks) callBack.onError(code);
    }

    /**
     * Removes the saved networks whose SSID starts with prefix.
     */
    public void removeAllDeviceWifi(String prefix) {
        WifiManager wifiManager = getWifiManager();
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) return;
        for (WifiConfiguration config : configs) {
            // Saved SSIDs can be quoted, so the quotes are stripped before the prefix test.
            String ssid = formatSSID(config.SSID);
            if (ssid != null && ssid.startsWith(prefix)) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
        // Saves the removals made in the loop.
        wifiManager.saveConfiguration();
    }

    /**
     * Connects to the first saved network whose SSID does not start with prefix.
     */
    public void connectOtherWifi(String prefix) {
        WifiManager wifiManager = getWifiManager();
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        // A null list means the saved networks could not be read, and then nothing is done.
        if (configs == null) return;
        for (WifiConfiguration config : configs) {
            String ssid = formatSSID(config.SSID);
            if (ssid != null && !ssid.startsWith(prefix)) {
                // Enabling with true disables the other networks, and reconnect then joins this
                // one. Only the first match in list order is used; if none matches, nothing
                // changes.
                wifiManager.enableNetwork(config.networkId, true);
                wifiManager.reconnect();
                return;
            }
        }
    }

    private WifiManager getWifiManager() {
        return (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }
}
