/*
 * Adds device and signing headers to each request except one whose URL is exactly DFS_URL. The
 * headers carry the device serial and app version from the stored Token, the OS release, a
 * millisecond timestamp and a signature. The signature is EncodeUtils.encode over the timestamp
 * followed by the request body text. The x-timestamp header and x-sign are therefore built from
 * the same timestamp value.
 */
package com.brivitro.attendance.component.http.interceptor;

import android.os.Build;

import com.brivitro.attendance.component.http.EncodeUtils;
import com.brivitro.attendance.component.http.HttpEnvConfig;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.tinyset.TinySet;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class FillHeaderInterceptor implements Interceptor {

    /**
     * Starts as UTF-8 and is overwritten by any request that names a content-type charset; the
     * last value carries over to later requests.
     */
    private Charset charset;

    public FillHeaderInterceptor() {
        charset = Charset.forName("UTF-8");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // This is an exact string match, so a URL with a query string or a longer path still gets
        // the headers.
        if (chain.request().url().toString().equals(HttpEnvConfig.env.DFS_URL)) {
            return chain.proceed(chain.request());
        }

        // Token is read on every request, so a changed serial or version shows up in the next
        // call's headers.
        Token token = TinySet.get(Token.class);
        long timestamp = System.currentTimeMillis();
        // With timestamp 1000 and body {"a":1} the signed text is 1000{"a":1}. A request without a
        // body signs just 1000.
        String sign = EncodeUtils.encode(timestamp + getRequestBody(chain.request()));
        return chain.proceed(chain.request().newBuilder()
                .addHeader("X-INTELLIGENCE-DEVICE", token.sn)
                .addHeader("X-INTELLIGENCE-VERSION", token.versionName)
                .addHeader("X-INTELLIGENCE-IPHONE", Build.VERSION.RELEASE)
                .addHeader("x-timestamp", timestamp + "")
                .addHeader("x-sign", sign)
                .build());
    }

    /**
     * Copies the body into a separate buffer and decodes it, returning "" when there is no body or
     * when reading throws.
     */
    private String getRequestBody(Request request) {
        try {

            if (request == null || request.body() == null) {
                return "";
            }
            okio.Buffer buffer = new okio.Buffer();
            request.body().writeTo(buffer);
            MediaType contentType = request.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            return buffer.readString(charset);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
