/*
 * Checks RecorderViewModel against two kinds of response. For a known device number,
 * getRecorderStatus reports success and an online result. After login, getRecorderCloudFile for id
 * 2 returns two files. An unknown device number gets isSuccess false and no result. With the
 * server unreachable, the status call posts ERROR_CONNECT to the error LiveData.
 */
package com.quararia.icar.viewmodel;

import static com.quararia.icar.viewmodel.ViewModels.await;
import static com.quararia.icar.viewmodel.ViewModels.factory;
import static com.quararia.icar.viewmodel.ViewModels.login;
import static com.quararia.icar.viewmodel.ViewModels.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararia.icar.callback.CallBack;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.RecorderBaseResponse;
import com.quararia.icar.model.RecorderCloudFile;
import com.quararia.icar.model.RecorderStatus;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RecorderViewModel (recorder cloud, app server snapshots) through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecorderViewModelTest {

    @Test
    public void theRecordersStateAndSnapshotsArrive() throws Exception {
        ViewModelFactory factory = factory();
        login(factory);
        RecorderViewModel vm = factory.create(RecorderViewModel.class);
        // RecorderBaseResponse reports success through isSuccess and its payload through
        // getResult, unlike BaseRespose with getCode and getData used for the files below.
        RecorderBaseResponse<RecorderStatus> online = await(vm.getRecorderStatus("868120300000002"));
        assertTrue(online.isSuccess());
        assertTrue(online.getResult().isOnline());

        BaseRespose<List<RecorderCloudFile>> files = await(vm.getRecorderCloudFile(2));
        assertEquals(2, files.getData().size());
    }

    @Test
    public void anUnknownRecorderIsRefusedAndNoNetworkGivesAConnectError() throws Exception {
        RecorderViewModel vm = factory().create(RecorderViewModel.class);
        RecorderBaseResponse<RecorderStatus> unknown = await(vm.getRecorderStatus("000"));
        assertFalse(unknown.isSuccess());
        assertNull(unknown.getResult());

        RecorderViewModel off = factory().create(RecorderViewModel.class);
        offline(() -> {
            off.getRecorderStatus("868120300000002");
            assertEquals(CallBack.ERROR_CONNECT, await(off.getErrorLiveData()).getErrorType());
        });
    }
}
