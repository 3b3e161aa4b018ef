/*
 * Base Retrofit callback that turns every result into either onSuccess or a typed onError for
 * subclasses. Non-200 responses are routed through onFailure, so HTTP errors and network
 * exceptions share one classification.
 */
package com.quararia.icar.callback;

import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallBack<T> implements Callback<T> {

    public static final String ERROR_CONNECT = "connectError";//连接出错

    public static final String ERROR_TIME_OUT = "socketTimeOut";//请求超时

    public static final String ERROR_RUN_TIME = "runTimeError";//代码错误

    public static final String ERROR_DATA = "dataError";

    public static final String ERROR_OTHER = "otherError";//其他错误

    /**
     * 请求成功回调
     *
     * @param response 响应信息
     */

    protected abstract void onSuccess(Response<T> response);
    /**
     * 请求失败回调
     *
     * @param type 错误类型
     * @param msg  错误信息
     */
    protected abstract void onError(String type, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only exactly 200 counts as success; 201, 204 and every other code take the error path.
        if (response.raw().code() == 200) {
            onSuccess(response);
        } else {//非200返回码统一处理
            String originalResponse;
            try {
                originalResponse = response.errorBody().string();
            } catch (IOException e) {
                originalResponse = e.toString();
            }
            Log.i("请求失败", originalResponse);
            // Wrapping the body in a RuntimeException makes onFailure report it as ERROR_RUN_TIME
            // with the body text. For example, a 404 whose body is Not Found becomes
            // onError(ERROR_RUN_TIME, "Not Found").
            onFailure(call, new RuntimeException(originalResponse));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Timeout and connect errors are checked before RuntimeException. Any other throwable,
        // such as other IOExceptions, gets ERROR_OTHER with a fixed message instead of its own.
        if (t instanceof SocketTimeoutException) {//判断超时异常
            onError(ERROR_TIME_OUT, t.getMessage());
            Log.d("error,error请求超时",  t.getMessage());
        } else if (t instanceof ConnectException) {//判断连接异常
            onError(ERROR_CONNECT, t.getMessage());
            Log.d("error,error连接出错",  t.getMessage());
        } else if (t instanceof RuntimeException) {
            onError(ERROR_RUN_TIME, t.getMessage());
            Log.d("error,error代码错误",  t.getMessage());
        } else {//以上都不是的异常
            onError(ERROR_OTHER, "当前网络不佳");
            Log.d("error,error其他错误", t.getMessage());
        }
    }
}
