/*
 * Abstract base for pages. Subclasses supply updateTopBar (run on each onResume), initView and
 * initHandler, and override onConnectState and onCmdCallback to react to the client. Nothing
 * reaches those two hooks until the page calls enableClientCallback; the callback is then
 * registered with ClientManager once and removed in onDestroyView, so a page whose view is rebuilt
 * must enable it again.
 */
package com.jieli.camera168.ui.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

/**
 * Base of the module's pages: the shared managers, the top bar refreshed on resume, and the client's
 * states and notifications passed to onConnectState / onCmdCallback once enableClientCallback is called
 * (until the view is destroyed).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Simple class name of the concrete subclass, for use as a log tag.
     */
    protected String tag = getClass().getSimpleName();
    protected ClientManager mClientManager = ClientManager.getInstance();
    protected DeviceInfoManager mDeviceInfoManager = DeviceInfoManager.getInstance();
    protected HandlerManage mHandlerManage = HandlerManage.getInstance();
    /**
     * Keeps enableClientCallback from registering the same callback twice.
     */
    private boolean isClientCallbackEnabled = false;

    public abstract void updateTopBar();

    public abstract void initView(View view);

    public abstract void initHandler();

    protected void onConnectState(int state) {
    }

    protected void onCmdCallback(NotifyInfo notifyInfo) {
    }

    protected void enableClientCallback() {
        if (!isClientCallbackEnabled) {
            mClientManager.registerEventCallback(mEventCallback);
            isClientCallbackEnabled = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTopBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered even if it was never enabled; the flag is reset so that the next view can
        // enable it again.
        mClientManager.unregisterEventCallback(mEventCallback);
        isClientCallbackEnabled = false;
    }

    private final EventCallback mEventCallback = new EventCallback() {
        @Override
        public void onStateChanged(Integer state) {
            // The Integer state is unboxed to int here, so a null state would throw.
            onConnectState(state);
        }

        @Override
        public void onNotify(NotifyInfo info) {
            onCmdCallback(info);
        }
    };
}
