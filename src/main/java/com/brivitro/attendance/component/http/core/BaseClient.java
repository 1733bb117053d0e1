/*
 * Builds Retrofit services on a fresh OkHttpClient for each create call. The client has fixed
 * default timeouts and three interceptors in a set order, with a logging interceptor added last
 * when debug is on. The build hook lets a subclass add converter factories to the Retrofit builder
 * before the service is created.
 */
package com.brivitro.attendance.component.http.core;

import android.util.Log;

import com.brivitro.attendance.component.http.interceptor.AOPInterceptor;
import com.brivitro.attendance.component.http.interceptor.DynamicTimeoutInterceptor;
import com.brivitro.attendance.component.http.interceptor.FillHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * The OkHttp client every request goes through: per-method timeouts, the signed device headers,
 * the HTTP record, and in debug a log line per call. Subclasses add converters to the builder.
 */
public class BaseClient implements RetrofitClient {
    private static final String TAG = "BaseClient";

    /**
     * Read only inside create, so setDebug must be called before services are created; services
     * built earlier keep the logging choice they were built with.
     */
    private boolean debug;

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    protected Retrofit.Builder build(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient);
    }

    @Override
    public <S> S create(String baseUrl, Class<S> service) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new DynamicTimeoutInterceptor())
                .addInterceptor(new FillHeaderInterceptor())
                .addInterceptor(new AOPInterceptor());
        // Added after the other interceptors, this one sees the request as they passed it on. It
        // logs the method, URL and status code once the response returns.
        if (debug) {
            builder.addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                Log.d(TAG, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        // Every call builds its own OkHttpClient and Retrofit, so services created separately
        // share no client instance.
        return build(baseUrl, builder.build()).build().create(service);
    }
}
