/*
 * Drives the home tab's features end to end through Host against the backend that StandIns starts,
 * asserting on both screen texts and the requests the backend logged. home() is the common entry
 * point: it launches the app, sets a location, logs in as the seeded first account and grants
 * location, and refuel() continues from there to the gas station list. Tests that need extra
 * stations, orders or invoices add deep copies of the first seeded row to the shared backend
 * tables and remove them in a finally block, so later tests see the seeded data. Before each test
 * the app's static LiveData holders are reset to null.
 */
package com.quararia.icar.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.arch.persistence.room.Room;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.db.TbBreakRule;
import com.quararia.icar.model.Car;
import com.quararia.icar.ui.WebViewActivity;
import com.quararia.icar.util.SPUtils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's dashboard, amend mileage, nearby places, gas stations, refuel orders and invoices. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs once before any test of the class; every test shares its tables and request log.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    /** The app keeps the chosen car, device and customer per process; each test starts as a fresh process does. */
    @Before
    public void freshProcess() {
        MainApplication.carMediatorLiveData.setValue(null);
        MainApplication.myCarMediatorLiveData.setValue(null);
        MainApplication.deviceMediatorLiveData.setValue(null);
        MainApplication.customerMediatorLiveData.setValue(null);
    }

    /** Launcher, location in Futian (Shenzhen), login, location permission granted. */
    private static Host home(double lat, double lng) throws Exception {
        // The location is set right after launch, before the login screen is awaited, so the
        // position is already in place when home loads.
        Host host = new Host().launch();
        host.step("location " + lat + " " + lng);
        host.waitFor("登录", 10);
        host.step("type et_account 13800000001");
        host.step("type et_password 123456");
        // cb is ticked before bt_login is tapped.
        host.step("tap cb");
        host.step("tap bt_login");
        // The location permission is granted only after login, when the home tab asks for the
        // position set above.
        host.step("grant ACCESS_FINE_LOCATION");
        return host;
    }

    /** From home, the fuel entry: the station list. */
    private static Host refuel() throws Exception {
        // Waits for the refuel entry and then settles 2 s so the home data has loaded before
        // tv_refuel is tapped.
        Host host = home(22.5431, 114.0579);
        assertTrue(host.waitFor("加油", 10));
        host.settle(2000);
        host.step("tap tv_refuel");
        return host;
    }

    /**
     * Searches the whole request log for any entry that contains part.
     */
    private static boolean received(String part) {
        return StandIns.backend.received().stream().anyMatch(r -> r.contains(part));
    }

    /** The finger scrolls the list down until a row with the text shows; its view with the id. */
    private static View scrollToRow(Host host, RecyclerView list, String text, int id) throws InterruptedException {
        // Scrolls 200 px at a time, up to 40 times (8000 px), settling 100 ms after each step,
        // until a row with the text is bound. It then returns the view with the id from that row.
        for (int i = 0; i < 40 && !Host.hasText(list, text); i++) {
            list.scrollBy(0, 200);
            host.settle(100);
        }
        return Host.inRow(list, text, id);
    }

    @Test
    public void dashboardShowsAddressWeatherFuelInsuranceAndCachesViolations() throws Exception {
        Host host = home(22.5431, 114.0579);
        // Waits for the city name, which shows once the location has been resolved.
        assertTrue(host.waitFor("深圳市", 10));
        assertTrue(host.waitFor("0.45", 5));   // 95#: official 7.85 - discounted 7.40 at the nearest station
        List<String> texts = host.texts();
        assertTrue(texts.contains("粤B12345"));
        assertTrue(texts.contains("广东省深圳市福田区福中三路1号,市民中心停车场附近136米"));
        assertTrue(texts.contains("18℃~25℃"));
        assertTrue(texts.stream().anyMatch(t -> t.matches("当前里程：\\d+ km")));   // another test may amend it
        // The expected expiry is 45 days from today, formatted as yyyy-MM-dd, which matches the
        // "还剩45天" shown next to it.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 45);
        assertTrue(texts.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime()) + "到期"));
        assertTrue(texts.contains("还剩45天"));
        // banners, and the ads cached for the splash / login screens
        assertNotNull(host.byId("banner_view"));
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertEquals("https://ad-images.example/login-1.jpg", SPUtils.get(app, "adLogin", ""));
        assertEquals("https://ads.example/login-promo", SPUtils.get(app, "adLoginLink", ""));
        assertEquals("https://ad-images.example/shop-ad-1.jpg", SPUtils.get(app, "adpic", ""));

        // A refresh queries the violations and shows the totals; the two records are also cached
        // in Room under car id 1.
        host.step("tap iv_break_rule_refresh");
        assertTrue(host.waitFor("300元", 5));
        assertTrue(host.texts().contains("2次"));
        assertTrue(host.texts().contains("3分"));
        // A second builder on the same "swzdb" file, with main-thread queries allowed, reads what
        // the app wrote.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "swzdb")
                .allowMainThreadQueries().build();
        List<TbBreakRule> cached = db.breakRuleDao().getAllByCarId(1);
        assertEquals(2, cached.size());
        db.close();
    }

    /** The violations shown are the own car's: the query must ask for it even while another car is on screen. */
    @Test
    public void violationQueryUsesTheOwnCarWhileASharedCarIsShown() throws Exception {
        Host host = home(22.5431, 114.0579);
        assertTrue(host.waitFor("深圳市", 10));
        // A car with id 3 and setOthers(true) is put on screen; the violation query must still
        // send the own car's plate and never this one.
        Car shared = new Car();
        shared.setId(3L);
        shared.setCarNum("粤B99999");
        shared.setOthers(true);
        MainApplication.carMediatorLiveData.setValue(shared);
        try {
            host.settle(500);
            host.step("tap iv_break_rule_refresh");
            assertTrue(host.waitFor("300元", 5));
            assertFalse(received("carNum=粤B99999"));
            assertTrue(received("car/querywz {carNum=粤B12345"));
        } finally {
            // Reset in finally, so a failed assertion still leaves no shared car on screen for
            // later tests.
            MainApplication.carMediatorLiveData.setValue(null);
        }
    }

    @Test
    public void amendMileageChecksTheFieldThenSendsTheValue() throws Exception {
        Host host = home(22.5431, 114.0579);
        assertTrue(host.waitFor("修正里程", 10));
        host.step("tap tv_amend");
        // The dialog shows the current mileage of 12345 before anything is typed.
        assertTrue(host.waitFor("当前数值:12345km", 5));
        // Confirming with an empty field is refused.
        host.step("tap bt_confirm");
        assertEquals("请输入里程", host.lastToast());
        host.step("type et_mileage 21100.5");   // the field keeps digits alone, as parseInt reads it
        assertEquals("211005", ((TextView) host.byId("et_mileage")).getText().toString());
        // After 21100.5, the field's sent value is 13000, so typing replaces the field's text and
        // does not append to it.
        host.step("type et_mileage 13000");
        host.step("tap bt_confirm");
        assertEquals("修正成功", host.lastToast());
        // After success the dialog closes and MainActivity is back on top.
        assertTrue(received("car/updateProductVo {id=1, mileageCorrection=13000}"));
        assertEquals(com.quararia.icar.ui.MainActivity.class, host.top().getClass());
    }

    /** Started with no car (the maintenance screen sends the JSON of a missing car): the screen opens and says so. */
    @Test
    public void amendMileageWithoutACarSaysSo() throws Exception {
        // login() with no arguments, then AmendMileageActivity is started directly with the "car"
        // extra set to the string "null".
        Host host = new Host().login();
        host.start(new Intent(RuntimeEnvironment.getApplication(), AmendMileageActivity.class).putExtra("car", "null"));
        assertEquals(AmendMileageActivity.class, host.top().getClass());
        host.step("type et_mileage 100");
        host.step("tap bt_confirm");
        assertEquals("您尚未添加车辆", host.lastToast());
    }

    @Test
    public void nearbyPlacesListsMatchesAndOpensTheCard() throws Exception {
        Host host = home(22.5431, 114.0579);
        assertTrue(host.waitFor("深圳市", 10));
        // tv_more opens the nearby-places menu, and 加油站 opens the matching POI list after a 1.5 s
        // settle.
        host.step("tap tv_more");
        assertEquals(PeripheryActivity.class, host.top().getClass());
        host.step("tap 加油站");
        host.settle(1500);
        assertEquals(POIActivity.class, host.top().getClass());
        assertTrue(host.waitFor("中国石化加油站(福华站)", 5));
        assertTrue(host.texts().contains("中国石油加油站(彩田站)"));
        assertFalse(host.texts().contains("深圳市民中心"));
        // The bottom card is absent until a place in the list is tapped.
        assertFalse(host.byId("ll_bottom_card") != null);
        host.step("tap 中国石化加油站(福华站)");
        assertNotNull(host.byId("ll_bottom_card"));
        // With no map app installed in the test environment, the navigate button only shows a
        // toast.
        host.step("tap tv_baidumap");
        assertEquals("您未安装百度地图", host.lastToast());
    }

    @Test
    public void gasStationsFilterThenBookingOpensThePayPage() throws Exception {
        Host host = refuel();
        assertTrue(host.waitFor("中国石化科技园加油站", 5));
        assertTrue(host.texts().contains("中国石油深南大道加油站"));
        // Choosing 0# keeps only the stations that sell that grade.
        host.step("tap tv_type");
        host.step("tap 0#");
        host.settle(500);
        assertTrue(host.texts().contains("中国石化科技园加油站"));
        assertFalse(host.texts().contains("中国石油深南大道加油站"));   // sells no diesel

        host.step("tap iv_map");
        host.settle(1500);   // a station's marker shows once its logo has loaded
        // The marker step taps the station's marker, and its card shows the address and the 95#
        // price.
        host.step("marker 中国石化科技园加油站");
        assertTrue(host.texts().contains("深圳市南山区科技南路18号"));   // the station card, at the map's 95#
        assertTrue(host.texts().contains("¥ 7.40"));
        // Tapping the station's card opens its booking screen.
        host.step("tap 中国石化科技园加油站");
        assertEquals(RefuelBookingActivity.class, host.top().getClass());
        host.step("tap 柴油");   // another fuel type: its first grade is shown and highlighted
        TextView firstGrade = (TextView) ((ViewGroup) host.byId("rv_oil_no")).getChildAt(0);
        assertEquals("0#", firstGrade.getText().toString());
        // 0xffffffff is opaque white, the highlighted grade's text color.
        assertEquals(0xffffffff, firstGrade.getCurrentTextColor());
        host.step("tap 汽油");
        host.step("tap bt_confirm");   // no gun yet: permission passes, far-away dialog, then the gun check
        host.step("tap tv_pay");
        assertEquals("请选择油枪号", host.lastToast());
        // Once gun 1 is chosen, confirming sends the permission request and pay opens a WebView
        // whose url carries gasId and ends with gunNo=1.
        host.step("tap 1号");
        host.step("tap bt_confirm");
        assertTrue(received("vehicleOwner/selectSetOilPermission"));
        host.step("tap tv_pay");
        assertEquals(WebViewActivity.class, host.top().getClass());
        String url = host.top().getIntent().getStringExtra("url");
        assertTrue(url, url.contains("gasId=G0001") && url.endsWith("gunNo=1"));
    }

    /** An account whose device may not refuel at a discount (seeded status 1, quota used up): the dialog offers the package page. */
    @Test
    public void bookingWithoutDevicePermissionOffersThePackagePage() throws Exception {
        Host host = new Host().login("13800000002", "123456");
        // A gun list is given so the flow gets past the gun check to the permission dialog.
        openBooking(host, ",\"gunNos\":[{\"gunNo\":\"1\"}]");
        host.step("tap bt_confirm");
        assertTrue(host.texts().contains("您的账号尚未绑定设备"));
        assertTrue(host.texts().contains("优惠加油额度已用完"));
        host.step("tap 购买套餐");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertTrue(host.top().getIntent().getStringExtra("url").contains("mealId=3"));
    }

    /** A station that lists no gun numbers: choosing its grade and confirming asks for a gun instead of crashing. */
    @Test
    public void bookingAtAStationWithoutGunNumbersAsksForAGun() throws Exception {
        // The first account, with an empty gun list on the only grade.
        Host host = new Host().login("13800000001", "123456");
        openBooking(host, "");
        host.step("tap 92#");
        host.step("tap bt_confirm");
        assertEquals(RefuelBookingActivity.class, host.top().getClass());
        assertEquals("请选择油枪号", host.lastToast());
    }

    /** The booking screen of station G0001 with one grade, 92#; gunNos is the grade's gun list as JSON ("" for none). */
    private static void openBooking(Host host, String gunNos) throws InterruptedException {
        // Builds the station JSON by hand. gunNos is spliced inside the single price object right
        // after priceOfficial, so a non-empty value must begin with a comma.
        String station = "{\"gasId\":\"G0001\",\"gasName\":\"中国石化科技园加油站\",\"gasAddress\":\"深圳市南山区科技南路18号\","
                + "\"gasAddressLatitude\":22.5402,\"gasAddressLongitude\":114.0498,\"distance\":300.0,"
                + "\"oilPriceList\":[{\"oilType\":1,\"oilName\":\"92#\",\"priceYfq\":\"6.90\",\"priceOfficial\":\"7.35\"" + gunNos + "}]}";
        // Opens the booking screen directly from an Intent extra, skipping the station list.
        host.start(new Intent(RuntimeEnvironment.getApplication(), RefuelBookingActivity.class).putExtra("station", station));
    }

    /** No station within 50 km: the loading dialog closes instead of staying up. */
    @Test
    public void gasStationsFarFromEveryStationEndLoading() throws Exception {
        // A location with no station within 50 km.
        Host host = home(39.9151, 116.4040);
        assertTrue(host.waitFor("加油", 10));
        host.settle(2000);
        host.step("tap tv_refuel");
        host.settle(2000);
        assertEquals(GasStationActivity.class, host.top().getClass());
        // The check fails only when the latest dialog is still showing, has no owner, and was
        // built on the station screen's context, which means the loading dialog was left up.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest != null && latest.isShowing() && latest.getOwnerActivity() == null
                && ((android.view.ContextThemeWrapper) latest.getContext()).getBaseContext() == host.top());
        assertFalse(host.texts().contains("中国石化科技园加油站"));
    }

    @Test
    public void refuelOrdersInvoiceAndResendEmail() throws Exception {
        Host host = refuel();
        host.step("tap 加油订单");
        assertTrue(host.waitFor("¥692.45", 5));   // the three seeded orders' sum
        host.step("tap 开发票");
        assertTrue(host.waitFor("95# 中国石化科技园加油站", 5));
        // Confirming with no order selected is refused.
        host.step("tap bt_confirm");
        assertEquals("请至少选择一张订单", host.lastToast());
        host.step("tap 95# 中国石化科技园加油站");
        host.step("tap 92# 中国石油深南大道加油站");
        // Selecting two orders updates the footer count and the total of 503.70.
        assertTrue(host.texts().contains("已选2张，共503.70元"));
        host.step("tap bt_confirm");
        assertTrue(host.texts().contains("503.70"));
        host.step("type et2 深圳某某科技有限公司");
        host.step("type et5 fin@example.com");
        host.step("tap bt_confirm");
        // Without a tax number the form is refused. Once et1 is filled, the request carries the
        // buyer name, the email and both order ids joined by a comma.
        assertEquals("税号不能为空", host.lastToast());
        host.step("type et1 91440300MA5XXXXXX1");
        host.step("tap bt_confirm");
        assertEquals("申请成功,可前往开票历史查看进度", host.lastToast());
        assertTrue(received("buyerName=深圳某某科技有限公司, buyerEmail=fin@example.com, orders=CZB202600001,CZB202600002"));

        host.step("tap 开票历史");
        assertTrue(host.waitFor("开票成功", 5));
        assertTrue(host.texts().contains("¥503.7"));   // the chosen orders' amounts
        host.step("tap 开票成功");
        assertEquals(InvoiceDetailsActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("深圳某某科技有限公司"));
        assertTrue(host.texts().contains("503.70"));
        // Resending to a new address sends both serial numbers and returns to the invoice record
        // list.
        host.step("type et_email zhang@example.com");
        host.step("tap bt_confirm");
        assertTrue(received("invoiceThird/repeatSendEmail {serialNo=CZB202600001,CZB202600002, email=zhang@example.com}"));
        assertEquals(InvoiceRecordActivity.class, host.top().getClass());
    }

    /** Stations further down the list: one without an official 95# price shows no saving instead of another station's. */
    @Test
    public void gasStationsFurtherDownShowOnlyTheirOwnSaving() throws Exception {
        // Ten copies of the first seeded station are placed at latitudes 22.60 to 22.69 in 0.01
        // steps, so they appear further down the list. Only the last copy loses priceOfficial from
        // its second price entry.
        JsonArray stations = StandIns.backend.table("gasStations");
        List<JsonObject> added = new ArrayList<>();
        String[] names = {"梅林", "莲花", "景田", "香蜜湖", "车公庙", "上沙", "下沙", "沙头", "竹子林", "侨香"};
        for (int i = 0; i < names.length; i++) {
            JsonObject station = stations.get(0).getAsJsonObject().deepCopy();
            station.addProperty("gasId", "G01" + i);
            station.addProperty("gasName", "中国石化" + names[i] + "加油站");
            station.addProperty("gasAddressLatitude", 22.60 + 0.01 * i);
            station.addProperty("gasAddressLongitude", 114.10);
            if (i == names.length - 1) station.getAsJsonArray("oilPriceList").get(1).getAsJsonObject().remove("priceOfficial");
            stations.add(station);
            added.add(station);
        }
        try {
            Host host = refuel();
            assertTrue(host.waitFor("中国石化科技园加油站", 5));
            TextView saving = (TextView) scrollToRow(host, (RecyclerView) host.byId("rv"), "中国石化侨香加油站", R.id.tv_dif_price);
            assertEquals("--", saving.getText().toString());
        } finally {
            // Removes the added rows even when an assertion failed, leaving the seeded stations
            // for later tests.
            added.forEach(stations::remove);
        }
    }

    /** An unpaid order below many paid ones offers its cancel and pay buttons when scrolled to. */
    @Test
    public void refuelOrdersOfferPayOnAnUnpaidOrderBelowPaidOnes() throws Exception {
        JsonArray orders = StandIns.backend.table("czbOrders");
        List<JsonObject> added = new ArrayList<>();
        // Nine copies (i from 0 to 8) with ids ending 0 to 8 and order times 50 to 58 days back.
        // Only the oldest, i = 8 (CZB202500908), is set to "待支付".
        for (int i = 0; i <= 8; i++) {
            JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
            order.addProperty("orderId", "CZB20250090" + i);
            order.addProperty("orderTime", LocalDate.now().minusDays(50 + i) + " 12:00:00");
            if (i == 8) order.addProperty("orderStatusName", "待支付");
            orders.add(order);
            added.add(order);
        }
        try {
            Host host = refuel();
            host.step("tap 加油订单");
            assertTrue(host.waitFor("CZB202600001", 5));
            // Scrolls until the unpaid row is bound; both its pay button and its cancel button
            // must be visible.
            View pay = scrollToRow(host, (RecyclerView) host.byId("rv"), "CZB202500908", R.id.tv_pay);
            assertEquals(View.VISIBLE, pay.getVisibility());
            assertEquals(View.VISIBLE, Host.inRow((RecyclerView) host.byId("rv"), "CZB202500908", R.id.tv_cancel).getVisibility());
        } finally {
            // The added orders are removed even when the test fails.
            added.forEach(orders::remove);
        }
    }

    /** Ticking an order's own checkbox, not its row, and confirming opens the invoice form for that order. */
    @Test
    public void invoiceTakesAnOrderTickedByItsCheckbox() throws Exception {
        JsonArray invoices = StandIns.backend.table("czbInvoices");
        // A copy of the first seeded invoice row, given its own id, marked not invoiced, paid a
        // day ago, with an amount of 150.5.
        JsonObject order = invoices.get(0).getAsJsonObject().deepCopy();
        order.addProperty("orderId", "CZB202600077");
        order.addProperty("invoiced", false);
        order.addProperty("payTime", LocalDate.now().minusDays(1) + " 09:30:00");
        order.addProperty("amountPay", 150.5);
        invoices.add(order);
        try {
            Host host = refuel();
            host.step("tap 加油订单");
            host.step("tap 开发票");
            assertTrue(host.waitFor("¥150.5", 5));
            // Clicks the checkbox view inside the row directly, not the row itself.
            Host.inRow((RecyclerView) host.byId("rv"), "¥150.5", R.id.checkbox).performClick();
            host.settle(500);
            host.step("tap bt_confirm");
            // The last toast is the failure message, so a refused confirm shows why.
            assertEquals(host.lastToast(), InvoiceStepActivity.class, host.top().getClass());
            assertEquals("CZB202600077", host.top().getIntent().getStringExtra("orders"));
            // The form's Intent carries only that order's id and its amount.
            assertEquals(150.5, host.top().getIntent().getDoubleExtra("value", 0), 0.001);
        } finally {
            invoices.remove(order);
        }
    }
}
