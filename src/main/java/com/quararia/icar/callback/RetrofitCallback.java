/*
 * Handles errors the same way as HttpCallBack but leaves success handling to subclasses, which can
 * push results into the optional LiveData.
 */
package com.quararia.icar.callback;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.model.RequestErrBean;
import com.quararia.icar.viewmodel.BaseViewModel;

import retrofit2.Response;

public abstract class RetrofitCallback<T> extends CallBack<T> {

    BaseViewModel viewModel;

    MediatorLiveData<T> mediatorLiveData;

    protected abstract void onSuccess(Response<T> response);

    /**
     * This constructor leaves mediatorLiveData null, so subclasses created with it have no
     * LiveData in that field.
     */
    public RetrofitCallback(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RetrofitCallback(BaseViewModel viewModel, MediatorLiveData<T> mediatorLiveData) {
        this.viewModel = viewModel;
        this.mediatorLiveData = mediatorLiveData;
    }

    @Override
    protected void onError(String errorType, String msg) {
        // The dialog is hidden first, then the error is published as a RequestErrBean.
        viewModel.getShowDialogLiveData().setValue(false);
        viewModel.getErrorLiveData().setValue(new RequestErrBean(errorType, msg));
    }
}
