/*
 * Drives InsuranceViewModel. Listing for car 2 gives one policy with id 2, and sending it yields
 * the server's message on the send result. Sending an unknown policy id instead posts ERROR_DATA
 * with the server's message to the error LiveData and leaves the send result unset. Listing with
 * no reachable server posts ERROR_CONNECT.
 */
package com.quararia.icar.viewmodel;

import static com.quararia.icar.viewmodel.ViewModels.await;
import static com.quararia.icar.viewmodel.ViewModels.factory;
import static com.quararia.icar.viewmodel.ViewModels.login;
import static com.quararia.icar.viewmodel.ViewModels.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quararia.icar.callback.CallBack;
import com.quararia.icar.model.RequestErrBean;
import com.quararia.icar.model.InsurancePolicy;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** InsuranceViewModel through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceViewModelTest {

    @Test
    public void theCarsPoliciesAreListedAndSendingOneIsConfirmed() throws Exception {
        ViewModelFactory factory = factory();
        login(factory);
        InsuranceViewModel vm = factory.create(InsuranceViewModel.class);
        vm.findInsuanceList(2L, 0, 1, 10);
        List<InsurancePolicy> policies = await(vm.getInsuranceListResult());
        assertEquals(1, policies.size());
        assertEquals(2, policies.get(0).getId());
        // The id comes from the listed policy, so this step depends on the list call succeeding
        // first.
        vm.send(policies.get(0).getId());
        assertEquals("成功", await(vm.getSendInsuranceResult()));
    }

    @Test
    public void refusalsAndNoNetworkGoToTheErrorLiveData() throws Exception {
        ViewModelFactory factory = factory();
        login(factory);
        InsuranceViewModel vm = factory.create(InsuranceViewModel.class);
        vm.send(9999);
        RequestErrBean refused = await(vm.getErrorLiveData());
        assertEquals(CallBack.ERROR_DATA, refused.getErrorType());
        assertEquals("保单不存在", refused.getMessage());
        // A refused send posts only to the error LiveData, so the send result stays null.
        assertNull(vm.getSendInsuranceResult().getValue());

        InsuranceViewModel off = factory.create(InsuranceViewModel.class);
        offline(() -> {
            off.findInsuanceList(1L, 0, 1, 10);
            assertEquals(CallBack.ERROR_CONNECT, await(off.getErrorLiveData()).getErrorType());
        });
    }
}
