/*
 * Sets up app-wide services when the process starts and holds state that the rest of the app
 * shares through static fields. onCreate first stores the instance. It then initialises the
 * loading UI, Wi-Fi, maps, SMS, crash reporting, language, OCR, analytics and in-app updates in
 * sequence, and registers activity lifecycle callbacks. Those callbacks count started activities
 * to detect a return to the foreground. They also send the user back to the splash screen when an
 * activity is restored with no user data in memory. The LiveData objects, user data, shop token
 * and car list are static, so every accessor call reads or replaces one copy per process.
 */
package com.quararia.icar.application;

import android.app.Activity;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.sms.SMSSDK;

import com.baidu.lbsapi.BMapManager;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.billy.android.loading.Gloading;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.jieli.camera168.util.WifiHelper;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.crash.PgyerCrashObservable;
import com.pgyersdk.crash.PgyerObserver;
import com.quararia.icar.R;
import com.quararia.icar.adapter.GlobalAdapter;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.UserDatas;
import com.quararia.icar.ui.MainActivity;
import com.quararia.icar.ui.SplashActivity;
import com.quararia.icar.ui.UmConfigHelper;
import com.quararia.icar.util.CloseActivityClass;
import com.quararia.icar.util.OkHttp3Connection;
import com.quararia.icar.util.ServerInterceptor;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MainApplication extends com.jieli.camera168.MainApplication {

    /**
     * Static holders shared by every screen. The getters and setters below read and write these
     * same static fields, so replacing an object leaves observers attached to the old instance
     * without further updates.
     */
    public static MediatorLiveData<Customer> customerMediatorLiveData = new MediatorLiveData();

    public static MediatorLiveData<Car> carMediatorLiveData = new MediatorLiveData();

    public static MediatorLiveData<Device> deviceMediatorLiveData = new MediatorLiveData();

    public static MediatorLiveData<Car> myCarMediatorLiveData = new MediatorLiveData();

    public static boolean isFactoryMode =false;


    /**
     * Filled by the OCR token callback in onCreate after it succeeds. It stays null until then,
     * and stays null if the request fails.
     */
    public static String orcToken;

    /**
     * Assigned in onCreate and returned by getApplication(), so it is null before onCreate runs.
     */
    private static MainApplication sMyApplication = null;

    //百度地图定位
    public static BMapManager mBMapManager;
    public static MediatorLiveData<LatLng> locationLiveDATA = new MediatorLiveData();

    /**
     * Null until getUserDatas() or destoryUserDatas() first runs in this process. The restore
     * check in onActivityCreated depends on that null.
     */
    private static UserDatas userDatas = null;

    private static String shopToken;

    private static List<Car> carList;


    @Override
    public void onCreate() {
        // The camera library's application setup runs before anything below.
        super.onCreate();
        // Stored first so that getApplication() returns this instance for everything that runs
        // after this line.
        MainApplication.sMyApplication = this;

        //初始化加载框
        Gloading.initDefault(new GlobalAdapter());

        WifiHelper.init(getApplicationContext());
        // 初始化定位sdk
        SDKInitializer.initialize(getApplicationContext());
        SMSSDK.getInstance().initSdk(getApplicationContext());

        //蒲公英
        PgyCrashManager.register();
        PgyerCrashObservable.get().attach(new PgyerObserver() {
            @Override
            public void receivedCrash(Thread t, Throwable e) {
            }
        });
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //国际化
        changeAppLanguage();

        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A non-null saved state means the activity is being recreated. If user data has
                // not been created in this process yet, all open activities are closed and the app
                // restarts from the splash screen instead of showing an activity without its data.
                if (savedInstanceState != null && userDatas == null) {
                    CloseActivityClass.exitClient();
                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

                // Counts started minus stopped activities. A value of 1 right after the increment
                // means the app has just come to the foreground, at first launch or from the
                // background, so an existing MainActivity, if there is one, calls getToken().
                mFinalCount++;
                Log.e("onActivityStarted",mFinalCount+"");
                if (mFinalCount == 1){
                    MainActivity mainActivity = (MainActivity) CloseActivityClass.getActivity(MainActivity.class);
                    if (mainActivity!=null){
                        mainActivity.getToken();

                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Mirrors the increment in onActivityStarted; 0 means no started activity remains.
                mFinalCount--;
                Log.i("onActivityStopped",mFinalCount+"");
                if(mFinalCount == 0){
                    // 切换到后台
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        //orc 百度文字识别
        OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // Runs asynchronously, possibly after onCreate has returned, so startup code
                // cannot rely on orcToken being set.
                orcToken=result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                Log.e("OCR", "initAccessToken failed: " + error.getMessage(), error);
            }
        }, getApplicationContext());

        UmConfigHelper.init(getApplicationContext());

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);


        // Thirty-second connect, read and write timeouts, with retry on connection failure and
        // ServerInterceptor on each request. This builder is handed to the update library's
        // download connection creator below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new ServerInterceptor());

        UpdateConfig updateConfig = new UpdateConfig()
                .setDebug(true)
                .setDataSourceType(10)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.appicon)
                .setUiThemeType(300)
                .setAutoDownloadBackground(false)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(builder));

        // Initialised last, with the config built above, so update downloads go through the OkHttp
        // settings configured earlier.
        AppUpdateUtils.init(this, updateConfig);
    }

    public MediatorLiveData<Customer> getCustomerMediatorLiveData() {
        return customerMediatorLiveData;
    }

    /**
     * Starts at 0 and is changed only by the lifecycle callbacks registered in onCreate.
     */
    private int mFinalCount;

    public MediatorLiveData<Car> getCarMediatorLiveData() {
        return carMediatorLiveData;
    }

    public MediatorLiveData<Device> getDeviceMediatorLiveData() {
        return deviceMediatorLiveData;
    }

    /**
     * Writes the static field through this, so the new object is seen by every caller, not only by
     * this instance.
     */
    public void setCustomerMediatorLiveData(MediatorLiveData<Customer> customerMediatorLiveData) {
        this.customerMediatorLiveData = customerMediatorLiveData;
    }

    public void setCarMediatorLiveData(MediatorLiveData<Car> carMediatorLiveData) {
        this.carMediatorLiveData = carMediatorLiveData;
    }

    public void setDeviceMediatorLiveData(MediatorLiveData<Device> deviceMediatorLiveData) {
        this.deviceMediatorLiveData = deviceMediatorLiveData;
    }

    public static MediatorLiveData<Car> getMyCarMediatorLiveData() {
        return myCarMediatorLiveData;
    }

    public static void setMyCarMediatorLiveData(MediatorLiveData<Car> myCarMediatorLiveData) {
        MainApplication.myCarMediatorLiveData = myCarMediatorLiveData;
    }

    public String getOrcToken() {
        return orcToken;
    }

    /**
     * Replaces rather than clears. Afterwards userDatas is an empty object, never null, so the
     * restore check in onActivityCreated no longer fires.
     */
    public void destoryUserDatas(){
        userDatas =new UserDatas();
    }

    public UserDatas getUserDatas() {


        // Lazily creates an empty UserDatas so callers never receive null. Calling this also makes
        // userDatas non-null for the restore check.
        if (userDatas==null){
            userDatas=new UserDatas();
        }

        return userDatas;
    }

    public  String getShopToken() {
        return shopToken;
    }

    public  void setShopToken(String shopToken) {
        this.shopToken = shopToken;
    }

    public List<Car> getCarList() {
        return carList;
    }

    public void setCarList(List<Car> carList) {
        this.carList = carList;
    }

    public static synchronized MainApplication getApplication() {
        return MainApplication.sMyApplication;
    }

    public int appStatus = -1;


}
