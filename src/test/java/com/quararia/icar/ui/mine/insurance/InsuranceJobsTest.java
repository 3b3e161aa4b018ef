/*
 * Drives the insurance screens after login through Host's scripted steps, then checks the screen,
 * the toasts, the requests StandIns.backend received and the rows it stores. The tests reach into
 * the backend's "policies" table as live JSON. They change the first policy's "checked" value to
 * put it in a given state and set it back to 1 in finally blocks. The activation test also removes
 * any policies it added, so the table ends the size it started. StandIns.start runs once for the
 * class, before any test.
 */
package com.quararia.icar.ui.mine.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quararia.icar.Host;
import com.quararia.icar.R;
import com.quararia.icar.StandIns;
import com.quararia.icar.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The policy lists, activating a card, uploading documents and editing a financed policy. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceJobsTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Started once for the whole class; every test below sees its backend through
        // StandIns.backend.
        StandIns.start();
    }

    /** The default car's policies, the expiring ones, documents (none picked, an album photo cropped at 4:3), a card activation (a wrong password refused), its policy listed and a failed policy's 上传证件 opening its documents. */
    @Test
    public void listsPoliciesAndActivatesACard() throws Exception {
        Host host = new Host().login();
        host.step("tap rl_mine");
        host.step("tap tv_insuranceSearch");
        // The all-policies tab opens first, so its policy number must show before the expiring tab
        // is tapped.
        assertTrue(host.waitFor("PA2026440300012345", 5));
        host.step("tap 即将到期");
        assertTrue(host.waitFor("盗抢险\n粤B12345", 5));   // the expiring tab's rows, type and plate, show
        // The activity holds one InsuranceCardFragment per tab, and each carries its tab name in
        // the "type" argument. Only the fragment whose type is 即将到期 sets the count, which is taken
        // from its list adapter.
        int expiring = 0;
        for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof InsuranceCardFragment)) continue;
            RecyclerView rv = f.getView().findViewById(R.id.rv_insurancePolicy);
            if (f.getArguments().getString("type").equals("即将到期")) expiring = rv.getAdapter().getItemCount();
        }
        assertTrue(expiring > 0);
        // The expiring tab must have fetched its rows with searchType=1 in the request.
        assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("insurance/selectInsuranceList {searchType=1")));
        host.step("tap 全部保单");
        host.step("tap 上传证件");
        assertEquals(InsuranceCardActivity.class, host.top().getClass());
        host.step("tap bt_confirm");
        assertEquals("尚未选择图片", host.lastToast());
        // The first album tap only asks for storage permission, so after the grant the tile and
        // the album option are tapped again.
        host.step("tap constraint_drivingLicenseFront");
        host.step("tap tv_photoAlbum");
        host.step("grant WRITE_EXTERNAL_STORAGE");
        host.step("tap constraint_drivingLicenseFront");
        host.step("tap tv_photoAlbum");
        host.step("result");   // the album answers a picture
        Intent crop = host.started("com.android.camera.action.CROP");
        // Cross-multiplying checks that outputX:outputY equals aspectX:aspectY without dividing.
        // For example, an aspect of 4:3 with an 800x600 output gives 800*3 = 600*4 = 2400.
        assertEquals("the 4:3 crop is written at 4:3", crop.getIntExtra("outputX", 0) * crop.getIntExtra("aspectY", 0),
                crop.getIntExtra("outputY", 0) * crop.getIntExtra("aspectX", 0));
        host.step("back");

        // This is a live reference to the backend table, so its size reflects activations as they
        // happen. The first row is kept so its state can be changed later and restored.
        JsonArray policies = StandIns.backend.table("policies");
        int before = policies.size();
        com.google.gson.JsonObject first = policies.get(0).getAsJsonObject();
        host.step("tap iv_add");
        host.step("tap bt_next");
        // With every field empty, the card number is the first field checked.
        assertEquals("请输入保险卡号", host.lastToast());
        host.step("type et_insuranceAccount 1004");
        host.step("type et_insurancePwd 666666");
        host.step("type et_name 张三");
        host.step("type et_idCard 440301199005201234");
        host.step("type et_price 150000");
        host.step("tap bt_next");
        // All fields are filled, but the agreement box is still unticked.
        assertEquals("请先同意并勾选上述保证", host.lastToast());
        host.step("tap cb_check");
        // A wrong password keeps the user on the form and adds no policy to the table.
        host.step("type et_insurancePwd 666667");
        host.step("tap bt_next");
        assertEquals("卡号或密码错误", host.lastToast());
        assertEquals(InsuranceCardOneActivity.class, host.top().getClass());
        assertEquals(before, policies.size());
        host.step("type et_insurancePwd 666666");
        host.step("tap bt_next");
        try {
            assertEquals("激活成功", host.lastToast());
            assertEquals(InsuranceSearchActivity.class, host.top().getClass());
            assertEquals(before + 1, policies.size());
            // Setting checked to 3 puts the first policy in the failed state, whose row action is
            // 上传证件.
            first.addProperty("checked", 3);
            host.step("back");
            host.step("tap tv_insuranceSearch");
            RecyclerView all = null;
            for (Fragment f : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
                // Skips every fragment except the all-policies tab, then scrolls its list to the
                // newest row, where the activation was appended.
                if (!(f instanceof InsuranceCardFragment) || !f.getArguments().getString("type").equals("全部保单")) continue;
                RecyclerView rv = f.getView().findViewById(R.id.rv_insurancePolicy);
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);   // the user scrolls down to the new policy
                all = rv;
            }
            assertTrue(host.waitFor("00001004", 5));   // the activated policy, which has no insurance type yet, is listed
            all.scrollToPosition(0);   // and back up to the first one, which failed
            // Lets the list rebind its top row before that row's action label is read.
            host.settle(500);
            assertEquals("上传证件", ((TextView) host.byId("tv_func")).getText().toString());
            host.step("tap tv_func");
            assertEquals(InsuranceCardActivity.class, host.top().getClass());
        } finally {
            // Restores the first policy and drops the activated rows even when an assertion fails,
            // so the table is left as it was found.
            first.addProperty("checked", 1);
            while (policies.size() > before) policies.remove(policies.size() - 1);
        }
    }

    /** An effective policy is previewed, mailed to the customer and its insurer's phone offered and dialled. */
    @Test
    public void previewsMailsAndOffersTheInsurersPhone() throws Exception {
        com.google.gson.JsonObject policy = StandIns.backend.table("policies").get(0).getAsJsonObject();
        // A checked value of 2 shows the policy as 已生效, which offers the 查看保单 action.
        policy.addProperty("checked", 2);
        try {
            Host host = new Host().login();
            host.step("tap rl_mine");
            host.step("tap tv_insuranceSearch");
            assertTrue(host.waitFor("已生效", 5));
            host.step("tap 查看保单");
            host.settle(1500);
            assertTrue("the policy picture shows", host.byId("iv_pre") != null);
            host.step("tap iv_pre");
            host.step("tap 更多");
            host.step("tap 发送邮箱");
            assertEquals("发送成功", host.lastToast());
            assertTrue(StandIns.backend.received().stream().anyMatch(r -> r.contains("insurance/sendEmailInsurance")));
            host.step("tap 咨询客服");
            assertTrue(host.texts().contains("电话查询"));
            host.step("dialog 电话查询");
            host.step("grant CALL_PHONE");
            String dialled = null;
            // Drains every activity started so far and keeps the data of the last ACTION_CALL,
            // because other intents may have been queued before the dial.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CALL.equals(i.getAction())) dialled = i.getDataString();
            }
            assertEquals("tel:95511", dialled);   // the chosen policy's insurer, once the call is allowed
        } finally {
            policy.addProperty("checked", 1);
        }
    }

    /** Edit: a financed policy opens with its company and is saved without picking it again. */
    @Test
    public void editsAFinancedPolicyWithoutPickingItsCompanyAgain() throws Exception {
        Host host = new Host().login();
        JsonElement policy = StandIns.backend.table("policies").get(0);   // financed: 平安银行汽车金融
        // The editor receives the policy as its JSON text in the "insurance" extra. This is the
        // same form the first stored policy has, including its finance company.
        host.start(new Intent(RuntimeEnvironment.getApplication(), EditInsuranceActivity.class)
                .putExtra("insurance", policy.toString()));
        assertTrue(host.texts().contains("平安银行汽车金融"));
        host.step("tap tv_right");
        // Saving must not ask for the finance company, because the one loaded from the policy
        // still counts. The save then returns to MainActivity.
        assertNotEquals("选择分期购车需填写金融机构名称", host.lastToast());
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
