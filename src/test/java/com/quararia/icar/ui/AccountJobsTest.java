/*
 * Runs the app's account flows end to end under Robolectric: launch, login, register, password
 * recovery, WeChat login and binding, update check and logout, through a Host helper against the
 * backend server. SMS codes are taken from the backend's printed lines, which a Tee on System.out
 * records. Each test starts by clearing the app's in-memory user data; restart() closes the Host,
 * clears that data and launches again, which is how the tests check remembered logins. Assertions
 * look at the screen on top (polled in real time), toasts, the backend's recorded requests and its
 * users table. The update test changes a backend table row and puts its values back in a finally
 * block.
 */
package com.quararia.icar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quararia.icar.Host;
import com.quararia.icar.StandIns;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.ui.home.InsteadCarControlActivity;
import com.quararia.icar.util.SPUtils;
import com.quararia.icar.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start, log in, register, find password, WeChat login, update check, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** What the backend stand-in prints (the SMS codes it sends), read as a user reads an SMS. */
    private static final List<String> printed = new ArrayList<>();

    /**
     * The instanceof check keeps a second run of class setup from wrapping System.out again, which
     * would record every printed line twice.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
        if (!(System.out instanceof Tee)) System.setOut(new Tee(System.out));
    }

    /**
     * Only println(String) is recorded; other print methods pass through to the wrapped stream
     * unrecorded. The second constructor argument turns on autoflush.
     */
    private static final class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void println(String x) {
            // printed is locked because the backend can print from its own threads while a test
            // reads the list in smsCode.
            synchronized (printed) {
                printed.add(x);
            }
            super.println(x);
        }
    }

    /**
     * Searches from the newest line back, so the latest code wins when a phone was sent more than
     * one. The code is the text after the last space: for a line ending ": 482913" it returns
     * "482913". When no line matches, it throws, failing the test.
     */
    private static String smsCode(String phone) {
        synchronized (printed) {
            for (int i = printed.size() - 1; i >= 0; i--) {
                String line = printed.get(i);
                if (line != null && line.startsWith("[backend] SMS code for " + phone + ": ")) return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no SMS code for " + phone);
    }

    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** The state a new process starts with (a new Host empties the app's static session holders). */
    private static void newProcess() {
        // The remembered-login tests expect saved settings such as SPUtils values to outlive this
        // call, as they would outlive a real process end.
        app().destoryUserDatas();
    }

    /** The user closes the app, its process ends, and the user starts it again from the launcher. */
    private static Host restart(Host host) throws Exception {
        // The old Host is closed before the data is cleared and a new Host is launched.
        host.close();
        newProcess();
        return new Host().launch();
    }

    private static long count(String request) {
        // Each recorded request is its path followed by its parameters in braces, so a match
        // string such as "customer/deviceLogin {name=..., pwd=...}" selects one kind of call with
        // given values.
        return StandIns.backend.received().stream().filter(r -> r.contains(request)).count();
    }

    private static JsonObject user(String phone) {
        for (JsonElement e : StandIns.backend.table("users")) {
            // Returns the first users row whose phone matches, or null when none does.
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static void waitForScreen(Host host, Class<?> screen, int seconds) throws InterruptedException {
        // Settles in steps of 100 until the screen is on top or the deadline passes; the closing
        // assertEquals then names the screen actually shown.
        long until = System.currentTimeMillis() + 1000L * seconds;   // real time: the app's Rx timers run in it
        while (host.top().getClass() != screen && System.currentTimeMillis() < until) host.settle(100);
        assertEquals(screen, host.top().getClass());
    }

    // ---------------------------------------------------------------- start, log in

    @Test
    public void rememberedDeviceLoginRestartsWithTheChosenSharedCar() throws Exception {
        newProcess();
        Host host = new Host().launch();
        assertTrue(host.waitFor("登录", 10));
        host.step("type et_account 868120300000001");
        host.step("type et_password 123456");
        host.step("tap bt_login");
        // Login is refused until the agreement checkbox cb is ticked; cb_rememberPwd makes the
        // next start log in on its own.
        assertEquals("请先阅读并勾选《软件许可及服务协议》和《隐私政策》", host.lastToast());
        host.step("tap cb");
        host.step("tap cb_rememberPwd");
        host.step("tap bt_login");
        waitForScreen(host, MainActivity.class, 10);
        host.step("tap rl_mine");
        host.step("tap tv_garage");
        host.step("tap 车友车辆");
        assertTrue(host.waitFor("粤B88888", 5));
        host.step("tap 粤B88888");

        // The count is taken before the restart, so a higher count afterwards shows the restart
        // logged in again with the device credentials.
        long logins = count("customer/deviceLogin {name=868120300000001, pwd=123456}");
        host = restart(host);   // the login ad cached by the home tab shows first, then the home tab
        waitForScreen(host, MainActivity.class, 15);
        assertTrue(count("customer/deviceLogin {name=868120300000001, pwd=123456}") > logins);
        assertTrue(host.waitFor("粤B88888", 5));
        // Only the chosen shared car shows on the home tab; the account's other car does not.
        assertFalse(host.texts().contains("粤B12345"));
    }

    @Test
    public void chosenLoanerCarIsRestoredOnlineAndOpensItsControlScreenOffline() throws Exception {
        newProcess();
        Host host = new Host();
        host.launch();
        assertTrue(host.waitFor("登录", 10));
        host.step("type et_account 13800000001");
        host.step("type et_password 123456");
        host.step("tap cb");
        host.step("tap cb_rememberPwd");
        host.step("tap bt_login");
        waitForScreen(host, MainActivity.class, 10);
        host.step("tap rl_mine");
        host.step("tap tv_garage");
        host.step("tap 代步车");
        assertTrue(host.waitFor("粤B-D1234", 5));
        host.step("tap 粤B-D1234");

        host = restart(host);
        waitForScreen(host, MainActivity.class, 15);
        // After the restart the loaner-car list is fetched and the default car is the loaner
        // chosen before.
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("fourS/selectWalkinsteadcarVoList")));
        assertEquals("粤B-D1234", ((MainActivity) host.top()).getCarDefault().getInsteadCar().getCarNo());

        host.close();
        newProcess();
        // Clearing the active network makes this launch offline; the app then opens the loaner's
        // control screen with its stored password in the intent.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host = new Host().launch();
        host.settle(3000);
        waitForScreen(host, InsteadCarControlActivity.class, 5);
        assertEquals("135790", host.top().getIntent().getStringExtra("insteadCarPwd"));
        assertTrue(host.texts().contains("粤B-D1234"));
    }

    @Test
    public void rememberedPasswordThatNoLongerWorksLeadsToLogin() throws Exception {
        newProcess();
        // These three saved settings make the launch try a login with a password the backend
        // rejects, which ends on the login screen with the account filled in.
        SPUtils.put(app(), "rememberPwd", true);   // left by a session whose password was changed since
        SPUtils.put(app(), "account", "13800000001");
        SPUtils.put(app(), "password", "old-password");
        Host host = new Host().launch();
        waitForScreen(host, LoginActivity.class, 8);
        assertTrue(host.texts().contains("13800000001"));
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("customer/login {name=13800000001, pwd=old-password}")));
    }

    @Test
    public void cachedLoginAdCountsDownAndItsTapOpensTheLink() throws Exception {
        newProcess();
        Host host = new Host().login();
        assertTrue(host.waitFor("粤B12345", 5));
        // The extra settle lets the home tab fetch and cache the login ad before the restart.
        host.settle(1000);   // the home tab caches the login ad (searchLoadingAdvert)

        host = restart(host);
        waitForScreen(host, AdActivity.class, 5);
        assertTrue(host.texts().stream().anyMatch(t -> t.startsWith("跳过")));
        // Tapping the ad opens the web screen with the ad's link and reports the click for advert
        // 7; going back continues to login.
        host.step("tap iv");
        assertEquals(WebViewActivity.class, host.top().getClass());
        assertEquals("https://ads.example/login-promo", host.top().getIntent().getStringExtra("url"));
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("clinkAdvert {advertId=7}")));
        host.step("back");
        waitForScreen(host, LoginActivity.class, 8);
    }

    // ---------------------------------------------------------------- register, find password

    @Test
    public void registerThenLogsInWithTheNewAccount() throws Exception {
        newProcess();
        Host host = new Host().launch();
        assertTrue(host.waitFor("登录", 10));
        host.step("tap cb");
        host.step("tap tv_register");
        host.step("type et_phone 13900000031");
        host.step("tap tv_sendcode");
        host.step("type et_code 000000");
        host.step("type et_password abc123");
        host.step("type et_passwordAgain abc123");
        host.step("tap bt_register");
        // A wrong code is refused first; the real one is then read from the backend's printed SMS
        // line.
        assertEquals("验证码错误", host.lastToast());
        host.step("type et_code " + smsCode("13900000031"));
        host.step("tap bt_register");
        waitForScreen(host, MainActivity.class, 10);
        // The users table shows the new account's password, and the app then logs in with it.
        assertEquals("abc123", user("13900000031").get("pwd").getAsString());
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("customer/login {name=13900000031, pwd=abc123}")));
    }

    @Test
    public void findPasswordSetsTheNewPassword() throws Exception {
        newProcess();
        Host host = new Host().launch();
        assertTrue(host.waitFor("登录", 10));
        host.step("tap tv_forgetPwd");
        host.step("type et_phone 13800000004");
        host.step("tap tv_sendcode");
        host.step("type et_code " + smsCode("13800000004"));
        host.step("type et_password 654321");
        host.step("type et_passwordAgain 654320");
        host.step("tap bt_register");
        // Mismatched passwords are refused before any reset is sent; the matching pair then
        // succeeds and returns to login.
        assertEquals("两次密码输入不相同", host.lastToast());
        host.step("type et_passwordAgain 654321");
        host.step("tap bt_register");
        assertEquals("找回成功", host.lastToast());
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals("654321", user("13800000004").get("pwd").getAsString());

        // a space typed after the number: the code goes to the number the reset then names
        host.step("tap tv_forgetPwd");
        // The trailing space is typed on purpose; the code is read for the bare number and the
        // reset must still change that number's password.
        host.step("type et_phone 13800000004 ");
        host.step("tap tv_sendcode");
        host.step("type et_code " + smsCode("13800000004"));
        host.step("type et_password 765432");
        host.step("type et_passwordAgain 765432");
        host.step("tap bt_register");
        assertEquals("找回成功", host.lastToast());
        assertEquals("765432", user("13800000004").get("pwd").getAsString());
    }

    // ---------------------------------------------------------------- WeChat login

    /** WeChat's answer to the app's SendAuth request, delivered as the WeChat SDK delivers it. */
    private static Intent weChatAnswer(String code) {
        // SendAuth.Resp fills the Bundle in the SDK's own format, with error code 0 for success;
        // the token key is added beside it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_swz";
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Intent[] sent = new Intent[1];
        // The wrapper reports WeChat's package name and captures the intent that
        // MMessageActV2.send would start; the method returns that intent, or null if nothing was
        // started.
        Context weChat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.bundle = bundle;
        args.launchMode = 1;   // through startActivity (not a PendingIntent), so the host can start it
        MMessageActV2.send(weChat, args);
        return sent[0];
    }

    /** From the launcher, WeChat's answer for an unbound account opens the phone binding, which sends the phone a code. */
    private static Host weChatLoginToPhoneBinding(String code, String phone) throws Exception {
        newProcess();
        Host host = new Host().launch();
        assertTrue(host.waitFor("登录", 10));
        host.step("tap cb");
        // The answer is started like any intent, after the agreement is ticked; for a code with no
        // bound account the app opens the phone-binding screen.
        host.start(weChatAnswer(code));
        waitForScreen(host, ThirdRegisterActivity.class, 5);
        host.step("type et_phone " + phone);
        host.step("tap tv_sendcode");
        return host;
    }

    @Test
    public void weChatLoginWithANewPhoneSetsAPasswordAndRegisters() throws Exception {
        // A phone with no account: after the code, the app asks for a password, then reaches home,
        // and the backend stores both the password and the token "wx_" plus the code.
        Host host = weChatLoginToPhoneBinding("newcode31", "13900000032");
        host.step("type et_code " + smsCode("13900000032"));
        host.step("tap bt_confirm");
        waitForScreen(host, SetPwdActivity.class, 5);
        host.step("type et_password pw3232");
        host.step("type et_passwordAgain pw3232");
        host.step("tap bt_confirm");
        waitForScreen(host, MainActivity.class, 10);
        JsonObject u = user("13900000032");
        assertEquals("pw3232", u.get("pwd").getAsString());
        assertEquals("wx_newcode31", u.get("wxToken").getAsString());
    }

    @Test
    public void weChatLoginBindsAnExistingPhoneAfterAWrongCode() throws Exception {
        // An existing phone: a wrong code is refused first; the right one logs in with the WeChat
        // token and stores it on that user.
        Host host = weChatLoginToPhoneBinding("bindcode2", "13800000002");
        host.step("type et_code 000000");
        host.step("tap bt_confirm");
        assertEquals("验证码错误", host.lastToast());
        host.step("type et_code " + smsCode("13800000002"));
        host.step("tap bt_confirm");
        waitForScreen(host, MainActivity.class, 10);
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("customer/thirdAccessTokenLogin {accessToken=wx_bindcode2")));
        assertEquals("wx_bindcode2", user("13800000002").get("wxToken").getAsString());

        long tokenLogins = count("customer/thirdAccessTokenLogin {accessToken=wx_bindcode2");
        // The count before the restart shows the next start logs in again with the stored token.
        host = restart(host);   // the next start logs in with the stored WeChat token
        waitForScreen(host, MainActivity.class, 15);
        assertTrue(count("customer/thirdAccessTokenLogin {accessToken=wx_bindcode2") > tokenLogins);
    }

    /** A signed-in user binds WeChat from the settings screen, then unbinds it there. */
    @Test
    public void weChatBindFromSettingsThenUnbind() throws Exception {
        newProcess();
        Host host = new Host().login("13800000003", "123456");
        host.step("tap rl_mine");
        host.step("tap iv_setting");
        assertTrue(host.waitFor("未绑定", 5));
        // The WeChat answer is delivered while the settings screen is open; the binding shows as
        // bound and is stored on the user, and confirming the unbind dialog removes the token.
        host.start(weChatAnswer("settings3"));
        assertTrue(host.waitFor("已绑定", 5));
        assertEquals("绑定成功", host.lastToast());
        assertEquals("wx_settings3", user("13800000003").get("wxToken").getAsString());
        host.step("tap container_wx");
        host.step("dialog 解除绑定");
        assertTrue(host.waitFor("未绑定", 5));
        assertFalse(user("13800000003").has("wxToken"));
    }

    // ---------------------------------------------------------------- update check, log out

    @Test
    public void newerVersionShowsTheUpdateDialogAndDownloads() throws Exception {
        newProcess();
        // The first appVersions row is edited in place and copied beforehand; the finally block
        // writes each copied key back, so later tests see the seeded version.
        JsonObject version = StandIns.backend.table("appVersions").get(0).getAsJsonObject();
        JsonObject seeded = version.deepCopy();
        version.addProperty("code", 60);
        version.addProperty("name", "4.0");
        version.addProperty("downloadUrl", "https://app.example/app/download/icar-4.0.apk");
        try {
            Host host = new Host().launch();
            assertTrue(host.waitFor("发现新版本  v4.0", 10));
            // Storage permission is granted before the tap so that the update download starts; the
            // backend then records a GET for the APK path.
            shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            host.step("tap btn_update");
            assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.startsWith("GET /app/download/icar-4.0.apk")));
        } finally {
            for (String key : seeded.keySet()) version.add(key, seeded.get(key));
        }
    }

    @Test
    public void logoutForgetsTheRememberedPasswordAndShowsLogin() throws Exception {
        newProcess();
        Host host = new Host().launch();
        assertTrue(host.waitFor("登录", 10));
        host.step("type et_account 13800000001");
        host.step("type et_password 123456");
        host.step("tap cb");
        host.step("tap cb_rememberPwd");
        host.step("tap bt_login");
        waitForScreen(host, MainActivity.class, 10);
        // Logging in with the box ticked saves rememberPwd as true; logout sets it false, shows
        // the login hint and clears the session token.
        assertEquals(true, SPUtils.get(app(), "rememberPwd", false));
        host.step("tap rl_mine");
        host.step("tap iv_setting");
        host.step("tap bt_logout");
        waitForScreen(host, LoginActivity.class, 5);
        assertEquals(false, SPUtils.get(app(), "rememberPwd", false));
        assertTrue(host.texts().contains("[手机号/设备号]"));
        assertEquals(null, app().getUserDatas().getToken());
    }
}
