/*
 * Wraps each weather and fuel-platform request of OtherApiRepository so a screen gets a fresh
 * MediatorLiveData per call. Each method builds the LiveData, hands it with this view model to an
 * HttpCallBack that the repository call receives, and returns it at once, before any response.
 * Nothing is kept between calls, so an observer of one returned LiveData never sees the result of
 * a later call. Only the location-based station query touches shared state, by raising the dialog
 * LiveData inherited from BaseViewModel.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.callback.HttpCallBack;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CzbHasInvoice;
import com.quararia.icar.model.CzbInvoice;
import com.quararia.icar.model.CzbOrder;
import com.quararia.icar.model.CzbToken;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.model.Weather;
import com.quararia.icar.repository.OtherApiRepository;

import java.util.List;

/**
 * Weather and the fuel platform. Each request returns its own new LiveData, which gets the
 * response body as it arrives (the screens observe the returned LiveData once per call);
 * failures go to the error LiveData.
 */
public class OtherApiViewModel extends BaseViewModel {

    /**
     * The only data source; set once by the constructor, which ViewModelFactory calls with its
     * OtherApiRepository.
     */
    private OtherApiRepository mOtherApiRepository;

    public OtherApiViewModel(OtherApiRepository mOtherApiRepository) {
        this.mOtherApiRepository = mOtherApiRepository;
    }

    /**
     * Returns at once with an empty LiveData; because LiveData hands its latest value to an
     * observer that attaches later, the screen may start observing after this returns.
     */
    public MediatorLiveData<Weather> getWeather(String city) {
        MediatorLiveData<Weather> liveData = new MediatorLiveData<>();
        mOtherApiRepository.getWeather(city, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    /**
     * Stations near the point (from the app server). showDialog raises the loading dialog; the
     * screen lowers it when done.
     */
    public MediatorLiveData<BaseRespose<List<GasInfo.Result>>> getGasInfo(double lat, double lng, boolean showDialog) {
        MediatorLiveData<BaseRespose<List<GasInfo.Result>>> liveData = new MediatorLiveData<>();
        // The flag is set before the request starts so the dialog is up while it runs; setValue
        // needs the main thread, so this overload must be called from it when showDialog is true.
        if (showDialog) {
            getShowDialogLiveData().setValue(true);
        }
        mOtherApiRepository.getGasInfo(lat, lng, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    /**
     * Prices of the stations whose ids are joined by commas in gasIds, for the user's phone.
     */
    public MediatorLiveData<GasInfo> getGasInfo(String czbToken, String gasIds, String phone) {
        // Shares its name with the coordinate overload but sends the platform token and phone
        // instead, and its result is a bare GasInfo rather than a BaseRespose list.
        MediatorLiveData<GasInfo> liveData = new MediatorLiveData<>();
        mOtherApiRepository.getGasInfo(czbToken, gasIds, phone, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    /**
     * Yields a CzbToken object; the czbToken strings the other platform methods take are supplied
     * by their caller, not read from here.
     */
    public MediatorLiveData<CzbToken> getCzbToken(String platformCode) {
        MediatorLiveData<CzbToken> liveData = new MediatorLiveData<>();
        mOtherApiRepository.getCzbToken(platformCode, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    /**
     * pageIndex and pageSize are boxed Integers handed to the repository untouched; this class
     * does no paging or bounds check.
     */
    public MediatorLiveData<CzbOrder> getCzbOrder(String czbToken, String phone, Integer pageIndex, Integer pageSize) {
        MediatorLiveData<CzbOrder> liveData = new MediatorLiveData<>();
        mOtherApiRepository.getCzbOrder(czbToken, phone, pageIndex, pageSize, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    public MediatorLiveData<CzbHasInvoice> getCzbHasInvoice(String czbToken, Integer pageIndex, Integer pageSize) {
        MediatorLiveData<CzbHasInvoice> liveData = new MediatorLiveData<>();
        mOtherApiRepository.getCzbHasInvoice(czbToken, pageIndex, pageSize, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    public MediatorLiveData<CzbInvoice> getCzbAllInvoice(String czbToken, Integer pageIndex, Integer pageSize) {
        MediatorLiveData<CzbInvoice> liveData = new MediatorLiveData<>();
        mOtherApiRepository.getCzbAllInvoice(czbToken, pageIndex, pageSize, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    /**
     * All eight arguments go to the repository in the same order; orders is one String, and the
     * reply is a raw BaseRespose with no data type parameter.
     */
    public MediatorLiveData<BaseRespose> postInvoice(String czbToken, int titleType, String buyerTaxNo, String buyerName,
                                                     String buyerAddressPhone, String buyerBankAccount, String buyerEmail, String orders) {
        MediatorLiveData<BaseRespose> liveData = new MediatorLiveData<>();
        mOtherApiRepository.postInvoice(czbToken, titleType, buyerTaxNo, buyerName, buyerAddressPhone, buyerBankAccount,
                buyerEmail, orders, new HttpCallBack<>(this, liveData));
        return liveData;
    }

    public MediatorLiveData<BaseRespose> repeatSendEmail(String czbToken, String serialNo, String email) {
        MediatorLiveData<BaseRespose> liveData = new MediatorLiveData<>();
        mOtherApiRepository.repeatSendEmail(czbToken, serialNo, email, new HttpCallBack<>(this, liveData));
        return liveData;
    }
}
