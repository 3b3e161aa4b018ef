package com.quararia.icar.callback;

import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.RequestErrBean;
import com.quararia.icar.viewmodel.BaseViewModel;

import retrofit2.Response;

/**
 * Callback for responses whose body is a BaseRespose of String; success handling is left to
 * subclasses.
 */
public abstract class RetrofitStringCallback extends CallBack<BaseRespose<String>> {

    BaseViewModel viewModel;

    protected abstract void onSuccess(Response<BaseRespose<String>> response);

    public RetrofitStringCallback(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onError(String errorType, String msg) {
        // Unlike the other callbacks, errors here leave the dialog LiveData unchanged.
        viewModel.getErrorLiveData().setValue(new RequestErrBean(errorType, msg));
    }
}
