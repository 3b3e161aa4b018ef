/*
 * Runs the login flow in Robolectric against the backend started by StandIns. A wrong password
 * must leave LoginActivity on top and show the server's message as a toast. The default login must
 * reach MainActivity, show the car number on the home tab, and leave a customer/login request in
 * the backend's log.
 */
package com.quararia.icar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quararia.icar.Host;
import com.quararia.icar.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher to the login screen, then into MainActivity with the account's car. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once for the class, so the backend log is shared by both tests. The request check
        // therefore looks for any match instead of counting.
        StandIns.start();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Host host = new Host().login("13800000001", "wrong");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals("密码错误", host.lastToast());
    }

    @Test
    public void logsInAndShowsTheHomeTabFilledFromTheServer() throws Exception {
        Host host = new Host().login();
        assertEquals(MainActivity.class, host.top().getClass());
        // The home tab fills in after the login, so waitFor polls for the car number instead of
        // reading it at once.
        assertTrue(host.waitFor("粤B12345", 5));
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("customer/login")));
    }
}
