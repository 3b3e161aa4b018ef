package com.quararia.icar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.ui.service.BreakRuleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Car tab jobs (issue 11): the own car on the map, find car, alarms, tracks, phone control. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** C1 + C6: the car card shows the seeded state; no map app installed gives the app's toast. */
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

    /** C9: today's alarms of the own car, each row with the address of its own position; a row opens the detail. */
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

    /** C10: today's trips of the own car, each with its start and end address. */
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
    }

    /** C9 for a car shared to the user: its alarms load through shareCar/getShareCarAlarmList (the view model's body was empty). */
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

    /** C7: the violations entry of phone control opens the violations screen instead of resending the last command. */
    @Test
    public void phoneControlViolationsEntryOpensViolations() throws Exception {
        Host host = new Host().login();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PhoneControlActivity.class));
        long before = StandIns.backend.received().stream().filter(r -> r.contains("auDuo/carCtrl")).count();
        host.step("tap 违章");
        assertEquals(BreakRuleActivity.class, host.top().getClass());
        assertEquals(before, StandIns.backend.received().stream().filter(r -> r.contains("auDuo/carCtrl")).count());
    }

    /** C1: the 手机控车4.1 car hides the alarm entry; switching back to the own car shows it again. */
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
}
