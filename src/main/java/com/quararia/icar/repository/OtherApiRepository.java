/*
 * Groups calls to third-party services: a weather lookup through HttpService, and gas-station,
 * token, order and invoice calls through CzbApi. CzbApi is created once from the injected Retrofit
 * and reused, while HttpService is rebuilt on each call. Every method enqueues its request and
 * returns at once, handing the result to an HttpCallBack.
 */
package com.quararia.icar.repository;

import android.text.TextUtils;

import com.quararia.icar.callback.HttpCallBack;
import com.quararia.icar.http.CzbApi;
import com.quararia.icar.http.HttpService;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CzbHasInvoice;
import com.quararia.icar.model.CzbInvoice;
import com.quararia.icar.model.CzbOrder;
import com.quararia.icar.model.CzbToken;
import com.quararia.icar.model.GasInfo;
import com.quararia.icar.model.Weather;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 第三方API接口
 */

public class OtherApiRepository {
    private Retrofit mRetrofit;
    /**
     * Cached CzbApi proxy; null until the first getCzbApi call fills it.
     */
    private CzbApi czbApi;

    @Inject
    public OtherApiRepository(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and each create a proxy;
     * every CzbApi call in this class goes through here.
     */
    public synchronized CzbApi getCzbApi(){
        if (czbApi == null)
            czbApi = mRetrofit.create(CzbApi.class);
        return czbApi;
    }

    public void getWeather(String cityName, HttpCallBack<Weather> callBack){
        mRetrofit.create(HttpService.class)
                .getWeather(cityName)
                .enqueue(callBack);
    }

    /**
     * This overload takes lng before lat as strings plus a token, while the later double overload
     * takes lat before lng with no token, so check argument order when switching between them.
     */
    public void getGasInfo(String token, String lng, String lat, HttpCallBack<GasInfo> callBack){
        getCzbApi()
                .getGasInfo(token, lng, lat)
                .enqueue(callBack);
    }

    public void getCzbToken(String value, HttpCallBack<CzbToken> callBack){
        getCzbApi()
                .getCzbToken(value)
                .enqueue(callBack);
    }

    public void getCzbOrder(String token, String created, Integer page, Integer pageSize, HttpCallBack<CzbOrder> responseCallback){
        getCzbApi()
                .getCzbOrder(token, created, page, pageSize)
                .enqueue(responseCallback);
    }

    public void getCzbAllInvoice(String token, Integer page, Integer pageSize, HttpCallBack<CzbInvoice> callBack){
        getCzbApi()
                .getCzbAllInvoice(token, page, pageSize)
                .enqueue(callBack);
    }

    public void getCzbHasInvoice(String token, Integer page, Integer pageSize, HttpCallBack<CzbHasInvoice> callBack){
        getCzbApi()
                .getCzbHasInvoice(token, page, pageSize)
                .enqueue(callBack);
    }

    public void postInvoice(String token, int titleType, String buyerTaxNo, String buyerName, String buyerAddressPhone
        , String buyerBankAccount, String buyerEmail, String orders, HttpCallBack<BaseRespose> callBack){
        // optional buyer fields are sent as null when empty
        String addressPhone = null;
        // TextUtils.isEmpty is true for both null and zero length, so a tax number of "" is sent
        // as null; buyerName and buyerEmail are forwarded unchanged.
        if (!TextUtils.isEmpty(buyerAddressPhone)) {
            addressPhone = buyerAddressPhone;
        }
        String bankAccount = null;
        if (!TextUtils.isEmpty(buyerBankAccount)) {
            bankAccount = buyerBankAccount;
        }
        String taxNo = null;
        if (!TextUtils.isEmpty(buyerTaxNo)) {
            taxNo = buyerTaxNo;
        }
        // The trailing 1 is a fixed value sent with every invoice request.
        getCzbApi()
                .postInvoice(token, titleType, taxNo, buyerName, addressPhone, bankAccount, buyerEmail, orders, 1)
                .enqueue(callBack);
    }

    public void getGasInfo(double lat, double lng, HttpCallBack<BaseRespose<List<GasInfo.Result>>> callBack){
        getCzbApi()
                .getGasInfo(lat, lng)
                .enqueue(callBack);
    }

    public  void repeatSendEmail(String token, String invoices, String email, HttpCallBack<BaseRespose> callBack){
        getCzbApi()
                .repeatSendEmail(token, invoices, email)
                .enqueue(callBack);
    }
}
