/*
 * Shared base for the app's view models. It lazily creates LiveData for a dialog flag and for
 * request errors, and offers helpers that make a Retrofit service and that reuse or create a
 * MediatorLiveData.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.quararia.icar.model.RequestErrBean;

import retrofit2.Retrofit;

/**
 * 基础viemodel
 */
public class BaseViewModel extends ViewModel {

    private MutableLiveData<Boolean> showDialogLiveData;

    private MutableLiveData<RequestErrBean> errorLiveData;

    public MutableLiveData<RequestErrBean> getErrorLiveData() {
        if (errorLiveData == null){
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    public MutableLiveData<Boolean> getShowDialogLiveData() {
        if (showDialogLiveData == null){
            showDialogLiveData = new MutableLiveData<>();
        }
        return showDialogLiveData;
    }

    public <T> T get(Retrofit retrofit, Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Callers assign the result back to their field, so the first call creates the instance and
     * later calls return it unchanged.
     */
    public <T> MediatorLiveData<T> creatLiveData(MediatorLiveData<T> liveData) {
        return liveData == null ? new MediatorLiveData<T>() : liveData;
    }

}
