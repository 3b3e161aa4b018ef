package com.jieli.camera168.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reads the connected device's description (DEV_DESC) and keeps it in DeviceInfoManager. With the
 * description the device may be used, so access is then granted through the service; without it
 * access fails. The listener gets STATUS_FINISHED on the main thread at the end.
 */
public class DeviceDescription extends Thread {
    private static final String tag = DeviceDescription.class.getSimpleName();
    private static final long TIMEOUT_MS = 10000;
    private final Context mContext;
    private final IThreadActivityListener mListener;

    public DeviceDescription(Context context, IThreadActivityListener listener) {
        super("DeviceDescription");
        mContext = context;
        mListener = listener;
    }

    @Override
    public void run() {
        final ClientManager clientManager = ClientManager.getInstance();
        final String address = clientManager.getClientConnectedIpAddress();
        final String[] descText = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        EventCallback callback = new EventCallback() {
            @Override
            public void onNotify(NotifyInfo info) {
                if ("DEV_DESC".equals(info.getTopic())) {
                    if (info.getErrorType() == 0 && info.getParams() != null) {
                        descText[0] = info.getParams().get("desc");
                    }
                    latch.countDown();
                }
            }
        };
        clientManager.registerEventCallback(callback);
        clientManager.requestDeviceDesc(null);
        boolean received;
        try {
            received = latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // stopped by the service: nothing is granted or refused
            clientManager.unregisterEventCallback(callback);
            post(null, null);
            return;
        }
        clientManager.unregisterEventCallback(callback);
        DeviceDesc desc = null;
        if (received && !TextUtils.isEmpty(descText[0])) {
            try {
                desc = new Gson().fromJson(descText[0], DeviceDesc.class);
            } catch (RuntimeException e) {
                JL_Log.e(tag, "bad device description: " + e);
            }
        }
        post(address, desc);
    }

    /**
     * On the main thread: keeps the description and grants access (refuses it without a description),
     * then tells the listener this thread has finished. A null address only finishes.
     */
    private void post(final String address, final DeviceDesc desc) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (address != null && mContext instanceof CommunicationService) {
                    JL_Log.i(tag, "device description " + (desc != null ? "read" : "not read"));
                    if (desc != null) {
                        DeviceInfoManager.getInstance().updateDeviceDesc(address, desc);
                        ((CommunicationService) mContext).accessDeviceOk();
                    } else {
                        ((CommunicationService) mContext).accessDeviceFailed();
                    }
                }
                if (mListener != null) mListener.onActivityStatus(IThreadActivityListener.STATUS_FINISHED);
            }
        });
    }
}
