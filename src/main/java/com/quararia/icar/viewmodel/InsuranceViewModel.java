/*
 * Drives the insurance screens: each public action calls InsuranceRepository with a callback bound
 * to this view model, and in onSuccess writes into the matching result LiveData, which screens
 * observe through the getters below. For the results posted as a whole body, the observer must
 * check the code itself, because a failure arrives there too.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.FastInsure;
import com.quararia.icar.model.FinancialCompany;
import com.quararia.icar.model.Insurance;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.model.InsurancePrice;
import com.quararia.icar.model.RenewInsurance;
import com.quararia.icar.repository.InsuranceRepository;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Insurance policies: list, activate, update, renew, fast insure, e-mail and download. Results
 * that screens take as success (activate, update, send) are posted only for code 0; other codes
 * go to the error LiveData with the server's message. The list posts its data when there is
 * some; price, renew, fast insure and finance companies post the whole body.
 */
public class InsuranceViewModel extends BaseViewModel {

    private InsuranceRepository mInsuranceRepository;

    /**
     * Each field below is null until its getter first runs, so read them only through the getters.
     */
    private MediatorLiveData<List<InsurancePolicy>> insuranceListResult;
    private MediatorLiveData<String> activeInsuranceResult;
    private MediatorLiveData<String> updateInsuranceResult;
    private MediatorLiveData<String> sendInsuranceResult;
    private MediatorLiveData<Bitmap> insuranceFileResult;
    private MediatorLiveData<BaseRespose<List<InsurancePrice>>> insurancePriceResult;
    private MediatorLiveData<BaseRespose<Object>> renewInsuranceResult;
    private MediatorLiveData<BaseRespose<Object>> fastInsureResult;
    private MediatorLiveData<BaseRespose<List<FinancialCompany>>> financialCompanyResult;

    public InsuranceViewModel(InsuranceRepository mInsuranceRepository) {
        this.mInsuranceRepository = mInsuranceRepository;
    }

    /**
     * searchType 0 lists the policies of carId, 1 all of the customer's (carId null).
     */
    public void findInsuanceList(Long carId, int searchType, int pageNo, int pageSize) {
        // carId is a boxed Long so that it can be null for searchType 1; pageNo and pageSize go
        // straight through to the repository.
        mInsuranceRepository.findInsuanceList(carId, searchType, pageNo, pageSize, new RetrofitCallback<BaseRespose<List<InsurancePolicy>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<InsurancePolicy>>> response) {
                // When hasData is false, the list LiveData keeps its last value and only onError
                // fires, so the list observer hears nothing on that path.
                if (response.body().hasData()) {
                    getInsuranceListResult().setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    public void activeInsurance(Insurance insurance) {
        mInsuranceRepository.activeInsurance(insurance, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (response.body().getCode() == 0) {
                    // Success posts getMsg, while failures pass getMessage to onError; these are
                    // two separate getters of the body.
                    getActiveInsuranceResult().setValue(response.body().getMsg());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    public void updateInsurance(InsurancePolicy policy) {
        mInsuranceRepository.updateInsurance(policy, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (response.body().getCode() == 0) {
                    // Same pattern as activate: code 0 posts getMsg, and any other code reports
                    // getMessage under the dataError tag.
                    getUpdateInsuranceResult().setValue(response.body().getMsg());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * E-mails the policy to the customer's address.
     */
    public void send(int insuranceId) {
        mInsuranceRepository.sendInsurance(insuranceId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // Only code 0 reaches the send observer; a failed send shows up only through
                // onError.
                if (response.body().getCode() == 0) {
                    getSendInsuranceResult().setValue(response.body().getMsg());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Downloads the policy picture; posts null when the body is not a picture (not issued yet).
     */
    public void download(int insuranceId) {
        // The callback takes the raw ResponseBody, not a BaseRespose wrapper, so no code or
        // message is available for this request.
        mInsuranceRepository.downloadInsurance(insuranceId, new RetrofitCallback<ResponseBody>(this) {
            @Override
            protected void onSuccess(Response<ResponseBody> response) {
                // The body stream is decoded right here, so the whole download is read inside
                // onSuccess; setValue then requires this to be the main thread.
                getInsuranceFileResult().setValue(BitmapFactory.decodeStream(response.body().byteStream()));
            }
        });
    }

    public void getInsuracnePrice(int insuranceId) {
        mInsuranceRepository.getInsuracnePrice(insuranceId, new RetrofitCallback<BaseRespose<List<InsurancePrice>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<InsurancePrice>>> response) {
                // The whole body is posted with no code check, so the observer must test the code
                // and data itself.
                getInsurancePriceResult().setValue(response.body());
            }
        });
    }

    public void renewInsurance(RenewInsurance renewInsurance) {
        mInsuranceRepository.renewInsurance(renewInsurance, new RetrofitCallback<BaseRespose<Object>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Object>> response) {
                // Renewal also posts the body unchecked; its data is typed Object, so only the
                // code and message have a known shape for the observer.
                getRenewInsuranceResult().setValue(response.body());
            }
        });
    }

    public void fastInsure(FastInsure fastInsure) {
        mInsuranceRepository.fastInsure(fastInsure, new RetrofitCallback<BaseRespose<Object>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Object>> response) {
                // Posted unchecked like renewal, so a failure code still arrives on this LiveData
                // rather than the error one.
                getFastInsureResult().setValue(response.body());
            }
        });
    }

    public void getFinancialCompany() {
        mInsuranceRepository.getFinanceCompanyList(new RetrofitCallback<BaseRespose<List<FinancialCompany>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<FinancialCompany>>> response) {
                // The finance company list arrives inside the body without a check, so an empty
                // list and a failure both reach this observer.
                getFinancialCompanyResult().setValue(response.body());
            }
        });
    }

    public MediatorLiveData<List<InsurancePolicy>> getInsuranceListResult() {
        // Each getter stores creatLiveData's result back in its field, so later calls and the
        // callbacks above use the object it returned.
        insuranceListResult = creatLiveData(insuranceListResult);
        return insuranceListResult;
    }

    public MediatorLiveData<String> getActiveInsuranceResult() {
        activeInsuranceResult = creatLiveData(activeInsuranceResult);
        return activeInsuranceResult;
    }

    public MediatorLiveData<String> getUpdateInsuranceResult() {
        updateInsuranceResult = creatLiveData(updateInsuranceResult);
        return updateInsuranceResult;
    }

    public MediatorLiveData<String> getSendInsuranceResult() {
        sendInsuranceResult = creatLiveData(sendInsuranceResult);
        return sendInsuranceResult;
    }

    public MediatorLiveData<Bitmap> getInsuranceFileResult() {
        insuranceFileResult = creatLiveData(insuranceFileResult);
        return insuranceFileResult;
    }

    public MediatorLiveData<BaseRespose<List<InsurancePrice>>> getInsurancePriceResult() {
        insurancePriceResult = creatLiveData(insurancePriceResult);
        return insurancePriceResult;
    }

    public MediatorLiveData<BaseRespose<Object>> getRenewInsuranceResult() {
        renewInsuranceResult = creatLiveData(renewInsuranceResult);
        return renewInsuranceResult;
    }

    public MediatorLiveData<BaseRespose<Object>> getFastInsureResult() {
        fastInsureResult = creatLiveData(fastInsureResult);
        return fastInsureResult;
    }

    public MediatorLiveData<BaseRespose<List<FinancialCompany>>> getFinancialCompanyResult() {
        financialCompanyResult = creatLiveData(financialCompanyResult);
        return financialCompanyResult;
    }
}
