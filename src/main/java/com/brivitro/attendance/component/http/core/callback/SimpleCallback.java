/*
 * Adapts a Retrofit Callback to OnHttpCallBack: Retrofit's onResponse and onFailure(Call,
 * Throwable) route into the single-argument hooks. Those hooks are empty, so subclasses override
 * only what they need. Only HTTP 200 counts as success; any other code becomes a failure Throwable
 * that carries the code. onComplete runs after onSuccess or onFailure on both Retrofit paths.
 */
package com.brivitro.attendance.component.http.core.callback;

import android.util.Log;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleCallback<T> implements
        Callback<T>,
        OnHttpCallBack<T> {

    @Deprecated
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();
        Log.d("SimpleCallback", "httpCode:" + code);
        // Only 200 is treated as success, so a 204 reaches onFailure as "http request error. http
        // code: 204". On 200 the body is passed on unchecked, so onSuccess can receive null.
        if (code == HttpURLConnection.HTTP_OK) {
            onSuccess(response.body());

        } else {
            onFailure(new Throwable("http request error. http code: " + code));
        }
        onComplete();

    }

    @Deprecated
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network and conversion errors reach the same onFailure hook as non-200 codes, followed
        // by onComplete.
        onFailure(t);
        onComplete();
    }

    //***************** OnHttpCallBack **************************

    public void onSuccess(T data) {
    }

    public void onFailure(Throwable throwable) {
    }

    public void onComplete() {
    }

    //***************** 响应进度 **************************

    public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
    }

    //***************** 请求进度 **************************

    public void onRequestProgress(long bytesRead, long contentLength, boolean done) {
    }
}
