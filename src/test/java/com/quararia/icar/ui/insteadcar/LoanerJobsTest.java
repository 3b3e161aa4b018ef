/*
 * Drives the loaner-car flows end to end through a Host that replays taps, permission grants and
 * camera results against the backend that StandIns starts. Each flow test first appends its own
 * booking and loaner-car rows for customer 2 to the backend's shared tables, logs in as that
 * account, walks the screens, and then checks the rows and stored objects the app wrote back. The
 * backend's tables persist from test to test, so each test that creates a booking sets it to a
 * finished status at its end. FileProvider's root cache is cleared before each test and the Host
 * is closed after it, so every test starts with fresh storage and screens.
 */
package com.quararia.icar.ui.insteadcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.quararia.icar.Host;
import com.quararia.icar.StandIns;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.mine.appointment.MyAppointmentActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The loaner-car tab, pickup and return inspection photos with the QR code that follows, and
 * rating. The second account (13800000002, no bookings of its own in the seeded data) gets a booking
 * of its own here, so the seeded account's booking stays as it is for other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanerJobsTest {

    /**
     * Runs once before any test of the class, so all tests share the same backend tables and
     * request log.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /**
     * The running test's Host; it stays null until a test creates one, which close() checks for.
     */
    private Host host;

    /** Each test's screens are closed after it (a new Host starts with the app's statics empty). */
    @After
    public void close() {
        // The check covers a test that failed before it created its Host.
        if (host != null) host.close();
    }

    /** A current booking of the second account with a loaner car of its own, in the given status. */
    private static int booking(String status) {
        // Holding the backend's monitor keeps the id scan and both inserts together against any
        // other code that also locks on it.
        synchronized (StandIns.backend) {
            // The id starts at 900 and ends one above the largest id found in either table, so a
            // single fresh id serves as the booking id, the car id and the link between them. For
            // example, if the largest existing id is 905, both new rows get 906.
            int id = 900;
            for (String table : new String[] {"bookings", "insteadCars"}) {
                for (int i = 0; i < StandIns.backend.table(table).size(); i++) {
                    // Every row in both tables is read as having an integer "id"; a row without
                    // one would make this throw.
                    id = Math.max(id, StandIns.backend.table(table).get(i).getAsJsonObject().get("id").getAsInt() + 1);
                }
            }
            // The plate, the code and the MAC's last part are all derived from the id, so each
            // inserted car can be told apart. The MAC ends in id % 100, so 906 gives a last part
            // of 6.
            StandIns.backend.table("insteadCars").add(new JsonParser().parse("{\"id\": " + id + ", \"bookingorderId\": " + id
                    + ", \"carNo\": \"粤B-L" + id + "\", \"carType\": \"大众 宝来\", \"dbccode\": \"" + id + "\", \"mac\": \"AA:BB:CC:DD:EE:" + id % 100
                    + "\", \"status\": \"已预订\", \"carShopId\": 1, \"customerId\": 2}"));
            // The booking belongs to customer 2, carries the requested status, points at the car
            // through insteadCarId, and has an empty maintenance program list.
            StandIns.backend.table("bookings").add(new JsonParser().parse("{\"id\": " + id + ", \"customerId\": 2, \"orderId\": \"BK" + id
                    + "\", \"status\": \"" + status + "\", \"dateTime\": \"2026-12-18 09:00:00\", \"createTime\": \"2026-12-17 09:00:00\","
                    + " \"amUser\": {\"name\": \"王经理\"}, \"carInfo\": {\"crmCarInfo\": {\"id\": 3, \"carNum\": \"粤B88888\"}}, \"carShopId\": 1,"
                    + " \"insteadCarId\": " + id + ", \"maintainPrograms\": []}"));
            // The id lets the test find and later edit both rows with row().
            return id;
        }
    }

    /**
     * Searches a table linearly by integer id and returns the live JsonObject, so calling
     * addProperty on it edits the backend row directly. It returns null when no row matches.
     */
    private static JsonObject row(String table, int id) {
        for (int i = 0; i < StandIns.backend.table(table).size(); i++) {
            JsonObject r = StandIns.backend.table(table).get(i).getAsJsonObject();
            if (r.get("id").getAsInt() == id) return r;
        }
        return null;
    }

    /**
     * Returns every logged request whose text contains path. The tests compare counts taken before
     * and after an action, or search these entries for request parameters.
     */
    private static List<String> received(String path) {
        return StandIns.backend.received().stream().filter(r -> r.contains(path)).collect(Collectors.toList());
    }

    /** The camera app: writes a picture to the file the screen asked for and hands the result back. */
    private static void takePhoto(Host host, String slot) throws Exception {
        // Takes three steps: tap the slot, choose taking a photo, then deliver the camera result
        // to the screen.
        host.step("tap " + slot);
        host.step("tap tv_takePhoto");
        host.step("result");
    }

    /** Each test gets its own external storage: FileProvider must not keep the first one's roots. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider's private static cache holds the path roots it resolved. Emptying it makes
        // the next URI lookup resolve roots again from this test's storage directories.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void pickupPhotosAreUploadedAndTheQrCodeLeadsToTheLoanerCar() throws Exception {
        // A confirmed booking, so the tab offers the pickup.
        int id = booking("已确认");
        host = new Host().login("13800000002", "123456");
        host.step("tap rl_insteadcar");
        assertTrue(host.waitFor("你预约的代步车可领取", 5));
        host.step("tap 前往取车");
        assertEquals(ValidateActivity.class, host.top().getClass());
        assertTrue(host.waitFor("固定角度拍照(0/2)", 5));
        host.step("grant CAMERA");
        host.step("grant WRITE_EXTERNAL_STORAGE");

        // Ticking the checkbox and confirming before any photo is taken must be refused with a
        // toast.
        host.step("tap checkbox");
        host.step("tap tv_confirm");
        assertEquals("请先拍摄固定角度照片", host.lastToast());

        // The first two photos fill the fixed-angle slots (2/2), and the third becomes damage
        // photo 1 (1/4). Each upload lands under files/xbe/<id>/ with a name taken from its slot.
        takePhoto(host, "iv1");
        takePhoto(host, "iv2");
        takePhoto(host, "iv3");
        assertTrue(host.texts().contains("固定角度拍照(2/2)"));
        assertTrue(host.texts().contains("车损处拍照(1/4)"));
        assertNotNull(StandIns.backend.object("/files/xbe/" + id + "/customDeliveryImageMust1.png"));
        assertNotNull(StandIns.backend.object("/files/xbe/" + id + "/customDeliveryDamageImages1.png"));

        // Confirming writes the photo keys into the booking, moves its status to "待还车" and opens
        // the QR code screen.
        host.step("tap tv_confirm");
        assertEquals("待还车", row("bookings", id).get("status").getAsString());
        assertEquals("xbe/" + id + "/customDeliveryImageMust2.png", row("bookings", id).get("customDeliveryImageMust2").getAsString());
        assertEquals("xbe/" + id + "/customDeliveryDamageImages1.png", row("bookings", id).get("customDeliveryDamageImages").getAsString());
        assertEquals(QrCodeActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("取车二维码"));
        // the status poll sees the pickup and offers the loaner car
        assertTrue(host.waitFor("您已成功领取代步车,点击确定查看", 8));
        // Confirming the dialog brings the main screen back to the top.
        host.step("dialog 确定");
        assertEquals(MainActivity.class, host.top().getClass());
        row("bookings", id).addProperty("status", "已完成");   // no current booking left for the other tests
    }

    /** Puts an object into the stand-in's object store as an upload does. */
    private static void store(String path, String content) throws Exception {
        // Sends content to url() plus path with an HTTP PUT and requires a 200 response, so the
        // object exists before the app reads it.
        HttpURLConnection c = (HttpURLConnection) new URL(StandIns.backend.url() + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(content.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void returnPhotosKeepThePickupPhotosAndTheReturnLeadsToTheAppointments() throws Exception {
        // A booking that has already been picked up, with both pickup keys set. Pickup photo 1 is
        // stored with known content so the test can later prove the return uploads did not
        // overwrite it.
        int id = booking("待还车");
        String pickup1 = "xbe/" + id + "/customDeliveryImageMust1.png";
        row("bookings", id).addProperty("customDeliveryImageMust1", pickup1);
        row("bookings", id).addProperty("customDeliveryImageMust2", "xbe/" + id + "/customDeliveryImageMust2.png");
        store("/files/" + pickup1, "pickup photo");
        host = new Host().login("13800000002", "123456");
        host.step("tap rl_insteadcar");
        assertTrue(host.waitFor("你预约的代步车已领取", 5));
        host.step("tap 前往还车");
        assertEquals(Validate1Activity.class, host.top().getClass());
        // The return screen asks for four fixed-angle photos instead of the two needed at pickup.
        assertTrue(host.waitFor("固定角度拍照(0/4)", 5));
        host.step("grant CAMERA");
        host.step("grant WRITE_EXTERNAL_STORAGE");
        takePhoto(host, "iv1");
        takePhoto(host, "iv2");
        takePhoto(host, "iv3");
        // Three of the four fixed-angle photos are not enough, so confirming is refused with the
        // same toast as at pickup.
        host.step("tap tv_confirm");
        assertEquals("请先拍摄固定角度照片", host.lastToast());
        // iv4 completes the four fixed angles and iv6 fills a damage slot; the damage key checked
        // after confirming carries the number 2.
        takePhoto(host, "iv4");
        takePhoto(host, "iv6");
        assertTrue(host.texts().contains("固定角度拍照(4/4)"));
        assertTrue(host.texts().contains("车损处拍照(1/4)"));
        // the return photos have keys of their own: the pickup photo stays in the store
        assertEquals("pickup photo", new String(StandIns.backend.object("/files/" + pickup1), "UTF-8"));
        assertNotNull(StandIns.backend.object("/files/xbe/" + id + "/customReturnImageMust1.png"));

        // Confirming writes the return keys, moves the booking to "待评价", leaves the pickup keys
        // untouched and sets the car back to "空闲".
        host.step("tap tv_confirm");
        JsonObject booking = row("bookings", id);
        assertEquals("待评价", booking.get("status").getAsString());
        assertEquals("xbe/" + id + "/customReturnImageMust4.png", booking.get("customReturnImageMust4").getAsString());
        assertEquals("xbe/" + id + "/customReturnDamageImages2.png", booking.get("customReturnDamageImages").getAsString());
        assertEquals(pickup1, booking.get("customDeliveryImageMust1").getAsString());
        assertEquals("空闲", row("insteadCars", id).get("status").getAsString());
        // the QR code's poll finds no current booking: the return is done, the appointments follow
        for (int i = 0; i < 40 && !(host.top() instanceof MyAppointmentActivity); i++) host.settle(200);
        assertEquals(MyAppointmentActivity.class, host.top().getClass());
        assertEquals("您已还车成功", host.lastToast());
        // The loaner-car list of the appointments screen must show the returned booking with its
        // appointment time.
        host.step("tap 维保预约");
        host.step("tap 代步车");
        assertTrue(host.waitFor("预约时间: 2026-12-18 09:00:00", 5));
        booking.addProperty("status", "已完成");   // rated: nothing left to rate for the other tests
    }

    @Test
    public void aPickupDamagePhotoAlreadyOnTheBookingIsSavedUnderItsOwnKey() throws Exception {
        // A confirmed booking that already carries a pickup damage key numbered 2, set before
        // login so the screen loads it.
        int id = booking("已确认");
        String pickupDamage = "xbe/" + id + "/customDeliveryDamageImages2.png";
        row("bookings", id).addProperty("customDeliveryDamageImages", pickupDamage);
        host = new Host().login("13800000002", "123456");
        host.step("tap rl_insteadcar");
        assertTrue(host.waitFor("你预约的代步车可领取", 5));
        host.step("tap 前往取车");
        // The damage counter starts at 1/4 from the key already on the booking.
        assertTrue(host.waitFor("车损处拍照(1/4)", 5));
        host.step("grant CAMERA");
        host.step("grant WRITE_EXTERNAL_STORAGE");
        // Only the two fixed-angle photos are taken, so the damage photo comes solely from the
        // booking.
        takePhoto(host, "iv1");
        takePhoto(host, "iv2");
        host.step("tap checkbox");
        host.step("tap tv_confirm");
        assertEquals("待还车", row("bookings", id).get("status").getAsString());
        // Confirming keeps the existing damage key as it was.
        assertEquals(pickupDamage, row("bookings", id).get("customDeliveryDamageImages").getAsString());
        row("bookings", id).addProperty("status", "已完成");   // no current booking left for the other tests
    }

    @Test
    public void aReturnDamagePhotoAlreadyOnTheBookingIsSavedUnderItsOwnKey() throws Exception {
        // The return counterpart: the booking is already picked up and carries a return damage key
        // numbered 2.
        int id = booking("待还车");
        String returnDamage = "xbe/" + id + "/customReturnDamageImages2.png";
        row("bookings", id).addProperty("customReturnDamageImages", returnDamage);
        host = new Host().login("13800000002", "123456");
        host.step("tap rl_insteadcar");
        assertTrue(host.waitFor("你预约的代步车已领取", 5));
        host.step("tap 前往还车");
        assertTrue(host.waitFor("车损处拍照(1/4)", 5));
        host.step("grant CAMERA");
        host.step("grant WRITE_EXTERNAL_STORAGE");
        // Only the four fixed-angle photos are taken, so the damage entry comes solely from the
        // booking.
        for (String slot : new String[] {"iv1", "iv2", "iv3", "iv4"}) takePhoto(host, slot);
        host.step("tap tv_confirm");
        assertEquals("待评价", row("bookings", id).get("status").getAsString());
        assertEquals(returnDamage, row("bookings", id).get("customReturnDamageImages").getAsString());
        row("bookings", id).addProperty("status", "已完成");   // nothing left to rate for the other tests
    }

    /**
     * Returns the InsteadCarFragment attached to the top MainActivity and fails with an
     * AssertionError if none is attached. The cast fails if the top screen is not MainActivity.
     */
    private static InsteadCarFragment loanerTab(Host host) {
        for (Fragment f : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof InsteadCarFragment) return (InsteadCarFragment) f;
        }
        throw new AssertionError("no loaner-car tab");
    }

    /** A finger on the map at a place. */
    private static void tapMap(Host host, InsteadCarFragment tab, double lat, double lng) throws Exception {
        // Converts the coordinates to screen pixels with the map's projection, dispatches a down
        // event and then an up event at that point, and waits 1.5 s for the map to handle the
        // click.
        Point p = tab.mMapView.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tab.mMapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
        }
        host.settle(1500);
    }

    /** The markers on the map with the shop id they stand for. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(InsteadCarFragment tab, int shopId) throws Exception {
        // Reads BaiduMap's private "overlays" list by reflection and keeps only the Markers whose
        // extra-info bundle holds a "shopid" equal to shopId.
        java.lang.reflect.Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return ((List<Object>) f.get(tab.mMapView.getMap())).stream().filter(o -> o instanceof Marker).map(o -> (Marker) o)
                .filter(m -> m.getExtraInfo() != null && m.getExtraInfo().getInt("shopid") == shopId).collect(Collectors.toList());
    }

    @Test
    public void theTabShowsTheServicePointsAndATappedPointsCars() throws Exception {
        // The location is set before login so the tab has a position when it first loads.
        host = new Host();
        host.step("location 22.5431 114.0579");
        host.login("13800000002", "123456");
        host.step("tap rl_insteadcar");
        assertTrue(host.waitFor("预约代步车", 5));
        InsteadCarFragment tab = loanerTab(host);
        // Waits up to 25 × 200 ms for shop 2's marker to be drawn before any tap.
        for (int i = 0; i < 25 && markers(tab, 2).isEmpty(); i++) host.settle(200);

        // The first tap hits shop 1's point: the sheet lists that shop's cars and replaces the
        // book button.
        tapMap(host, tab, 22.551200, 114.068300);
        assertTrue(host.waitFor("粤B-D1234", 5));
        List<String> screen = host.texts();
        assertTrue(screen.contains("深圳南山大众4S店"));
        assertTrue(screen.contains("大众 速腾"));
        assertTrue(!screen.contains("粤B-T1111") && !screen.contains("预约代步车"));

        // The second tap hits shop 2's point, and its cars replace shop 1's in the sheet.
        tapMap(host, tab, 22.532400, 114.021900);
        assertTrue(host.waitFor("粤B-T1111", 5));
        assertTrue(host.texts().contains("深圳福田丰田4S店"));
        assertTrue(!host.texts().contains("粤B-D1234"));
        // the first point, no longer selected, is relabelled from its marker's "num": its own count
        // of cars (2), as drawn first (the stand-in's bitmaps hold no text to compare)
        for (Marker m : markers(tab, 1)) assertEquals("2", m.getExtraInfo().getString("num"));

        // a tap on the map away from the points closes the sheet
        tapMap(host, tab, 22.60, 114.20);
        assertTrue(host.texts().contains("预约代步车") && !host.texts().contains("粤B-T1111"));

        // the service log lists the loaner-car bookings from its first opening
        int asked = received("/clientapi/mybookingorder").size();
        // The count taken before the tap must grow, so opening the log sends at least one more
        // booking request.
        host.step("tap 服务记录");
        assertTrue(received("/clientapi/mybookingorder").size() > asked);
    }

    @Test
    public void maintenanceItemsArePickedAndTheOrderIsPlaced() throws Exception {
        // The maintenance-order flow needs no booking of its own.
        host = new Host().login("13800000002", "123456");
        host.step("tap rl_insteadcar");
        assertTrue(host.waitFor("预约代步车", 5));
        host.step("tap 预约代步车");
        assertEquals(ProgramActivity.class, host.top().getClass());
        assertTrue(host.waitFor("更换机油滤芯", 5));
        // Confirming with no item picked is refused.
        host.step("tap tv_confirm");
        assertEquals("请选择至少一个项目", host.lastToast());
        // Picking three items updates the footer to 3 items with a total of 635.00.
        host.step("tap 更换机油");
        host.step("tap 更换机油滤芯");
        host.step("tap 更换空气滤芯");
        assertTrue(host.texts().contains("3项,合计:"));
        assertTrue(host.texts().contains("635.00"));
        host.step("tap tv_confirm");
        assertEquals("com.quararia.icar.ui.mine.appointment.ConfirmOrderActivity", host.top().getClass().getName());
        assertTrue(host.texts().contains("深圳南山大众4S店"));
        assertTrue(host.texts().contains("635.00"));
        // Ticking cb_insteadCar makes the placed order carry walkcarService=1, together with
        // programs 11,12,13 and car id 3.
        host.step("tap cb_insteadCar");
        host.step("tap tv_confirm");
        assertEquals("下单成功", host.lastToast());
        assertTrue(received("maintain/placeOrder").stream().anyMatch(r -> r.contains("programs=11,12,13")));
        assertTrue(received("maintain/placeOrder").stream().anyMatch(r -> r.contains("payMoney=635.0, walkcarService=1") && r.contains("carId=3")));
        assertEquals(MyAppointmentActivity.class, host.top().getClass());
        // The new appointment's time line is "预约时间 " followed by a ten-character date that starts
        // with 2.
        assertTrue(host.texts().stream().anyMatch(t -> t.startsWith("预约时间 2") && t.length() == "预约时间 2026-12-17".length()));
    }
}
