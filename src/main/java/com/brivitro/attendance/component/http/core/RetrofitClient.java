package com.brivitro.attendance.component.http.core;

/**
 * Builds the Retrofit services of one kind of client.
 */
public interface RetrofitClient {
    void setDebug(boolean debug);

    <S> S create(String baseUrl, Class<S> service);
}
