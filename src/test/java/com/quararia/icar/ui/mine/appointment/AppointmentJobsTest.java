/*
 * Writes maintenance orders and loaner-car bookings for account 2 straight into the
 * StandIns.backend tables, logs in as that account and checks the appointment pages, the details
 * screens, rating, the maintenance records and the manual against both the screen and the tables.
 * order and booking append JSON rows under new ids; row looks a row up by id; count counts the
 * account's rows of a status in the table; rows counts what the matching page's list adapter
 * holds. The test assertions compare rows with count, so the app's lists are checked against what
 * really exists, whatever other tests added. The shared host field lets close dispose of each
 * test's screens.
 */
package com.quararia.icar.ui.mine.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.ui.insteadcar.EvaluationActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Appointments (lists by status, details, cancel), rating, maintenance records and manual.
 * The second account (13800000002) gets maintenance orders and bookings of its own here, told apart by
 * their appointment times, so other tests' rows do not matter.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    private Host host;

    /** Each test's screens are closed after it (a new Host starts with the app's statics empty). */
    @After
    public void close() {
        // host is still null when a test fails before login assigns it, so there is nothing to
        // close then.
        if (host != null) host.close();
    }

    private static int nextId(String table) {
        // Starts at 1, so an empty table gets id 1.
        int id = 1;
        for (int i = 0; i < StandIns.backend.table(table).size(); i++) {
            // Takes one more than the highest id, not the row count, so gaps left by deleted rows
            // cause no clash: ids 3 and 7 give 8.
            id = Math.max(id, StandIns.backend.table(table).get(i).getAsJsonObject().get("id").getAsInt() + 1);
        }
        return id;
    }

    /** A maintenance order of the second account (status 1 done, 2 booked, 3 to rate). */
    private static int order(int status, String time) {
        // Reading the next id and appending happen under one monitor on StandIns.backend, so other
        // code that also locks it cannot compute the same id in between.
        synchronized (StandIns.backend) {
            int id = nextId("maintainOrders");
            // Every order belongs to customer 2 and car 3 and carries one maintenance item priced
            // 360 with an hour fee of 80; only the status and the appointment time vary.
            StandIns.backend.table("maintainOrders").add(new JsonParser().parse("{\"id\": " + id + ", \"customerId\": 2, \"carId\": 3,"
                    + " \"status\": " + status + ", \"evaluateTotal\": 0, \"carNum\": \"粤B88888\", \"carEnName\": \"宝马 3系\","
                    + " \"phone\": \"13800000002\", \"appointmentTime\": \"" + time + "\", \"fourSCompanyName\": \"深圳南山大众4S店\","
                    + " \"foursLogo\": \"shop/1.png\", \"maintainprogramList\": [{\"id\": 11, \"name\": \"更换机油\", \"brand\": \"\","
                    + " \"costPrice\": \"420\", \"currentPrice\": \"360\", \"hourFee\": 80.0, \"parentMaintainprogramId\": 1}]}"));
            return id;
        }
    }

    /** A loaner-car booking of the second account. */
    private static int booking(String status, String time) {
        synchronized (StandIns.backend) {
            int id = nextId("bookings");
            // The booking's orderId is "BK" followed by its id, and its dateTime and createTime
            // both take the given time.
            StandIns.backend.table("bookings").add(new JsonParser().parse("{\"id\": " + id + ", \"customerId\": 2, \"orderId\": \"BK" + id
                    + "\", \"status\": \"" + status + "\", \"dateTime\": \"" + time + "\", \"createTime\": \"" + time + "\","
                    + " \"amUser\": {\"name\": \"王经理\"}, \"carInfo\": {\"crmCarInfo\": {\"id\": 3, \"carNum\": \"粤B88888\"}},"
                    + " \"carShopId\": 1, \"insteadCarId\": 2, \"maintainPrograms\": []}"));
            return id;
        }
    }

    private static JsonObject row(String table, int id) {
        for (int i = 0; i < StandIns.backend.table(table).size(); i++) {
            JsonObject r = StandIns.backend.table(table).get(i).getAsJsonObject();
            if (r.get("id").getAsInt() == id) return r;
        }
        // Returns null for a missing id, which is how the test proves that cancelling deleted an
        // order's row.
        return null;
    }

    /** The second account's maintenance orders of a status, as the stand-in holds them. */
    private static int count(int status) {
        int n = 0;
        for (int i = 0; i < StandIns.backend.table("maintainOrders").size(); i++) {
            JsonObject r = StandIns.backend.table("maintainOrders").get(i).getAsJsonObject();
            // Only customer 2's rows count, so the first account's orders in the same table never
            // affect the expected totals.
            if (r.get("customerId").getAsInt() == 2 && r.get("status").getAsInt() == status) n++;
        }
        return n;
    }

    /** Rows listed on the appointments page of a status ("1" done, "2" booked, "3" to rate). */
    private static int rows(Host host, String status, int list) {
        // Needs MyAppointmentActivity on top; it picks the OrderStatusFragment whose "status"
        // argument matches and reads that fragment's list adapter.
        for (Fragment f : ((MyAppointmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderStatusFragment && status.equals(f.getArguments().getString("status"))) {
                return ((RecyclerView) f.getView().findViewById(list)).getAdapter().getItemCount();
            }
        }
        // Fails the test when no page of that status has been made.
        throw new AssertionError("no page " + status);
    }

    private Host appointments() throws Exception {
        host = new Host().login("13800000002", "123456");
        host.step("tap rl_mine");
        host.step("tap tv_appointment");
        assertEquals(MyAppointmentActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void appointmentsListByStatusAndACancelFromTheDetailsLeavesTheOtherOrders() throws Exception {
        // Twelve done orders dated in January 2026, on top of any that earlier tests left, so the
        // done page has more than ten rows to show.
        for (int i = 1; i <= 12; i++) order(1, String.format("2026-01-%02d 10:00:00", i));
        int kept = order(2, "2027-03-02 10:00:00");
        int cancelled = order(2, "2027-03-01 10:00:00");
        order(3, "2030-05-02 10:00:00");
        int rated = order(3, "2030-05-01 10:00:00");
        // A third booked order whose only item is repriced to 99.9 with an hour fee of 20.2, so
        // its details must show a total of 120.1.
        JsonObject item = row("maintainOrders", order(2, "2027-02-27 10:00:00")).getAsJsonArray("maintainprogramList").get(0).getAsJsonObject();
        item.addProperty("currentPrice", "99.9");
        item.addProperty("hourFee", 20.2);
        host = appointments();
        assertTrue(host.waitFor("预约时间 2027-03-01 10:00:00", 5));
        // all done orders (more than ten) are listed: the first page has the size later pages use
        assertEquals(Math.min(15, count(1)), rows(host, "1", R.id.rv));
        assertEquals(count(2), rows(host, "2", R.id.rv));

        host.step("tap 预约时间 2027-03-01 10:00:00");
        assertEquals(AppointmentDetailsActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("已预约"));
        host.step("tap 取消订单");
        assertEquals("取消订单成功", host.lastToast());
        assertEquals(MyAppointmentActivity.class, host.top().getClass());
        // Cancelling a maintenance order deletes its row, whereas cancelling a loaner-car booking
        // below only changes its status.
        assertEquals(null, row("maintainOrders", cancelled));
        // the cancelled order leaves the list, the other booked order stays
        assertTrue(host.waitFor("预约时间 2027-03-02 10:00:00", 5));
        assertFalse(host.texts().contains("预约时间 2027-03-01 10:00:00"));
        assertEquals(count(2), rows(host, "2", R.id.rv));
        assertEquals(2, row("maintainOrders", kept).get("status").getAsInt());
        // the details' total is an amount: 99.9 plus an hour fee of 20.2
        host.step("tap 预约时间 2027-02-27 10:00:00");
        // The details page must contain exactly "120.1", the sum 99.9 + 20.2 as an amount.
        assertTrue(host.texts().contains("120.1"));
        host.step("back");

        // an order to rate, rated from its details (not the list's own button): it leaves the list,
        // the newer one stays
        assertTrue(host.texts().contains("预约时间 2030-05-01 10:00:00"));
        host.step("tap 预约时间 2030-05-01 10:00:00");
        host.step("tap tv_evaluate");
        assertEquals(EvaluationActivity.class, host.top().getClass());
        for (String star : new String[] {"iv_mid", "star_clean_3", "star_attitude_3", "star_feel_3", "tv_confirm"}) host.step("tap " + star);
        assertEquals("提交成功", host.lastToast());
        // Rating moves the order from status 3 to 1, which takes it off the to-rate page.
        assertEquals(1, row("maintainOrders", rated).get("status").getAsInt());
        assertEquals(MyAppointmentActivity.class, host.top().getClass());
        assertTrue(host.waitFor("预约时间 2030-05-02 10:00:00", 5));
        assertFalse(host.texts().contains("预约时间 2030-05-01 10:00:00"));

        // loaner-car bookings: a booking waiting for confirmation is cancelled from its details
        int waiting = booking("待确认", "2027-04-01 09:00:00");
        host.step("tap 代步车");
        assertTrue(host.waitFor("预约时间: 2027-04-01 09:00:00", 5));
        host.step("tap 预约时间: 2027-04-01 09:00:00");
        // The details of a booking awaiting confirmation show that no car has been assigned yet.
        assertTrue(host.texts().contains("等待分配"));
        host.step("tap 取消订单");
        assertEquals("取消订单成功", host.lastToast());
        // The booking row stays in the table with a cancelled status.
        assertEquals("已取消", row("bookings", waiting).get("status").getAsString());
    }

    @Test
    public void ratingNeedsAChoiceThenRatesAnOrderAndABooking() throws Exception {
        int order = order(3, "2029-11-05 10:00:00");   // newest first: the first row to rate
        int booking = booking("待评价", "2029-11-06 09:00:00");
        host = appointments();
        assertTrue(host.waitFor("预约时间 2029-11-05 10:00:00", 5));
        // Taps the first rate button on the page, which belongs to the newest order to rate.
        host.step("tap 评价");
        assertEquals(EvaluationActivity.class, host.top().getClass());
        host.step("tap iv_height");
        host.step("tap tv_confirm");
        // An overall choice alone is refused; each of the three star rows also needs a choice.
        assertEquals("请帮我们点个评价吧", host.lastToast());
        host.step("tap star_clean_5");
        host.step("tap star_attitude_4");
        host.step("tap star_feel_3");
        host.step("type et_comment 服务很好");
        // The counter shows the typed comment's four characters out of 140.
        assertTrue(host.texts().contains("4/140"));
        host.step("tap tv_confirm");
        assertEquals("提交成功", host.lastToast());
        // Star taps are sent one lower than their star number (star_clean_5 becomes cleanliness=4,
        // star_feel_3 becomes useSense=2) and iv_height is sent as evaluateTotal=0; the comma
        // after the id keeps id=1 from matching id=12.
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("maintain/evaluateOrder")
                && r.contains("id=" + order + ",") && r.contains("evaluateTotal=0") && r.contains("cleanliness=4")
                && r.contains("serviceAttitude=3") && r.contains("useSense=2")));
        assertEquals(1, row("maintainOrders", order).get("status").getAsInt());
        assertEquals(MyAppointmentActivity.class, host.top().getClass());
        assertFalse(host.texts().contains("预约时间 2029-11-05 10:00:00"));

        host.step("tap 代步车");
        assertTrue(host.waitFor("预约时间: 2029-11-06 09:00:00", 5));
        host.step("tap 评价");
        host.step("tap iv_low");
        host.step("tap star_clean_1");
        host.step("tap star_attitude_1");
        host.step("tap star_feel_1");
        host.step("tap tv_confirm");
        assertEquals("提交成功", host.lastToast());
        assertEquals("已完成", row("bookings", booking).get("status").getAsString());
        // For a booking, the overall rating is stored as a text and the status becomes completed.
        assertEquals("差评", row("bookings", booking).get("evaluateTotal").getAsString());
    }

    @Test
    public void recordsAreAddedWithTheirItemsAndTheManualShowsPlanAndParameters() throws Exception {
        // This test uses the first account, not account 2.
        host = new Host().login();
        host.step("tap bt_maintain");
        host.step("tap tv_record");
        assertEquals(MaintainRecordActivity.class, host.top().getClass());
        assertTrue(host.waitFor("来自手动添加", 5));
        host.step("tap 手动添加");
        assertTrue(host.waitFor("更换刹车油", 5));
        host.step("tap bt_confirm");
        assertEquals("至少选择一个项目", host.lastToast());
        host.step("tap 更换刹车油");
        host.step("tap bt_confirm");
        // The item check comes before the mileage check: with an item picked, the missing mileage
        // is what is refused.
        assertEquals("请输入里程", host.lastToast());
        host.step("type et_mileage 12600");
        host.step("tap 更换空气滤芯");
        host.step("tap bt_confirm");
        assertEquals("添加成功", host.lastToast());
        assertEquals(MaintainRecordActivity.class, host.top().getClass());
        assertTrue(host.texts().stream().anyMatch(t -> t.contains("12600km")));
        // The record joins its items' names with "、" in either order, so both orders are accepted.
        assertTrue(host.texts().stream().anyMatch(t -> t.equals("更换刹车油、更换空气滤芯") || t.equals("更换空气滤芯、更换刹车油")));

        host.step("back");
        host.step("back");
        host.step("tap tv_manual");
        assertEquals(MaintenanceManualActivity.class, host.top().getClass());
        // The manual's plan tab loads first; the parameters tab and the explanation screen are
        // opened from it.
        assertTrue(host.waitFor("5000公里", 5));
        host.step("tap 原厂配件参数");
        assertTrue(host.texts().contains("205/55 R16"));
        host.step("back");
        host.step("tap tv_explain");
        assertEquals(MaintainProgramExplainActivity.class, host.top().getClass());
        assertTrue(host.waitFor("小保养服务", 5));
    }
}
