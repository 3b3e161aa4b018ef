/*
 * At most one DeviceClient is current at a time, held in the volatile mClient. createClient closes
 * any previous one, and each listener compares its own client with mClient so that events from a
 * replaced client are dropped. Commands go through put or requestDeviceDesc. With no client, these
 * answer -1 at once; otherwise the response is wrapped to run on the main thread. Callbacks sit in
 * a copy-on-write list, so they can be added or removed from any thread, even during delivery.
 */
package com.jieli.camera168.tool;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.DeviceClient;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The command connection to the dash cam. Once connected it asks for access; once access is granted
 * it asks for the keep-alive interval, the record state, the video parameters and the SD card state.
 * States and notifications reach the registered callbacks on the main thread, and so do send results.
 */
public class ClientManager {
    private static final String tag = ClientManager.class.getSimpleName();
    private static final ClientManager sInstance = new ClientManager();
    /**
     * Main-thread delivery iterates a snapshot, so a callback added or removed during delivery
     * causes no ConcurrentModificationException. DeviceDescription, for one, does so from its own
     * thread.
     */
    private final List<EventCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private volatile DeviceClient mClient;

    public static ClientManager getInstance() {
        return sInstance;
    }

    public void registerEventCallback(EventCallback callback) {
        // Duplicates and null are ignored, so a callback registered twice is still told once.
        if (callback != null && !mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    public void unregisterEventCallback(EventCallback callback) {
        mCallbacks.remove(callback);
    }

    public void createClient(String address, int port) {
        // The setting icar.dashcam=host:port replaces the device address (e.g. a stand-in on this machine).
        String target = System.getProperty("icar.dashcam");
        // The value is split at its last colon. For example, localhost:8080 gives address
        // localhost and port 8080. The part after the colon must be a decimal number, or parseInt
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(target)) {
            address = target.substring(0, target.lastIndexOf(':'));
            port = Integer.parseInt(target.substring(target.lastIndexOf(':') + 1));
        }
        // Runs before the new client exists. The old listener then fails its holder check, because
        // mClient no longer points at it.
        closeClient();
        JL_Log.i(tag, "createClient " + address + ":" + port);
        // A one-element array lets the anonymous listener refer to the client it belongs to, which
        // does not exist yet when the listener is built.
        final DeviceClient[] holder = new DeviceClient[1];
        holder[0] = new DeviceClient(new DeviceClient.Listener() {
            @Override
            public void onStateChanged(final int state) {
                // A replaced client's last words are not passed on.
                if (holder[0] != mClient) return;
                // The access request is sent straight on the new client, not through put, and is
                // issued before the state is posted to callbacks. Type 1 is sent as given.
                if (state == DeviceClient.STATE_CONNECTED) {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    holder[0].tryToPut("APP_ACCESS", params, null);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (EventCallback callback : mCallbacks) callback.onStateChanged(state);
                    }
                });
            }

            @Override
            public void onNotify(final NotifyInfo info) {
                // Same stale-client filter as for state changes.
                if (holder[0] != mClient) return;
                // Only a successful APP_ACCESS starts the four follow-up queries. A failed one is
                // still passed on to callbacks below.
                if ("APP_ACCESS".equals(info.getTopic()) && info.getErrorType() == 0) {
                    holder[0].tryToGet("KEEP_ALIVE_INTERVAL", null);
                    holder[0].tryToGet("VIDEO_CTRL", null);
                    holder[0].tryToGet("VIDEO_PARAM", null);
                    holder[0].tryToGet("SD_STATUS", null);
                }
                // Every notification that passes the filter reaches all callbacks on the main
                // thread, including the APP_ACCESS that triggered the queries.
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (EventCallback callback : mCallbacks) callback.onNotify(info);
                    }
                });
            }
        });
        // Assigned before create, so events the client reports during create pass the holder
        // check.
        mClient = holder[0];
        mClient.create(address, port);
    }

    public void closeClient() {
        // Cleared before close, so anything the old client reports while closing fails its
        // listener's holder check. A second call finds null and does nothing.
        DeviceClient client = mClient;
        mClient = null;
        if (client != null) {
            client.close();
        }
    }

    public boolean isClientConnected() {
        DeviceClient client = mClient;
        // Local copy keeps mClient from turning null between the null check and isConnected.
        return client != null && client.isConnected();
    }

    /**
     * The connected device's address, null when not connected.
     */
    public String getClientConnectedIpAddress() {
        DeviceClient client = mClient;
        return client != null && client.isConnected() ? client.getAddress() : null;
    }

    public void syncDevDate(String dateTime, SendResponse response) {
        Map<String, String> params = new HashMap<>();
        params.put("date", dateTime);
        // The date string is sent as given; its format is not checked here.
        put("DATE_TIME", params, response);
    }

    /**
     * Asks the device to keep the video of a collision it reported.
     */
    public void collisionVideo(SendResponse response) {
        put("VIDEO_BUMPING", new HashMap<String, String>(), response);
    }

    public void recordVideo(boolean start, SendResponse response) {
        Map<String, String> params = new HashMap<>();
        params.put("status", start ? "1" : "0");
        put("VIDEO_CTRL", params, response);
    }

    public void setFrontVideoParams(int width, int height, int format, int rate, SendResponse response) {
        Map<String, String> params = new HashMap<>();
        params.put("w", String.valueOf(width));
        params.put("h", String.valueOf(height));
        params.put("format", String.valueOf(format));
        params.put("fps", String.valueOf(rate));
        put("VIDEO_PARAM", params, response);
    }

    public void setRearVideoParams(int width, int height, int format, SendResponse response) {
        Map<String, String> params = new HashMap<>();
        params.put("w", String.valueOf(width));
        params.put("h", String.valueOf(height));
        params.put("format", String.valueOf(format));
        put("PULL_VIDEO_PARAM", params, response);
    }

    /**
     * Asks the device to stream its front camera live.
     */
    public void openFrontStream(SendResponse response) {
        put("OPEN_RT_STREAM", new HashMap<String, String>(), response);
    }

    public void sendKeepAlive(SendResponse response) {
        put("CTP_KEEP_ALIVE", new HashMap<String, String>(), response);
    }

    /**
     * Asks for the device's description (answered as DEV_DESC with the JSON text in "desc").
     */
    public void requestDeviceDesc(SendResponse response) {
        DeviceClient client = mClient;
        if (client == null) {
            // Without a client the response gets -1 at once, on the caller's thread rather than
            // the main thread, unlike a normal result.
            if (response != null) response.onResponse(-1);
            return;
        }
        // A null response stays null; only a real one is wrapped for the main thread.
        client.tryToGet("DEV_DESC", response == null ? null : mainThread(response));
    }

    private void put(String topic, Map<String, String> params, SendResponse response) {
        DeviceClient client = mClient;
        if (client == null) {
            // Same rule as requestDeviceDesc: with no client, -1 is delivered synchronously on the
            // caller's thread.
            if (response != null) response.onResponse(-1);
            return;
        }
        client.tryToPut(topic, params, response == null ? null : mainThread(response));
    }

    /**
     * The device library may report its result on any thread. This wrapper re-posts it so the
     * caller's response always runs on the main looper.
     */
    private SendResponse mainThread(final SendResponse response) {
        return new SendResponse() {
            @Override
            public void onResponse(final Integer code) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        response.onResponse(code);
                    }
                });
            }
        };
    }

    private static void post(Runnable runnable) {
        // A new Handler per post is enough, since each one only targets the main looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
