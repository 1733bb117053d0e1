/*
 * Times each request through the rest of the chain and captures the request and response bodies as
 * text. It hands the elapsed milliseconds, URL, method and both bodies to
 * HttpAOP.aspectOf().onHttpCollection through a hand-built AspectJ join point. The static part
 * describing composeWithAOP is made once in the static initializer and reused for every call, and
 * each call builds a fresh JoinPoint from its five values. Failures while reading a body are
 * printed and become empty strings, so body capture does not stop the response from being
 * returned.
 */
package com.brivitro.attendance.component.http.interceptor;

import com.brivitro.lib.aspectj.collection.aop.HttpAOP;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AOPInterceptor implements Interceptor {

    // composeWithAOP 执行时交给 HttpAOP 采集的连接点
    private static JoinPoint.StaticPart composeStaticPart = null;

    /**
     * Starts as UTF-8. getRequestBody replaces it whenever a request names a content type, and the
     * new value stays for later requests that name none.
     */
    private Charset charset;

    static {
        initStaticParts();
    }

    public AOPInterceptor() {
        charset = Charset.forName("UTF-8");
    }

    private static void initStaticParts() {
        Factory factory = new Factory("AOPInterceptor.java", AOPInterceptor.class);
        // The signature strings give composeWithAOP's parameter types and names, so the join point
        // describes that method and its five arguments.
        composeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "composeWithAOP",
                        "com.brivitro.attendance.component.http.interceptor.AOPInterceptor",
                        "long:java.lang.String:java.lang.String:java.lang.String:java.lang.String",
                        "time:url:method:requestBodyStr:responseBodyStr", "", "void"), 105);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Taken before proceed, so the elapsed time covers the network and every interceptor
        // further down the chain.
        long start = System.currentTimeMillis();

        Request request = chain.request();
        Response response = chain.proceed(request);

        // Bodies are read only after proceed returns, so a failed call throws out of intercept and
        // nothing is collected for it.
        String requestBodyStr = getRequestBody(request);
        // The response text is decoded with the response's own charset, UTF-8 when it names none.
        String responseBodyStr = getResponseBody(response);

        composeWithAOP(
                System.currentTimeMillis() - start,
                request.url().toString(),
                request.method(),
                requestBodyStr, responseBodyStr);

        // The body was read from a copy, so the response goes on with its own bytes.
        return response;
    }


    /**
     * Returns the request body as text, or "" when there is no request or body, or when writing or
     * decoding throws.
     */
    private String getRequestBody(Request request) {
        try {
            if (request == null || request.body() == null) {
                return "";
            }
            // writeTo serializes the body into a separate buffer, so the request is left as it
            // was. For example, a content type of application/json; charset=GBK switches decoding
            // to GBK.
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

    /**
     * Returns "" when the declared length is zero, when the body is missing, or when reading
     * throws.
     */
    private String getResponseBody(Response response) {
        try {
            Headers headers = response.headers();
            long contentLength = response.body().contentLength();
            BufferedSource source = response.body().source();
            // Asking for Long.MAX_VALUE bytes makes the source buffer the whole body without
            // consuming it, so the caller further up can still read every byte.
            source.request(Long.MAX_VALUE);
            // This is the source's own buffer. It is only cloned below, never read directly.
            okio.Buffer buffer = source.buffer();
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    // Inflating a clone leaves the compressed bytes in the source untouched. The
                    // decompressed text goes into a new buffer that replaces the local reference.
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new okio.Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) {
                        gzippedResponseBody.close();
                    }
                }
            }
            // contentLength is -1 when the length is unknown, so only an explicit zero skips
            // decoding, and a body with no declared length is still read.
            if (contentLength != 0) {
                MediaType contentType = response.body().contentType();
                // Cloned again so that in the non-gzip case readString does not drain the source's
                // buffer.
                return buffer.clone().readString(contentType != null
                        ? contentType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Boxes time with Conversions.longObject, builds a JoinPoint from the shared static part with
     * this as both this and target, and passes it to the HttpAOP aspect instance; the method does
     * nothing else.
     */
    private void composeWithAOP(long time, String url, String method, String requestBodyStr, String responseBodyStr) {
        JoinPoint joinPoint = Factory.makeJP(composeStaticPart, this, this,
                new Object[]{Conversions.longObject(time), url, method, requestBodyStr, responseBodyStr});
        HttpAOP.aspectOf().onHttpCollection(joinPoint);
    }
}
