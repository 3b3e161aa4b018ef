/*
 * Fetches the command list and sends car commands through the injected Retrofit. Each method
 * enqueues one HttpService call and returns before the reply reaches the caller's callback. All
 * callbacks are raw RetrofitCallback types, so the body type is not checked at compile time.
 */
package com.quararia.icar.repository;

import com.quararia.icar.callback.RetrofitCallback;
import com.quararia.icar.http.HttpService;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CommandRepository {

    private Retrofit mRetrofit;

    @Inject
    public CommandRepository(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    public void findBodaoCommand(RetrofitCallback callback) {
        mRetrofit.create(HttpService.class).selectBodaoCommand().enqueue(callback);
    }

    public void sendInsteadCarCommand(int insteadCarId, int carId, String command, RetrofitCallback callback) {
        mRetrofit.create(HttpService.class).sendInsteadCarCommand(insteadCarId, carId, command).enqueue(callback);
    }

    public void sendBodaoCommand(int carId, String command, RetrofitCallback callback) {
        mRetrofit.create(HttpService.class).sendBodaoCommand(carId, command).enqueue(callback);
    }

    /**
     * Overload that adds value and calls the three-argument sendBodaoCommand on HttpService; the
     * overload above calls the two-argument one.
     */
    public void sendBodaoCommand(int carId, String command, String value, RetrofitCallback callback) {
        mRetrofit.create(HttpService.class).sendBodaoCommand(carId, command, value).enqueue(callback);

    }
}
