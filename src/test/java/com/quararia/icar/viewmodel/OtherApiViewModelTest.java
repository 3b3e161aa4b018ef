/*
 * Checks OtherApiViewModel's weather and gas-station calls, which hand back their LiveData
 * directly and are called here without logging in. A known city yields status 1000 and one
 * forecast day, and the station list arrives with code 0, after which the show-dialog LiveData
 * reads true. An unknown city yields another status and no data. Offline, the station call posts
 * ERROR_CONNECT and the show-dialog flag ends false.
 */
package com.quararia.icar.viewmodel;

import static com.quararia.icar.viewmodel.ViewModels.await;
import static com.quararia.icar.viewmodel.ViewModels.factory;
import static com.quararia.icar.viewmodel.ViewModels.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararia.icar.callback.CallBack;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.model.Weather;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OtherApiViewModel (weather, stations) through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherApiViewModelTest {

    @Test
    public void theCitysWeatherAndTheStationsArrive() throws Exception {
        OtherApiViewModel vm = factory().create(OtherApiViewModel.class);
        Weather weather = await(vm.getWeather("广州市"));
        assertEquals(1000, weather.getStatus());
        assertEquals(1, weather.getData().getForecast().size());
        assertEquals("晴", weather.getData().getForecast().get(0).getType());

        BaseRespose<List<GasInfo.Result>> stations = await(vm.getGasInfo(22.54, 114.05, true));
        assertEquals(0, stations.getCode());
        assertEquals("中国石化科技园加油站", stations.getData().get(0).getGasName());
        // getValue is read right after await returns, so the dialog flag must already be set by
        // the time the station data arrives.
        assertTrue(vm.getShowDialogLiveData().getValue());
    }

    @Test
    public void anUnknownCityGetsTheServicesStatusAndNoNetworkAConnectError() throws Exception {
        OtherApiViewModel vm = factory().create(OtherApiViewModel.class);
        Weather unknown = await(vm.getWeather("无此城"));
        assertTrue(unknown.getStatus() != 1000);
        assertNull(unknown.getData());

        offline(() -> {
            vm.getGasInfo(22.54, 114.05, true);
            assertEquals(CallBack.ERROR_CONNECT, await(vm.getErrorLiveData()).getErrorType());
        });
        // Read after offline returns: following the failed station request, the flag is expected
        // to be false rather than left true.
        assertFalse(vm.getShowDialogLiveData().getValue());
    }
}
