package com.quararia.icar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The values the screens keep in SPUtils come back with the type and value they were stored with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesComeBackTypedLikeTheDefault() {
        // absent keys answer the caller's default
        assertEquals("", SPUtils.get(context, "account", ""));
        assertEquals(false, SPUtils.get(context, "rememberPwd", false));
        assertEquals(0, SPUtils.get(context, "adLoginId", 0));

        // LoginActivity: remembered account; QrCodeActivity: per-user loaner car id as a String;
        // MainFragment: the login ad's id as an int
        SPUtils.put(context, "account", "13800000001");
        SPUtils.put(context, "rememberPwd", true);
        SPUtils.put(context, "13800000001insteadCarId", String.valueOf(7));
        SPUtils.put(context, "adLoginId", 42);
        assertEquals("13800000001", SPUtils.get(context, "account", ""));
        assertEquals(true, SPUtils.get(context, "rememberPwd", false));
        assertEquals(7, Integer.parseInt((String) SPUtils.get(context, "13800000001insteadCarId", "")));
        assertEquals(42, (int) (Integer) SPUtils.get(context, "adLoginId", 0));

        // a later put overwrites, remove brings the default back
        SPUtils.put(context, "rememberPwd", false);
        assertEquals(false, SPUtils.get(context, "rememberPwd", true));
        SPUtils.remove(context, "account");
        assertEquals("none", SPUtils.get(context, "account", "none"));
    }

    @Test
    public void fuelTokenAndAgreementHelpersRoundTrip() {
        assertEquals("", SPUtils.getCzbToken(context));
        assertFalse(SPUtils.isCheckAgreement(context));
        SPUtils.putCzbToken(context, "czb_abc");
        SPUtils.checkAgreement(context, true);
        assertEquals("czb_abc", SPUtils.getCzbToken(context));
        assertTrue(SPUtils.isCheckAgreement(context));
    }
}
