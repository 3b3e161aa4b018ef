/*
 * Runs each Service-tab job end to end: log in with a test account, open the tab, tap its tiles by
 * id, and check the screens. Each job then also checks the request lines StandIns.backend recorded
 * or the JSON rows in its tables. Three helpers carry the common steps: granting Android
 * permissions through Robolectric's application shadow, searching received requests for a
 * fragment, and logging in to reach the tab. Account 13800000001 owns car 1 with a bound shop, and
 * 13800000003 a car with no shop. The geofence-without-position test blanks the position in one
 * backend row and puts it back in a finally block.
 */
package com.quararia.icar.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.db.TbBreakRule;
import com.quararia.icar.ui.main.GasStationActivity;
import com.quararia.icar.ui.main.PeripheryActivity;
import com.quararia.icar.ui.mine.garage.CarShareActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Service tab's jobs, each from the launcher and login, tapping the tab's tiles by id,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * Grants the permissions on the shadow application, so the screens get them without a prompt.
     * The tests call this before login when a call or location must go through directly.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Matches if any recorded request contains the fragment as a substring. Passing a prefix such
     * as "...{productId=1" therefore checks only the start of the body.
     */
    private static boolean received(String part) {
        return StandIns.backend.received().stream().anyMatch(r -> r.contains(part));
    }

    /**
     * Every test uses the same password and differs only in the account. The returned host is
     * already on the Service tab.
     */
    private static Host serviceTab(String account) throws Exception {
        Host host = new Host().login(account, "123456");
        host.step("tap rl_service");
        return host;
    }

    @Test
    public void headerShowsTheShopAndRescueCallsItsPhone() throws Exception {
        // Granted up front, so tapping tv_call starts the call intent directly instead of asking.
        grant("android.permission.CALL_PHONE");
        Host host = serviceTab("13800000001");
        assertTrue(host.waitFor("深圳南山大众4S店", 5));
        assertTrue(host.texts().contains("深圳市南山区科技园北区朗山路10号"));
        host.step("tap ll_around");   // no location permission, so no position yet
        assertEquals("无法定位到您的位置", host.lastToast());
        host.step("tap ll_rescue");
        assertTrue(host.texts().contains("拨打救援电话"));
        host.byId("tv_call").performClick();
        // Takes the next started activity, which is the dial from tv_call, because nothing else
        // was started after login.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-88886666", call.getData().toString());
    }

    @Test
    public void sosIsConfirmedSentAndReported() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_sos");
        assertTrue(host.texts().contains("确认发送求救信息"));
        // The confirm dialog's text starts with the plate and also carries the account's phone
        // number.
        assertTrue(host.texts().stream().anyMatch(t -> t.startsWith("车牌号: 粤B12345") && t.contains("13800000001")));
        host.step("dialog 确定");
        assertTrue(host.waitFor("求救信息已发送成功", 5));
        assertTrue(received("POST /swzapp/set/setSosAlarm {productId=1}"));
        boolean recorded = false;
        // Uses |= so that any one alarm row with the SOS description is enough.
        for (JsonElement a : StandIns.backend.table("alarms")) {
            recorded |= a.getAsJsonObject().get("alarmTypeDesc").getAsString().equals("SOS报警");
        }
        assertTrue(recorded);
    }

    /** The totals go into the shown car's page (the banner has no focused child). */
    @Test
    public void violationsAreListedTotalledAndCached() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_breakRule");
        assertTrue(host.waitFor("粤B12345", 5));
        host.step("tap 查询");
        assertTrue(host.waitFor("违反禁止标线指示", 5));
        assertTrue(host.texts().contains("违反规定停放"));
        // These are the three totals of the shown car's page, for the two listed violations.
        assertEquals("300", ((TextView) host.byId("tv_pay")).getText().toString());
        assertEquals("2", ((TextView) host.byId("tv_count")).getText().toString());
        assertEquals("3", ((TextView) host.byId("tv_num")).getText().toString());
        BreakRuleActivity screen = (BreakRuleActivity) host.top();
        List<TbBreakRule> cached = null;
        // Polls the Room cache of car 1 until it has two rows or 20 tries pass, settling 100
        // between tries. Reading once could run before the rows are stored.
        for (int i = 0; i < 20 && (cached == null || cached.size() < 2); i++) {
            cached = screen.appDatabase.breakRuleDao().getAllByCarId(1);
            host.settle(100);
        }
        assertEquals(2, cached.size());
    }

    @Test
    public void checkUpShowsTilesAndCharts() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_examination");
        assertTrue(host.waitFor("12345.6", 5));
        assertTrue(host.texts().contains("发动机转速"));
        assertTrue(host.texts().contains("850.0"));
        CarExaminationActivity screen = (CarExaminationActivity) host.top();
        // four voltage readings thinned to the first, the even-indexed and the last
        assertEquals(3, screen.chart1.getLineChartData().getLines().get(0).getValues().size());
    }

    @Test
    public void emergencyContactAndSensitivity() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_security");
        assertEquals(CarSecurityActivity.class, host.top().getClass());
        host.step("tap container_contact3");
        host.step("tap tv_right");
        assertEquals("请输入紧急联系人3", host.lastToast());
        // An empty third contact is refused with a toast. After a number is typed, the save stays
        // on the security screen and the number is sent as thirdConcatPhone.
        host.step("type et_value 13800000007");
        host.step("tap tv_right");
        assertTrue(host.waitFor("13800000007", 5));
        assertEquals(CarSecurityActivity.class, host.top().getClass());
        assertTrue(received("thirdConcatPhone=13800000007"));
        // Opens the vibration sensitivity picker and picks the strongest option. That option is
        // sent as command code 13 with parameter 1, and the label 强烈 shows afterwards.
        host.step("tap container_shake2");
        host.step("tap container_shakeHight");
        assertTrue(received("POST /swzapp/deviceHandle/sendTcpcmds {productId=1, code=13, parameter=1}"));
        assertEquals(CarSecurityActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("强烈"));
    }

    @Test
    public void alarmNotificationSwitchIsSent() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_note");
        assertTrue(host.waitFor("震动报警", 5));
        RecyclerView rows = (RecyclerView) host.byId("rv_note");
        // row 0 is the "App推送" label, row 1 the first switch (震动报警, app flag on)
        rows.getChildAt(1).findViewById(R.id.iv_state).performClick();
        // Lets the switch's request finish before the request log and the settings table are read.
        host.settle(1500);
        assertTrue(received("POST /swzapp/set/setAlarmShunt {carId=1, type=app, alarmType=1, value=false}"));
        boolean off = false;
        // The backend must have stored the change: car 1's alarm type 1 now has its app flag
        // false.
        for (JsonElement s : StandIns.backend.table("alarmSettings")) {
            off |= s.getAsJsonObject().get("carId").getAsInt() == 1 && s.getAsJsonObject().get("alarmType").getAsInt() == 1
                    && !s.getAsJsonObject().get("app").getAsBoolean();
        }
        assertTrue(off);
    }

    @Test
    public void todaysSummary() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_daily");
        assertEquals(TodayInfoActivity.class, host.top().getClass());
        assertTrue(host.waitFor("38.6", 5));
    }

    @Test
    public void geofenceIsChangedDeletedAndAddedAgain() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_lock");
        assertTrue(host.waitFor("修改安全锁", 5));
        // The radius is read after tv_plus, so the save must carry the changed value. A label such
        // as "500m" is checked as "radius=500".
        host.step("tap tv_plus");
        String radius = ((TextView) host.byId("tv_radius")).getText().toString();
        host.step("tap bt_save");
        assertEquals("保存成功", host.lastToast());
        assertTrue(received("radius=" + radius.replace("m", "")));
        // Deleting switches the screen to 新增安全锁. Saving again then creates a fence through
        // insertFances rather than editing one.
        host.step("tap tv_right");
        assertEquals("删除成功", host.lastToast());
        assertTrue(host.texts().contains("新增安全锁"));
        host.step("tap bt_save");
        assertEquals("添加成功", host.lastToast());
        assertTrue(host.waitFor("修改安全锁", 5));
        assertTrue(received("POST /swzapp/deviceHandle/insertFances {productId=1"));
    }

    /** A device that has not reported a position yet (empty lat/lng): the geofence tile says so instead of crashing. */
    @Test
    public void geofenceOfADeviceWithoutAPositionSaysSo() throws Exception {
        JsonObject message = null;
        // Keeps the last row for productId 1 in the table, since a later match overwrites an
        // earlier one.
        for (JsonElement m : StandIns.backend.table("actualMessages")) {
            if (m.getAsJsonObject().has("productId") && m.getAsJsonObject().get("productId").getAsInt() == 1) {
                message = m.getAsJsonObject();
            }
        }
        String lat = message.get("lat").getAsString();
        String lng = message.get("lng").getAsString();
        // Empty strings, not missing keys, are how a device with no position is shown here.
        message.addProperty("lat", "");
        message.addProperty("lng", "");
        try {
            Host host = serviceTab("13800000001");
            // Gives the tab time to load the car's latest message before the lock tile is tapped.
            host.settle(1000);
            host.step("tap ll_lock");
            assertEquals("尚未获取到车辆定位", host.lastToast());
            assertFalse(host.top() instanceof FenceActivity);
        } finally {
            message.addProperty("lat", lat);
            message.addProperty("lng", lng);
        }
    }

    /** A location grant asked for by the geofence screen starts its location client. */
    @Test
    public void grantingLocationOnTheFenceScreenFindsTheUser() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_lock");
        assertTrue(host.waitFor("修改安全锁", 5));
        // The location is set before the grant, so the client started by the grant has a position
        // to report.
        host.step("location 22.5431 114.0579");
        host.step("grant ACCESS_FINE_LOCATION");
        host.step("sleep 1");
        host.show("granted");
        host.step("tap iv_location");
        assertEquals(null, host.lastToast());   // not "未获取到您的位置"
    }

    /** Unbinding the last manager empties the list. */
    @Test
    public void managersAlarmSwitchCallAndUnbind() throws Exception {
        grant("android.permission.CALL_PHONE");
        Host host = serviceTab("13800000001");
        host.step("tap ll_manager");
        assertTrue(host.waitFor("王经理", 5));
        assertTrue(host.texts().contains("赵经理"));
        // Turning the alarm switch off is sent as alarmOpen=false.
        host.step("tap cb_swtich");
        assertTrue(received("POST /swzapp/accountManager/setAlarmShunt {alarmOpen=false}"));
        // The first manager's contact button dials that manager's phone; CALL_PHONE was granted
        // before login.
        host.byId("tv_contact").performClick();
        assertEquals("tel:13900000011", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        // The first unbind removes 王经理 and leaves 赵经理. The second empties the list and the
        // backend's managers table.
        host.step("tap tv_unbind");
        assertEquals("解绑成功", host.lastToast());
        assertFalse(host.texts().contains("王经理"));
        assertTrue(host.texts().contains("赵经理"));
        host.step("tap tv_unbind");
        host.settle(1000);
        assertFalse(host.texts().contains("赵经理"));
        assertEquals(0, StandIns.backend.table("managers").size());
    }

    @Test
    public void myShopIsShown() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_4s");
        assertTrue(host.waitFor("深圳南山大众4S店", 5));
        assertTrue(host.texts().contains("0755-88886666"));
        assertTrue(host.texts().contains("0755-88881234"));
    }

    /** The bound shop's phone is shown. */
    @Test
    public void bindingAShopToACarWithoutOne() throws Exception {
        grant("android.permission.CALL_PHONE");
        Host host = serviceTab("13800000003");
        // With no shop yet: the header and the call button fall back to the app's support line
        assertTrue(host.waitFor("4S店客服", 5));
        host.byId("iv_call").performClick();
        assertEquals("tel:4008001234", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        host.step("tap ll_4s");
        // The shop page of a car without a shop lists it by plate and offers a search. Searching
        // 福田 finds shop 2, which is bound to car 4.
        assertTrue(host.waitFor("粤B24680", 5));
        host.step("type et_search 福田");
        assertTrue(host.waitFor("深圳福田丰田4S店", 5));
        host.step("tap tv_bind");
        assertTrue(received("POST /clientapi/bindcarshop {carshopid=2, carid=4}"));
        // After binding, the page shows the new shop's name, phone and rescue phone.
        assertEquals("深圳福田丰田4S店", ((TextView) host.byId("tv_carshopname")).getText().toString());
        assertEquals("0755-83338888", ((TextView) host.byId("tv_phone")).getText().toString());
        assertEquals("0755-83331234", ((TextView) host.byId("tv_rescue_phone")).getText().toString());
    }

    @Test
    public void fastInsureFromOcrToSubmit() throws Exception {
        grant("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        Host host = serviceTab("13800000001");
        host.step("tap ll_fast");
        host.step("tap bt_confirm");
        // The insured person's name is the first required field, so an empty form stops there.
        assertEquals("请输入投保人姓名", host.lastToast());
        host.step("tap iv_scanIdcard");
        assertTrue(host.waitFor("张三", 5));
        // This frame number has 16 characters, one short, so it is refused. The scanned value that
        // follows has the full 17.
        host.step("type et_carFrame LSVAM4187C218484");
        host.step("tap bt_confirm");
        assertEquals("请输入17位的车架码", host.lastToast());
        host.step("tap iv_IDcardFront");
        host.step("tap iv_scanCarFrame");
        assertTrue(host.waitFor("LSVAM4187C2184847", 5));
        host.step("tap tv_cartype");
        host.step("tap et_search");
        host.step("type et_search 朗逸");
        // The model is picked from a search of 朗逸; its name then shows on the form.
        host.step("tap 2023款 1.5L 自动舒适版");
        assertTrue(host.texts().contains("2023款 1.5L 自动舒适版"));
        host.step("type et_devicenum 868120300000001");
        host.step("type et_code A1B2C3");
        host.step("tap tv_4s");
        host.step("tap 深圳南山大众4S店");
        host.step("tap tv_bankingName");
        host.step("tap 招商银行汽车金融");
        host.step("type et_insuranceAccount 20240002");
        host.step("type et_insurancePwd 888888");
        host.step("type et_price 150000");
        host.step("type et_swzPrice 365");
        host.step("tap 盗抢险");
        host.step("tap cb_check");
        host.step("tap bt_confirm");
        assertEquals("投保成功", host.lastToast());
        JsonElement sent = null;
        // Finds the submission by the card number typed above. It then checks the fields the form
        // filled: the scanned name and frame, the stored ids 1001, 1 and 2, and the picked cover.
        for (JsonElement f : StandIns.backend.table("fastInsures")) {
            if (f.getAsJsonObject().get("insuranceCardId").getAsString().equals("20240002")) sent = f;
        }
        assertNotNull(sent);
        assertEquals("张三", sent.getAsJsonObject().get("name").getAsString());
        assertEquals("LSVAM4187C2184847", sent.getAsJsonObject().get("carFrame").getAsString());
        assertEquals(1001, sent.getAsJsonObject().get("brandId").getAsInt());
        assertEquals(1, sent.getAsJsonObject().get("distributor").getAsInt());
        assertEquals(2, sent.getAsJsonObject().get("financeCoId").getAsInt());
        assertEquals("盗抢险", sent.getAsJsonObject().get("insuranceTypeNames").getAsString());
        String front = sent.getAsJsonObject().get("idcardFront").getAsString();
        // The ID photo is stored under a name ending in idcardFront.png, and the same name must
        // have been uploaded with a PUT to /files-private/.
        assertTrue(front.endsWith("idcardFront.png"));
        assertTrue(received("PUT /files-private/" + front));
    }

    @Test
    public void carSharingSwitches() throws Exception {
        Host host = serviceTab("13800000001");
        host.step("tap ll_carshare");
        assertEquals(CarShareActivity.class, host.top().getClass());
        assertTrue(host.waitFor("粤B12345", 5));
        assertTrue(host.waitFor("李四", 5));   // the user the car is shared with
        // Turning sharing off sends status 0 for car 1. The location switch then sends permission
        // code 1 with status 0.
        host.step("tap iv_share");
        assertTrue(received("POST /swzapp/shareCar/setCarNotShare {status=0, carId=1}"));
        host.step("tap iv_location");
        assertTrue(received("POST /swzapp/shareCar/setShareCarPermissionByPermission {code=1, status=0, carId=1}"));
    }

    @Test
    public void entriesReachGasStationsNearbyAndTheDashCam() throws Exception {
        grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE");
        Host host = serviceTab("13800000001");
        // A position set before the tiles are tapped lets the gas-station screen list nearby
        // stations.
        host.step("location 22.5431 114.0579");
        host.step("tap ll_contact");
        assertEquals(GasStationActivity.class, host.top().getClass());
        assertTrue(host.waitFor("中国石化科技园加油站", 5));
        host.step("back");
        host.step("tap ll_around");
        assertEquals(PeripheryActivity.class, host.top().getClass());
        host.step("back");
        // The record tile opens the dash-cam's own MainActivity, not the app's.
        host.step("tap ll_record");
        assertEquals(com.jieli.camera168.ui.MainActivity.class, host.top().getClass());
    }
}
