/*
 * Declares the app's remote API as a Retrofit service: each method describes one HTTP request and
 * returns an unexecuted Call, whose response body a converter turns into the declared type. Paths
 * without a scheme are resolved against the Retrofit base URL, and most of them wrap their payload
 * in BaseRespose. Methods with absolute URLs go to other hosts and authenticate through a
 * clientapitoken or token header. Callers get an implementation from Retrofit.create and then
 * execute or enqueue each Call once; a Call cannot be run twice, so a retry needs clone().
 */
package com.quararia.icar.http;

import com.quararia.icar.model.ActualMessage;
import com.quararia.icar.model.AdLogin;
import com.quararia.icar.model.Alarm;
import com.quararia.icar.model.AlarmSetting;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Brand;
import com.quararia.icar.model.BreakRule;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarAudi;
import com.quararia.icar.model.CarExamination;
import com.quararia.icar.model.CarModel;
import com.quararia.icar.model.CarShare;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.Command;
import com.quararia.icar.model.CommandResult;
import com.quararia.icar.model.CrmAd;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.CustomerCarProduct;
import com.quararia.icar.model.DailySummary;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.DevicePemisstion;
import com.quararia.icar.model.Exam;
import com.quararia.icar.model.Fence;
import com.quararia.icar.model.FinancialCompany;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.InsurancePolicy;
import com.quararia.icar.model.InsurancePrice;
import com.quararia.icar.model.MaintainInfo;
import com.quararia.icar.model.MaintainOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.model.MaintainRecord;
import com.quararia.icar.model.MaintainSign;
import com.quararia.icar.model.Manager;
import com.quararia.icar.model.Mileage;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.model.OriginalParam;
import com.quararia.icar.model.OssFile;
import com.quararia.icar.model.Page;
import com.quararia.icar.model.PageResponse;
import com.quararia.icar.model.Purifier;
import com.quararia.icar.model.STS;
import com.quararia.icar.model.Share;
import com.quararia.icar.model.Track;
import com.quararia.icar.model.UmengToken;
import com.quararia.icar.model.Weather;
import com.quararia.icar.model.WxAccessInfo;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Retrofit builds the implementation at runtime from the annotations alone, so renaming a Java
 * method or parameter leaves the request unchanged, while editing an annotation string changes
 * what goes on the wire.
 */
public interface HttpService {

    /**
     * The form-encoded POST puts name and pwd in the URL-encoded request body, not in the URL; a
     * null argument drops its field instead of sending an empty one.
     */
    @FormUrlEncoded
    @POST("customer/login")
    Call<BaseRespose<String>> login(
            @Field("name") String name,
            @Field("pwd") String pwd);

    /**
     * Sends the same two form fields as login and returns the same response type, so one callback
     * can handle both, but it posts to a separate path.
     */
    @FormUrlEncoded
    @POST("customer/deviceLogin")
    Call<BaseRespose<String>> deviceLogin(
            @Field("name") String name,
            @Field("pwd") String pwd
    );

    @POST("customer/bindUmengToken")
    Call<BaseRespose<String>> bindUMToken(@Body UmengToken token);

    //第三方登录
    @FormUrlEncoded
    @POST("customer/thirdCodeLogin")
    Call<BaseRespose<WxAccessInfo>> thirdCodeLoginLogin(
            @Field("code") String thirdparty_code,
            @Field("type") int type);

    //第三方登录
    @FormUrlEncoded
    @POST("customer/thirdAccessTokenLogin")
    Call<BaseRespose<WxAccessInfo>> thirdAccessTokenLoginLogin(
            @Field("accessToken") String thirdparty_access_token,
            @Field("type") int type);

    //发送验证码
    @FormUrlEncoded
    @POST("common/sendSmsCode")
    Call<BaseRespose<String>> sendSmsCode(
            @Field("phone") String phone,
            @Field("type") int type);

    /**
     * The int type is form-encoded as its decimal text, for example 2 becomes "2"; deviceId is
     * sent as given.
     */
    @FormUrlEncoded
    @POST("common/setPhondeDevice")
    Call<BaseRespose<String>> pushToken(@Field("type") int type,
                                        @Field("deviceId") String deviceId);

    //当前用户
    @GET("customer/selectCustomer")
    Call<BaseRespose<Customer>> selectCustomer();

    /**
     * Retrofit URL-encodes phone into the query string and leaves the parameter out when phone is
     * null; the result is typed as a list, not a single customer.
     */
    @GET("customer/selectCustomerVoList")
    Call<BaseRespose<List<Customer>>> findCustomerByPhone(@Query("phone") String phone);


    //注册
    @FormUrlEncoded
    @POST("customer/thirdRegister")
    Call<BaseRespose<String>> thridRegister(
            @Field("accessToken") String thirAccessToken,
            @Field("type") int type,
            @Field("phone") String phone,
            @Field("smsCode") String smsCode,
            @Field("pwd") String pwd);


    //更新个人信息
    @FormUrlEncoded
    @POST("customer/updateCustomer")
    Call<BaseRespose<String>> updateCustomer(@FieldMap HashMap<String, String> infoMap);


    //更新密码
    @FormUrlEncoded
    @POST("customer/updatePwd")
    Call<BaseRespose<String>> updatePwd(@Field("pwd") String pwd,
                                        @Field("oldPwd") String oldPwd);

    //用户的车辆信息
    @GET("car/selectCarList")
    Call<BaseRespose<List<Car>>> selectCarList();

    /**
     * Both ids are primitives, so each request always carries both parameters; a caller cannot
     * leave a filter out, and passing 0 sends "0".
     */
    @GET("car/selectCarModelList")
    Call<BaseRespose<List<CarModel>>> selectCarModel(
            @Query("brandId") int brandId, @Query("audiId") int audiId);

    /**
     * Takes no parameters; selectCarAudi then narrows by brandId, and selectCarModel by brandId
     * and audiId together.
     */
    @GET("car/selectCarBrandList")
    Call<BaseRespose<List<Brand>>> selectBrand();


    /**
     * Filters by brandId only.
     */
    @GET("car/selectCarAudiList")
    Call<BaseRespose<List<CarAudi>>> selectCarAudi(@Query("brandId") int brandId);

    /**
     * Free-text search whose results are NewCarModel, a different type from the CarModel list of
     * selectCarModel, so the two results are not interchangeable.
     */
    @GET("car/searchCarModelList")
    Call<BaseRespose<List<NewCarModel>>> searchCarModelList(@Query("searchName") String searchName);

    //我的车辆设备
    @GET("customer/selectCustomerCarProduct")
    Call<BaseRespose<CustomerCarProduct>> selectCustomerCarProduct();

    /**
     * The car id is a long here but a String in transfer; both are sent as text, so 42L and "42"
     * reach the server as the same digits.
     */
    @GET("car/selectCar")
    Call<BaseRespose<Car>> selectCar(@Query("id") long carId);

    /**
     * Each map entry becomes one form field; Retrofit throws IllegalArgumentException for a null
     * key or null value, so callers must drop empty entries before calling.
     */
    @FormUrlEncoded
    @POST("car/insertCar")
    Call<BaseRespose<String>> addCar(@FieldMap HashMap<String, String> addCarMap);

    /**
     * Follows the same map rules as addCar, so any null value must be removed rather than sent as
     * empty.
     */
    @FormUrlEncoded
    @POST("car/updateCar")
    Call<BaseRespose<String>> updateCar(@FieldMap HashMap<String, String> updateCarMap);

    /**
     * This, getCarFromOthersByTag and getInsteadCarListByTag call one endpoint with identical
     * parameters; for example pageNo 1 and pageSize 20 give pageNo=1&pageSize=20, and a null
     * carName is left out.
     */
    @GET("car/selectAllCarList")
    Call<BaseRespose<List<Car>>> selectMyCarListByTag(@Query("type") int type, @Query("carName") String carName,
                                                      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Same request and element type as selectMyCarListByTag; which list comes back depends only on
     * the type value passed.
     */
    @GET("car/selectAllCarList")
    Call<BaseRespose<List<Car>>> getCarFromOthersByTag(@Query("type") int type, @Query("carName") String carName,
                                                       @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Same endpoint again, but the converter maps each element into InsteadCar instead of Car, so
     * the declared fields must match what the server returns for the chosen type.
     */
    @GET("car/selectAllCarList")
    Call<BaseRespose<List<InsteadCar>>> getInsteadCarListByTag(@Query("type") int type, @Query("carName") String carName,
                                                               @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Returns one Exam object for the car, not a list.
     */
    @GET("car/getCarInspectAnnuall")
    Call<BaseRespose<Exam>> getCarInspectAnnuall(@Query("carId") long carId);

    /**
     * Identifies the vehicle by three text values instead of a car id; each one is left out of the
     * query string when it is null.
     */
    @GET("car/querywz")
    Call<BaseRespose<List<BreakRule>>> queryBreakRule(@Query("carNum") String carNum,
                                                      @Query("carFrame") String carFrame,
                                                      @Query("carEngine") String carEngine);

    /**
     * productId is an int while carId is a long; both are sent as decimal query text.
     */
    @GET("car/getMeleage")
    Call<BaseRespose<Mileage>> getMileage(@Query("productId") int productId, @Query("carId") long carId);

    /**
     * The device id travels under the field name "id", not "productId" as in most other calls, so
     * keep the annotation string when changing the parameter.
     */
    @FormUrlEncoded
    @POST("car/updateProductVo")
    Call<BaseRespose<String>> updateMileage(@Field("id") int productId,
                                            @Field("mileageCorrection") int mileageCorrection);

    /**
     * Sends both ids as form fields; the car is identified by carId and the device by productId.
     */
    @FormUrlEncoded
    @POST("car/setProductDefault")
    Call<BaseRespose<String>> setDeviceDefault(@Field("carId") long carId,
                                               @Field("productId") int productId);

    //所有设备信息
    @GET("car/selectProductVoList")
    Call<BaseRespose<List<Device>>> selectDeviceList(@Query("carId") long carId);

    /**
     * Identifies the device by its int productId alone.
     */
    @FormUrlEncoded
    @POST("car/unbindProduct")
    Call<BaseRespose<String>> unBindDevice(@Field("productId") int productId);

    /**
     * equipNum and activationCode are sent as given; a null value drops its field.
     */
    @FormUrlEncoded
    @POST("car/bindProduct")
    Call<BaseRespose<String>> bindDevice(@Field("carId") long carId,
                                         @Field("equipNum") String equipNum,
                                         @Field("activationCode") String activationCode);

    /**
     * The query key is "id" even though the parameter holds a productId.
     */
    @GET("car/selectProduct")
    Call<BaseRespose<Device>> selectDeviceDetails(@Query("id") int productId);

    /**
     * The absolute URL overrides the base URL, and the response is not wrapped in BaseRespose, so
     * the Weather type must match that host's format directly.
     */
    @GET("http://wthrcdn.etouch.cn/weather_mini")
    Call<Weather> getWeather(@Query("city") String city);

    /**
     * Paging keys here are page and psize, while the fourS track call uses pageNo and pageSize;
     * the same numbers therefore produce different query keys. The time strings are passed through
     * unchecked.
     */
    @GET("deviceHandle/getTrail")
    Call<BaseRespose<List<Track>>> getTrack(@Query("type") int type,
                                            @Query("startTime") String startTime,
                                            @Query("endTime") String endTime,
                                            @Query("page") int page,
                                            @Query("psize") int psize,
                                            @Query("productId") int productId);

    /**
     * Returns a list of Track lists, not a flat list. It overloads the seven-argument
     * getSubsectionTrack, and the compiler picks between them by argument count.
     */
    @GET("deviceHandle/getSubsectionTrail")
    Call<BaseRespose<List<List<Track>>>> getSubsectionTrack(@Query("type") int type,
                                                            @Query("startTime") String startTime,
                                                            @Query("endTime") String endTime,
                                                            @Query("page") int page,
                                                            @Query("psize") int psize,
                                                            @Query("productId") int productId);

    /**
     * Here productId is a long, while other alarm calls take an int, and the payload is a Page
     * wrapper instead of the plain List returned by getShareAlarmList and getInsteadCarAlarm.
     */
    @GET("deviceHandle/selectNewAlarmList")
    Call<BaseRespose<Page<Alarm>>> getAlarmList(
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("productId") long productId
    );

    /**
     * Returns the alarm settings for one car and device pair.
     */
    @GET("set/selectAlarmShunt")
    Call<BaseRespose<List<AlarmSetting>>> selectAlarmShunt(@Query("carId") long carId, @Query("productId") int productId);

    /**
     * The boolean value is form-encoded as "true" or "false"; type is text while alarmType is an
     * int. It overloads the one-argument setAlarmShunt, which posts to a different path.
     */
    @FormUrlEncoded
    @POST("set/setAlarmShunt")
    Call<BaseRespose<String>> setAlarmShunt(@Field("carId") long carId,
                                            @Field("type") String type,
                                            @Field("alarmType") int alarmType,
                                            @Field("value") boolean value);

    /**
     * Sends only productId as a form field.
     */
    @FormUrlEncoded
    @POST("set/setSosAlarm")
    Call<BaseRespose<String>> setSosAlarm(@Field("productId") int productId);


    /**
     * isGps becomes the query text "true" or "false"; it is always sent because the parameter is a
     * primitive.
     */
    @GET("deviceHandle/getActualMessage")
    Call<BaseRespose<ActualMessage>> selectActualMessage(@Query("productId") int productId, @Query("isGps") boolean isGps);

    /**
     * Takes the same parameters as selectActualMessage but goes to the shared-car path.
     */
    @GET("shareCar/getShareCarActualMessage")
    Call<BaseRespose<ActualMessage>> selectShareCarActualMessage(@Query("productId") int productId, @Query("isGps") boolean isGps);

    /**
     * Returns a single Purifier object for the device.
     */
    @GET("deviceHandle/getBdqf3_1Data")
    Call<BaseRespose<Purifier>> getPurifierData(@Query("productId") int productId);

    /**
     * Follows the same map rules as addCar: a null key or value throws before any request is sent.
     */
    @FormUrlEncoded
    @POST("deviceHandle/insertFances")
    Call<BaseRespose<String>> addFence(@FieldMap HashMap<String, String> addFenceMap);

    /**
     * Returns one Fence object per productId, not a list.
     */
    @GET("deviceHandle/getFence")
    Call<BaseRespose<Fence>> getFence(@Query("productId") int productId);


    /**
     * Follows the same map rules as addCar, so the map must contain no null keys or values.
     */
    @FormUrlEncoded
    @POST("deviceHandle/updateFances")
    Call<BaseRespose<String>> updateFence(@FieldMap HashMap<String, String> updateFenceMap);

    /**
     * The field name is spelled "fanceId" and must stay that way to match the server; the id is a
     * String, unlike the numeric ids elsewhere.
     */
    @FormUrlEncoded
    @POST("deviceHandle/deleteFances")
    Call<BaseRespose<String>> deleteFence(@Field("fanceId") String fanceId,
                                          @Field("productId") int productId);

    /**
     * Returns the Share entries for the given car.
     */
    @GET("shareCar/selectOwnerCarList")
    Call<BaseRespose<List<Share>>> getCarShare(@Query("carId") long carId);

    /**
     * Sends phone and carId as form fields.
     */
    @FormUrlEncoded
    @POST("shareCar/insertShareCar")
    Call<BaseRespose<String>> insertShareCar(@Field("phone") String phone,
                                             @Field("carId") long carId);

    /**
     * Takes no parameters and returns CarShare elements, not Share.
     */
    @GET("shareCar/selectGetCarList")
    Call<BaseRespose<List<CarShare>>> getCarFromOthers();

    /**
     * Identifies the share record by its int id.
     */
    @FormUrlEncoded
    @POST("shareCar/deleteShareCar")
    Call<BaseRespose<String>> deleteShareCar(@Field("id") int id);

    /**
     * status is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("shareCar/setCarNotShare")
    Call<BaseRespose<String>> setCarNotShare(@Field("status") int status,
                                             @Field("carId") long carId);

    /**
     * Sends code, status and carId together as three form fields.
     */
    @FormUrlEncoded
    @POST("shareCar/setShareCarPermissionByPermission")
    Call<BaseRespose<String>> setShareCarPermission(@Field("code") int code,
                                                    @Field("status") int status,
                                                    @Field("carId") long carId);


    /**
     * Same paging parameters as getAlarmList, but the result is a plain List, not a Page.
     */
    @GET("shareCar/getShareCarAlarmList")
    Call<BaseRespose<List<Alarm>>> getShareAlarmList(@Query("startTime") String startTime,
                                                     @Query("endTime") String endTime,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("productId") int productId);

    /**
     * Returns CarShare elements for one car.
     */
    @GET("shareCar/selectShareCarList")
    Call<BaseRespose<List<CarShare>>> getCarShareBycarId(@Query("carId") long carId);

    /**
     * Sends phone, new pwd and smsCode as form fields.
     */
    @FormUrlEncoded
    @POST("customer/forgetPwd")
    Call<BaseRespose<String>> forgetPwd(@Field("phone") String phone,
                                        @Field("pwd") String pwd,
                                        @Field("smsCode") String smsCode);

    /**
     * typeCode is free text; a null value omits the field.
     */
    @FormUrlEncoded
    @POST("customer/register")
    Call<BaseRespose<String>> register(@Field("phone") String phone,
                                       @Field("pwd") String pwd,
                                       @Field("smsCode") String smsCode,
                                       @Field("typeCode") String typeCode);

    /**
     * carId is declared as a String here, so the caller converts the numeric id to text first.
     */
    @FormUrlEncoded
    @POST("car/transfer")
    Call<BaseRespose<String>> transfer(@Field("carId") String carId,
                                       @Field("phone") String phone);

    /**
     * Identifies the car by its long carId.
     */
    @FormUrlEncoded
    @POST("car/unbindCar")
    Call<BaseRespose<String>> unBindCar(@Field("carId") long carId);

    /**
     * Error is fully qualified because an unqualified Error would resolve to java.lang.Error. The
     * response is a bare list with no BaseRespose wrapper.
     */
    @GET("common/selectLogErrorList")
    Call<List<com.quararia.icar.model.Error>> getErrorMsg();

    /**
     * Returns a single CarExamination for the device.
     */
    @GET("obd/getCarExamination")
    Call<BaseRespose<CarExamination>> getCarExamination(@Query("productId") int productId);


    /**
     * Returns a single DailySummary for the device.
     */
    @GET("obd/getDailySummary")
    Call<BaseRespose<DailySummary>> getDailySummary(@Query("productId") int productId);

    /**
     * A POST with no parameters or body; Retrofit sends an empty request body.
     */
    @POST("checkWechat")
    Call<BaseRespose<String>> checkBindWeChat();

    /**
     * Takes the same token and type as bindThridByToken plus phone and smsCode.
     */
    @FormUrlEncoded
    @POST("customer/bindthird")
    Call<BaseRespose<WxAccessInfo>> bindThrid(@Field("accessToken") String thirdAccessToken,
                                              @Field("type") int type,
                                              @Field("phone") String phone,
                                              @Field("smsCode") String smsCode);

    /**
     * Sends only the access token and type, without phone or SMS code.
     */
    @FormUrlEncoded
    @POST("customer/bindthirdByToken")
    Call<BaseRespose<WxAccessInfo>> bindThridByToken(
            @Field("accessToken") String thirAccessToken,
            @Field("type") int type);

    /**
     * A GET whose single parameter is the int type.
     */
    @GET("customer/checkBindthird")
    Call<BaseRespose<String>> checkBindthird(@Query("type") int type);

    /**
     * Sends the int type as a form field.
     */
    @FormUrlEncoded
    @POST("customer/unBindthird")
    Call<BaseRespose<String>> unBindthird(@Field("type") int type);

    /**
     * carId is a boxed Long, so passing null leaves it out of the query, while the three int
     * parameters are always sent.
     */
    @GET("insurance/selectInsuranceList")
    Call<BaseRespose<List<InsurancePolicy>>> selectInsuanceList(@Query("carId") Long carId,
                                                                @Query("searchType") int searchType,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize);

    @GET("insurance/downloadInsurance")
    @Streaming
    Call<ResponseBody> downloadInsurance(@Query("id") int insuranceId);

    /**
     * A GET with a single id parameter, used to trigger an action.
     */
    @GET("insurance/sendEmailInsurance")
    Call<BaseRespose<String>> sendInsurance(@Query("id") int insuranceId);

    /**
     * The password goes into the query string and so becomes part of the request URL.
     */
    @GET("insurance/checkInsuranceCar")
    Call<BaseRespose<String>> checkInsurance(@Query("id") int id,
                                             @Query("password") String passWord);

    /**
     * Follows the same map rules as addCar.
     */
    @FormUrlEncoded
    @POST("insurance/updateInsurance")
    Call<BaseRespose<String>> updateInsurance(@FieldMap HashMap<String, String> infoMap);

    /**
     * The payload is typed Object, so the converter yields its generic representation and callers
     * must inspect it themselves.
     */
    @FormUrlEncoded
    @POST("insurance/renewInsurance")
    Call<BaseRespose<Object>> renewInsurance(@FieldMap HashMap<String, String> infoMap);

    /**
     * Follows the same map rules and untyped payload as renewInsurance.
     */
    @FormUrlEncoded
    @POST("insurance/fastInsure")
    Call<BaseRespose<Object>> fastInsure(@FieldMap HashMap<String, String> infoMap);

    /**
     * Follows the same map rules as addCar.
     */
    @FormUrlEncoded
    @POST("insurance/activeInsurance")
    Call<BaseRespose<String>> activeInsurance(@FieldMap HashMap<String, String> phoneCarMap);

    /**
     * Returns a price list for one insurance record.
     */
    @GET("insurance/selectRenewInsurancePriceList")
    Call<BaseRespose<List<InsurancePrice>>> getInsuracnePrice(@Query("insuranceId") int insuranceId);

    /**
     * Takes no parameters and returns a list of InsteadCar.
     */
    @GET("fourS/selectWalkinsteadcarVoList")
    Call<BaseRespose<List<InsteadCar>>> getInsteadCarList();

    /**
     * Fetches one InsteadCar by its int id.
     */
    @GET("fourS/selectWalkinsteadcarVo")
    Call<BaseRespose<InsteadCar>> getInsteadCar(@Query("id") int id);

    /**
     * Like sendBodaoCommand, but it addresses the car by id together with bookingorderId and posts
     * to the fourS path.
     */
    @FormUrlEncoded
    @POST("fourS/sendTcpcmds")
    Call<BaseRespose<CommandResult>> sendInsteadCarCommand(@Field("bookingorderId") int bookingorderId,
                                                           @Field("id") int id,
                                                           @Field("code") String code);

    /**
     * Takes the same isGps flag as selectActualMessage, plus the car id and bookingorderId.
     */
    @GET("fourS/getActualMessage")
    Call<BaseRespose<ActualMessage>> selectInsteadCarActualMessage(@Query("id") int id,
                                                                   @Query("isGps") boolean isGps,
                                                                   @Query("bookingorderId") int bookingorderId);

    /**
     * Sends all six values as query parameters; the int ids are always included.
     */
    @GET("fourS/getAlarmList")
    Call<BaseRespose<List<Alarm>>> getInsteadCarAlarm(
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("id") int id,
            @Query("bookingorderId") int bookingorderId
    );

    /**
     * Uses pageNo and pageSize, unlike getTrack's page and psize.
     */
    @GET("fourS/getTrail")
    Call<BaseRespose<List<Track>>> getInsteadCarTrack(@Query("type") int type,
                                                      @Query("startTime") String startTime,
                                                      @Query("endTime") String endTime,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("id") int id,
                                                      @Query("bookingorderId") int bookingorderId);

    /**
     * Note the order: bookingorderId comes before id here but after id in getInsteadCarTrack, so
     * positional arguments must follow this signature.
     */
    @GET("fourS/getSubsectionTrail")
    Call<BaseRespose<List<List<Track>>>> getSubsectionTrack(@Query("type") int type,
                                                            @Query("startTime") String startTime,
                                                            @Query("endTime") String endTime,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("bookingorderId") int bookingorderId,
                                                            @Query("id") int id);

    /**
     * An absolute URL on another host; the result is a String payload, and swzToken is sent under
     * the query key "token".
     */
    @GET("http://dealer.service.example//api/user/get4stoken")
    Call<BaseRespose<String>> get4sToken(@Query("token") String swzToken, @Query("from") String from);

    /**
     * The token goes in the clientapitoken header; Retrofit omits the header when the argument is
     * null.
     */
    @GET("http://dealer.service.example//clientapi/nowbookingorder")
    Call<BaseRespose<InsteadCarOrder>> getInsteadCarOrder(@Header("clientapitoken") String token4s);

    /**
     * The payload is wrapped in PageResponse instead of BaseRespose; the status filter is text and
     * paging uses page and size.
     */
    @GET("http://dealer.service.example/clientapi/mybookingorder")
    Call<PageResponse<InsteadCarOrder>> getBookingOrder(@Header("clientapitoken") String token4s, @Query("status") String status, @Query("page") int page, @Query("size") int size);

    /**
     * The shop id is an int here but a long in getMaintainProgram and checkPermission.
     */
    @GET("http://dealer.service.example/clientapi/getWalkInsteadCarsByCarShopId")
    Call<BaseRespose<List<InsteadCar>>> getInsteadCarbyshopId(@Header("clientapitoken") String token4s, @Query("carShopId") int clientShopId);

    /**
     * Returns InsteadCarOrder.CarShop, a nested type distinct from the imported top-level CarShop.
     */
    @GET("http://dealer.service.example/clientapi/searchcarshop")
    Call<BaseRespose<List<InsteadCarOrder.CarShop>>> searchCarShop(@Header("clientapitoken") String token4s, @Query("name") String name);

    /**
     * A form POST that combines the header token with a carId field.
     */
    @FormUrlEncoded
    @POST("http://dealer.service.example/clientapi/getCarShopList")
    Call<BaseRespose<List<InsteadCarOrder.CarShop>>> getCarShopList(@Header("clientapitoken") String token4s, @Field("carId") long carId);


    /**
     * Field names are lowercase ("carid", "programids"), and all program ids travel in a single
     * string.
     */
    @FormUrlEncoded
    @POST("http://dealer.service.example/clientapi/bookingorder")
    Call<BaseRespose<String>> booking(@Header("clientapitoken") String token4s, @Field("carid") long carId, @Field("dateTime") String dateTime, @Field("programids") String programIds);

    /**
     * Sends carshopid and carid as lowercase form fields.
     */
    @FormUrlEncoded
    @POST("http://dealer.service.example/clientapi/bindcarshop")
    Call<BaseRespose<String>> bindCarShop(@Header("clientapitoken") String token4s, @Field("carshopid") int carShopId, @Field("carid") long carId);


    /**
     * A POST with only a header; Retrofit sends an empty body.
     */
    @POST("http://dealer.service.example/clientapi/alipay/freeze")
    Call<BaseRespose<String>> freeze(@Header("clientapitoken") String token4s);

    /**
     * A POST with only a header; Retrofit sends an empty body.
     */
    @POST("http://dealer.service.example/clientapi/alipay/hasDeposit")
    Call<BaseRespose<String>> hasDeposit(@Header("clientapitoken") String token4s);

    /**
     * A POST with only a header; Retrofit sends an empty body.
     */
    @POST("http://dealer.service.example/clientapi/alipay/appUnfreeze")
    Call<BaseRespose<String>> unfreeze(@Header("clientapitoken") String token4s);

    /**
     * evaluateTotal is a String here but an int in the six-argument evaluate overload; the
     * compiler tells them apart by argument count.
     */
    @FormUrlEncoded
    @POST("http://dealer.service.example/clientapi/evaluate")
    Call<BaseRespose<String>> evaluate(@Header("clientapitoken") String token4s, @Field("orderid") int orderId, @Field("evaluateTotal") String evaluateTotal, @Field("evaluate") String evaluate, @Field("cleanliness") int cleanliness, @Field("serviceAttitude") int serviceAttitude, @Field("useSense") int useSense);

    /**
     * orderid goes in the query string and the POST body is empty.
     */
    @POST("http://dealer.service.example/clientapi/cancelbookingorder")
    Call<BaseRespose<String>> cancleBookOrder(@Header("clientapitoken") String token4s, @Query("orderid") int orderId);


    /**
     * payMoney is form-encoded with Double.toString, so 199.0 is sent as "199.0" and 1.0E7 as
     * "1.0E7", not "10000000".
     */
    @FormUrlEncoded
    @POST("maintain/placeOrder")
    Call<BaseRespose<String>> confirmOrder(@Field("programs") String programs,
                                           @Field("payMoney") double payMoney,
                                           @Field("walkcarService") int walkcarService,
                                           @Field("appointmentTime") String appointmentTime,
                                           @Field("carId") long carId);

    /**
     * status is always sent, since it is a primitive int.
     */
    @GET("maintain/getMaintainOrderList")
    Call<BaseRespose<List<MaintainOrder>>> getMaintainOrderList(@Query("pageNo") int pageNo, @Query("pageSize") int pagesize, @Query("status") int status);


    /**
     * The model id is passed as text.
     */
    @GET("maintain/selectMaintainList")
    Call<BaseRespose<List<MaintainInfo>>> getMaintainList(@Query("mChexingId") String mChexingId);

    /**
     * All three ids are ints and always sent.
     */
    @GET("maintain/selectConfigCarEnVo")
    Call<BaseRespose<OriginalParam>> getOriginalParam(@Query("pPinpaiId") int pPinpaiId, @Query("pChexiId") int pChexiId, @Query("pChexingId") int pChexingId);

    /**
     * Returns suggested programs for the car.
     */
    @GET("maintain/selectSuggestMaintainprogramList")
    Call<BaseRespose<List<MaintainProgram>>> getSuggestMaintainProgramList(@Query("carId") long carId);

    /**
     * Returns top-level program groups for the car.
     */
    @GET("maintain/selectParentMaintainprogramList")
    Call<BaseRespose<List<MaintainProgram>>> getClassifyMaintainProgramList(@Query("carId") long carId);

    /**
     * A POST with no body; Retrofit sends an empty request body.
     */
    @POST("deviceHandle/selectBodaoList")
    Call<BaseRespose<List<Command>>> selectBodaoCommand(); //获取指令

    /**
     * Both overloads post to the same path; this one sends no parameter field at all.
     */
    @FormUrlEncoded
    @POST("deviceHandle/sendTcpcmds")
    Call<BaseRespose<CommandResult>> sendBodaoCommand(@Field("productId") int productId, @Field("code") String code);

    /**
     * When parameter is null its field is omitted, so the request matches the two-argument
     * overload.
     */
    @FormUrlEncoded
    @POST("deviceHandle/sendTcpcmds")
    Call<BaseRespose<CommandResult>> sendBodaoCommand(@Field("productId") int productId, @Field("code") String code, @Field("parameter") String parameter);


    /**
     * The payload is a boxed Integer, so unboxing must guard against null.
     */
    @GET("mall/selectServiceCount")
    Call<BaseRespose<Integer>> selectServiceCount();

    /**
     * Takes no parameters.
     */
    @GET("vehicleOwner/selectSetOilPermission")
    Call<BaseRespose<DevicePemisstion>> checkDevicePermission();

    /**
     * The last form key is "deliveryimages" whatever the Java parameter is called; only the
     * annotation strings reach the server.
     */
    @FormUrlEncoded
    @POST("http://dealer.service.example/clientapi/savedeliveryimage")
    Call<BaseRespose<String>> savedeliveryimage(@Header("clientapitoken") String token4s,
                                                @Field("orderid") int orderId,
                                                @Field("deliveryimage1") String deliveryimage1,
                                                @Field("deliveryimage2") String deliveryimage2,
                                                @Field("deliveryimages") String insuranceimages);

    /**
     * Sends four numbered image fields plus one aggregate field; null values are dropped.
     */
    @FormUrlEncoded
    @POST("http://dealer.service.example/clientapi/savereturnimage")
    Call<BaseRespose<String>> saveReturnimage(@Header("clientapitoken") String token4s,
                                              @Field("orderid") int orderId,
                                              @Field("returnimage1") String returnimage1,
                                              @Field("returnimage2") String returnimage2,
                                              @Field("returnimage3") String returnimage3,
                                              @Field("returnimage4") String returnimage4,
                                              @Field("returnimages") String returnimages);

    /**
     * mileage is an int and always sent.
     */
    @FormUrlEncoded
    @POST("maintain/insertMaintainRecord")
    Call<BaseRespose<String>> insertMaintainRecord(@Field("carId") long carId,
                                                   @Field("maintainTime") String maintainTime,
                                                   @Field("programs") String programs,
                                                   @Field("mileage") int mileage);

    /**
     * Returns the full program list for the car.
     */
    @GET("maintain/selectMaintainprogramList")
    Call<BaseRespose<List<MaintainProgram>>> getMaintainProgramList(@Query("carId") long carId);

    /**
     * Paged by pageNo and pageSize for one car.
     */
    @GET("maintain/selectMaintainRecordList")
    Call<BaseRespose<List<MaintainRecord>>> getMaintainRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("carId") long carId);

    /**
     * Returns a single MaintainSign object.
     */
    @GET("maintain/getMaintainReminder")
    Call<BaseRespose<MaintainSign>> getMaintainSign(@Query("carId") long carId);

    /**
     * Takes no parameters and returns one STS object.
     */
    @GET("common/getSts")
    Call<BaseRespose<STS>> getSTS();

    /**
     * Returns a single CarShop object.
     */
    @GET("fourS/selectFourS")
    Call<BaseRespose<CarShop>> getCarShop();

    /**
     * Looks up shops by equipment number.
     */
    @GET("fourS/select4SShopList")
    Call<BaseRespose<List<CarShop>>> selectFourSShopList(@Query("equipNum") String equipNum);

    /**
     * The shop id is a long here.
     */
    @GET("http://dealer.service.example/clientapi/maintainprogram")
    Call<BaseRespose<List<MaintainProgram>>> getMaintainProgram(@Header("clientapitoken") String token4s, @Query("carShopId") long carShopId);

    /**
     * Identifies the order by its int id.
     */
    @FormUrlEncoded
    @POST("maintain/cancelOrder")
    Call<BaseRespose<String>> cancelOrder(@Field("id") int id);

    /**
     * The overload without a header; evaluateTotal is an int.
     */
    @FormUrlEncoded
    @POST("maintain/evaluateOrder")
    Call<BaseRespose<String>> evaluate(@Field("id") int orderId,
                                       @Field("evaluateTotal") int evaluateTotal,
                                       @Field("evaluate") String evaluate,
                                       @Field("cleanliness") int cleanliness,
                                       @Field("serviceAttitude") int serviceAttitude,
                                       @Field("useSense") int useSense);

    /**
     * Takes no parameters and returns a company list.
     */
    @GET("insurance/getFinanceCompanyList")
    Call<BaseRespose<List<FinancialCompany>>> getFinanceCompanyList();

    /**
     * Authenticates with a header named token, not clientapitoken.
     */
    @FormUrlEncoded
    @POST("http://ads.service.example/advert/advertOrder/clinkAdvert")
    Call<BaseRespose<String>> clickAdvert(@Header("token") String token, @Field("advertId") long id);

    /**
     * Sends only the token header.
     */
    @GET("http://ads.service.example/advert/advert/searchLoadingAdvert")
    Call<BaseRespose<AdLogin>> getCrmAdLogin(@Header("token") String token);

    @GET("http://ads.service.example/advert/advert/searchCountByCustomer?count=4")
    Call<BaseRespose<List<CrmAd>>> getCrmAd(@Header("token") String token);

    /**
     * Looks up files by SIM number.
     */
    @GET("http://dealer.service.example/api/alarmMission/getPicPathBySimNo")
    Call<BaseRespose<List<OssFile>>> getPicPath(@Header("clientapitoken") String token, @Query("simNo") String simNo);

    /**
     * alarmId goes in the query string and the POST body is empty.
     */
    @POST("http://dealer.service.example/api/alarmMission/deletePicPath")
    Call<BaseRespose<String>> deletePicPath(@Header("clientapitoken") String token, @Query("alarmId") long id);

    /**
     * The id is sent as a query parameter; the POST body is empty.
     */
    @POST("accountManager/upbindAccountManager")
    Call<BaseRespose<String>> unBindManager(@Query("accountManagerId") int id);

    /**
     * Takes no parameters and returns a manager list.
     */
    @GET("accountManager/selectAccountManagerList")
    Call<BaseRespose<List<Manager>>> getManagerList();

    /**
     * Overloads the four-argument setAlarmShunt but posts to a different path with a single
     * boolean field.
     */
    @FormUrlEncoded
    @POST("accountManager/setAlarmShunt")
    Call<BaseRespose<String>> setAlarmShunt(@Field("alarmOpen") boolean alarmShunt);

    /**
     * Identifies the car by its long carId, sent as a form field.
     */
    @FormUrlEncoded
    @POST("car/setCarDefault")
    Call<BaseRespose<String>> setCarDefault(@Field("carId") long id);

    /**
     * The shop id is a long sent as the query key "carshopid".
     */
    @GET("http://dealer.service.example/clientapi/usepermission")
    Call<BaseRespose<String>> checkPermission(@Header("clientapitoken") String token, @Query("carshopid") long carShopId);
}
