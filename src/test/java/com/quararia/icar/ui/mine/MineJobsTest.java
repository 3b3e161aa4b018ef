/*
 * Drives the app's mine tab through Host, which taps, types, answers dialogs and answers other
 * apps, then checks both the screens and the rows and requests recorded by StandIns.backend. Each
 * test logs in afresh and walks from the mine tab to one screen. The users table is shared by
 * every test in the class, so each test that changes the first user's row puts the old values back
 * in a finally block; a failed assertion then cannot leave a changed sex, e-mail, avatar,
 * password, signature or ID card for the next test.
 */
package com.quararia.icar.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.ui.service.CreditActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab, the profile, the password, the e-signature, credit and About. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before any test of the class; every test then reads and writes the same
        // backend tables.
        StandIns.start();
    }

    /**
     * Returns the live first row of the users table, so addProperty on it changes the table
     * directly; the tests treat it as the account that Host().login() without arguments signs
     * into.
     */
    private static JsonObject user1() {
        return StandIns.backend.table("users").get(0).getAsJsonObject();
    }

    private static String lastRequest(String path) {
        List<String> all = StandIns.backend.received();
        // Scans from newest to oldest, so the latest matching request wins when the same path was
        // called several times.
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).contains(path)) return all.get(i);
        // Returns an empty string instead of null when nothing matches, so a contains check on the
        // result fails as an assertion instead of throwing.
        return "";
    }

    /** The header, then a sex change and an e-mail change that must not undo it. */
    @Test
    public void profileEditsReachTheAppAndDoNotUndoEachOther() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_mine");
        assertTrue(host.waitFor("服务次数 3个", 5));
        assertTrue(host.texts().contains("张三"));
        host.step("tap iv_setting");
        assertTrue(host.waitFor("zhangsan@example.com", 5));
        try {
            host.step("tap container_sex");
            host.step("dialog 确定");
            // Confirming the sex dialog saves at once: an updateCustomer request carrying sex=0 is
            // already recorded before the e-mail is touched.
            assertTrue(lastRequest("customer/updateCustomer").contains("sex=0"));
            host.step("tap container_email");
            host.step("type et_value");
            host.step("tap tv_right");
            // An empty value is refused with a toast before anything is sent, and the edit screen
            // stays open for the next typed value.
            assertEquals("请输入邮箱", host.lastToast());
            host.step("type et_value wang@example.com");
            host.step("tap tv_right");
            assertTrue(host.waitFor("wang@example.com", 5));
            // The e-mail save sends the whole customer: it must carry the sex just picked.
            String saved = lastRequest("customer/updateCustomer");
            assertTrue(saved, saved.contains("email=wang@example.com") && saved.contains("sex=0"));
            // The settings row still shows the sex that matches sex=0 after the e-mail save has
            // reloaded the screen.
            assertTrue(host.texts().contains("女"));
        } finally {
            // Restores the row directly in the table, not through the app, so the restore works
            // even if the app's screens are in a broken state.
            user1().addProperty("sex", 1);
            user1().addProperty("email", "zhangsan@example.com");
        }
    }

    /** Avatar: a picture picked in the album and cropped (other apps, answered by the host) is uploaded and saved. */
    @Test
    public void uploadsAPickedAndCroppedAvatar() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_mine");
        host.step("tap iv_setting");
        try {
            host.step("tap container_headpic");
            host.step("tap tv_photoAlbum");
            host.step("result");   // the album answers a picture
            host.step("result");   // the crop app writes the square picture where the app asked
            // The upload finishes asynchronously, so this polls for up to 25 settle(200) rounds
            // until headImgUrl takes the new file name, then asserts it.
            for (int i = 0; i < 25 && !user1().get("headImgUrl").getAsString().equals("1headpic"); i++) host.settle(200);
            assertEquals("1headpic", user1().get("headImgUrl").getAsString());
            // The file itself must exist under /files/, not only the name on the user row.
            assertTrue(StandIns.backend.object("/files/1headpic") != null);
        } finally {
            user1().addProperty("headImgUrl", "https://oss-files.example/head/1.png");
        }
    }

    /** WeChat: a bound account is shown as bound and can be unbound after the confirmation. */
    @Test
    public void unbindsWeChat() throws Exception {
        Host host = new Host().login();
        // The token is set after login but before the settings screen opens, so that screen reads
        // the account as bound when it loads.
        user1().addProperty("wxToken", "wx_test");
        try {
            host.step("tap rl_mine");
            host.step("tap iv_setting");
            assertTrue(host.waitFor("已绑定", 5));
            host.step("tap container_wx");
            host.step("dialog 解除绑定");
            assertTrue(host.waitFor("未绑定", 5));
            // Unbinding removes the wxToken key entirely rather than blanking it.
            assertFalse(user1().has("wxToken"));
        } finally {
            user1().remove("wxToken");
        }
    }

    /** Two different new passwords, a wrong old one, then the change. */
    @Test
    public void changesThePasswordAfterItsChecks() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_mine");
        host.step("tap iv_setting");
        host.step("tap tv_resetPwd");
        try {
            host.step("type et_oldPwd 123456");
            host.step("type et_newPwd 654321");
            host.step("type et_newPwdAgain 654322");
            host.step("tap tv_confirm");
            // The two new passwords are compared before the old one is checked: the old password
            // is still correct here, yet the mismatch toast is shown.
            assertEquals("两次密码输入不相等", host.lastToast());
            host.step("type et_oldPwd 111111");
            host.step("type et_newPwdAgain 654321");
            host.step("tap tv_confirm");
            // With the new passwords now matching, the wrong old password is rejected by the
            // server side and nothing is saved.
            assertEquals("原密码错误", host.lastToast());
            host.step("type et_oldPwd 123456");
            host.step("tap tv_confirm");
            assertEquals("修改密码成功", host.lastToast());
            // A successful change closes the password screen and returns to settings.
            assertEquals(SettingActivity.class, host.top().getClass());
            assertEquals("654321", user1().get("pwd").getAsString());
        } finally {
            user1().addProperty("pwd", "123456");
        }
    }

    /** An empty pad is refused; a drawn signature is uploaded, stored, and its dialog closed. */
    @Test
    public void uploadsTheSignatureAndClosesItsLoadingDialog() throws Exception {
        Host host = new Host().login();
        // Grants the storage permission on the Robolectric application up front, unlike the ID
        // card test, which grants it through a step after the first refused tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        host.step("tap rl_mine");
        host.step("tap iv_setting");
        host.step("tap tv_sign");
        assertEquals(SignActivity.class, host.top().getClass());
        try {
            host.step("tap bt_confirm");
            assertEquals("请手写签名", host.lastToast());
            host.step("drag sign_view");
            host.step("tap bt_confirm");
            // The signature upload is asynchronous, so this settles for up to 30 rounds of 200
            // until settings is on top again.
            for (int i = 0; i < 30 && !(host.top() instanceof SettingActivity); i++) host.settle(200);
            assertEquals(SettingActivity.class, host.top().getClass());
            assertEquals("提交成功", host.lastToast());
            assertTrue(lastRequest("customer/updateCustomer").contains("signPicture=1signPicture.png"));
            // The signature is stored under /files-private/, and the customer row only holds its
            // name.
            assertTrue(StandIns.backend.object("/files-private/1signPicture.png") != null);
            Dialog latest = ShadowDialog.getLatestDialog();
            // Passes when no dialog was ever shown (getLatestDialog returns null) as well as when
            // the latest one has been dismissed.
            assertFalse("the signing screen's loading dialog stays open", latest != null && latest.isShowing());
        } finally {
            user1().addProperty("signPicture", "");
        }
    }

    /** The ID card's front is scanned (OCR camera stand-in), uploaded and stored on the customer; a licence photo from the album is cropped at 4:3. */
    @Test
    public void scansAndUploadsTheIdCardFront() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_mine");
        host.step("tap tv_cert");
        assertEquals(CertActivity.class, host.top().getClass());
        try {
            host.step("tap iv_IDcardFront");
            // The scan and upload end with a success toast; this polls for up to 25 rounds until
            // that toast appears.
            for (int i = 0; i < 25 && !"上传成功".equals(host.lastToast()); i++) host.settle(200);
            assertEquals("上传成功", host.lastToast());
            assertTrue(StandIns.backend.object("/files-private/1/idcardFront.png") != null);
            assertTrue(lastRequest("customer/updateCustomer").contains("idcardFront=1/idcardFront.png"));
            host.step("tap iv_drivingLicenseFront");
            host.step("tap tv_photoAlbum");
            host.step("grant WRITE_EXTERNAL_STORAGE");
            host.step("tap iv_drivingLicenseFront");
            // The first album tap is met by a permission request; after the grant, the same two
            // taps open the album for real.
            host.step("tap tv_photoAlbum");
            host.step("result");   // the album answers a picture
            Intent crop = host.started("com.android.camera.action.CROP");
            // Cross-multiplies instead of dividing, so integer division cannot round: a 4:3 crop
            // written at 800x600 gives 800 * 3 = 600 * 4 = 2400 on both sides.
            assertEquals("the 4:3 crop is written at 4:3", crop.getIntExtra("outputX", 0) * crop.getIntExtra("aspectY", 0),
                    crop.getIntExtra("outputY", 0) * crop.getIntExtra("aspectX", 0));
        } finally {
            user1().addProperty("idcardFront", "");
        }
    }

    /** The credit screen stays unauthorised (payment stand-in: unpaid); About checks for updates. */
    @Test
    public void creditStaysUnpaidAndAboutFindsNoUpdate() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_mine");
        host.step("tap container_credit");
        host.step("tap 去授权");
        // Pressing the authorise button sends an alipay/freeze request, yet the screen below still
        // shows the unpaid state.
        assertTrue(lastRequest("alipay/freeze").length() > 0);
        assertEquals(CreditActivity.class, host.top().getClass());
        assertTrue(host.texts().contains("去授权"));
        assertFalse(host.texts().contains("已通过芝麻免押金用车"));
        host.step("back");
        host.step("tap tv_about");
        // The expected version text is built from the installed package's versionName, so the
        // assertion follows whatever version the build declares.
        assertTrue(host.texts().contains("版本" + RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName));
        host.step("tap tv_check");
        assertEquals("已经是最新版本", host.lastToast());
    }
}
