/*
 * Forwards user, account and car-service requests to HttpService. These cover advert clicks and
 * login ads, error messages, deposits, stored pictures, freezing and transfer, managers, bookings
 * and evaluations of replacement cars and shops, maintenance plans, third-party login and binding,
 * push tokens, customer profile, password and SMS flows, and STS credentials. Each method creates
 * an HttpService proxy from the injected Retrofit and enqueues the call, so it returns immediately
 * and only the callback sees the response. Only login branches on its input and only
 * updateCustomer converts a model to a string map; the other methods forward their arguments,
 * sometimes adding fixed values.
 */
package com.quararia.icar.repository;

import com.quararia.icar.callback.HttpCallBack;
import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.http.HttpService;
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
import com.quararia.icar.util.ObjectUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UserRepository {

    /**
     * Injected Retrofit and the class's only state; no HttpService proxy is cached, each method
     * makes its own.
     */
    private Retrofit mRetrofit;

    @Inject
    public UserRepository(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
    }

    /**
     * Forwards to clickAdvert with the token and advert id; the response body is read as a
     * BaseRespose wrapping a String.
     */
    public void clickAd(String token, long crmAdId, RetrofitCallback<BaseRespose<String>> callback){
        mRetrofit.create(HttpService.class)
                .clickAdvert(token, crmAdId)
                .enqueue(callback);
    }

    public void getCrmAdLogin(String token, RetrofitCallback<BaseRespose<AdLogin>> callback){
        mRetrofit.create(HttpService.class)
                .getCrmAdLogin(token)
                .enqueue(callback);
    }

    public void getCrmAd(String token, RetrofitCallback<BaseRespose<List<CrmAd>>> callback){
        mRetrofit.create(HttpService.class)
                .getCrmAd(token)
                .enqueue(callback);
    }

    /**
     * Unlike most calls here, the response is a bare list of Error models rather than one wrapped
     * in BaseRespose, and no token is passed.
     */
    public void getErrorMsg(RetrofitCallback<List<com.quararia.icar.model.Error>> callback){
        mRetrofit.create(HttpService.class)
                .getErrorMsg()
                .enqueue(callback);
    }

    /**
     * The reply is handled by a RetrofitStringCallback rather than a typed model.
     */
    public void hasDeposit(String token, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .hasDeposit(token)
                .enqueue(callback);
    }

    /**
     * Fetches OssFile records filtered by the type string; deletePicPath below removes one by its
     * long id.
     */
    public void getPicPath(String token, String type, RetrofitCallback<BaseRespose<List<OssFile>>> callback){
        mRetrofit.create(HttpService.class)
                .getPicPath(token, type)
                .enqueue(callback);
    }

    public void deletePicPath(String token, long id, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .deletePicPath(token, id)
                .enqueue(callback);
    }

    public void freeze(String token, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .freeze(token)
                .enqueue(callback);
    }

    public void unfreeze(String token, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .unfreeze(token)
                .enqueue(callback);
    }

    /**
     * Forwards to the transfer endpoint with the token and the target phone string.
     */
    public void transferCar(String token, String targetPhone, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .transfer(token, targetPhone)
                .enqueue(callback);
    }

    /**
     * Forwards to setAlarmShunt with the enable flag only; no token is passed explicitly.
     */
    public void setManagerAlarmShunt(boolean enable, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .setAlarmShunt(enable)
                .enqueue(callback);
    }

    public void getManagerList(RetrofitCallback<BaseRespose<List<Manager>>> callback){
        mRetrofit.create(HttpService.class)
                .getManagerList()
                .enqueue(callback);
    }

    /**
     * Unbinds by carId, an int here although booking and bindCarShop take carId as a long.
     */
    public void unBindManager(int carId, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .unBindManager(carId)
                .enqueue(callback);
    }

    /**
     * startTime and endTime are strings forwarded as given; neither their format nor their order
     * is checked here.
     */
    public void booking(String token, long carId, String startTime, String endTime, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .booking(token, carId, startTime, endTime)
                .enqueue(callback);
    }

    /**
     * Forwards the delivery readings; currentMiles and currentSurplus are strings passed unchanged
     * alongside the file id.
     */
    public void savedeliveryimage(String token, int orderId, String fileId, String currentMiles, String currentSurplus, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .savedeliveryimage(token, orderId, fileId, currentMiles, currentSurplus)
                .enqueue(callback);
    }

    /**
     * Return counterpart of savedeliveryimage, adding the return start and end times, all
     * forwarded as strings.
     */
    public void saveReturnimage(String token, int orderId, String fileId, String returnMiles, String returnSurplus, String returnStartTime
            , String returnEndTime, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .saveReturnimage(token, orderId, fileId, returnMiles, returnSurplus, returnStartTime, returnEndTime)
                .enqueue(callback);
    }

    public void getCarShopList(String token, long maintenanceId, RetrofitCallback<BaseRespose<List<InsteadCarOrder.CarShop>>> callback){
        mRetrofit.create(HttpService.class)
                .getCarShopList(token, maintenanceId)
                .enqueue(callback);
    }

    public void getInsteadCarbyshopId(String token, int shopId, RetrofitCallback<BaseRespose<List<InsteadCar>>> callback) {
        mRetrofit.create(HttpService.class)
                .getInsteadCarbyshopId(token, shopId)
                .enqueue(callback);
    }

    public void searchCarShop(String token, String keyword, RetrofitCallback<BaseRespose<List<InsteadCarOrder.CarShop>>> callback){
        mRetrofit.create(HttpService.class)
                .searchCarShop(token, keyword)
                .enqueue(callback);
    }

    public void bindCarShop(String token, int shopId, long carId, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .bindCarShop(token, shopId, carId)
                .enqueue(callback);
    }

    public void cancleBookOrder(String token, int id, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .cancleBookOrder(token, id)
                .enqueue(callback);
    }

    /**
     * Paged results arrive wrapped in PageResponse rather than BaseRespose; date, page and
     * pageSize are passed straight through.
     */
    public void getBookingOrder(String token, String date, int page, int pageSize, RetrofitCallback<PageResponse<InsteadCarOrder>> callback){
        mRetrofit.create(HttpService.class)
                .getBookingOrder(token, date, page, pageSize)
                .enqueue(callback);
    }

    /**
     * Two scores are strings while qualityOfService, serviceAttitude and orderShop are ints, all
     * forwarded in this order to evaluate.
     */
    public void evaluate(String token, int orderId, String describeScore, String serviceScore, int qualityOfService, int serviceAttitude, int orderShop, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .evaluate(token, orderId, describeScore, serviceScore, qualityOfService, serviceAttitude, orderShop)
                .enqueue(callback);
    }

    public void getMaintainProgram(String token, long carId, RetrofitCallback<BaseRespose<List<MaintainProgram>>> callback){
        mRetrofit.create(HttpService.class)
                .getMaintainProgram(token, carId)
                .enqueue(callback);
    }

    public void checkPermission(String token, long mileageId, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .checkPermission(token, mileageId)
                .enqueue(callback);
    }

    /**
     * The second argument is always the fixed string "swzapp"; only the phone varies.
     */
    public void get4sToken(String phone, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .get4sToken(phone, "swzapp")
                .enqueue(callback);
    }

    /**
     * Forwards to thirdAccessTokenLoginLogin; thirdCodeLogin below takes a code instead of an
     * access token and calls thirdCodeLoginLogin.
     */
    public void thirdAccessTokenLogin(String accessToken, int type, RetrofitCallback<BaseRespose<WxAccessInfo>> callback){
        mRetrofit.create(HttpService.class)
                .thirdAccessTokenLoginLogin(accessToken, type)
                .enqueue(callback);
    }

    public void thirdCodeLogin(String code, int type, RetrofitCallback<BaseRespose<WxAccessInfo>> callback){
        mRetrofit.create(HttpService.class)
                .thirdCodeLoginLogin(code, type)
                .enqueue(callback);
    }

    /**
     * Forwards to bindThrid with arguments in the same order; bindThridByToken below binds using
     * only a token and type.
     */
    public void bindThird(String phone, int type, String accessToken, String smsCode, RetrofitCallback<BaseRespose<WxAccessInfo>> callback){
        mRetrofit.create(HttpService.class)
                .bindThrid(phone, type, accessToken, smsCode)
                .enqueue(callback);
    }

    public void bindThridByToken(String token, int type, RetrofitCallback<BaseRespose<WxAccessInfo>> callback){
        mRetrofit.create(HttpService.class)
                .bindThridByToken(token, type)
                .enqueue(callback);
    }

    public void findCustomerByPhone(String phone, RetrofitCallback<BaseRespose<List<Customer>>> callback){
        mRetrofit.create(HttpService.class)
                .findCustomerByPhone(phone)
                .enqueue(callback);
    }

    /**
     * Forwards to thridRegister with the token, customer id, nickname, head image and SMS code in
     * that order.
     */
    public void thirdRegister(String token, int customerId, String nickname, String headImage, String smsCode, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .thridRegister(token, customerId, nickname, headImage, smsCode)
                .enqueue(callback);
    }

    /**
     * checkBindthird and unBindthird both send the fixed value 1 as their only argument.
     */
    public void checkBindthird(RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .checkBindthird(1)
                .enqueue(callback);
    }

    public void unBindthird(RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .unBindthird(1)
                .enqueue(callback);
    }

    public void checkBindWeChat(RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class)
                .checkBindWeChat()
                .enqueue(callback);
    }

    /**
     * Sends the fixed value 1 first, then the given token.
     */
    public void pushToken(String token, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .pushToken(1, token)
                .enqueue(callback);
    }

    /**
     * Customer is flattened with ObjectUtils.objectToMap; on IllegalAccessException the trace is
     * printed and the empty map above is sent instead.
     */
    public void updateCustomer(Customer customer, RetrofitStringCallback callback){
        Map<String, String> params = new HashMap<>();
        try {
            params = ObjectUtils.objectToMap(customer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class)
                .updateCustomer((HashMap)params)
                .enqueue(callback);
    }

    public void forgetPwd(String phone, String smsCode, String newPassword,RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class)
                .forgetPwd(phone, smsCode, newPassword)
                .enqueue(callback);
    }

    /**
     * Chooses the endpoint from the shape of name: if it starts with "1" and is exactly 11
     * characters it goes to login, and anything else goes to deviceLogin. For example
     * "12345678901" takes login, while "1234567890" (10 characters) or "A2345678901" takes
     * deviceLogin. A null name throws NullPointerException at startsWith before any request is
     * made.
     */
    public void login(String name, String password, RetrofitStringCallback callback){
        if (name.startsWith("1") && name.length()==11 ) {
            mRetrofit.create(HttpService.class)
                    .login(name, password)
                    .enqueue(callback);
        }else {
            mRetrofit.create(HttpService.class)
                    .deviceLogin(name, password)
                    .enqueue(callback);
        }
    }

    /**
     * Unlike its neighbours this takes an HttpCallBack, the callback type used by
     * OtherApiRepository, carrying a BaseRespose of DevicePemisstion.
     */
    public void checkDevicePermission(HttpCallBack<BaseRespose<DevicePemisstion>> callBack){
        mRetrofit.create(HttpService.class)
                .checkDevicePermission()
                .enqueue(callBack);
    }

    public void updatePwd(String passwordOld, String passwordNew, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class)
                .updatePwd(passwordOld, passwordNew)
                .enqueue(callback);
    }

    /**
     * codeType is forwarded without any check on its value.
     */
    public void sendSmsCode(String phone, int codeType, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .sendSmsCode(phone, codeType)
                .enqueue(callback);
    }

    /**
     * Adds the fixed string "swz" as the fourth argument after phone, password and SMS code.
     */
    public void register(String phone, String password, String smsCode, RetrofitStringCallback callback){
        mRetrofit.create(HttpService.class)
                .register(phone, password, smsCode, "swz")
                .enqueue(callback);
    }

    /**
     * Forwards to selectCustomerCarProduct, returning a CustomerCarProduct; getCustomerBaseInfo
     * below calls selectCustomer for the plain Customer.
     */
    public void getCustomerInfo(RetrofitCallback<BaseRespose<CustomerCarProduct>> callback){
        mRetrofit.create(HttpService.class)
                .selectCustomerCarProduct()
                .enqueue(callback);
    }

    public void getCustomerBaseInfo(RetrofitCallback<BaseRespose<Customer>> callback){
        mRetrofit.create(HttpService.class)
                .selectCustomer()
                .enqueue(callback);
    }

    /**
     * Requests STS credentials wrapped in BaseRespose; no arguments are sent.
     */
    public void getSTS(RetrofitCallback<BaseRespose<STS>> callback){
        mRetrofit.create(HttpService.class)
                .getSTS()
                .enqueue(callback);
    }

    /**
     * Sends the UmengToken object as is, without the map flattening used by updateCustomer.
     */
    public void bindUMToken(UmengToken umengToken, RetrofitCallback<BaseRespose<String>> callback){
        mRetrofit.create(HttpService.class)
                .bindUMToken(umengToken)
                .enqueue(callback);
    }
}
