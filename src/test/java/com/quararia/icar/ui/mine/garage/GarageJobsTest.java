/*
 * Drives the garage screens as the default account: the owned, loaner and shared-to-me car lists,
 * adding a car, and a car's details, devices, sharing and transfer. Checks go to the screen, to
 * the list adapters inside fragments found through fragment, to StandIns.backend rows found
 * through carRow and to recorded requests found through requested. garage logs in and waits for
 * the owned list to load, so every test starts on a filled GarageActivity. pagesTheSharedCars adds
 * rows for the length of one test and removes them in finally; the other tests add, change and
 * remove rows through the app itself.
 */
package com.quararia.icar.ui.mine.garage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The garage's three lists, adding a car, and a car's details, devices, sharing and transfer. */
@RunWith(RobolectricTestRunner.class)
public class GarageJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    private static boolean requested(String text) {
        // Searches every request recorded since the backend started, not only those of the current
        // test.
        return StandIns.backend.received().stream().anyMatch(r -> r.contains(text));
    }

    private static <T extends Fragment> T fragment(Host host, Class<T> type) {
        // Needs a FragmentActivity on top and returns the first fragment of the given type.
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The stand-in's row of the car with this plate. */
    private static JsonObject carRow(String plate) {
        for (int i = 0; i < StandIns.backend.table("cars").size(); i++) {
            JsonObject car = StandIns.backend.table("cars").get(i).getAsJsonObject();
            // Rows without a carNum are skipped; a missing plate fails the test instead of
            // returning null.
            if (car.has("carNum") && plate.equals(car.get("carNum").getAsString())) return car;
        }
        throw new AssertionError("no car " + plate);
    }

    private static Host garage() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_mine");
        host.step("tap tv_garage");
        // Waiting for this plate ensures the owned list has loaded before a test starts tapping.
        assertTrue(host.waitFor("粤B67890", 5));
        return host;
    }

    /** Set the current car; the loaner-car list shows its plates; both other tabs apply a search. */
    @Test
    public void listsSearchesAndSetsTheCurrentCar() throws Exception {
        Host host = garage();
        host.step("tap 粤B67890");
        // Tapping a plate in the owned list makes that car the default, which sends setCarDefault
        // with its carId.
        assertTrue(requested("car/setCarDefault {carId=2}"));
        host.step("tap 粤B12345");
        assertTrue(requested("car/setCarDefault {carId=1}"));

        host.step("tap 代步车");
        assertTrue(host.waitFor("粤B-D1234", 5));
        View insteadView = fragment(host, MyInsteadCarFragment.class).getView();
        ((EditText) insteadView.findViewById(R.id.et_search)).setText("不存在的车");
        // The search text is set directly and the search icon clicked, then settled, since the
        // list reloads asynchronously.
        insteadView.findViewById(R.id.iv_search).performClick();
        host.settle(1500);
        assertFalse("a search with no match empties the loaner-car list", host.texts().contains("粤B-D1234"));

        host.step("tap 车友车辆");
        View shareView = fragment(host, MyShareCarFragment.class).getView();
        ((EditText) shareView.findViewById(R.id.et_search)).setText("不存在的车");
        shareView.findViewById(R.id.iv_search).performClick();
        host.settle(1500);
        assertFalse("a search with no match empties the shared-car list", host.texts().contains("粤B88888"));
        ((EditText) shareView.findViewById(R.id.et_search)).setText("宝马");
        shareView.findViewById(R.id.iv_search).performClick();
        host.settle(1500);
        // The shared-car search is sent as type 2 with the typed car name.
        assertTrue(requested("type=2, carName=宝马"));
        assertEquals("a shared car shows its model", "宝马", ((TextView) Host.inRow(shareView.findViewById(R.id.rv), "粤B88888", R.id.tv_cartype)).getText().toString());
    }

    /** Paging: the shared-to-me list loads its second page below the first, once. */
    @Test
    public void pagesTheSharedCars() throws Exception {
        JsonArray shares = StandIns.backend.table("shares");
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        // Fifteen extra shares of car 3 to the logged-in phone, so the list has more than one
        // page.
        for (int i = 0; i < 15; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", 1000 + i);
            row.addProperty("carId", 3);
            row.addProperty("ownerId", 2);
            row.addProperty("sharePhone", "13800000001");
            shares.add(row);
            added.add(row);
        }
        try {
            Host host = garage();
            host.step("tap 车友车辆");
            RecyclerView list = fragment(host, MyShareCarFragment.class).getView().findViewById(R.id.rv);
            int total = 0;
            // total counts every share to that phone, the added fifteen plus any already in the
            // table, which is what the list must hold after paging.
            for (int i = 0; i < shares.size(); i++) {
                if ("13800000001".equals(shares.get(i).getAsJsonObject().get("sharePhone").getAsString())) total++;
            }
            // The first page holds exactly fifteen rows.
            assertEquals(15, list.getAdapter().getItemCount());
            // Scrolls until the count changes, giving up after ten tries, so the second page has
            // time to load.
            for (int i = 0; i < 10 && list.getAdapter().getItemCount() == 15; i++) {
                list.scrollBy(0, 5000);   // the finger scrolls to the end of the list
                host.settle(500);
            }
            assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("type=2, pageNo=2")));
            // Equal to total proves the second page was appended once, neither missing nor
            // duplicated.
            assertEquals(total, list.getAdapter().getItemCount());

            View shareView = fragment(host, MyShareCarFragment.class).getView();
            ((EditText) shareView.findViewById(R.id.et_search)).setText("宝马");
            shareView.findViewById(R.id.iv_search).performClick();
            host.settle(1500);
            // A new search resets the paging, so the list drops back to a single page of fifteen.
            assertEquals("a search after paging lists its first page", 15, list.getAdapter().getItemCount());
        } finally {
            added.forEach(shares::remove);
        }
    }

    /** Add, edit, delete: a short frame number is refused; the added car is listed, edited, deleted. */
    @Test
    public void addsAListedCarThenEditsAndDeletesIt() throws Exception {
        Host host = garage();
        host.step("tap iv_right");
        host.step("type et_carFrame LSVAB4187N21");
        host.step("type et_carEngine EA2117777");
        host.step("tap bt_confirm");
        // A twelve-character frame number is refused with a toast that asks for 17 characters.
        assertEquals("请输入17位的车架码", host.lastToast());
        host.step("type et_carFrame LSVAB4187N2177777");
        host.step("tap tv_provincialAbbreviation");
        host.step("tap 粤");
        host.step("type et_carNum B77777");
        host.step("type et_equipNum 868120300000077");
        host.step("type et_code 777777");
        host.step("tap tv_4s");
        host.step("tap 深圳南山大众4S店");
        host.step("tap tv_cartype");
        host.step("tap et_search");
        host.step("type et_search 卡罗拉");
        host.step("tap 2022款 1.2T 精英版");
        assertTrue(host.texts().contains("2022款 1.2T 精英版"));
        host.step("tap bt_confirm");
        assertEquals("新增成功", host.lastToast());
        // The shop picked in the dialog becomes the car's shopId in the table.
        assertEquals("the chosen shop is the car's", 1, carRow("粤B77777").get("shopId").getAsInt());
        RecyclerView cars = fragment(host, MycarFragment.class).getView().findViewById(R.id.rv_car);
        // The new car may sit below the visible rows, so the list is scrolled to its last item
        // first.
        cars.scrollToPosition(cars.getAdapter().getItemCount() - 1);   // the finger scrolls to the end
        host.settle(500);
        assertTrue("the added car is listed", host.waitFor("粤B77777", 5));
        // The owned list shows only the brand of the car's model.
        assertEquals("丰田", ((TextView) Host.inRow(cars, "粤B77777", R.id.tv_cartype)).getText().toString());

        host.step("type et_search 粤B77777");
        host.step("tap iv_search");
        host.step("tap 编辑");
        assertEquals(CarInfomationActivity.class, host.top().getClass());
        host.step("type et_color 红色");
        host.step("tap tv_editInfo");
        assertEquals("修改成功", host.lastToast());
        assertTrue(requested("carColor=红色"));
        // Saving without a new model keeps the stored brand and model text.
        assertEquals("an edit without a model keeps it", "丰田 卡罗拉", carRow("粤B77777").get("carType").getAsString());
        host.step("tap tv_carYear");
        host.step("tap 大众");
        host.step("tap 朗逸");
        host.step("tap 2023款 1.5L 自动舒适版");
        host.step("tap tv_editInfo");
        assertEquals("修改成功", host.lastToast());
        host.step("tap 设备信息");   // the pager also makes the sharing tab, which reads the car's sharing settings
        host.step("tap 共享设置");
        host.step("tap iv_location");   // the switch works once the car's sharing settings are read
        assertTrue(requested("shareCar/setShareCarPermissionByPermission {code=1, status=1"));
        host.step("back");
        host.step("tap iv_search");
        // The list is searched again so it shows the edited model's brand.
        assertEquals("the edited model is listed", "大众", ((TextView) Host.inRow(cars, "粤B77777", R.id.tv_cartype)).getText().toString());
        host.step("tap 编辑");
        host.step("tap tv_delete");
        host.step("dialog 确定");
        assertEquals(GarageActivity.class, host.top().getClass());
        // After the delete the plate's only remaining copy on screen is the text still in the
        // search box.
        assertEquals("only the search box still shows the plate", 1, Collections.frequency(host.texts(), "粤B77777"));
        for (int i = 0; i < StandIns.backend.table("cars").size(); i++) {
            assertFalse(StandIns.backend.table("cars").get(i).toString().contains("粤B77777"));
        }
    }

    /** A model is picked through a brand, its series drawer and the series' models. */
    @Test
    public void picksAModelThroughBrandAndSeries() throws Exception {
        Host host = garage();
        host.step("tap iv_right");
        host.step("tap tv_cartype");
        host.step("tap 大众");
        assertTrue("the series drawer opens", host.texts().contains("朗逸"));
        host.step("tap 朗逸");
        host.step("tap 2023款 1.5L 自动舒适版");
        assertEquals(AddCarActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("2023款 1.5L 自动舒适版"));
    }

    /** A bound device is listed and can be unbound; a car is shared with a phone and the share removed; transfer checks. */
    @Test
    public void bindsDevicesSharesAndChecksATransfer() throws Exception {
        Host host = garage();
        host.step("tap 编辑");   // the first car, 粤B12345
        host.step("tap 设备信息");
        host.step("tap tv_addDevice");
        host.step("tap tv_confirm");
        assertEquals("设备号不能为空", host.lastToast());
        host.step("type et_equipNum 868120300000029");
        host.step("type et_code 123456");
        host.step("tap tv_confirm");
        assertEquals("添加成功", host.lastToast());
        RecyclerView devices = fragment(host, DeviceFragment.class).getView().findViewById(R.id.rv_device);
        devices.scrollToPosition(devices.getAdapter().getItemCount() - 1);
        host.settle(500);
        // The new device is listed last, so the list is scrolled to the end before looking for it.
        assertTrue("the bound device is listed", host.waitFor("868120300000029", 5));
        // The row's delete button is clicked directly, since the same number may appear on screen
        // outside that row.
        Host.inRow(devices, "868120300000029", R.id.tv_delete).performClick();
        host.settle(500);
        host.step("dialog 确定");
        assertTrue(host.waitFor("删除成功", 5));
        // Confirming the delete removes the device row from the table.
        assertFalse(StandIns.backend.table("devices").toString().contains("868120300000029"));
        host.step("dialog 确定");

        // Counts car 1's shares by splitting the table text: the length is one more than the
        // number of matches, and limit -1 keeps a match at the very end from being dropped; the
        // comma stops carId 10 from matching.
        int sharesOfCar1 = StandIns.backend.table("shares").toString().split("\"carId\":1,", -1).length;
        host.step("tap 共享设置");
        View share = fragment(host, CarShareFragment.class).getView();
        RecyclerView friends = share.findViewById(R.id.rv);
        host.step("tap 添加");
        host.step("type et_search 13800000052");
        assertTrue(host.waitFor("赵六(13800000052)", 5));
        host.step("tap 赵六(13800000052)");
        assertTrue(host.waitFor("赵六", 5));
        // Picking the found contact shares car 1 with that phone.
        assertTrue(requested("shareCar/insertShareCar {phone=13800000052, carId=1}"));
        Host.inRow(friends, "赵六", R.id.iv_delete).performClick();
        host.settle(1500);
        assertFalse(host.texts().contains("赵六"));
        // After the share's delete button, car 1 has the same number of shares as before it was
        // added.
        assertEquals(sharesOfCar1, StandIns.backend.table("shares").toString().split("\"carId\":1,", -1).length);
        ((com.flyco.tablayout.SlidingTabLayout) host.byId("tabLayout")).getTitleView(0).performClick();
        host.settle(500);
        host.step("tap 共享设置");   // the sharing tab is made again
        host.step("tap iv_share");
        assertEquals("the switch turns sharing off", 0, carRow("粤B12345").get("shared").getAsInt());
        host.step("tap iv_share");
        // Each tap on the switch writes the opposite value of shared to the car's row.
        assertEquals("and on again", 1, carRow("粤B12345").get("shared").getAsInt());

        host.step("tap 移交");
        host.step("type et_phone 13900000000");
        host.step("type et_phoneAgain 13900000001");
        host.step("tap tv_confirm");
        // The two phone numbers are compared first; the mismatch is refused before any lookup.
        assertEquals("两次输入手机号不相等", host.lastToast());
        host.step("type et_phoneAgain 13900000000");
        host.step("tap tv_confirm");
        // A number that has no account is refused, and the transfer screen stays open.
        assertEquals("该手机号尚未注册", host.lastToast());
        assertEquals(CarTransferActivity.class, host.top().getClass());
    }
}
