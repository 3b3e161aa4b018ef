/*
 * Wraps the insurance calls of HttpService: updating, activating, checking, quick-insuring and
 * renewing policies, listing policies and prices, sending a policy, listing finance companies and
 * downloading a policy body. Each method builds an HttpService proxy from the injected Retrofit
 * and enqueues the call, so it returns before the response arrives and only the callback receives
 * the outcome. The four write methods that take a model object flatten it to a string map via
 * ObjectUtils.objectToMap before sending; the rest forward their arguments unchanged.
 */
package com.quararia.icar.repository;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.http.HttpService;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.FastInsure;
import com.quararia.icar.model.FinancialCompany;
import com.quararia.icar.model.Insurance;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.model.InsurancePrice;
import com.quararia.icar.model.RenewInsurance;
import com.quararia.icar.util.ObjectUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class InsuranceRepository {
    /**
     * Injected Retrofit, the only state; HttpService proxies are created from it per request, not
     * cached.
     */
    private Retrofit mRetrofit;

    @Inject
    public InsuranceRepository(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
    }

    public void updateInsurance(InsurancePolicy policy, RetrofitStringCallback callback){
        Map<String, String> params = new HashMap<>();
        // If objectToMap throws IllegalAccessException, the trace is printed and the empty map
        // created above is sent, so the request is still made without the object's fields.
        try {
            params = ObjectUtils.objectToMap(policy);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class)
                .updateInsurance((HashMap)params)
                .enqueue(callback);
    }

    public void activeInsurance(Insurance insurance, RetrofitStringCallback callback){
        Map<String, String> params = new HashMap<>();
        try {
            params = ObjectUtils.objectToMap(insurance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class)
                .activeInsurance((HashMap)params)
                .enqueue(callback);
    }

    public void checkInsurance(int insuranceId, String code, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .checkInsurance(insuranceId, code)
                .enqueue(callback);
    }

    public void fastInsure(FastInsure insure, RetrofitCallback<BaseRespose<Object>> callback){
        Map<String, String> params = new HashMap<>();
        try {
            params = ObjectUtils.objectToMap(insure);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class)
                .fastInsure((HashMap) params)
                .enqueue(callback);
    }

    public void renewInsurance(RenewInsurance insurance, RetrofitCallback<BaseRespose<Object>> callback){
        Map<String, String> params = new HashMap<>();
        try {
            params = ObjectUtils.objectToMap(insurance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class)
                .renewInsurance((HashMap) params)
                .enqueue(callback);
    }

    /**
     * Forwards to selectInsuanceList; customerId is a boxed Long passed as given, together with
     * the page, pageSize and type values.
     */
    public void findInsuanceList(Long customerId, int page, int pageSize, int type, RetrofitCallback<BaseRespose<List<InsurancePolicy>>> callback){
        mRetrofit.create(HttpService.class)
                .selectInsuanceList(customerId, page, pageSize, type)
                .enqueue(callback);
    }

    public void getInsuracnePrice(int id, RetrofitCallback<BaseRespose<List<InsurancePrice>>> callback){
        mRetrofit.create(HttpService.class)
                .getInsuracnePrice(id)
                .enqueue(callback);
    }

    public void sendInsurance(int insuranceId, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .sendInsurance(insuranceId)
                .enqueue(callback);
    }

    public void getFinanceCompanyList(RetrofitCallback<BaseRespose<List<FinancialCompany>>> callback){
        mRetrofit.create(HttpService.class)
                .getFinanceCompanyList()
                .enqueue(callback);
    }

    /**
     * Both downloadInsurance overloads send the same request and differ only in callback type.
     * Since enqueue accepts a RetrofitCallback, it is a subtype of Callback, so an argument whose
     * static type is RetrofitCallback picks this overload and any other Callback picks the next
     * one.
     */
    public void downloadInsurance(int code, RetrofitCallback<ResponseBody> callback){
        mRetrofit.create(HttpService.class)
                .downloadInsurance(code)
                .enqueue(callback);
    }

    public void downloadInsurance(int code, Callback<ResponseBody> callback){
        mRetrofit.create(HttpService.class)
                .downloadInsurance(code)
                .enqueue(callback);
    }
}
