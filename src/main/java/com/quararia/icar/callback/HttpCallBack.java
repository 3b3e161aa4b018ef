/*
 * Writes a successful body straight into the given LiveData and reports failures through the view
 * model's error LiveData.
 */
package com.quararia.icar.callback;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.model.RequestErrBean;
import com.quararia.icar.viewmodel.BaseViewModel;

import retrofit2.Response;

public class HttpCallBack<T> extends CallBack<T> {
    BaseViewModel viewModel;

    MediatorLiveData<T> mediatorLiveData;

    public HttpCallBack(BaseViewModel viewModel, MediatorLiveData<T> mediatorLiveData) {
        this.viewModel = viewModel;
        this.mediatorLiveData = mediatorLiveData;
    }

    @Override
    protected void onError(String errorType, String msg) {
        // Hides the loading dialog before posting the error. setValue needs the main thread, which
        // is where Retrofit delivers callbacks on Android.
        viewModel.getShowDialogLiveData().setValue(false);
        viewModel.getErrorLiveData().setValue(new RequestErrBean(errorType, msg));
    }

    @Override
    protected void onSuccess(Response<T> response) {
        mediatorLiveData.setValue(response.body());
    }
}
