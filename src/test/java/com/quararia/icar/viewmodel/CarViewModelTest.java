/*
 * Drives CarViewModel.findCarList against the backend ViewModels.factory points the app at. A
 * logged-in user gets two cars, and the first one's plate and id are checked. An unknown token
 * gets an empty list. With no reachable server, ERROR_CONNECT is posted to the error LiveData and
 * the car list is left unset.
 */
package com.quararia.icar.viewmodel;

import static com.quararia.icar.viewmodel.ViewModels.await;
import static com.quararia.icar.viewmodel.ViewModels.factory;
import static com.quararia.icar.viewmodel.ViewModels.login;
import static com.quararia.icar.viewmodel.ViewModels.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararia.icar.callback.CallBack;
import com.quararia.icar.model.Car;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CarViewModel.findCarList through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarViewModelTest {

    @Test
    public void findCarListDeliversTheLoggedInUsersCars() throws Exception {
        ViewModelFactory factory = factory();
        login(factory);
        CarViewModel vm = factory.create(CarViewModel.class);
        vm.findCarList();
        List<Car> cars = await(vm.getCarListResult());
        assertEquals(2, cars.size());
        assertEquals("粤B12345", cars.get(0).getCarNum());
        assertEquals(Long.valueOf(1), cars.get(0).getId());
    }

    @Test
    public void anUnknownTokenGetsNoCarsAndNoNetworkAConnectError() throws Exception {
        ViewModelFactory factory = factory();
        // Puts a token the backend does not know straight into the app's UserDatas, skipping
        // login, so the request goes out with it.
        com.quararia.icar.application.MainApplication.getApplication().getUserDatas().setToken("tk_unknown");
        CarViewModel vm = factory.create(CarViewModel.class);
        vm.findCarList();
        assertTrue(await(vm.getCarListResult()).isEmpty());

        // A fresh view model is used, so a null car list afterward shows that the failed request
        // never posted to it.
        CarViewModel off = factory.create(CarViewModel.class);
        offline(() -> {
            off.findCarList();
            assertEquals(CallBack.ERROR_CONNECT, await(off.getErrorLiveData()).getErrorType());
        });
        assertNull(off.getCarListResult().getValue());
    }
}
