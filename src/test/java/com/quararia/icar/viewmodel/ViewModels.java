package com.quararia.icar.viewmodel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.os.Looper;

import com.quararia.icar.StandIns;
import com.quararia.icar.application.MainApplication;
import com.quararia.icar.digger.module.AppModule;
import com.quararia.icar.digger.module.AppModule_ProvicesOkHttpClientFactory;
import com.quararia.icar.digger.module.AppModule_ProvicesRetrofitFactory;
import com.quararia.icar.digger.module.AppModule_ProvicesViewModelFactoryFactory;
import com.quararia.icar.repository.CarRepository;
import com.quararia.icar.repository.CommandRepository;
import com.quararia.icar.repository.DeviceRepositroy;
import com.quararia.icar.repository.FenceRepositoy;
import com.quararia.icar.repository.InsuranceRepository;
import com.quararia.icar.repository.OtherApiRepository;
import com.quararia.icar.repository.UserRepository;
import com.quararia.icar.ui.LoginActivity;
import com.quararia.icar.util.ServerInterceptor;

import java.net.ServerSocket;

import org.robolectric.Robolectric;

import retrofit2.Retrofit;

/**
 * Builds view models as the app's AppModule does (its OkHttp client with the token and server
 * interceptors, its Retrofit, the ViewModelFactory over the repositories), pointed at the backend
 * stand-in; waits for a LiveData the way a screen's observer gets it (Retrofit answers on the main
 * looper).
 */
final class ViewModels {

    private ViewModels() {
    }

    static ViewModelFactory factory() throws Exception {
        StandIns.start();
        AppModule module = new AppModule(Robolectric.buildActivity(LoginActivity.class).get());
        Retrofit retrofit = AppModule_ProvicesRetrofitFactory.proxyProvicesRetrofit(module,
                AppModule_ProvicesOkHttpClientFactory.proxyProvicesOkHttpClient(module));
        return AppModule_ProvicesViewModelFactoryFactory.proxyProvicesViewModelFactory(module,
                new UserRepository(retrofit), new CarRepository(retrofit), new DeviceRepositroy(retrofit),
                new InsuranceRepository(retrofit), new FenceRepositoy(retrofit), new CommandRepository(retrofit),
                new OtherApiRepository(retrofit), retrofit);
    }

    /** Logs in as LoginActivity does: the token the server answers is kept in the app's UserDatas. */
    static void login(ViewModelFactory factory) throws Exception {
        UserViewModel user = factory.create(UserViewModel.class);
        user.login("13800000001", "123456");
        MainApplication.getApplication().getUserDatas().setToken(await(user.getLoginResult()).getData());
    }

    /** The value the LiveData gets, idling the main looper until it arrives (at most 10 s). */
    static <T> T await(LiveData<T> liveData) throws InterruptedException {
        for (int i = 0; i < 500 && liveData.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no value in time", liveData.getValue());
        return liveData.getValue();
    }

    /** Runs the requests with the app pointed at a closed loopback port (no network). */
    static void offline(Request request) throws Exception {
        String server = System.getProperty(ServerInterceptor.PROPERTY);
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty(ServerInterceptor.PROPERTY, "http://127.0.0.1:" + port);
        try {
            request.run();
        } finally {
            System.setProperty(ServerInterceptor.PROPERTY, server);
        }
    }

    interface Request {
        void run() throws Exception;
    }
}
