/*
 * Extends the base Retrofit builder with a FastJson converter for bodies and an RxJava call
 * adapter, so service methods can return parsed objects or RxJava types.
 */
package com.brivitro.attendance.component.http.request;

import com.brivitro.attendance.component.http.core.BaseClient;
import com.brivitro.attendance.component.http.core.convert.FastJsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class SimpleClient extends BaseClient {

    @Override
    protected Retrofit.Builder build(String baseUrl, OkHttpClient okHttpClient) {
        return super.build(baseUrl, okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }
}
