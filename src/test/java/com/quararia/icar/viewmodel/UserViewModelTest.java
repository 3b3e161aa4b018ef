/*
 * Checks UserViewModel.login. The right password gives code 0 and a token that starts with the
 * account followed by an underscore. A wrong one gives a nonzero code, its message and no data.
 * With no reachable server the login result still arrives, carrying code 1001, while ERROR_CONNECT
 * is posted to the error LiveData.
 */
package com.quararia.icar.viewmodel;

import static com.quararia.icar.viewmodel.ViewModels.await;
import static com.quararia.icar.viewmodel.ViewModels.factory;
import static com.quararia.icar.viewmodel.ViewModels.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararia.icar.callback.CallBack;
import com.quararia.icar.model.BaseRespose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UserViewModel.login through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserViewModelTest {

    @Test
    public void loginDeliversTheTokenOrTheServersRefusal() throws Exception {
        UserViewModel vm = factory().create(UserViewModel.class);
        vm.getLoginResult();
        vm.login("13800000001", "123456");
        BaseRespose<String> ok = await(vm.getLoginResult());
        assertEquals(0, ok.getCode());
        assertTrue(ok.getData(), ok.getData().startsWith("tk_13800000001_"));

        UserViewModel wrong = factory().create(UserViewModel.class);
        wrong.getLoginResult();
        wrong.login("13800000001", "654321");
        BaseRespose<String> refused = await(wrong.getLoginResult());
        assertTrue(refused.getCode() != 0);
        assertEquals("密码错误", refused.getMsg());
        assertNull(refused.getData());
    }

    @Test
    public void withoutNetworkLoginDeliversCode1001AndAConnectError() throws Exception {
        UserViewModel vm = factory().create(UserViewModel.class);
        vm.getLoginResult();
        offline(() -> {
            vm.login("13800000001", "123456");
            assertEquals(1001, await(vm.getLoginResult()).getCode());
        });
        // Read with getValue after offline returns, because await has already returned on the
        // login result; the error must have been posted by then.
        assertEquals(CallBack.ERROR_CONNECT, vm.getErrorLiveData().getValue().getErrorType());
    }
}
