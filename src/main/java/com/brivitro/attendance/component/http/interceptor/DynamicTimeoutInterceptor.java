/*
 * Applies a per-method timeout. When the Retrofit service method behind the request carries
 * @DynamicTimeout with a positive value, the connect, read and write timeouts for this call all
 * become that many milliseconds. Otherwise the client's own timeouts stand.
 */
package com.brivitro.attendance.component.http.interceptor;

import com.brivitro.attendance.component.http.interceptor.annotation.DynamicTimeout;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public class DynamicTimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Retrofit tags the requests it builds with their Invocation. Requests without that tag
        // fall through the null checks to a plain proceed.
        Invocation invocation = request.tag(Invocation.class);
        Method method = invocation != null ? invocation.method() : null;
        DynamicTimeout timeout = method != null ? method.getAnnotation(DynamicTimeout.class) : null;
        // Zero or negative values are ignored; timeout = 0 keeps the defaults, while timeout =
        // 5000 gives five seconds for each phase.
        if (timeout != null && timeout.timeout() > 0) {
            return chain
                    .withConnectTimeout(timeout.timeout(), TimeUnit.MILLISECONDS)
                    .withReadTimeout(timeout.timeout(), TimeUnit.MILLISECONDS)
                    .withWriteTimeout(timeout.timeout(), TimeUnit.MILLISECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }
}
