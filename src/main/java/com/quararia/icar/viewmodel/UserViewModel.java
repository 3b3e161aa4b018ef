/*
 * Connects screens to UserRepository for login, registration, SMS codes, WeChat binding, managers,
 * car transfer, car-shop bookings, order images, deposits, OSS files, ads and device permission.
 * Each request method passes the repository a callback whose onSuccess writes the response body,
 * or a value taken from it, into a MediatorLiveData field that a screen observes. Most of those
 * fields are created lazily by their get...Result getters, so a screen must call the getter before
 * starting the matching request; otherwise the field the callback writes to does not exist yet.
 * Some result fields are shared by more than one request, so observers see whichever response
 * arrives last.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.quararia.icar.callback.HttpCallBack;
import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.model.AdLogin;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.CrmAd;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.CustomerCarProduct;
import com.quararia.icar.model.DevicePemisstion;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.model.Manager;
import com.quararia.icar.model.OssFile;
import com.quararia.icar.model.PageResponse;
import com.quararia.icar.model.STS;
import com.quararia.icar.model.UmengToken;
import com.quararia.icar.model.WxAccessInfo;
import com.quararia.icar.repository.UserRepository;

import java.util.List;

import retrofit2.Response;

/**
 * Extends BaseViewModel for creatLiveData and passes itself as the first argument to every
 * RetrofitCallback, RetrofitStringCallback and HttpCallBack it builds, so those callbacks can
 * report back to this view model.
 */
public class UserViewModel extends BaseViewModel {
    /**
     * The public result fields can be read directly, but they are only non-null once their getter,
     * or a method that creates them, has run.
     */
    public MediatorLiveData<BaseRespose<String>> loginResult;
    /**
     * Shared by all four SMS methods. It holds the server's response code on success, or 101 from
     * the methods that override onError, so an observer cannot tell which send request produced a
     * value.
     */
    public MediatorLiveData<Integer> smsResult;
    public MediatorLiveData<String> registerResult;
    /**
     * Holds only the data part of a response; a response without data goes to the callback's
     * onError instead of this field.
     */
    public MediatorLiveData<CustomerCarProduct> customerInfoResult;
    public MediatorLiveData<Customer> customerBaseInfoResult;
    public MediatorLiveData<String> forgetPwdResult;

    public MediatorLiveData<String> updateCustomerResult;
    public MediatorLiveData<String> updatePwdResult;
    public MediatorLiveData<String> pushTokenResult;
    /**
     * Holds only the response code from checkBindWechat, not the body.
     */
    private MediatorLiveData<Integer> checkBindWeChatResult;
    /**
     * Receives only responses whose code is 0; getSTS drops any other code without posting.
     */
    private MediatorLiveData<BaseRespose<STS>> STSResult;
    /**
     * Fed by the success path and by an onError override that posts a synthetic response with code
     * 1000 and the error text.
     */
    private MediatorLiveData<BaseRespose<WxAccessInfo>> wxCodeLoginResult;
    private MediatorLiveData<BaseRespose<WxAccessInfo>> wxAccessTokenLoginResult;
    /**
     * Written by both bindWx and bindWxByToken, so one observer serves both ways of binding.
     */
    private MediatorLiveData<BaseRespose<WxAccessInfo>> bindWxResult;
    private MediatorLiveData<BaseRespose<String>> wxRegisterResult;
    private MediatorLiveData<BaseRespose<String>> checkBindthirdResult;
    private MediatorLiveData<BaseRespose<String>> unBindthirdResult;
    private MediatorLiveData<BaseRespose<String>> token4sResult;
    private MediatorLiveData<BaseRespose<List<Manager>>> managerListResult;
    private MediatorLiveData<BaseRespose<String>> unBindManagerResult;
    private MediatorLiveData<BaseRespose<String>> setManagerAlarmShuntResult;
    private MediatorLiveData<BaseRespose<String>> transferCarResult;
    private MediatorLiveData<BaseRespose<String>> checkResult;
    private MediatorLiveData<BaseRespose<List<MaintainProgram>>> maintainProgramListResult;
    private MediatorLiveData<BaseRespose<String>> evaluateResult;
    private MediatorLiveData<BaseRespose<String>> bookingResult;
    /**
     * Uses PageResponse instead of BaseRespose because getBookingOrder requests one page at a time
     * by pageNum and pageSize.
     */
    private MediatorLiveData<PageResponse<InsteadCarOrder>> bookingOrderListResult;
    private MediatorLiveData<BaseRespose<String>> cancleOrderResult;
    /**
     * Written by both getCarShopList and searchCarShop. If both requests are in flight, the later
     * response replaces the earlier one.
     */
    private MediatorLiveData<BaseRespose<List<InsteadCarOrder.CarShop>>> carShopListResult;
    private MediatorLiveData<BaseRespose<List<InsteadCar>>> insteadCarListResult;
    private MediatorLiveData<BaseRespose<String>> bindCarshopResult;
    private MediatorLiveData<BaseRespose<String>> savedeliveryimageResult;
    private MediatorLiveData<BaseRespose<List<Customer>>> customerListResult;
    private MediatorLiveData<BaseRespose<String>> saveReturnimageResult;
    /**
     * Holds the raw list from getErrorMsg, with no BaseRespose wrapper around it.
     */
    private MediatorLiveData<List<com.quararia.icar.model.Error>> errorListResult;
    private MediatorLiveData<BaseRespose<String>> hasDepositResult;
    private MediatorLiveData<BaseRespose<String>> freezeResult;
    private MediatorLiveData<BaseRespose<String>> unfreezeResult;
    private MediatorLiveData<BaseRespose<List<OssFile>>> ossFileResult;
    private MediatorLiveData<BaseRespose<String>> deleteOssFileResult;
    private MediatorLiveData<BaseRespose<List<CrmAd>>> crmAdResult;
    private MediatorLiveData<BaseRespose<AdLogin>> adLogin;
    private MediatorLiveData<BaseRespose<String>> clickAdResult;
    private MediatorLiveData<BaseRespose<DevicePemisstion>> devicePemisstionResult;
    /**
     * Only getLatLng touches this field here. Any value in it is set by whoever holds the returned
     * LiveData.
     */
    private MediatorLiveData<LatLng> latLng;


    /**
     * The single source for every request in this class. It is set once by the constructor and
     * never replaced.
     */
    private UserRepository mUserRepository;

    /**
     * Held for callers through getCity and setCity. No request here reads it; getCarShopList and
     * searchCarShop take their own city argument.
     */
    private String city;

    public UserViewModel(UserRepository mUserRepository) {
        this.mUserRepository = mUserRepository;
    }

    /**
     * Unlike most requests, this creates its LiveData through creatLiveData before calling the
     * repository and returns it. The callback writes to the same object the caller receives, so no
     * separate getter call is needed first.
     */
    public MediatorLiveData<BaseRespose<String>> clickAd(String id,long user){
        // The result is assigned back to the field before the request starts, so the callback
        // captures the field that is returned below.
        clickAdResult = creatLiveData(clickAdResult);
        mUserRepository.clickAd(id, user, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                clickAdResult.setValue(response.body());
            }
        });
        return clickAdResult;
    }

    /**
     * Follows the same pattern as clickAd: the LiveData is prepared and returned, and the callback
     * posts the whole response body, including its code and message.
     */
    public MediatorLiveData<BaseRespose<AdLogin>> getAdLogin(String mobile){
        adLogin = creatLiveData(adLogin);
        mUserRepository.getCrmAdLogin(mobile, new RetrofitCallback<BaseRespose<AdLogin>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<AdLogin>> response) {
                adLogin.setValue(response.body());
            }
        });
        return adLogin;
    }

    /**
     * Shares crmAdResult with getCrmAdResult. Both go through creatLiveData, so a screen that
     * observes through either method sees the result of this request.
     */
    public MediatorLiveData<BaseRespose<List<CrmAd>>> getCrmAd(String cityCode){
        crmAdResult = creatLiveData(crmAdResult);
        mUserRepository.getCrmAd(cityCode,new RetrofitCallback<BaseRespose<List<CrmAd>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<CrmAd>>> response) {
                crmAdResult.setValue(response.body());
            }
        });
        return crmAdResult;
    }

    /**
     * Requires getErrorListResult to have been called first, because this method does not create
     * errorListResult before the callback writes to it.
     */
    public void getErrorMsg(){
        mUserRepository.getErrorMsg(new RetrofitCallback<List<com.quararia.icar.model.Error>>(this) {
            @Override
            protected void onSuccess(Response<List<com.quararia.icar.model.Error>> response) {
                errorListResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts the whole response, so observers must check its code themselves. getOssFileResult must
     * run first to create the field.
     */
    public void getPicPath(String objectType, String objectId) {
        mUserRepository.getPicPath(objectType, objectId, new RetrofitCallback<BaseRespose<List<OssFile>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<OssFile>>> response) {
                ossFileResult.setValue(response.body());
            }
        });
    }

    /**
     * RetrofitStringCallback fixes the response type to BaseRespose<String>, which matches what
     * deleteOssFileResult holds.
     */
    public void deletePicPath(String path, long id) {
        mUserRepository.deletePicPath(path, id, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                deleteOssFileResult.setValue(response.body());
            }
        });
    }

    /**
     * Sends the phone and password to the repository unchanged and posts the full response to
     * transferCarResult, which getTransferCarResult must have created.
     */
    public void transferCar(String phone, String password) {
        mUserRepository.transferCar(phone, password, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                transferCarResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts the server's reply to the alarm-shunt setting. Any success or failure code stays
     * inside the posted body.
     */
    public void setManagerAlarmShunt(boolean isShunt) {
        mUserRepository.setManagerAlarmShunt(isShunt, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                setManagerAlarmShuntResult.setValue(response.body());
            }
        });
    }

    /**
     * hasDeposit, freeze and unfreeze each take the same id string and post to their own field, so
     * their results never overwrite each other.
     */
    public void hasDeposit(String id) {
        mUserRepository.hasDeposit(id, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                hasDepositResult.setValue(response.body());
            }
        });
    }

    public void freeze(String id) {
        mUserRepository.freeze(id, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                freezeResult.setValue(response.body());
            }
        });
    }

    public void unfreeze(String id) {
        mUserRepository.unfreeze(id, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                unfreezeResult.setValue(response.body());
            }
        });
    }

    /**
     * Depends on getManagerListResult having been called, since the callback writes straight to
     * managerListResult.
     */
    public void getManagerList() {
        mUserRepository.getManagerList(new RetrofitCallback<BaseRespose<List<Manager>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Manager>>> response) {
                managerListResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts to unBindManagerResult, not managerListResult, so a screen that shows the list must
     * request it again to see the change.
     */
    public void unBindManager(int managerId) {
        mUserRepository.unBindManager(managerId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                unBindManagerResult.setValue(response.body());
            }
        });
    }

    /**
     * Result goes to cancleOrderResult; the order list in bookingOrderListResult is not refreshed
     * here.
     */
    public void cancleBookOrder(String orderId, int memberId) {
        mUserRepository.cancleBookOrder(orderId, memberId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                cancleOrderResult.setValue(response.body());
            }
        });
    }

    /**
     * Passes the three image strings in the order given, together with imageType, and posts the
     * whole reply.
     */
    public void savedeliveryimage(String orderId, int imageType, String image1, String image2, String image3) {
        mUserRepository.savedeliveryimage(orderId, imageType, image1, image2, image3, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                savedeliveryimageResult.setValue(response.body());
            }
        });
    }

    /**
     * The mileage argument sits between image2 and image3 in both this signature and the
     * repository call, so callers must keep that order.
     */
    public void saveReturnimage(String orderId, int imageType, String image1, String image2, String mileage, String image3, String image4) {
        mUserRepository.saveReturnimage(orderId, imageType, image1, image2, mileage, image3, image4, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                saveReturnimageResult.setValue(response.body());
            }
        });
    }

    /**
     * Takes carModelId as a long, while getInsteadCarbyshopId takes it as an int.
     */
    public void getCarShopList(String city, long carModelId) {
        mUserRepository.getCarShopList(city, carModelId, new RetrofitCallback<BaseRespose<List<InsteadCarOrder.CarShop>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<InsteadCarOrder.CarShop>>> response) {
                carShopListResult.setValue(response.body());
            }
        });
    }

    /**
     * Results go to insteadCarListResult, which getInsteadCarListResult must have created.
     */
    public void getInsteadCarbyshopId(String carshopId, int carModelId) {
        mUserRepository.getInsteadCarbyshopId(carshopId, carModelId, new RetrofitCallback<BaseRespose<List<InsteadCar>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<InsteadCar>>> response) {
                insteadCarListResult.setValue(response.body());
            }
        });
    }

    /**
     * Shares carShopListResult with getCarShopList, so a search result replaces any earlier list
     * in that field.
     */
    public void searchCarShop(String city, String key) {
        mUserRepository.searchCarShop(city, key, new RetrofitCallback<BaseRespose<List<InsteadCarOrder.CarShop>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<InsteadCarOrder.CarShop>>> response) {
                carShopListResult.setValue(response.body());
            }
        });
    }

    /**
     * isDefault is passed as a String, not a boolean, and is forwarded without any check.
     */
    public void bindCarShop(String isDefault, int carId, long shopId) {
        mUserRepository.bindCarShop(isDefault, carId, shopId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                bindCarshopResult.setValue(response.body());
            }
        });
    }

    /**
     * Each call posts exactly one page. Paging state such as the next pageNum is kept by the
     * caller, not here.
     */
    public void getBookingOrder(String bookingStatus, String deviceId, int pageNum, int pageSize) {
        mUserRepository.getBookingOrder(bookingStatus, deviceId, pageNum, pageSize, new RetrofitCallback<PageResponse<InsteadCarOrder>>(this) {
            @Override
            protected void onSuccess(Response<PageResponse<InsteadCarOrder>> response) {
                bookingOrderListResult.setValue(response.body());
            }
        });
    }

    public void booking(String bookingTime, long carId, String number, String shopId) {
        mUserRepository.booking(bookingTime, carId, number, shopId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                bookingResult.setValue(response.body());
            }
        });
    }

    /**
     * The three int scores one, tow and three are forwarded in that order after content and label.
     */
    public void evaluate(String carId, int memberId, String content, String label, int one, int tow, int three) {
        mUserRepository.evaluate(carId, memberId, content, label, one, tow, three, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                evaluateResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts the full list response. Observers must check the code, because no hasData filter is
     * applied here.
     */
    public void getMaintainProgram(String orderId, long carId) {
        mUserRepository.getMaintainProgram(orderId, carId, new RetrofitCallback<BaseRespose<List<MaintainProgram>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<MaintainProgram>>> response) {
                maintainProgramListResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts to checkResult, whose getter is getCheckResult, and not to devicePemisstionResult,
     * which is used by checkDevicePermission.
     */
    public void checkPermission(String vin, long memberId) {
        mUserRepository.checkPermission(vin, memberId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                checkResult.setValue(response.body());

            }
        });
    }

    /**
     * Posts the whole response to token4sResult; the token is read from the body by the observer.
     */
    public void get4sToken(String account) {
        mUserRepository.get4sToken(account, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                token4sResult.setValue(response.body());
            }
        });
    }

    /**
     * Both success and failure post to loginResult, so a login screen needs only this one
     * observer. getLoginResult must be called first, because login does not create the field.
     */
    public void login(String phone, String password) {
        mUserRepository.login(phone, password, new RetrofitStringCallback(this) {

            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                loginResult.setValue(response.body());
            }

            @Override
            protected void onError(String errCode, String error) {
                // The base handling runs first, and only then is the failure also turned into a
                // value for loginResult.
                super.onError(errCode, error);
                // A synthetic response with code 1001 and no data tells observers the request
                // itself failed, as opposed to the server replying with its own code.
                BaseRespose<String> r = new BaseRespose<>();
                r.setCode(1001);
                loginResult.setValue(r);
            }
        });
    }

    /**
     * Hands the LiveData itself to HttpCallBack, so that callback sets the result and no onSuccess
     * override is needed here.
     */
    public MediatorLiveData<BaseRespose<DevicePemisstion>> checkDevicePermission() {
        devicePemisstionResult = creatLiveData(devicePemisstionResult);
        mUserRepository.checkDevicePermission(new HttpCallBack<>(this, devicePemisstionResult));
        return devicePemisstionResult;
    }

    /**
     * Returns the same field that checkDevicePermission fills, without starting a request, so a
     * screen can observe before or after starting the check.
     */
    public MediatorLiveData<BaseRespose<DevicePemisstion>> getDevicePemisstionResult() {
        devicePemisstionResult = creatLiveData(devicePemisstionResult);
        return devicePemisstionResult;
    }

    /**
     * A response with any code other than 0 is dropped silently, so observers of STSResult only
     * ever see code 0.
     */
    public void getSTS() {
        mUserRepository.getSTS(new RetrofitCallback<BaseRespose<STS>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<STS>> response) {
                if (response.body().getCode() == 0) {
                    STSResult.setValue(response.body());
                }
            }
        });
    }

    /**
     * Creates updateCustomerResult itself if it does not exist yet, so this request can run before
     * getUpdateCustomerResult.
     */
    public void updateCustomer(Customer customer) {
        if (updateCustomerResult == null) {
            updateCustomerResult = new MediatorLiveData<>();
        }
        mUserRepository.updateCustomer(customer, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // Only the data string is posted. A body without data goes to onError as
                // "dataError" with the server message, and the LiveData keeps its old value.
                if (hasData(response.body())) {
                    updateCustomerResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * registerResult is not created here, so getRegisterResult must run first. A response without
     * data is sent to the error path rather than to the LiveData.
     */
    public void register(String phone, String password, String smsCode) {
        mUserRepository.register(phone, password, smsCode, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (hasData(response.body())) {
                    registerResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Passes type 1 to sendSmsCode. It differs from sendSmsCode(phone, type) only in fixing that
     * argument.
     */
    public void sendRegisterSmsCode(String phone) {
        mUserRepository.sendSmsCode(phone, 1, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                smsResult.setValue(response.body().getCode());
            }

            @Override
            protected void onError(String errCode, String error) {
                super.onError(errCode, error);
                // 101 stands for a failed request, so an observer can tell it apart from a code
                // the server sent in its response.
                smsResult.setValue(101);
            }
        });
    }

    /**
     * The general form of the SMS request: the caller chooses the type, and success and failure
     * post to smsResult exactly as in sendRegisterSmsCode.
     */
    public void sendSmsCode(String phone, int type) {
        mUserRepository.sendSmsCode(phone, type, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                smsResult.setValue(response.body().getCode());
            }

            @Override
            protected void onError(String errCode, String error) {
                super.onError(errCode, error);
                smsResult.setValue(101);
            }
        });
    }

    /**
     * Fixes the type at 3; otherwise it behaves like sendRegisterSmsCode, including posting 101 on
     * error.
     */
    public void sendBindthirdSmsCode(String phone) {
        mUserRepository.sendSmsCode(phone, 3, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                smsResult.setValue(response.body().getCode());
            }

            @Override
            protected void onError(String errCode, String error) {
                super.onError(errCode, error);
                smsResult.setValue(101);
            }
        });
    }

    /**
     * Fixes the type at 2. It has no onError override, so a failed request posts nothing to
     * smsResult and observers see no change.
     */
    public void sendForgetPwdSmsCode(String phone) {
        mUserRepository.sendSmsCode(phone, 2, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                smsResult.setValue(response.body().getCode());
            }
        });
    }

    /**
     * Creates pushTokenResult if needed, so it can run before anything observes the result.
     */
    public void savePushToken(String pushToken) {
        if (pushTokenResult == null) {
            pushTokenResult = new MediatorLiveData<>();
        }
        mUserRepository.pushToken(pushToken, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // There is no else branch: a response without data is neither posted nor routed to
                // onError.
                if (hasData(response.body())) {
                    pushTokenResult.setValue(response.body().getData());
                }
            }
        });
    }

    /**
     * Posts only the data part of the response. A response without data takes the same "dataError"
     * route as updateCustomer.
     */
    public void findCustomerInfo() {
        mUserRepository.getCustomerInfo(new RetrofitCallback<BaseRespose<CustomerCarProduct>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<CustomerCarProduct>> response) {
                if (hasData(response.body())) {
                    customerInfoResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * forgetPwdResult receives only the data string, and getForgetPwdResult must be called before
     * this request.
     */
    public void forgetPwd(String phone, String password, String code) {
        mUserRepository.forgetPwd(phone, password, code, new RetrofitStringCallback(this) {

            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (hasData(response.body())) {
                    forgetPwdResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Posts only the response code, not the body, to checkBindWeChatResult.
     */
    public void checkBindWechat() {

        mUserRepository.checkBindWeChat(new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                checkBindWeChatResult.setValue(response.body().getCode());
            }
        });
    }

    /**
     * The old password is passed before the new one. A response without data goes to onError and
     * leaves updatePwdResult unchanged.
     */
    public void updatePwd(String oldPwd, String pwd) {
        mUserRepository.updatePwd(oldPwd, pwd, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (hasData(response.body())) {
                    updatePwdResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Like updateCustomer, this creates its own LiveData first, so it does not depend on the
     * getter having run.
     */
    public void findCustomerBaseInfo() {
        if (customerBaseInfoResult == null) {
            customerBaseInfoResult = new MediatorLiveData<>();
        }
        mUserRepository.getCustomerBaseInfo(new RetrofitCallback<BaseRespose<Customer>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Customer>> response) {
                if (hasData(response.body())) {
                    customerBaseInfoResult.setValue(response.body().getData());
                } else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Passes 1 as the type argument, the same value every wx-prefixed request here uses, and posts
     * the whole WxAccessInfo response.
     */
    public void wxAccessTokenLogin(String wxToken) {
        mUserRepository.thirdAccessTokenLogin(wxToken, 1, new RetrofitCallback<BaseRespose<WxAccessInfo>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<WxAccessInfo>> response) {
                wxAccessTokenLoginResult.setValue(response.body());
            }
        });
    }

    /**
     * Binds by unionid and openid, while bindWxByToken binds by mobile alone. Both post to
     * bindWxResult.
     */
    public void bindWx(String unionid, String openid, String mobile) {
        mUserRepository.bindThird(unionid, 1, openid, mobile, new RetrofitCallback<BaseRespose<WxAccessInfo>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<WxAccessInfo>> response) {
                bindWxResult.setValue(response.body());
            }
        });
    }

    /**
     * Calls the repository's bindThridByToken, so the repository's spelling must be used if this
     * call is changed.
     */
    public void bindWxByToken(String mobile) {
        mUserRepository.bindThridByToken(mobile, 1, new RetrofitCallback<BaseRespose<WxAccessInfo>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<WxAccessInfo>> response) {
                bindWxResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts the whole list response to customerListResult. The list may contain several customers
     * for one phone.
     */
    public void findCustomerByPhone(String phone) {
        mUserRepository.findCustomerByPhone(phone, new RetrofitCallback<BaseRespose<List<Customer>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Customer>>> response) {
                customerListResult.setValue(response.body());
            }
        });
    }

    /**
     * The arguments are passed in a different order from this method's own signature: the
     * repository receives smsCode before password.
     */
    public void wxRegister(String accessToken, String mobile, String password, String smsCode) {
        mUserRepository.thirdRegister(accessToken, 1, mobile, smsCode, password, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                wxRegisterResult.setValue(response.body());
            }
        });
    }

    /**
     * checkBindthird and unBindthird take no arguments and each post the whole response to their
     * own field.
     */
    public void checkBindthird() {
        mUserRepository.checkBindthird(new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                checkBindthirdResult.setValue(response.body());
            }
        });
    }

    public void unBindthird() {
        mUserRepository.unBindthird(new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                unBindthirdResult.setValue(response.body());
            }
        });
    }

    /**
     * Unlike the other wx requests, this overrides onError so observers of wxCodeLoginResult also
     * hear about failed requests.
     */
    public void wxCodeLogin(String code) {
        mUserRepository.thirdCodeLogin(code, 1, new RetrofitCallback<BaseRespose<WxAccessInfo>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<WxAccessInfo>> response) {

                wxCodeLoginResult.setValue(response.body());
            }

            @Override
            protected void onError(String errCode, String error) {
                super.onError(errCode, error);
                // The synthetic response carries the error text and code 1000, distinct from the
                // 1001 that login uses for its failures.
                BaseRespose<WxAccessInfo> r = new BaseRespose<WxAccessInfo>();
                r.setMsg(error);
                r.setCode(1000);
                wxCodeLoginResult.setValue(r);
            }
        });
    }

    /**
     * Each get...Result getter creates its MediatorLiveData on first call and returns that same
     * instance after that. Calling the getter before the matching request is what makes the field
     * exist when the callback writes to it.
     */
    public MediatorLiveData<BaseRespose<String>> getLoginResult() {
        if (loginResult == null) {
            loginResult = new MediatorLiveData<>();
        }
        return loginResult;
    }

    public MediatorLiveData<Integer> getSmsResult() {
        if (smsResult == null) {
            smsResult = new MediatorLiveData<>();
        }
        return smsResult;
    }

    public MediatorLiveData<String> getRegisterResult() {
        if (registerResult == null) {
            registerResult = new MediatorLiveData<>();
        }
        return registerResult;
    }

    public MediatorLiveData<CustomerCarProduct> getCustomerInfoResult() {
        if (customerInfoResult == null) {
            customerInfoResult = new MediatorLiveData<>();
        }
        return customerInfoResult;
    }

    public MediatorLiveData<Customer> getCustomerBaseInfoResult() {
        if (customerBaseInfoResult == null) {
            customerBaseInfoResult = new MediatorLiveData<>();
        }
        return customerBaseInfoResult;
    }

    public MediatorLiveData<String> getForgetPwdResult() {
        if (forgetPwdResult == null) {
            forgetPwdResult = new MediatorLiveData<>();
        }
        return forgetPwdResult;
    }

    public MediatorLiveData<String> getUpdateCustomerResult() {
        if (updateCustomerResult == null) {
            updateCustomerResult = new MediatorLiveData<>();
        }
        return updateCustomerResult;
    }

    public MediatorLiveData<String> getUpdatePwdResult() {
        if (updatePwdResult == null) {
            updatePwdResult = new MediatorLiveData<>();
        }
        return updatePwdResult;
    }

    public MediatorLiveData<String> getPushTokenResult() {
        if (pushTokenResult == null) {
            pushTokenResult = new MediatorLiveData<>();
        }
        return pushTokenResult;
    }

    public MediatorLiveData<Integer> getCheckBindWeChatResult() {
        if (checkBindWeChatResult == null) {
            checkBindWeChatResult = new MediatorLiveData<>();
        }
        return checkBindWeChatResult;
    }

    /**
     * STSResult is the only field whose callback filters on code 0 before posting.
     */
    public MediatorLiveData<BaseRespose<STS>> getSTSResult() {
        if (STSResult == null) {
            STSResult = new MediatorLiveData<>();
        }
        return STSResult;
    }

    public MediatorLiveData<BaseRespose<WxAccessInfo>> getWxCodeLoginResult() {
        if (wxCodeLoginResult == null) {
            wxCodeLoginResult = new MediatorLiveData<>();
        }
        return wxCodeLoginResult;
    }

    public MediatorLiveData<BaseRespose<WxAccessInfo>> getWxAccessTokenLoginResult() {
        if (wxAccessTokenLoginResult == null) {
            wxAccessTokenLoginResult = new MediatorLiveData<>();
        }
        return wxAccessTokenLoginResult;
    }

    public MediatorLiveData<BaseRespose<WxAccessInfo>> getBindWxResult() {
        if (bindWxResult == null) {
            bindWxResult = new MediatorLiveData<>();
        }
        return bindWxResult;
    }

    public MediatorLiveData<BaseRespose<String>> getWxRegisterResult() {
        if (wxRegisterResult == null) {
            wxRegisterResult = new MediatorLiveData<>();
        }
        return wxRegisterResult;
    }

    public MediatorLiveData<BaseRespose<String>> getCheckBindthirdResult() {
        if (checkBindthirdResult == null) {
            checkBindthirdResult = new MediatorLiveData<>();
        }
        return checkBindthirdResult;
    }

    public MediatorLiveData<BaseRespose<String>> getUnBindthirdResult() {
        if (unBindthirdResult == null) {
            unBindthirdResult = new MediatorLiveData<>();
        }
        return unBindthirdResult;
    }

    public MediatorLiveData<BaseRespose<String>> getToken4sResult() {
        if (token4sResult == null) {
            token4sResult = new MediatorLiveData<>();
        }
        return token4sResult;
    }

    public MediatorLiveData<BaseRespose<List<Manager>>> getManagerListResult() {
        if (managerListResult == null) {
            managerListResult = new MediatorLiveData<>();
        }
        return managerListResult;
    }

    public MediatorLiveData<BaseRespose<String>> getUnBindManagerResult() {
        if (unBindManagerResult == null) {
            unBindManagerResult = new MediatorLiveData<>();
        }
        return unBindManagerResult;
    }

    public MediatorLiveData<BaseRespose<String>> getSetManagerAlarmShuntResult() {
        if (setManagerAlarmShuntResult == null) {
            setManagerAlarmShuntResult = new MediatorLiveData<>();
        }
        return setManagerAlarmShuntResult;
    }

    public MediatorLiveData<BaseRespose<String>> getTransferCarResult() {
        if (transferCarResult == null) {
            transferCarResult = new MediatorLiveData<>();
        }
        return transferCarResult;
    }

    public MediatorLiveData<BaseRespose<String>> getCheckResult() {
        if (checkResult == null) {
            checkResult = new MediatorLiveData<>();
        }
        return checkResult;
    }

    public MediatorLiveData<BaseRespose<List<MaintainProgram>>> getMaintainProgramListResult() {
        if (maintainProgramListResult == null) {
            maintainProgramListResult = new MediatorLiveData<>();
        }
        return maintainProgramListResult;
    }

    public MediatorLiveData<BaseRespose<String>> getEvaluateResult() {
        if (evaluateResult == null) {
            evaluateResult = new MediatorLiveData<>();
        }
        return evaluateResult;
    }

    public MediatorLiveData<BaseRespose<String>> getBookingResult() {
        if (bookingResult == null) {
            bookingResult = new MediatorLiveData<>();
        }
        return bookingResult;
    }

    /**
     * Returns the field getBookingOrder writes to. Each response replaces the previous page
     * instead of adding to it.
     */
    public MediatorLiveData<PageResponse<InsteadCarOrder>> getBookingOrderListResult() {
        if (bookingOrderListResult == null) {
            bookingOrderListResult = new MediatorLiveData<>();
        }
        return bookingOrderListResult;
    }

    public MediatorLiveData<BaseRespose<String>> getCancleOrderResult() {
        if (cancleOrderResult == null) {
            cancleOrderResult = new MediatorLiveData<>();
        }
        return cancleOrderResult;
    }

    /**
     * Shared by getCarShopList and searchCarShop, so one observer receives both lists.
     */
    public MediatorLiveData<BaseRespose<List<InsteadCarOrder.CarShop>>> getCarShopListResult() {
        if (carShopListResult == null) {
            carShopListResult = new MediatorLiveData<>();
        }
        return carShopListResult;
    }

    public MediatorLiveData<BaseRespose<List<InsteadCar>>> getInsteadCarListResult() {
        if (insteadCarListResult == null) {
            insteadCarListResult = new MediatorLiveData<>();
        }
        return insteadCarListResult;
    }

    public MediatorLiveData<BaseRespose<String>> getBindCarshopResult() {
        if (bindCarshopResult == null) {
            bindCarshopResult = new MediatorLiveData<>();
        }
        return bindCarshopResult;
    }

    /**
     * Returns whatever setCity last stored, or null if it was never called.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public MediatorLiveData<BaseRespose<String>> getSavedeliveryimageResult() {
        if (savedeliveryimageResult == null) {
            savedeliveryimageResult = new MediatorLiveData<>();
        }
        return savedeliveryimageResult;
    }

    /**
     * Delegates to BaseRespose.hasData. It decides whether the data-only callbacks post a value or
     * call onError("dataError", ...).
     */
    private boolean hasData(BaseRespose response) {
        if (response.hasData()) {
            return true;
        }
        return false;
    }

    public MediatorLiveData<BaseRespose<List<Customer>>> getCustomerListResult() {
        if (customerListResult == null) {
            customerListResult = new MediatorLiveData<>();
        }
        return customerListResult;
    }

    public MediatorLiveData<BaseRespose<String>> getSaveReturnimageResult() {
        if (saveReturnimageResult == null) {
            saveReturnimageResult = new MediatorLiveData<>();
        }
        return saveReturnimageResult;
    }

    public MediatorLiveData<List<com.quararia.icar.model.Error>> getErrorListResult() {
        if (errorListResult == null) {
            errorListResult = new MediatorLiveData<>();
        }
        return errorListResult;
    }

    public MediatorLiveData<BaseRespose<String>> getHasDepositResult() {
        if (hasDepositResult == null) {
            hasDepositResult = new MediatorLiveData<>();
        }
        return hasDepositResult;
    }

    public MediatorLiveData<BaseRespose<String>> getFreezeResult() {
        if (freezeResult == null) {
            freezeResult = new MediatorLiveData<>();
        }
        return freezeResult;
    }

    public MediatorLiveData<BaseRespose<String>> getUnfreezeResult() {
        if (unfreezeResult == null) {
            unfreezeResult = new MediatorLiveData<>();
        }
        return unfreezeResult;
    }

    public MediatorLiveData<BaseRespose<List<OssFile>>> getOssFileResult() {
        if (ossFileResult == null) {
            ossFileResult = new MediatorLiveData<>();
        }
        return ossFileResult;
    }

    public MediatorLiveData<BaseRespose<String>> getDeleteOssFileResult() {
        if (deleteOssFileResult == null) {
            deleteOssFileResult = new MediatorLiveData<>();
        }
        return deleteOssFileResult;
    }

    /**
     * Unlike the other getters, this goes through creatLiveData, in the same way as getCrmAd, so
     * the two agree on which LiveData the ad list is posted to.
     */
    public MediatorLiveData<BaseRespose<List<CrmAd>>> getCrmAdResult() {
        crmAdResult = creatLiveData(crmAdResult);
        return crmAdResult;
    }

    /**
     * Only creates and returns the LiveData; nothing in this class posts a location to it.
     */
    public MediatorLiveData<LatLng> getLatLng() {
        if (latLng == null) {
            latLng = new MediatorLiveData<>();
        }
        return latLng;
    }

    /**
     * Has no result LiveData. On success it only writes an info log, so callers receive no signal
     * that the token was bound.
     */
    public void bindUMToken(UmengToken token) {
        mUserRepository.bindUMToken(token, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                Log.i("321", "");
            }
        });
    }
}
