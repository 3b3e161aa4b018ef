/*
 * Drives FenceViewModel end to end. After login, a fence added for product 71 must be answered
 * with code 0 and then read back with its latitude and radius. A product with no fence gets code 1
 * and no data. An unreachable server posts ERROR_CONNECT instead of a fence result.
 */
package com.quararia.icar.viewmodel;

import static com.quararia.icar.viewmodel.ViewModels.await;
import static com.quararia.icar.viewmodel.ViewModels.factory;
import static com.quararia.icar.viewmodel.ViewModels.login;
import static com.quararia.icar.viewmodel.ViewModels.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quararia.icar.callback.CallBack;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Fence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FenceViewModel through the backend stand-in: a fence added is read back; none or no network. */
@RunWith(RobolectricTestRunner.class)
public class FenceViewModelTest {

    @Test
    public void anAddedFenceIsReadBackForItsDevice() throws Exception {
        ViewModelFactory factory = factory();
        login(factory);
        FenceViewModel vm = factory.create(FenceViewModel.class);
        Fence fence = new Fence();
        fence.setProductId(71);
        fence.setLat("22.541");
        fence.setLng("114.052");
        fence.setRadius(800);
        // The add result is awaited before getFence is called, so the read cannot overtake the
        // write.
        vm.addFence(fence);
        assertEquals(0, (int) await(vm.getAddFenceResult()));
        vm.getFence(71);
        Fence read = await(vm.getFenceResult()).getData();
        assertEquals("22.541", read.getLat());
        assertEquals(800, read.getRadius());
    }

    @Test
    public void aDeviceWithoutFenceGetsTheServersCodeAndNoNetworkAConnectError() throws Exception {
        ViewModelFactory factory = factory();
        login(factory);
        FenceViewModel vm = factory.create(FenceViewModel.class);
        // No fence was added for this id, so the server's code arrives inside the response instead
        // of on the error LiveData.
        vm.getFence(7999);
        BaseRespose<Fence> none = await(vm.getFenceResult());
        assertEquals(1, none.getCode());
        assertNull(none.getData());

        FenceViewModel off = factory.create(FenceViewModel.class);
        offline(() -> {
            off.getFence(1);
            assertEquals(CallBack.ERROR_CONNECT, await(off.getErrorLiveData()).getErrorType());
        });
        // Checked after offline returns: a connect failure posts only to the error LiveData.
        assertNull(off.getFenceResult().getValue());
    }
}
