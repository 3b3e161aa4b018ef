/*
 * Drives the dash-cam module end to end under Robolectric against a DashCamServer started for each
 * test. Each test opens MainActivity, starts the service it requested by hand, and waits for the
 * live-view fragment; assertions then read what the server recorded. The icar.dashcam system
 * property is the state shared between test and module, set before each test and put back
 * afterwards.
 */
package com.jieli.camera168;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.device.LiveStreamingFragment;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.ui.settings.device.DeviceRecordSettingsFragment;
import com.quararia.icar.StandIns;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import dashcam.DashCamServer;

/**
 * The dash-cam module against the device stand-in on loopback (icar.dashcam).
 */
@RunWith(RobolectricTestRunner.class)
public class DashCamTest {
    private DashCamServer device;
    private String previousSetting;
    /**
     * Kept so teardown can destroy the service that openDashCam built; null when a test never
     * opened the module.
     */
    private ServiceController<CommunicationService> service;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void startDevice() throws Exception {
        device = DashCamServer.start(0);
        // Saved so the property can be restored rather than left pointing at a stopped server for
        // later tests in the same JVM.
        previousSetting = System.getProperty("icar.dashcam");
        System.setProperty("icar.dashcam", device.address());
    }

    @After
    public void stopDevice() {
        // The service and the ClientManager singleton's connection are released before the server
        // stops, so the next test's server starts with no client left open.
        if (service != null) service.destroy();
        ClientManager.getInstance().closeClient();
        device.stop();
        if (previousSetting != null) System.setProperty("icar.dashcam", previousSetting);
        else System.clearProperty("icar.dashcam");
    }

    /** Starts the module's entry screen as the app's screens do, and runs the service it starts as Android would. */
    private MainActivity openDashCam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Robolectric records started services without running them, so the intent MainActivity
        // sent is taken from the shadow application and driven through create and startCommand
        // with start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(CommunicationService.class, started).create().startCommand(0, 1);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof LiveStreamingFragment);
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; between checks the main looper is idled so posted UI work runs, and
        // the 20 ms sleep gives background threads time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void connectsAndShowsLiveView() throws Exception {
        openDashCam();
        assertTrue(device.saw("APP_ACCESS"));
        assertTrue(device.saw("KEEP_ALIVE_INTERVAL"));
    }

    @Test
    public void setsFrontRecordQuality() throws Exception {
        openDashCam();
        String ip = ClientManager.getInstance().getClientConnectedIpAddress();
        waitFor(() -> {
            DeviceSettingInfo info = DeviceInfoManager.getInstance().getDeviceSettingInfo(ip);
            // Waits until the device's first settings reach DeviceInfoManager, front level 1 and
            // record state 2, so the fragment opens with reported values.
            return info != null && info.getFrontRecordLevel() == 1 && info.getRecordState() == 2;
        });
        CommonActivity host = Robolectric.buildActivity(CommonActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.common_container, DeviceRecordSettingsFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup front = host.findViewById(R.id.record_quality_front_radio_group);
        // Reported level 1 shows as the radio button at index 1.
        assertTrue(((RadioButton) front.getChildAt(1)).isChecked());

        // Choosing index 2 should make the module send a new video setting, confirmed by the
        // set_ok toast.
        front.getChildAt(2).performClick();

        String setOk = host.getString(R.string.set_ok);
        waitFor(() -> setOk.equals(ShadowToast.getTextOfLatestToast()));
        // The server's VIDEO_PARAM state holds what the module last sent; index 2 is expected to
        // arrive as 1920 by 1080.
        assertEquals("1920", device.state("VIDEO_PARAM").get("w"));
        assertEquals("1080", device.state("VIDEO_PARAM").get("h"));
    }
}
