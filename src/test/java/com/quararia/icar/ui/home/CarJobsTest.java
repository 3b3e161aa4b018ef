package com.quararia.icar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.service.BreakRuleActivity;
import com.quararia.icar.util.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Car tab jobs: the own car on the map, find car, alarms, tracks, phone control. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * Each test starts and ends as a fresh app process: the app keeps the chosen car and device in
     * statics, which outlive one test in this JVM (one test here logs in with another account).
     */
    @Before
    @After
    public void freshProcess() {
        MainApplication.carMediatorLiveData.setValue(null);
        MainApplication.myCarMediatorLiveData.setValue(null);
        MainApplication.deviceMediatorLiveData.setValue(null);
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The car card shows the seeded state; no map app installed gives the app's toast. */
    @Test
    public void carCardAndFindCarWithoutMapApp() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        assertTrue(host.waitFor("静止设防", 5));
        assertTrue(host.texts().contains("在线"));
        assertTrue(host.texts().contains("最新上报时间: " + host.texts().stream()
                .filter(t -> t.startsWith("最新上报时间: ")).findFirst().get().substring(8)));
        host.step("tap 寻车");
        host.step("dialog 高德地图");
        assertEquals("您未安装高德地图", host.lastToast());
    }

    /** Today's alarms of the own car, each row with the address of its own position; a row opens the detail. */
    @Test
    public void ownCarAlarmsListWithEachRowsAddressAndDetail() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap 报警");
        assertTrue(host.waitFor("震动报警", 5));
        assertTrue(host.texts().contains("出围栏报警"));
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("selectNewAlarmList") && r.contains("productId=1")));
        RecyclerView rv = (RecyclerView) host.byId("rv");
        assertEquals(2, rv.getAdapter().getItemCount());
        // Two alarms at different places: each row shows its own address (one shared geocoder
        // listener used to put every answer into the last bound row).
        String a0 = text(rv, 0, R.id.tv_address);
        String a1 = text(rv, 1, R.id.tv_address);
        assertTrue(a0, !a0.isEmpty() && !a1.isEmpty());
        assertNotEquals(a0, a1);
        host.step("tap 震动报警");
        assertEquals(AlarmDetailActivity.class, host.top().getClass());
    }

    /** Today's trips of the own car, each with its start and end address. */
    @Test
    public void ownCarTrackSectionsWithBothAddresses() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap 轨迹");
        host.settle(3000);
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("getSubsectionTrail") && r.contains("productId=1")));
        RecyclerView rv = (RecyclerView) host.byId("rv");
        assertEquals(2, rv.getAdapter().getItemCount());
        for (int row = 0; row < 2; row++) {
            assertTrue("row " + row, !text(rv, row, R.id.tv_addressBegin).isEmpty());
            assertTrue("row " + row, !text(rv, row, R.id.tv_addressEnd).isEmpty());
        }
        assertEquals("newest trip first, from its start", "12:10:00", text(rv, 0, R.id.tv_timeBegin));
    }

    /** A car shared to the user: its alarms load through shareCar/getShareCarAlarmList (the view model's body was empty). */
    @Test
    public void sharedCarAlarmsLoad() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap 切换车辆");
        host.step("tap 粤B88888");
        boolean card = host.waitFor("行驶撤防", 5);
        host.step("tap 报警");
        boolean alarms = host.waitFor("低电报警", 5);
        // Back to the own car: the backend stand-in (and its default car) is shared by all tests.
        host.step("back");
        host.step("tap 切换车辆");
        host.step("tap 粤B12345");
        assertTrue(card);
        assertTrue(alarms);
        assertTrue(StandIns.backend.received().stream()
                .anyMatch(r -> r.contains("shareCar/getShareCarAlarmList") && r.contains("productId=5")));
    }

    /** The violations entry of phone control opens the violations screen instead of resending the last command. */
    @Test
    public void phoneControlViolationsEntryOpensViolations() throws Exception {
        Host host = new Host().login();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PhoneControlActivity.class));
        long before = StandIns.backend.received().stream().filter(r -> r.contains("auDuo/carCtrl")).count();
        host.step("tap 违章");
        assertEquals(BreakRuleActivity.class, host.top().getClass());
        assertEquals(before, StandIns.backend.received().stream().filter(r -> r.contains("auDuo/carCtrl")).count());
    }

    /** The 手机控车4.1 car hides the alarm entry; switching back to the own car shows it again. */
    @Test
    public void alarmEntryReturnsAfterPhoneControlCar() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap 切换车辆");
        host.step("tap 粤B67890");
        host.settle(2000);
        boolean hidden = !host.texts().contains("报警");
        host.step("tap 切换车辆");
        host.step("tap 粤B12345");
        host.settle(2000);
        assertTrue(hidden);
        assertTrue(host.texts().contains("报警"));
    }

    private static long count(String... parts) {
        return StandIns.backend.received().stream().filter(r -> {
            for (String p : parts) if (!r.contains(p)) return false;
            return true;
        }).count();
    }

    /** The photo command goes out, the push's photo status (sticky code 17) offers the album, which lists and deletes. */
    @Test
    public void remotePhotoResultByPushThenCloudAlbumDelete() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap c_take_photo");
        assertEquals("指令发送成功", host.lastToast());
        assertTrue(count("deviceHandle/sendTcpcmds", "productId=1", "code=4") > 0);
        assertTrue(host.texts().contains("上传中…"));
        // The device's photo status, pushed through XG as the push service delivers it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("content", "{\"status\":0}"));
        host.settle(500);
        // The success card shows (its 查看照片 entry is the cloud entry, hidden for a device without
        // a recorder); tapping the card opens the cloud album.
        assertTrue(host.byId("container_upload_success") != null);
        assertTrue(host.texts().contains("拍照"));
        host.step("tap container_upload_success");
        assertEquals(OssFileActivity.class, host.top().getClass());
        host.settle(2000);
        RecyclerView rv = (RecyclerView) host.byId("rv");
        int before = rv.getAdapter().getItemCount();
        assertTrue(before >= 2);
        rv.getChildAt(0).findViewById(R.id.iv).performLongClick();
        host.settle(500);
        host.step("dialog 删除");
        assertEquals(before - 1, rv.getAdapter().getItemCount());
        assertTrue(count("alarmMission/deletePicPath") > 0);
    }

    /** The purifier window sends the gear, a timed start and its cancel to the device. */
    @Test
    public void airPurifierGearTimedStartAndCancel() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        assertTrue(host.byId("purifierWindow") == null);
        host.step("tap animation_view");
        assertTrue(host.byId("purifierWindow") != null);
        host.step("tap iv_mode3");
        assertTrue(count("deviceHandle/sendTcpcmds", "productId=1", "code=17", "parameter=3") > 0);
        host.step("tap rbt_confirm");
        assertTrue(count("deviceHandle/sendTcpcmds", "productId=1", "code=18") > 0);
        TextView start = (TextView) host.byId("rbt_start_time");
        assertTrue(start.getText().toString(), start.getText().toString().matches("将于\\d\\d:\\d\\d启动"));
        host.step("tap rbt_cancel");
        assertTrue(count("deviceHandle/sendTcpcmds", "productId=1", "code=19") > 0);
        assertEquals(View.GONE, start.getVisibility());
    }

    /** The control grid from the device's controls; a protected command waits for the right captcha. */
    @Test
    public void controlGridAndCaptchaForProtectedCommand() throws Exception {
        Host host = new Host().login("13800000061", "123456");
        host.step("tap rl_car");
        assertTrue(host.texts().toString(), host.waitFor("粤B61616", 10));
        host.step("tap 控制");
        View car = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CarMapFragment) car = f.getView();
        }
        // The grid's tiles are icons in the device's control order: 设防, 撤防, 断油断电, 恢复油电.
        RecyclerView grid = (RecyclerView) car.findViewById(R.id.func_view).findViewById(R.id.rv);
        assertEquals(4, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.img).performClick();
        host.settle(1500);
        assertTrue(count("deviceHandle/sendTcpcmds", "productId=61", "code=1") > 0);
        grid.getChildAt(2).findViewById(R.id.img).performClick();
        host.settle(500);
        host.step("type et_code " + (CodeUtils.getInstance().getCode().equalsIgnoreCase("zzzz") ? "yyyy" : "zzzz"));
        assertEquals("验证码错误", host.lastToast());
        assertEquals(0, count("deviceHandle/sendTcpcmds", "productId=61", "code=5"));
        host.step("type et_code " + CodeUtils.getInstance().getCode());
        assertEquals(1, count("deviceHandle/sendTcpcmds", "productId=61", "code=5"));
    }

    /** The map settings switch the location source to base stations and open street view at the car. */
    @Test
    public void mapSettingsBaseStationAndStreetView() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap iv_layer");
        host.step("tap 基站定位");
        assertTrue(count("deviceHandle/getActualMessage", "productId=1", "isGps=false") > 0);
        host.step("tap iv_layer");
        host.step("tap 全景");
        assertEquals(PanoramaActivity.class, host.top().getClass());
        assertEquals(22.543096, host.top().getIntent().getDoubleExtra("lat", 0), 1e-6);
        assertEquals(114.057865, host.top().getIntent().getDoubleExtra("lng", 0), 1e-6);
    }

    /**
     * A loaner car, made the default car as the pick-up scan does (MainActivity with
     * index 2 and the loaner car): its position and alarms come from the dealer routes (the view
     * model's alarm body was empty), and without Bluetooth a command goes over the network.
     */
    @Test
    public void loanerCarPositionAlarmsAndNetworkCommand() throws Exception {
        Host host = new Host().login();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("index", 2)
                .putExtra("insteadCar", "{\"id\": 1, \"bookingorderId\": 1, \"carNo\": \"粤B-D1234\", \"dbccode\": \"135790\", "
                        + "\"deviceNo\": \"868120300000009\", \"mac\": \"AA:BB:CC:DD:EE:01\"}"));
        host.settle(2000);
        assertTrue(count("fourS/getActualMessage", "id=1") > 0);
        host.step("tap 报警");
        assertTrue(host.waitFor("超速报警", 5));
        assertTrue(count("fourS/getAlarmList", "id=1", "bookingorderId=1") > 0);
        host.step("back");
        // The control entry shows for a loaner car even after a device whose photo control hid it.
        host.step("tap 控制");
        assertEquals(InsteadCarControlActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("粤B-D1234"));
        host.step("tap iv_openlock");
        assertTrue(count("fourS/sendTcpcmds", "bookingorderId=1", "id=1", "code=101") > 0);
    }

    /** Phone control of the 手机控车4.1 car: its status, a confirmed command and a timed start. */
    @Test
    public void phoneControlStatusCommandAndTimedStart() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap 切换车辆");
        host.step("tap 粤B67890");
        host.step("tap 控制");
        assertEquals(PhoneControlActivity.class, host.top().getClass());
        boolean status = count("auDuo/carStatus", "productId=3") > 0;
        String mileage = ((TextView) host.byId("tv_mileage")).getText().toString();
        host.step("tap tv_search");
        host.step("dialog 确定");
        boolean search = count("auDuo/carCtrl", "productId=3") > 0;
        // The lower-window button asks to confirm the lower-window command (code 7), not a close.
        host.step("tap tv_windowDown");
        boolean lowerNamed = host.texts().contains("是否确认发送降窗指令");
        host.step("dialog 取消");
        host.step("tap tv_pre");
        host.step("tap iv_plus1");
        host.step("tap tv_confirm");
        host.step("dialog 确定");
        String toast = host.lastToast();
        boolean appoint = count("auDuo/appointStart", "productId=3") > 0;
        // Back to the own car: the backend stand-in (and its default car) is shared by all tests.
        host.step("back");
        host.step("tap 切换车辆");
        host.step("tap 粤B12345");
        assertTrue(status);
        assertTrue(mileage, mileage.contains("23456"));
        assertTrue(search);
        assertTrue(lowerNamed);
        assertTrue(appoint);
        assertEquals("预约成功", toast);
    }

    /** The time-range screen plays today's track and reports a range without one. */
    @Test
    public void trackTimeRangeTodayThenEmptyYesterday() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_car");
        host.step("tap 轨迹");
        host.step("tap 自定义");
        assertEquals(TrackActivity.class, host.top().getClass());
        String today = java.time.LocalDate.now().toString();
        assertTrue(count("deviceHandle/getTrail", "startTime=" + today + " 00:00", "productId=1") > 0);
        assertTrue(host.texts().stream().anyMatch(t -> t.startsWith(today + " ")));
        host.step("tap 昨天");
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        assertTrue(count("deviceHandle/getTrail", "startTime=" + yesterday + " 00:00", "productId=1") > 0);
        assertEquals("当前时间段没有轨迹记录", host.lastToast());
    }
}
