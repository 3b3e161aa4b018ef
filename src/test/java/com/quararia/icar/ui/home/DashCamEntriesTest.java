package com.quararia.icar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jieli.camera168.tool.ClientManager;

import com.quararia.icar.Host;
import com.quararia.icar.StandIns;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JieLi module (com.jieli.camera168.ui.MainActivity) from the home, service and car tabs, and
 * GuideRecorderActivity's choice of the module for a device that is not BeidouTianShi. The module
 * connects to the dash-cam stand-in (icar.dashcam); DashCamTest covers the module itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DashCamEntriesTest {
    private Host host;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @After
    public void close() {
        if (host != null) host.close();
        ClientManager.getInstance().closeClient();
    }

    private static long accesses() {
        return StandIns.dashCam.received().stream().filter(r -> r.contains("APP_ACCESS")).count();
    }

    /** The module is on top and has said hello to the device since the given count of accesses. */
    private void assertModuleConnected(long before) throws InterruptedException {
        assertEquals(com.jieli.camera168.ui.MainActivity.class, host.top().getClass());
        for (int i = 0; i < 50 && accesses() == before; i++) host.settle(100);
        assertTrue(accesses() > before);
    }

    @Test
    public void homeAndServiceTabsOpenTheModuleForALocator() throws Exception {
        host = new Host().login();
        assertTrue(host.waitFor("粤B12345", 10));
        host.step("tap tv_record");
        assertEquals(com.quararia.icar.ui.MainActivity.class, host.top().getClass());   // storage asked first
        host.step("grant WRITE_EXTERNAL_STORAGE");
        long before = accesses();
        host.step("tap tv_record");
        assertModuleConnected(before);
        host.step("back");
        ClientManager.getInstance().closeClient();

        host.step("tap rl_service");
        before = accesses();
        host.step("tap ll_record");
        assertModuleConnected(before);
    }

    @Test
    public void carTabGuideShowsItsPagesAndOpensTheModuleForACloudRecorder() throws Exception {
        host = new Host().login("13800000051", "123456");
        assertTrue(host.waitFor("粤B20002", 10));
        host.step("grant WRITE_EXTERNAL_STORAGE");
        host.step("tap rl_car");
        host.settle(2000);
        host.step("tap iv_recorder");
        assertEquals(GuideRecorderActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("连接设备"));
        assertTrue(host.byId("iv1") != null && host.byId("iv2") != null);
        long before = accesses();
        host.step("tap 进入记录仪");
        assertModuleConnected(before);
    }
}
