/*
 * Exposes the app's car-related server requests to the UI as observable results. Each request
 * method passes its arguments to CarRepository along with a callback built with this view model.
 * The callback's onSuccess writes the response body, its data, or its code into one
 * MediatorLiveData field, and a screen observes that field through the matching getter. Most
 * fields are created lazily by their getters, so a screen should call the getter and observe it
 * before it fires the request. Several requests write to the same field, so the response that
 * arrives last is the one that stays. Responses that fail hasData, or that carry a non-zero code,
 * go to onError tagged "dataError" and are not posted.
 */
package com.quararia.icar.viewmodel;

import android.arch.lifecycle.MediatorLiveData;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.callback.RetrofitStringCallback;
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
import com.quararia.icar.repository.CarRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Extends BaseViewModel, which supplies creatLiveData and getShowDialogLiveData; the methods below
 * call both without qualification. The view model is passed as the argument of every callback it
 * creates.
 */
public class CarViewModel extends BaseViewModel {

    /**
     * Every request goes through this repository. Only the constructor sets it, and no method
     * checks it for null.
     */
    CarRepository mCarRepository;

    /**
     * Only stores the repository. All result fields start out null until a getter, creatLiveData
     * or an explicit null check creates them.
     */
    public CarViewModel(CarRepository mCarRepository) {
        this.mCarRepository = mCarRepository;
    }

    /**
     * Both findCarList and findCarListByTag write here. It holds only the unwrapped data list, so
     * the message and code from the body are not kept.
     */
    private MediatorLiveData<List<Car>>  carListResult;
    private MediatorLiveData<String> addCarResult;
    /**
     * Holds the whole body, but setDefault posts to it only after hasData has passed. A failed
     * body therefore never reaches this field.
     */
    private MediatorLiveData<BaseRespose<String>> setCarDefaultResult;
    private MediatorLiveData<List<Brand>> brandResult;
    private MediatorLiveData<List<CarAudi>> carAudiResult;
    private MediatorLiveData<List<CarModel>> carModelResult;
    private MediatorLiveData<String> updateCarResult;
    private MediatorLiveData<BaseRespose<String>> updateMileageResult;
    private MediatorLiveData<List<Share>> carShareResult;
    /**
     * Holds only the numeric response code, not the body. Both setCarShare and setCarNotShare post
     * here, so one observer sees the outcome of either toggle.
     */
    private MediatorLiveData<Integer> setCarShareResult;
    private MediatorLiveData<List<CarShare>> othersCarResult;
    private MediatorLiveData<String> insertCarShareResult;
    private MediatorLiveData<String> deleteCarShareResult;
    private MediatorLiveData<List<CarShare>> myShareResut;
    /**
     * findCar posts the whole body here without checking hasData, so observers must examine the
     * body themselves.
     */
    private MediatorLiveData<BaseRespose<Car>> carResult;
    private MediatorLiveData<BaseRespose<String>> unBindCarResult;
    private MediatorLiveData<BaseRespose<String>> unBindDeviceResult;
    private MediatorLiveData<BaseRespose<DailySummary>> dailySummaryResult;
    private MediatorLiveData<BaseRespose<CarExamination>> carExaminationResult;
    private MediatorLiveData<BaseRespose<List<BreakRule>>> queryBreakRuleResult;
    private MediatorLiveData<BaseRespose<CarShop>> carShopResult;
    private MediatorLiveData<BaseRespose<InsteadCarOrder>> insteadCarOrderResult;
    /**
     * Both getInsteadCarList and getInsteadCarListByTag write here, so an observer cannot tell
     * from the value which request produced it.
     */
    private MediatorLiveData<BaseRespose<List<InsteadCar>>> insteadCarListResult;
    private MediatorLiveData<BaseRespose<InsteadCar>> insteadCarResult;
    private MediatorLiveData<BaseRespose<String>> setCarSharePemisstionResult;
    private MediatorLiveData<BaseRespose<List<Car>>> otherCarByTagResult;
    private MediatorLiveData<String> bindDevcieResult;
    private MediatorLiveData<BaseRespose<List<NewCarModel>>> newCarModelResult;
    private MediatorLiveData<BaseRespose<List<MaintainInfo>>> maintainListResult;
    private MediatorLiveData<BaseRespose<Exam>> examResult;
    /**
     * Three requests write here: the plain, the classified and the suggested program lists.
     * Whichever response arrives last replaces the earlier ones.
     */
    private MediatorLiveData<BaseRespose<List<MaintainProgram>>> maintainProgramListResult;
    private MediatorLiveData<BaseRespose<List<MaintainRecord>>> maintainRecordListResult;
    private MediatorLiveData<BaseRespose<String>> insertMaintainRecordResult;
    private MediatorLiveData<BaseRespose<List<CarShop>>> carShopListResult;
    private MediatorLiveData<BaseRespose<MaintainSign>> maintainSignResult;
    private MediatorLiveData<BaseRespose<String>> confirmOrderResult;
    private MediatorLiveData<BaseRespose<String>> cancelOrderResult;
    private MediatorLiveData<BaseRespose<String>> evaluateOrderResult;
    private MediatorLiveData<BaseRespose<List<MaintainOrder>>> maintainOrderListResult;
    private MediatorLiveData<BaseRespose<OriginalParam>> originalParamResult;
    private MediatorLiveData<BaseRespose<Mileage>> mileageResult;
    /**
     * selectServiceCount hands this field straight back to its caller, and no separate getter
     * exists for it.
     */
    private MediatorLiveData<BaseRespose<Integer>> serviceCount;


    /**
     * Only getCarList touches this field, and each call replaces it with a new empty list.
     */
    private List<Car> carList;
    /**
     * Only getCars touches this map, and each call replaces it with a new empty HashMap, so no
     * entries carry over from one call to the next.
     */
    private Map<String,Car> cars;


    /**
     * Paged query filtered by tag. The body is posted unchecked to insteadCarListResult, so
     * getInsteadCarListResult must have been called before the response arrives.
     */
    public void getInsteadCarListByTag(String tag,int page,int pageSize){
        mCarRepository.getInsteadCarListByTag(tag,page,pageSize,new RetrofitCallback<BaseRespose<List<InsteadCar>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<InsteadCar>>> response) {
                insteadCarListResult.setValue(response.body());
            }
        });
    }

    /**
     * Unfiltered variant that posts into the same field as getInsteadCarListByTag, so a later
     * response from either method replaces the earlier value.
     */
    public void getInsteadCarList(){
        mCarRepository.getInsteadCarList(new RetrofitCallback<BaseRespose<List<InsteadCar>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<InsteadCar>>> response) {
                insteadCarListResult.setValue(response.body());
            }
        });
    }



    /**
     * Unlike the maintain-program methods, which take a long, this method takes the car id as a
     * String and passes it through as is. It posts the whole body without checking hasData.
     */
    public void getMaintainList(String carId){
        mCarRepository.getMaintainList(carId,new RetrofitCallback<BaseRespose<List<MaintainInfo>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<MaintainInfo>>> response) {
                maintainListResult.setValue(response.body());
            }
        });
    }

    /**
     * Fills maintainProgramListResult with the plain program list. The classified and suggested
     * variants below overwrite the same field.
     */
    public void getMaintainProgramList(long carId){
        mCarRepository.getMaintainProgramList(carId,new RetrofitCallback<BaseRespose<List<MaintainProgram>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<MaintainProgram>>> response) {
                maintainProgramListResult.setValue(response.body());
            }
        });
    }

    /**
     * Has the same shape as getMaintainProgramList but calls a different repository query. Because
     * it shares the result field, observers should not run both requests at once.
     */
    public void getClassifyMaintainProgramList(long carId){
        mCarRepository.getClassifyMaintainProgramList(carId,new RetrofitCallback<BaseRespose<List<MaintainProgram>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<MaintainProgram>>> response) {
                maintainProgramListResult.setValue(response.body());
            }
        });
    }

    /**
     * Third writer of maintainProgramListResult. The result field reflects only whichever of the
     * three requests answered most recently.
     */
    public void getSuggestMaintainProgramList(long carId){
        mCarRepository.getSuggestMaintainProgramList(carId,new RetrofitCallback<BaseRespose<List<MaintainProgram>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<MaintainProgram>>> response) {
                maintainProgramListResult.setValue(response.body());
            }
        });
    }

    /**
     * RetrofitStringCallback hands onSuccess a Response of BaseRespose<String>. The date and
     * remark strings and the integer mileage are passed through unchanged.
     */
    public void insertMaintainRecord(long carId,String recordDate,String remark,int mileage){
        mCarRepository.insertMaintainRecord(carId, recordDate, remark, mileage, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                insertMaintainRecordResult.setValue(response.body());
            }
        });
    }

    /**
     * Looks up parameters using three numeric ids: brand, model and year. The view model keeps no
     * selection state, so the caller must supply all three.
     */
    public void getOriginalParam(int brandId,int modelId, int yearId){
        mCarRepository.getOriginalParam(brandId,modelId,yearId,new RetrofitCallback<BaseRespose<OriginalParam>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<OriginalParam>> response) {
                originalParamResult.setValue(response.body());
            }
        });
    }

    /**
     * Pages through records for one car. The page and pageSize values go to the repository
     * unchanged, and the body is posted without checking hasData.
     */
    public void getMaintainRecordList(int page,int pageSize,long carId){
        mCarRepository.getMaintainRecordList(page, pageSize, carId, new RetrofitCallback<BaseRespose<List<MaintainRecord>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<MaintainRecord>>> response) {
                maintainRecordListResult.setValue(response.body());
            }
        });
    }


    /**
     * The payment amount, type, remark and shop id are forwarded as given. The body is posted
     * whether or not hasData passes, so observers must check its code.
     */
    public void confirmOrder(String orderNo,double payAmount,int payType,String payRemark,long shopId){
        mCarRepository.confirmOrder(orderNo, payAmount, payType, payRemark, shopId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                confirmOrderResult.setValue(response.body());
            }
        });
    }

    /**
     * The status filter is an int passed straight to the repository. This method does not map or
     * validate it.
     */
    public void getMaintainOrderList(int page,int pageSize,int status){
        mCarRepository.getMaintainOrderList(page, pageSize, status, new RetrofitCallback<BaseRespose<List<MaintainOrder>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<MaintainOrder>>> response) {
                maintainOrderListResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts the whole body to cancelOrderResult. getCancelOrderResult must have run first so the
     * field exists when onSuccess runs.
     */
    public void cancelOrder(int orderId){
        mCarRepository.cancelOrder(orderId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                cancelOrderResult.setValue(response.body());
            }
        });
    }

    /**
     * The three scores and the text are forwarded without any range checks in this method, and the
     * response body is posted unchecked.
     */
    public void evaluate(int shopId,int orderId,String evaluateDesc,int attitudeScore,int qualityScore,int picScore){
        mCarRepository.evaluate(shopId, orderId, evaluateDesc, attitudeScore, qualityScore, picScore, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                evaluateOrderResult.setValue(response.body());
            }
        });
    }

    public void getMaintainSign(long carId){
        mCarRepository.getMaintainSign(carId, new RetrofitCallback<BaseRespose<MaintainSign>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<MaintainSign>> response) {
                maintainSignResult.setValue(response.body());
            }
        });
    }


    /**
     * Takes an int id, where getInsteadCarOrder takes a String record id. The result goes to a
     * separate single-item field.
     */
    public void getInsteadCar(int insteadCarId){
        mCarRepository.getInsteadCar(insteadCarId, new RetrofitCallback<BaseRespose<InsteadCar>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<InsteadCar>> response) {
                insteadCarResult.setValue(response.body());
            }
        });
    }


    /**
     * Keyword search whose list body goes to carShopListResult. This is a different field from
     * carShopResult, which getCarShop fills.
     */
    public void selectFourSShopList(String keyword){
        mCarRepository.selectFourSShopList(keyword, new RetrofitCallback<BaseRespose<List<CarShop>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<CarShop>>> response) {
                carShopListResult.setValue(response.body());
            }
        });
    }

    /**
     * Assigns the field from creatLiveData before the request, so onSuccess writes into the
     * instance that call returns rather than depending on the getter having run earlier.
     */
    public void getInsteadCarOrder(String recordId) {
        insteadCarOrderResult = creatLiveData(insteadCarOrderResult);
        mCarRepository.getInsteadCarOrder(recordId, new RetrofitCallback<BaseRespose<InsteadCarOrder>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<InsteadCarOrder>> response) {
                insteadCarOrderResult.setValue(response.body());
            }
        });
    }

    /**
     * Creates the field itself if it is missing, in the same way as getCarShopResult. A screen can
     * therefore fire this request before observing.
     */
    public void getCarShop() {
        if (carShopResult == null) {
            carShopResult = new MediatorLiveData<>();
        }
        mCarRepository.getCarShop( new RetrofitCallback<BaseRespose<CarShop>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<CarShop>> response) {
                carShopResult.setValue(response.body());
            }
        });
    }


    /**
     * Follows the same null-guard pattern. The start and end strings are passed untouched, so any
     * formatting they need is the caller's job.
     */
    public void queryBreakRule(String carId, String start, String end) {
        if (queryBreakRuleResult == null) {
            queryBreakRuleResult = new MediatorLiveData<>();
        }
        mCarRepository.queryBreakRule(carId, start, end, new RetrofitCallback<BaseRespose<List<BreakRule>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<BreakRule>>> response) {
                queryBreakRuleResult.setValue(response.body());
            }
        });
    }

    public void getCarExamination(int carId){
        // Shows the loading dialog before the request is sent.
        getShowDialogLiveData().setValue(true);
        mCarRepository.getCarExamination(carId, new RetrofitCallback<BaseRespose<CarExamination>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<CarExamination>> response) {
                carExaminationResult.setValue(response.body());
                // The dialog is hidden only after the result is posted, so an observer of
                // carExaminationResult runs while the dialog flag is still true.
                getShowDialogLiveData().setValue(false);
            }
        });
    }

    /**
     * Posts the whole body to examResult without checking hasData.
     */
    public void getCarInspectAnnuall(long carId){
        mCarRepository.getCarInspectAnnuall(carId, new RetrofitCallback<BaseRespose<Exam>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Exam>> response) {
                examResult.setValue(response.body());
            }
        });
    }

    /**
     * The time is forwarded as a long without conversion, alongside the int car id.
     */
    public void getMileage(int carId,long time){
        mCarRepository.getMileage(carId, time, new RetrofitCallback<BaseRespose<Mileage>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Mileage>> response) {
                mileageResult.setValue(response.body());
            }
        });
    }

    public void getDailySummary( int carId) {
        // Raises the dialog flag before the request, as getCarExamination does.
        getShowDialogLiveData().setValue(true);
        mCarRepository.getDailySummary(carId, new RetrofitCallback<BaseRespose<DailySummary>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<DailySummary>> response) {
                // This method hides the dialog before posting the summary, which is the opposite
                // order from getCarExamination.
                getShowDialogLiveData().setValue(false);
                dailySummaryResult.setValue(response.body());
            }
        });
    }

    /**
     * Posts getData only when hasData is true. When it is false, the body's message goes to
     * onError instead.
     */
    public void updateCar(Car car) {
        mCarRepository.updateCar(car, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (hasData(response.body())) {
                    updateCarResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    public void unBindCar(long carId) {
        // Sets up its own field through creatLiveData, so unlike unBindDevice it does not depend
        // on the getter having been called first.
        unBindCarResult = creatLiveData(unBindCarResult);
        mCarRepository.unBindCar(carId, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                unBindCarResult.setValue(response.body());
            }
        });
    }

    /**
     * Relies on getUnBindDeviceResult having created the field before the response arrives.
     */
    public void unBindDevice(int carId) {
        mCarRepository.unBindDevice(carId, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                unBindDeviceResult.setValue(response.body());
            }
        });
    }

    /**
     * The status, car id and share id go unchanged to the repository's permission call. The whole
     * body is posted, even on failure.
     */
    public void setShareCarPemisstion(int status, int carId, long carShareId) {
        if (setCarSharePemisstionResult == null){
            setCarSharePemisstionResult = new MediatorLiveData<>();
        }
        mCarRepository.setShareCarPemission(status, carId, carShareId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                setCarSharePemisstionResult.setValue(response.body());
            }
        });
    }

    public void insertShare(String phone, long carId) {
        mCarRepository.insertShareCar(phone, carId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // Success here is decided by a code of 0 rather than by hasData. A code-0 body is
                // therefore posted whatever its data holds.
                if (response.body().getCode() == 0) {
                    insertCarShareResult.setValue(response.body().getData());
                }else {
                    onError("dataError",response.body().getMessage());
                }
            }
        });
    }

    public void deleteShareCar(int carShareId) {
        mCarRepository.deleteShareCar(carShareId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // Also tests for code 0. On success it posts the getMsg text rather than getData,
                // while the failure path passes getMessage to onError.
                if (response.body().getCode() == 0) {
                    deleteCarShareResult.setValue(response.body().getMsg());
                }else {
                    onError("dataError",response.body().getMessage());
                }
            }
        });
    }

    /**
     * Despite the method name, the result goes to myShareResut, not carShareResult, and only after
     * hasData passes.
     */
    public void getCarShareBycarId(long carId) {
        mCarRepository.getCarShareBycarId(carId, new RetrofitCallback<BaseRespose<List<CarShare>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<CarShare>>> response) {
                if (hasData(response.body())) {
                    myShareResut.setValue(response.body().getData());
                }else {
                    onError("dataError",response.body().getMessage());
                }
            }
        });
    }

    /**
     * Reassigns the field through creatLiveData on every call and returns it. The caller can
     * observe the returned value directly, and the same object receives the response.
     */
    public MediatorLiveData<BaseRespose<Integer>> selectServiceCount(){
        serviceCount = creatLiveData(serviceCount);
        mCarRepository.selectServiceCount(new RetrofitCallback<BaseRespose<Integer>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Integer>> response) {
                serviceCount.setValue(response.body());
            }
        });
        return serviceCount;
    }

    /**
     * Posts only the data list to carShareResult, and only when hasData passes. Otherwise the
     * body's message goes to onError.
     */
    public void getCarShare(long carId) {
        mCarRepository.getCarShare(carId, new RetrofitCallback<BaseRespose<List<Share>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Share>>> response) {
                if (hasData(response.body())) {
                    carShareResult.setValue(response.body().getData());
                }else {
                    onError("dataError",response.body().getMessage());
                }
            }
        });
    }


    /**
     * Posts the whole body without checking hasData, whereas getCarFromOthers posts only the data,
     * to a different field.
     */
    public void getCarFromOthersByTag(String tag,int page,int pageSize) {
        mCarRepository.getCarFromOthersByTag(tag,page,pageSize, new RetrofitCallback<BaseRespose<List<Car>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Car>>> response) {
                otherCarByTagResult.setValue(response.body());
            }
        });
    }
    /**
     * Creates its field through creatLiveData before the request. It posts the data list only when
     * hasData passes.
     */
    public void getCarFromOthers() {
        othersCarResult = creatLiveData(othersCarResult);
        mCarRepository.getCarFromOthers( new RetrofitCallback<BaseRespose<List<CarShare>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<CarShare>>> response) {
                if (hasData(response.body())) {
                    othersCarResult.setValue(response.body().getData());
                }else {
                    onError("dataError",response.body().getMessage());
                }
            }
        });
    }

    /**
     * Calls the same repository method as setCarShare with status 0. For example,
     * setCarNotShare(7) sends (0, 7).
     */
    public void setCarNotShare(long carId) {
        mCarRepository.setCarNotShare(0, carId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                // Only the integer code is posted, so observers see whether the call succeeded but
                // not the message.
                setCarShareResult.setValue(response.body().getCode());
            }
        });
    }

    /**
     * Passes status 1 to setCarNotShare, which makes it the "share" counterpart. For example,
     * setCarShare(7) sends (1, 7) and posts the resulting code.
     */
    public void setCarShare(long carId) {
        mCarRepository.setCarNotShare(1, carId, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                setCarShareResult.setValue(response.body().getCode());
            }
        });
    }

    /**
     * The IMEI and phone code are forwarded as given. Only the data string is posted, and only
     * after hasData passes.
     */
    public void bindDevice(long carId, String imei, String phoneCode) {
        mCarRepository.bindDevice(carId, imei, phoneCode, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (hasData(response.body())) {
                    bindDevcieResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Fetches a single car by id through the repository's getCar method. The whole body lands in
     * carResult without any check.
     */
    public void findCar(long id) {
        mCarRepository.getCar(id, new RetrofitCallback<BaseRespose<Car>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<Car>> response) {
                carResult.setValue(response.body());
            }
        });
    }

    public void findCarList() {
        // Creates its field through creatLiveData, whereas findCarListByTag writes into the same
        // field without doing so. Calling getCarListResult first covers both methods.
        carListResult = creatLiveData(carListResult);
        mCarRepository.getCarList(new RetrofitCallback<BaseRespose<List<Car>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Car>>> response) {
                if (hasData(response.body())) {
                    carListResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Posts the whole body whether or not it holds data, leaving success checks to the observer.
     */
    public void updateMileage(int carId, int newMileage) {
        mCarRepository.updateMileage(carId, newMileage, new RetrofitStringCallback(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                updateMileageResult.setValue(response.body());
            }
        });
    }

    /**
     * Pages through the user's cars by tag and writes into carListResult, which replaces any list
     * that findCarList posted.
     */
    public void findCarListByTag(String tag,int page,int pageSize) {
        mCarRepository.selectMyCarListByTag(tag, page,pageSize,new RetrofitCallback<BaseRespose<List<Car>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Car>>> response) {
                if (hasData(response.body())) {
                    carListResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Posts the brand list only when hasData passes. This list is where the brand ids used by
     * findCarAudi and findCarModel can come from.
     */
    public void findCarBrand() {
        mCarRepository.findCarBrand(new RetrofitCallback<BaseRespose<List<Brand>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<Brand>>> response) {
                if (hasData(response.body())) {
                    brandResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Posts the whole body to newCarModelResult, which is a separate field from the carModelResult
     * that findCarModel fills.
     */
    public void searchCarModelList(String keyword) {
        mCarRepository.searchCarModelList(keyword, new RetrofitCallback<BaseRespose<List<NewCarModel>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<NewCarModel>>> response) {
                newCarModelResult.setValue(response.body());
            }
        });
    }

    /**
     * Takes only a brand id. The result list replaces whatever carAudiResult held before.
     */
    public void findCarAudi(int brandId) {
        mCarRepository.findCarAudi(brandId, new RetrofitCallback<BaseRespose<List<CarAudi>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<CarAudi>>> response) {
                if (hasData(response.body())) {
                    carAudiResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Takes both the brand id and the audi id. The view model stores neither, so the caller passes
     * both on every call.
     */
    public void findCarModel(int brandId, int audiId) {
        mCarRepository.findCarModel(brandId, audiId, new RetrofitCallback<BaseRespose<List<CarModel>>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<List<CarModel>>> response) {
                if (hasData(response.body())) {
                    carModelResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Only the data string from a successful body is posted to addCarResult. The car object is
     * forwarded to the repository unchanged.
     */
    public void addCar(Car car) {
        mCarRepository.addCar(car, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (hasData(response.body())) {
                    addCarResult.setValue(response.body().getData());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }

    /**
     * Posts the whole body, but only after hasData passes. Otherwise the body's message goes to
     * onError.
     */
    public void setDefault(long carId) {
        mCarRepository.setCarDefault(carId, new RetrofitCallback<BaseRespose<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseRespose<String>> response) {
                if (hasData(response.body())) {
                    setCarDefaultResult.setValue(response.body());
                }else {
                    onError("dataError", response.body().getMessage());
                }
            }
        });
    }


    /**
     * Delegates to BaseRespose.hasData. A null body would throw a NullPointerException here, so
     * callers pass response.body() assuming it is present.
     */
    private boolean hasData(BaseRespose baseRespose) {
        if (baseRespose.hasData()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Each getter creates its field on the first call and returns the same instance afterwards.
     * The observer and the later onSuccess therefore share one object.
     */
    public MediatorLiveData<String> getBindDevcieResult() {
        if (bindDevcieResult == null) {
            bindDevcieResult = new MediatorLiveData<>();
        }
        return bindDevcieResult;
    }

    /**
     * Serves both findCarList and findCarListByTag, so one observer receives the lists from both
     * methods.
     */
    public MediatorLiveData<List<Car>> getCarListResult() {
        if (carListResult == null) {
            carListResult = new MediatorLiveData<>();
        }
        return carListResult;
    }

    public MediatorLiveData<String> getAddCarResult() {
        if (addCarResult == null) {
            addCarResult = new MediatorLiveData<>();
        }
        return addCarResult;
    }

    public MediatorLiveData<BaseRespose<String>> getSetCarDefaultResult() {
        if (setCarDefaultResult == null) {
            setCarDefaultResult = new MediatorLiveData<>();
        }
        return setCarDefaultResult;
    }

    public MediatorLiveData<List<Brand>> getBrandResult() {
        if (brandResult == null) {
            brandResult = new MediatorLiveData<>();
        }
        return brandResult;
    }

    public MediatorLiveData<List<CarAudi>> getCarAudiResult() {
        if (carAudiResult == null) {
            carAudiResult = new MediatorLiveData<>();
        }
        return carAudiResult;
    }

    public MediatorLiveData<List<CarModel>> getCarModelResult() {
        if (carModelResult == null) {
            carModelResult = new MediatorLiveData<>();
        }
        return carModelResult;
    }

    public MediatorLiveData<String> getUpdateCarResult() {
        if (updateCarResult == null) {
            updateCarResult = new MediatorLiveData<>();
        }
        return updateCarResult;
    }

    public MediatorLiveData<BaseRespose<String>> getUpdateMileageResult() {
        if (updateMileageResult == null) {
            updateMileageResult = new MediatorLiveData<>();
        }
        return updateMileageResult;
    }

    public MediatorLiveData<List<Share>> getCarShareResult() {
        if (carShareResult == null) {
            carShareResult = new MediatorLiveData<>();
        }
        return carShareResult;
    }

    /**
     * The value is the response code posted by setCarShare or setCarNotShare, not a share count.
     */
    public MediatorLiveData<Integer> getSetCarShareResult() {
        if (setCarShareResult == null) {
            setCarShareResult = new MediatorLiveData<>();
        }
        return setCarShareResult;
    }

    public MediatorLiveData<List<CarShare>> getOthersCarResult() {
        if (othersCarResult == null) {
            othersCarResult = new MediatorLiveData<>();
        }
        return othersCarResult;
    }

    public MediatorLiveData<String> getInsertCarShareResult() {
        if (insertCarShareResult == null) {
            insertCarShareResult = new MediatorLiveData<>();
        }
        return insertCarShareResult;
    }

    public MediatorLiveData<String> getDeleteCarShareResult() {
        if (deleteCarShareResult == null) {
            deleteCarShareResult = new MediatorLiveData<>();
        }
        return deleteCarShareResult;
    }

    /**
     * Backs getCarShareBycarId, which posts only the data list after hasData passes.
     */
    public MediatorLiveData<List<CarShare>> getMyShareResut() {
        if (myShareResut == null) {
            myShareResut = new MediatorLiveData<>();
        }
        return myShareResut;
    }

    public MediatorLiveData<BaseRespose<Car>> getCarResult() {
        if (carResult == null) {
            carResult = new MediatorLiveData<>();
        }
        return carResult;
    }

    public MediatorLiveData<BaseRespose<String>> getUnBindCarResult() {
        if (unBindCarResult == null) {
            unBindCarResult = new MediatorLiveData<>();
        }
        return unBindCarResult;
    }

    public MediatorLiveData<BaseRespose<String>> getUnBindDeviceResult() {
        if (unBindDeviceResult == null) {
            unBindDeviceResult = new MediatorLiveData<>();
        }
        return unBindDeviceResult;
    }

    public MediatorLiveData<BaseRespose<DailySummary>> getDailySummaryResult() {
        if (dailySummaryResult == null) {
            dailySummaryResult = new MediatorLiveData<>();
        }
        return dailySummaryResult;
    }

    public MediatorLiveData<BaseRespose<CarExamination>> getCarExaminationResult() {
        if (carExaminationResult == null) {
            carExaminationResult = new MediatorLiveData<>();
        }
        return carExaminationResult;
    }

    public MediatorLiveData<BaseRespose<List<BreakRule>>> getQueryBreakRuleResult() {
        if (queryBreakRuleResult == null) {
            queryBreakRuleResult = new MediatorLiveData<>();
        }
        return queryBreakRuleResult;
    }

    public MediatorLiveData<BaseRespose<CarShop>> getCarShopResult() {
        if (carShopResult == null) {
            carShopResult = new MediatorLiveData<>();
        }
        return carShopResult;
    }

    public MediatorLiveData<BaseRespose<InsteadCarOrder>> getInsteadCarOrderResult() {
        if (insteadCarOrderResult == null) {
            insteadCarOrderResult = new MediatorLiveData<>();
        }
        return insteadCarOrderResult;
    }

    /**
     * Serves both instead-car list requests. Call this getter before either request, because
     * neither request creates the field itself.
     */
    public MediatorLiveData<BaseRespose<List<InsteadCar>>> getInsteadCarListResult() {
        if (insteadCarListResult == null) {
            insteadCarListResult = new MediatorLiveData<>();
        }
        return insteadCarListResult;
    }

    public MediatorLiveData<BaseRespose<InsteadCar>> getInsteadCarResult() {
        if (insteadCarResult == null) {
            insteadCarResult = new MediatorLiveData<>();
        }
        return insteadCarResult;
    }

    public MediatorLiveData<BaseRespose<String>> getSetCarSharePemisstionResult() {
        if (setCarSharePemisstionResult ==null) {
            setCarSharePemisstionResult = new MediatorLiveData<>();
        }
        return setCarSharePemisstionResult;
    }

    public MediatorLiveData<BaseRespose<List<Car>>> getOtherCarByTagResult() {
        if (otherCarByTagResult ==null) {
            otherCarByTagResult =new MediatorLiveData<>();
        }
        return otherCarByTagResult;
    }

    public MediatorLiveData<BaseRespose<List<NewCarModel>>> getNewCarModelResult() {
        if (newCarModelResult == null) {
            newCarModelResult = new MediatorLiveData<>();
        }
        return newCarModelResult;
    }

    public MediatorLiveData<BaseRespose<List<MaintainInfo>>> getMaintainListResult() {
        if (maintainListResult == null) {
            maintainListResult = new MediatorLiveData<>();
        }
        return maintainListResult;
    }

    public MediatorLiveData<BaseRespose<Exam>> getExamResult() {
        if (examResult == null) {
            examResult = new MediatorLiveData<>();
        }
        return examResult;
    }

    /**
     * Shared by the plain, classified and suggested program requests.
     */
    public MediatorLiveData<BaseRespose<List<MaintainProgram>>> getMaintainProgramListResult() {
        if (maintainProgramListResult == null) {
            maintainProgramListResult = new MediatorLiveData<>();
        }
        return maintainProgramListResult;
    }

    public MediatorLiveData<BaseRespose<List<MaintainRecord>>> getMaintainRecordListResult() {
        if (maintainRecordListResult == null) {
            maintainRecordListResult = new MediatorLiveData<>();
        }
        return maintainRecordListResult;
    }

    public MediatorLiveData<BaseRespose<String>> getInsertMaintainRecordResult() {
        if (insertMaintainRecordResult == null) {
            insertMaintainRecordResult = new MediatorLiveData<>();
        }
        return insertMaintainRecordResult;
    }


    public MediatorLiveData<BaseRespose<List<CarShop>>> getCarShopListResult() {
        if (carShopListResult == null) {
            carShopListResult = new MediatorLiveData<>();
        }
        return carShopListResult;
    }

    public MediatorLiveData<BaseRespose<MaintainSign>> getMaintainSignResult() {
        if (maintainSignResult == null) {
            maintainSignResult = new MediatorLiveData<>();
        }
        return maintainSignResult;
    }

    public MediatorLiveData<BaseRespose<String>> getConfirmOrderResult() {
        if (confirmOrderResult == null) {
            confirmOrderResult = new MediatorLiveData<>();
        }
        return confirmOrderResult;
    }

    public MediatorLiveData<BaseRespose<String>> getEvaluateOrderResult() {
        if (evaluateOrderResult == null) {
            evaluateOrderResult = new MediatorLiveData<>();
        }
        return evaluateOrderResult;
    }

    public MediatorLiveData<BaseRespose<List<MaintainOrder>>> getMaintainOrderListResult() {
        if (maintainOrderListResult == null) {
            maintainOrderListResult = new MediatorLiveData<>();
        }
        return maintainOrderListResult;
    }

    public MediatorLiveData<BaseRespose<OriginalParam>> getOriginalParamResult() {
        if (originalParamResult == null) {
            originalParamResult = new MediatorLiveData<>();
        }
        return originalParamResult;
    }

    public MediatorLiveData<BaseRespose<Mileage>> getMileageResult() {
        if (mileageResult == null) {
            mileageResult = new MediatorLiveData<>();
        }
        return mileageResult;
    }

    /**
     * Each call replaces the field with a new empty HashMap and returns it, so the map from an
     * earlier call is no longer held by the view model.
     */
    public Map<String, Car> getCars() {
        cars = new HashMap<>();
        return cars;
    }

    /**
     * Same pattern as getCars: every call stores and returns a new empty ArrayList.
     */
    public List<Car> getCarList() {
        carList = new ArrayList<>();
        return carList;
    }

    /**
     * Must run before cancelOrder's response arrives, because cancelOrder writes to this field
     * without creating it.
     */
    public MediatorLiveData<BaseRespose<String>> getCancelOrderResult() {
        if (cancelOrderResult == null) {
            cancelOrderResult = new MediatorLiveData<>();
        }
        return cancelOrderResult;
    }
}
