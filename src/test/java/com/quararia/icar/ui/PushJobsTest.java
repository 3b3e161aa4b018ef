/*
 * Covers three push paths in Robolectric. A push-registration token posted before login must
 * produce a bindUmengToken request that carries it. An XG PUSH_MESSAGE broadcast must set the
 * status held in MainApplication.photoStatusMediatorLiveData. Starting OfflinePushActivity with a
 * tapped message must end on LoginActivity. The first test inspects the shared request log of the
 * StandIns backend.
 */
package com.quararia.icar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quararia.icar.Host;
import com.quararia.icar.StandIns;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.model.PhotoStatus;
import com.quararia.icar.model.UmengToken;
import com.quararia.icar.util.EventMessageUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push token bound to the signed-in customer, a photo-status push, a notification tap. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void umengDeviceTokenIsBoundToTheSignedInCustomer() throws Exception {
        // the push SDK's registration answer, as UmConfigHelper posts it when the app starts
        UmengToken token = new UmengToken();
        token.setDeviceToken("um-device-token-i1");
        // The token is posted before login, and the finally block removes every sticky EventBus
        // event, so it cannot reach later tests.
        EventMessageUtil.postUmRegisterSuccess(token);
        try {
            Host host = new Host().login();
            // Polls at most 30 times, settling 100 each time, and stops as soon as the bind
            // request shows up. If it never arrives, the assert below fails.
            for (int i = 0; i < 30 && StandIns.backend.received().stream().noneMatch(r -> r.contains("bindUmengToken {deviceToken=um-device-token-i1}")); i++) {
                host.settle(100);
            }
            assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("customer/bindUmengToken {deviceToken=um-device-token-i1}")));
        } finally {
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void xgPhotoStatusPushReachesThePhotoStatusHolder() {
        Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("content", "{\"status\":2}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling the main looper delivers the broadcast to its receiver before the LiveData value
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((PhotoStatus) MainApplication.photoStatusMediatorLiveData.getValue()).getStatus());
    }

    @Test
    public void offlinePushTapOpensTheStartScreen() throws Exception {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OfflinePushActivity.class)
                .putExtra("body", "{\"msg_id\":\"m1\",\"body\":{\"title\":\"设备离线\",\"text\":\"粤B12345 设备已离线\"}}");
        Host host = new Host().start(tap);
        // The start may already have left OfflinePushActivity. Only while it is still on top is
        // the tapped message handed over and time allowed for the navigation.
        if (host.top() instanceof OfflinePushActivity) {
            ((OfflinePushActivity) host.top()).onMessage(tap);   // the push SDK hands the tapped message over
            host.settle(2000);
        }
        // Polls for the login text, up to 10, before checking which activity is on top.
        assertTrue(host.waitFor("登录", 10));
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
