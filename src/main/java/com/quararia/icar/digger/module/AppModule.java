/*
 * Supplies the Dagger bindings for the app: a shared HTTP stack (OkHttp with logging and header
 * interceptors, then Retrofit with Gson), a Room database, view-model factories, view models and
 * the application's LiveData objects. Each module instance is built around either a fragment or an
 * activity. The view-model, HTTP-client and LiveData providers check the fragment field first and
 * fall back to the activity. View models come from ViewModelProviders, so the owner's store
 * decides whether an existing instance is reused, and many of them are then passed to the host
 * BaseActivity's init. Providers marked @Singleton are cached per component; the rest run on every
 * request.
 */
package com.quararia.icar.digger.module;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.persistence.room.Room;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.quararia.aeslib.AESUtils;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.db.AppDatabase;
import com.quararia.icar.model.Car;
import com.quararia.icar.model.Customer;
import com.quararia.icar.model.Device;
import com.quararia.icar.model.UserDatas;
import com.quararia.icar.repository.CarRepository;
import com.quararia.icar.repository.CommandRepository;
import com.quararia.icar.repository.DbSource;
import com.quararia.icar.repository.DeviceRepositroy;
import com.quararia.icar.repository.FenceRepositoy;
import com.quararia.icar.repository.InsuranceRepository;
import com.quararia.icar.repository.OtherApiRepository;
import com.quararia.icar.repository.UserRepository;
import com.quararia.icar.ui.base.BaseActivity;
import com.quararia.icar.util.ServerInterceptor;
import com.quararia.icar.viewmodel.AoDuoViewModel;
import com.quararia.icar.viewmodel.BaseViewModel;
import com.quararia.icar.viewmodel.CarViewModel;
import com.quararia.icar.viewmodel.CommandViewModel;
import com.quararia.icar.viewmodel.DbViewModel;
import com.quararia.icar.viewmodel.DbViewModelFactory;
import com.quararia.icar.viewmodel.DeviceViewModel;
import com.quararia.icar.viewmodel.FenceViewModel;
import com.quararia.icar.viewmodel.InsuranceViewModel;
import com.quararia.icar.viewmodel.OtherApiViewModel;
import com.quararia.icar.viewmodel.RecorderViewModel;
import com.quararia.icar.viewmodel.UserViewModel;
import com.quararia.icar.viewmodel.ViewModelFactory;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AppModule {
    /**
     * Set only by the activity constructor and null otherwise; providers read it when fragment is
     * null.
     */
    private FragmentActivity mActivity;

    /**
     * This is the Retrofit base address. Its path ends with the same /swzapp/ segment the header
     * interceptor matches, so relative service paths get the token and sign headers. Retrofit
     * requires a base URL to end with a slash.
     */
    public String BASE_URL = "https://app-server.example/swzapp/";

    /**
     * Set only by the fragment constructor. A non-null value sends each owner-dependent provider
     * down the fragment branch.
     */
    private Fragment fragment;

    /**
     * Use this for fragment screens. View models are then stored per fragment, and the host
     * activity is reached through getActivity(), so the fragment must already be attached when
     * providers run.
     */
    public AppModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Use this for activity screens. The activity is both the lifecycle owner and the source of
     * the application object.
     */
    public AppModule(FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns the stored activity, which is filled only when the module came from the activity
     * constructor.
     */
    @Provides
    public FragmentActivity providesActivity() {
        return mActivity;
    }

    /**
     * One factory per component, built from the seven repositories and the shared Retrofit, all
     * resolved by Dagger. The view-model providers below pass it to ViewModelProviders, so view
     * models receive these dependencies.
     */
    @Provides
    @Singleton
    ViewModelFactory provicesViewModelFactory(UserRepository userRepository, CarRepository carRepository
            , DeviceRepositroy deviceRepositroy, InsuranceRepository insuranceRepository
            ,FenceRepositoy fenceRepositoy,CommandRepository commandRepository,OtherApiRepository otherApiRepository
            , Retrofit retrofit) {
        return new ViewModelFactory(userRepository, carRepository, deviceRepositroy, insuranceRepository,fenceRepositoy,commandRepository,otherApiRepository,retrofit);
    }

    /**
     * ViewModelProviders returns the instance already in the owner's store for this class and
     * calls the factory only the first time. Repeated injection into one owner therefore yields
     * the same RecorderViewModel.
     */
    @Provides
    RecorderViewModel providesRecorderViewModel(ViewModelFactory viewModelFactory) {
        return fragment != null ? ViewModelProviders.of(fragment, viewModelFactory).get(RecorderViewModel.class) :
                ViewModelProviders.of(mActivity, viewModelFactory).get(RecorderViewModel.class);
    }

    /**
     * Uses the same lookup as above, with no init call, unlike the providers further down.
     */
    @Provides
    AoDuoViewModel providesAoDuoViewModel(ViewModelFactory viewModelFactory) {
        return fragment != null ? ViewModelProviders.of(fragment, viewModelFactory).get(AoDuoViewModel.class) :
                ViewModelProviders.of(mActivity, viewModelFactory).get(AoDuoViewModel.class);
    }

    @Provides
    @Singleton
    BaseViewModel provicesBaseViewModelFactory() {
        return fragment != null ? ViewModelProviders.of(fragment).get(BaseViewModel.class) : ViewModelProviders.of(mActivity).get(BaseViewModel.class);
    }

    /**
     * A separate factory for database-backed view models, fed only by DbSource.
     */
    @Provides
    @Singleton
    DbViewModelFactory provicesDbViewModelFactory(DbSource dbSource) {
        return new DbViewModelFactory(dbSource);
    }

    /**
     * Uses the application context so the database is not tied to the screen that first requested
     * it. allowMainThreadQueries lifts Room's check that throws when a query runs on the main
     * thread.
     */
    @Provides
    @Singleton
    AppDatabase providersDataBase() {
        return Room.databaseBuilder(MainApplication.getApplication().getApplicationContext(),
                AppDatabase.class, "swzdb").allowMainThreadQueries().build();
    }

    /**
     * Chooses the owner the same way as the other providers, but uses DbViewModelFactory, so
     * DbViewModel is built from DbSource rather than from the network repositories.
     */
    @Provides
    DbViewModel dbViewModel(DbViewModelFactory viewModelFactory) {
        return fragment != null ? ViewModelProviders.of(fragment, viewModelFactory).get(DbViewModel.class) :
                ViewModelProviders.of(mActivity, viewModelFactory).get(DbViewModel.class);
    }

    @Provides
    DeviceViewModel providesDeviceViewModel(ViewModelFactory viewModelFactory) {
        return fragment != null ? ViewModelProviders.of(fragment, viewModelFactory).get(DeviceViewModel.class) :
                ViewModelProviders.of(mActivity, viewModelFactory).get(DeviceViewModel.class);
    }

    @Provides
    @Singleton
    OtherApiViewModel providesOtherApiViewModel(ViewModelFactory viewModelFactory) {
        if (fragment != null) {
            OtherApiViewModel viewModel = ViewModelProviders.of(fragment, viewModelFactory).get(OtherApiViewModel.class);
            ((BaseActivity) fragment.getActivity()).init(viewModel);
            return viewModel;
        } else {
            OtherApiViewModel viewModel = ViewModelProviders.of(mActivity, viewModelFactory).get(OtherApiViewModel.class);
            ((BaseActivity) mActivity).init(viewModel);
            return viewModel;
        }

    }


    /**
     * Follows the same pattern as OtherApiViewModel and is also cached per component, so init runs
     * once even if several injection points request UserViewModel from one component.
     */
    @Provides
    @Singleton
    UserViewModel providesUserViewModel(ViewModelFactory viewModelFactory) {
        if (fragment != null) {
            UserViewModel mUserViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(UserViewModel.class);
            ((BaseActivity) fragment.getActivity()).init(mUserViewModel);
            return mUserViewModel;
        } else {
            UserViewModel mUserViewModel = ViewModelProviders.of(mActivity, viewModelFactory).get(UserViewModel.class);
            ((BaseActivity) mActivity).init(mUserViewModel);
            return mUserViewModel;
        }

    }

    /**
     * This binding is not scoped, so each request repeats the lookup and calls init again, each
     * time with the same stored instance.
     */
    @Provides
    CarViewModel providesCarViewModel(ViewModelFactory viewModelFactory) {
        if (fragment != null) {
            CarViewModel carViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(CarViewModel.class);
            ((BaseActivity) fragment.getActivity()).init(carViewModel);
            return carViewModel;
        } else {
            CarViewModel carViewModel = ViewModelProviders.of(mActivity, viewModelFactory).get(CarViewModel.class);
            ((BaseActivity) mActivity).init(carViewModel);
            return carViewModel;
        }

    }

    /**
     * Unscoped like CarViewModel. The fragment branch needs fragment.getActivity() to be non-null.
     */
    @Provides
    InsuranceViewModel providesInsuranceViewModel(ViewModelFactory viewModelFactory) {
        if (fragment != null) {
            InsuranceViewModel mViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(InsuranceViewModel.class);
            ((BaseActivity) fragment.getActivity()).init(mViewModel);
            return mViewModel;
        } else {
            InsuranceViewModel mViewModel = ViewModelProviders.of(mActivity, viewModelFactory).get(InsuranceViewModel.class);
            ((BaseActivity) mActivity).init(mViewModel);
            return mViewModel;
        }

    }

    @Provides
    FenceViewModel providesFenceViewModel(ViewModelFactory viewModelFactory) {
        if (fragment != null) {
            FenceViewModel mViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(FenceViewModel.class);
            ((BaseActivity) fragment.getActivity()).init(mViewModel);
            return mViewModel;
        } else {
            FenceViewModel mViewModel = ViewModelProviders.of(mActivity, viewModelFactory).get(FenceViewModel.class);
            ((BaseActivity) mActivity).init(mViewModel);
            return mViewModel;
        }

    }


    @Provides
    CommandViewModel provicesCommandViewModel(ViewModelFactory viewModelFactory) {
        if (fragment != null) {
            CommandViewModel mViewModel = ViewModelProviders.of(fragment, viewModelFactory).get(CommandViewModel.class);
            ((BaseActivity) fragment.getActivity()).init(mViewModel);
            return mViewModel;
        } else {
            CommandViewModel mViewModel = ViewModelProviders.of(mActivity, viewModelFactory).get(CommandViewModel.class);
            ((BaseActivity) mActivity).init(mViewModel);
            return mViewModel;
        }
    }

    /**
     * Built once per component on the shared client. Gson converts request and response bodies,
     * and relative paths in service interfaces resolve against BASE_URL.
     */
    @Provides
    @Singleton
    Retrofit provicesRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient provicesOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logs go to logcat under the RetrofitLog tag at info level, each prefixed with
        // retrofitBack. The level is set to BODY only when that tag is loggable at DEBUG, which is
        // off by default, so bodies are normally not logged.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        // The application is reached through whichever owner the module holds. The cast requires
        // MainApplication to be the app's Application class.
        MainApplication context;
        if (fragment != null) {
            context = (MainApplication) fragment.getActivity().getApplication();
        } else {
            context = (MainApplication) mActivity.getApplication();
        }
        // UserDatas is read once when the client is built, but getToken() is called on each
        // request inside the interceptor. A token stored later on this same object is still picked
        // up.
        UserDatas userDatas = context.getUserDatas();
        //设置 Debug Log 模式
        logging.setLevel(Log.isLoggable("RetrofitLog", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        //配置请求头
        builder.addInterceptor(logging);
        // Added after the logger, so OkHttp runs the logger first and it records the request
        // before the token and sign headers are attached.
        builder.addInterceptor(chain -> {
            Request originalRequest = chain.request();
            Request.Builder builder1 = originalRequest.newBuilder();
            // This build is used only to read the URL. Headers are added to builder1, and a second
            // build is sent below.
            Request request = builder1.build();
            // Only paths containing /swzapp/ or /tpa/ get headers. For example, /swzapp/user/info
            // qualifies, while a path with neither segment goes out unchanged.
            if (request.url().url().getPath().contains("/swzapp/") || request.url().url().getPath().contains("/tpa/")) {
                // Without a token, neither the token nor the sign header is sent.
                if (null != userDatas.getToken()) {
                    builder1.header("token", userDatas.getToken());
                    // sign: AES-encrypted prefix plus current timestamp
                    String builder2 = "vendor-" + System.currentTimeMillis();
                    // Encrypted with a fixed key literal; the result becomes the sign header.
                    String sign = AESUtils.encrypt(builder2, "AES_KEY_HERE_16B");
                    builder1.header("sign", sign);
                }
            }
            // Proceeds with a fresh build of builder1, which carries any headers added above.
            return chain.proceed(builder1.build());
        });
        // Runs last among these interceptors and sees the request with the token and sign already
        // set.
        builder.addInterceptor(new ServerInterceptor());
        // Reads may wait up to 60 seconds and connection setup up to 10.
        return builder.readTimeout(60, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).build();
    }

    /**
     * Gets the application through the module's owner and returns its customer LiveData. The
     * binding is unscoped, so each injection asks the application again.
     */
    @Provides
    MediatorLiveData<Customer> provicesCustomerMediatorLiveData() {
        MainApplication context;
        if (fragment != null) {
            context = (MainApplication) fragment.getActivity().getApplication();
        } else {
            context = (MainApplication) mActivity.getApplication();
        }
        return context.getCustomerMediatorLiveData();
    }

    /**
     * Does the same lookup for the car LiveData.
     */
    @Provides
    MediatorLiveData<Car> provicescarMediatorLiveData() {
        MainApplication context;
        if (fragment != null) {
            context = (MainApplication) fragment.getActivity().getApplication();
        } else {
            context = (MainApplication) mActivity.getApplication();
        }
        return context.getCarMediatorLiveData();
    }

    /**
     * Does the same lookup for the device LiveData.
     */
    @Provides
    MediatorLiveData<Device> provicesdeviceMediatorLiveData() {
        MainApplication context;
        if (fragment != null) {
            context = (MainApplication) fragment.getActivity().getApplication();
        } else {
            context = (MainApplication) mActivity.getApplication();
        }
        return context.getDeviceMediatorLiveData();
    }

}
