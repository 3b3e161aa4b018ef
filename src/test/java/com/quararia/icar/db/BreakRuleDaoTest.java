package com.quararia.icar.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Room;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The violation cache as MainFragment and BreakRuleActivity use it: rows are kept per car,
 * a car's rows are replaced by deleting what getAllByCarId returns and inserting the new ones one by
 * one, and MainFragment's LiveData query follows the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreakRuleDaoTest {

    private AppDatabase db;
    private BreakRuleDao dao;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.breakRuleDao();
    }

    @After
    public void close() {
        db.close();
    }

    private static TbBreakRule rule(long carId, long breakruleId, int money, int score, String reason) {
        TbBreakRule r = new TbBreakRule();
        r.setCarId(carId);
        r.setBreakruleId(breakruleId);
        r.setMoney(money);
        r.setScore(score);
        r.setReason(reason);
        r.setAddress("深南大道");
        return r;
    }

    @Test
    public void rowsAreKeptPerCarAndReplacedAsTheScreensDo() {
        // new rows carry id 0: each insert gets its own generated id
        dao.insertSingle(rule(1, 11, 200, 3, "闯红灯"));
        dao.insertSingle(rule(1, 12, 100, 6, "超速"));
        dao.insertList(Arrays.asList(rule(2, 21, 50, 0, "违停")));

        List<TbBreakRule> car1 = dao.getAllByCarId(1);
        assertEquals(2, car1.size());
        assertNotEquals(car1.get(0).getId(), car1.get(1).getId());
        assertEquals(300, car1.get(0).getMoney() + car1.get(1).getMoney());
        assertEquals(9, car1.get(0).getScore() + car1.get(1).getScore());
        assertEquals(1, dao.getByCarId1(2).size());
        assertEquals("违停", dao.getByCarId1(2).get(0).getReason());
        assertEquals(0, dao.getAllByCarId(3).size());

        // a new server answer for car 1: delete its cached rows, insert the new one
        dao.deleteAll(dao.getAllByCarId(1));
        dao.insertSingle(rule(1, 13, 150, 2, "压线"));
        List<TbBreakRule> replaced = dao.getAllByCarId(1);
        assertEquals(1, replaced.size());
        assertEquals(13, replaced.get(0).getBreakruleId());
        assertEquals(1, dao.getAllByCarId(2).size());   // the other car's cache stays

        // a row inserted again under its id replaces itself
        TbBreakRule again = replaced.get(0);
        again.setMoney(180);
        dao.insertSingle(again);
        assertEquals(1, dao.getAllByCarId(1).size());
        assertEquals(180, dao.getAllByCarId(1).get(0).getMoney());
    }

    @Test
    public void theLiveDataQueryDeliversTheCarsRowsAndFollowsChanges() throws Exception {
        dao.insertSingle(rule(5, 51, 200, 3, "闯红灯"));
        dao.insertSingle(rule(6, 61, 100, 1, "违停"));
        LiveData<List<TbBreakRule>> live = dao.getByCarId(5);
        List<List<TbBreakRule>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        awaitValues(seen, 1);
        assertEquals(1, seen.get(seen.size() - 1).size());
        assertEquals(51, seen.get(seen.size() - 1).get(0).getBreakruleId());

        dao.insertSingle(rule(5, 52, 100, 6, "超速"));
        awaitValues(seen, 2);
        assertEquals(2, seen.get(seen.size() - 1).size());
    }

    /** Room computes LiveData on its executor and posts to the main looper. */
    private static void awaitValues(List<?> seen, int n) throws InterruptedException {
        for (int i = 0; i < 100 && seen.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, seen.size());
    }
}
