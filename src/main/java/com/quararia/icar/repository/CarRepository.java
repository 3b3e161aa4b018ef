/*
 * Wraps the server calls for cars, maintenance, orders, shops, sharing, devices and rule queries
 * behind one injected Retrofit instance. Each public method builds an HttpService proxy with
 * mRetrofit.create, calls the matching service method and enqueues the call. It therefore returns
 * at once, and the result or failure reaches the caller's callback later. Apart from the Retrofit
 * instance no state is kept between calls, so the methods can be called in any order. addCar and
 * updateCar first flatten a Car into a string map before sending it.
 */
package com.quararia.icar.repository;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
import com.quararia.icar.http.HttpService;
import com.quararia.icar.model.BaseRespose;
import com.quararia.icar.model.Brand;
import com.quararia.icar.model.BreakRule;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.CarAudi;
import com.quararia.icar.model.CarExamination;
import com.quararia.icar.model.CarModel;
import com.quararia.icar.model.CarShare;
import com.quararia.icar.model.CarShop;
import com.quararia.icar.model.DailySummary;
import com.quararia.icar.model.Exam;
import com.quararia.icar.model.InsteadCar;
import com.quararia.icar.model.InsteadCarOrder;
import com.quararia.icar.model.MaintainInfo;
import com.quararia.icar.model.MaintainOrder;
import com.quararia.icar.model.MaintainProgram;
import com.quararia.icar.model.MaintainRecord;
import com.quararia.icar.model.MaintainSign;
import com.quararia.icar.model.Mileage;
import com.quararia.icar.model.NewCarModel;
import com.quararia.icar.model.OriginalParam;
import com.quararia.icar.model.Share;
import com.quararia.icar.util.ObjectUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CarRepository {

    /**
     * Set once by the constructor; every request method creates its HttpService proxy from it.
     */
    private Retrofit mRetrofit;

    /**
     * Dagger builds this through CarRepository_Factory, which supplies the Retrofit from its
     * provider.
     */
    @Inject
    public CarRepository(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    /**
     * Returns before the request completes; the callback later gets the list for carNo or the
     * failure.
     */
    public void getMaintainList(String carNo, RetrofitCallback<BaseRespose<List<MaintainInfo>>> callback) {
        mRetrofit.create(HttpService.class).getMaintainList(carNo).enqueue(callback);
    }

    /**
     * The three program-list methods share one signature and differ only in which HttpService
     * method they call; carId is sent unchanged.
     */
    public void getMaintainProgramList(long carId, RetrofitCallback<BaseRespose<List<MaintainProgram>>> callback) {
        mRetrofit.create(HttpService.class).getMaintainProgramList(carId).enqueue(callback);
    }

    public void getClassifyMaintainProgramList(long carId, RetrofitCallback<BaseRespose<List<MaintainProgram>>> callback) {
        mRetrofit.create(HttpService.class).getClassifyMaintainProgramList(carId).enqueue(callback);
    }

    public void getSuggestMaintainProgramList(long carId, RetrofitCallback<BaseRespose<List<MaintainProgram>>> callback) {
        mRetrofit.create(HttpService.class).getSuggestMaintainProgramList(carId).enqueue(callback);
    }

    /**
     * The times are passed as strings exactly as given, with no formatting or validation on this
     * side.
     */
    public void insertMaintainRecord(long withShopId, String startTime, String endTime, int carId, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).insertMaintainRecord(withShopId, startTime, endTime, carId).enqueue(callback);
    }

    public void getOriginalParam(int brandId, int audiId, int modelId, RetrofitCallback<BaseRespose<OriginalParam>> callback) {
        mRetrofit.create(HttpService.class).getOriginalParam(brandId, audiId, modelId).enqueue(callback);
    }

    /**
     * Paging is left to the caller: pageNo and pageSize go out unchanged, with no check for zero
     * or negative values.
     */
    public void getMaintainRecordList(int pageNo, int pageSize, long carId, RetrofitCallback<BaseRespose<List<MaintainRecord>>> callback) {
        mRetrofit.create(HttpService.class).getMaintainRecordList(pageNo, pageSize, carId).enqueue(callback);

    }

    /**
     * price and coupon are sent exactly as given, with no rounding or range check here.
     */
    public void confirmOrder(String orderNo, double price, int payMode, String wxNo, long coupon, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).confirmOrder(orderNo, price, payMode, wxNo, coupon).enqueue(callback);
    }

    public void getMaintainOrderList(int type, int pageNo, int pageSize, RetrofitCallback<BaseRespose<List<MaintainOrder>>> callback) {
        mRetrofit.create(HttpService.class).getMaintainOrderList(type, pageNo, pageSize).enqueue(callback);

    }

    public void cancelOrder(int orderId, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).cancelOrder(orderId).enqueue(callback);
    }

    /**
     * The six values are forwarded in this exact order, so swapping two int arguments at a call
     * site, such as orderId and orderNumber, compiles but sends the wrong fields.
     */
    public void evaluate(int anonymous, int carId, String comment, int orderId, int orderNumber, int serviceAttitude, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).evaluate(anonymous, carId, comment, orderId, orderNumber, serviceAttitude).enqueue(callback);
    }

    public void getMaintainSign(long carId, RetrofitCallback<BaseRespose<MaintainSign>> callback) {
        mRetrofit.create(HttpService.class).getMaintainSign(carId).enqueue(callback);
    }

    public void getInsteadCarList(RetrofitCallback<BaseRespose<List<InsteadCar>>> callback) {
        mRetrofit.create(HttpService.class).getInsteadCarList().enqueue(callback);
    }

    public void getInsteadCar(int id, RetrofitCallback<BaseRespose<InsteadCar>> callback) {
        mRetrofit.create(HttpService.class).getInsteadCar(id).enqueue(callback);
    }

    public void selectFourSShopList(String city, RetrofitCallback<BaseRespose<List<CarShop>>> callback) {
        mRetrofit.create(HttpService.class).selectFourSShopList(city).enqueue(callback);
    }

    /**
     * withShopId is a String here but a long in insertMaintainRecord; it is sent as given.
     */
    public void getInsteadCarOrder(String withShopId, RetrofitCallback<BaseRespose<InsteadCarOrder>> callback) {
        mRetrofit.create(HttpService.class).getInsteadCarOrder(withShopId).enqueue(callback);
    }

    public void getCarExamination(int carId, RetrofitCallback<BaseRespose<CarExamination>> callback) {
        mRetrofit.create(HttpService.class).getCarExamination(carId).enqueue(callback);
    }

    public void getCarShop(RetrofitCallback<BaseRespose<CarShop>> callback) {
        mRetrofit.create(HttpService.class).getCarShop().enqueue(callback);
    }

    /**
     * carNo, city and classa are forwarded in that order with no null or empty check on this side.
     */
    public void queryBreakRule(String carNo, String city, String classa, RetrofitCallback<BaseRespose<List<BreakRule>>> callback) {
        mRetrofit.create(HttpService.class).queryBreakRule(carNo, city, classa).enqueue(callback);
    }

    public void getCarInspectAnnuall(long carId, RetrofitCallback<BaseRespose<Exam>> callback) {
        mRetrofit.create(HttpService.class).getCarInspectAnnuall(carId).enqueue(callback);
    }

    public void getMileage(int type, long carId, RetrofitCallback<BaseRespose<Mileage>> callback) {
        mRetrofit.create(HttpService.class).getMileage(type, carId).enqueue(callback);
    }

    public void getDailySummary(int m, RetrofitCallback<BaseRespose<DailySummary>> callback) {
        mRetrofit.create(HttpService.class).getDailySummary(m).enqueue(callback);
    }

    /**
     * The callback gets a BaseRespose of String, unlike the share and mileage methods that take a
     * RetrofitStringCallback.
     */
    public void bindDevice(long carId, String model, String serialNo, RetrofitCallback<BaseRespose<String>> callback) {
        mRetrofit.create(HttpService.class).bindDevice(carId, model, serialNo).enqueue(callback);
    }

    public void unBindDevice(int id, RetrofitCallback<BaseRespose<String>> callback) {
        mRetrofit.create(HttpService.class).unBindDevice(id).enqueue(callback);

    }

    /**
     * Forwards to HttpService.setShareCarPermission with the arguments in the same order: id,
     * status, carId.
     */
    public void setShareCarPemission(int id, int status, long carId, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).setShareCarPermission(id, status, carId).enqueue(callback);

    }

    public void deleteShareCar(int id, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).deleteShareCar(id).enqueue(callback);
    }

    public void insertShareCar(String carNo, long shareUserId, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).insertShareCar(carNo, shareUserId).enqueue(callback);
    }

    public void getCarFromOthers(RetrofitCallback<BaseRespose<List<CarShare>>> callback) {
        mRetrofit.create(HttpService.class).getCarFromOthers().enqueue(callback);
    }

    public void setCarNotShare(int id, long deleteUserId, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).setCarNotShare(id, deleteUserId).enqueue(callback);
    }

    /**
     * Converts the Car into a string map before sending. If objectToMap throws
     * IllegalAccessException, the stack trace is printed and the freshly created empty HashMap is
     * sent, so the request still goes out with no car fields. The raw HashMap cast assumes
     * objectToMap returns a HashMap; any other Map type would throw ClassCastException here.
     */
    public void updateCar(Car car, RetrofitCallback<BaseRespose<String>> callback) {
        Map<String, String> map = new HashMap<>();
        try {
            map = ObjectUtils.objectToMap(car);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class).updateCar((HashMap) map).enqueue(callback);
    }

    public void updateMileage(int carId, int mileage, RetrofitStringCallback callback) {
        mRetrofit.create(HttpService.class).updateMileage(carId, mileage).enqueue(callback);
    }

    /**
     * Public names differ from the service names: findCarBrand calls selectBrand, findCarAudi
     * calls selectCarAudi, findCarModel calls selectCarModel and getCar calls selectCar.
     */
    public void findCarBrand(RetrofitCallback<BaseRespose<List<Brand>>> callback) {
        mRetrofit.create(HttpService.class).selectBrand().enqueue(callback);
    }

    public void searchCarModelList(String code, RetrofitCallback<BaseRespose<List<NewCarModel>>> callback) {
        mRetrofit.create(HttpService.class).searchCarModelList(code).enqueue(callback);
    }

    public void findCarAudi(int id, RetrofitCallback<BaseRespose<List<CarAudi>>> callback) {
        mRetrofit.create(HttpService.class).selectCarAudi(id).enqueue(callback);
    }

    public void findCarModel(int customId, int cityId, RetrofitCallback<BaseRespose<List<CarModel>>> callback) {
        mRetrofit.create(HttpService.class).selectCarModel(customId, cityId).enqueue(callback);
    }

    public void setCarDefault(long carId, RetrofitCallback<BaseRespose<String>> callback) {
        mRetrofit.create(HttpService.class).setCarDefault(carId).enqueue(callback);
    }

    /**
     * Same map conversion and fallback as updateCar: on IllegalAccessException an empty map is
     * posted to addCar.
     */
    public void addCar(Car car, RetrofitCallback<BaseRespose<String>> callback) {
        Map<String, String> map = new HashMap<>();
        try {
            map = ObjectUtils.objectToMap(car);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mRetrofit.create(HttpService.class).addCar((HashMap) map).enqueue(callback);
    }

    public void unBindCar(long carId, RetrofitCallback<BaseRespose<String>> callback) {
        mRetrofit.create(HttpService.class).unBindCar(carId).enqueue(callback);
    }

    public void getCar(long carId, RetrofitCallback<BaseRespose<Car>> callback) {
        mRetrofit.create(HttpService.class).selectCar(carId).enqueue(callback);
    }

    /**
     * Takes a raw RetrofitCallback, so the response type is not checked at compile time and the
     * caller handles the body type itself.
     */
    public void getCarList(RetrofitCallback callback) {
        mRetrofit.create(HttpService.class).selectCarList().enqueue(callback);
    }

    /**
     * Sends a fixed first argument of 1 ahead of type, currentPage and pageSize.
     * getCarFromOthersByTag and getInsteadCarListByTag put 2 and 3 in that slot, so the three
     * differ only in that constant and the service method called.
     */
    public void selectMyCarListByTag(String type, int currentPage, int pageSize, RetrofitCallback<BaseRespose<List<Car>>> callback) {
        mRetrofit.create(HttpService.class).selectMyCarListByTag(1, type, currentPage, pageSize).enqueue(callback);
    }

    public void getCarFromOthersByTag(String type, int currentPage, int pageSize, RetrofitCallback<BaseRespose<List<Car>>> callback) {
        mRetrofit.create(HttpService.class).getCarFromOthersByTag(2, type, currentPage, pageSize).enqueue(callback);
    }

    public void getInsteadCarListByTag(String type, int currentPage, int pageSize, RetrofitCallback<BaseRespose<List<InsteadCar>>> callback) {
        mRetrofit.create(HttpService.class).getInsteadCarListByTag(3, type, currentPage, pageSize).enqueue(callback);
    }

    public void getCarShare(long carId, RetrofitCallback<BaseRespose<List<Share>>> callback) {
        mRetrofit.create(HttpService.class).getCarShare(carId).enqueue(callback);
    }

    /**
     * getCarShare and getCarShareBycarId both take a carId but call different service methods and
     * return different element types, Share and CarShare.
     */
    public void getCarShareBycarId(long carId, RetrofitCallback<BaseRespose<List<CarShare>>> callback) {
        mRetrofit.create(HttpService.class).getCarShareBycarId(carId).enqueue(callback);
    }

    /**
     * Takes no arguments; the callback receives an Integer wrapped in BaseRespose.
     */
    public void selectServiceCount(RetrofitCallback<BaseRespose<Integer>> callback) {
        mRetrofit.create(HttpService.class).selectServiceCount().enqueue(callback);

    }
}
