/*
 * Runs a Retrofit call synchronously and sends its outcome to one of two subclass hooks. execute
 * blocks the calling thread and stores the Response. It passes the body to executeSuccess only for
 * HTTP 200, and any other code or an IOException goes to executeError as a text message.
 */
package com.brivitro.attendance.component.http.response;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public abstract class SupportJsonResponse<T> {
    private Call<T> call;
    private Response<T> response;

    public SupportJsonResponse(Call<T> call) {
        this.call = call;
    }

    /**
     * call.execute blocks, so this must not run on the main thread. A Retrofit Call can be
     * executed only once, so a second execute throws IllegalStateException, which is not caught
     * here.
     */
    public void execute() {
        try {
            response = call.execute();
            int httpCode = response.code();

            Log.d("SupportJsonResponse", "httpCode:" + httpCode);
            // Only exactly 200 counts as success. A 201 or 204, for example, is reported as an
            // error with the code in the message.
            if (httpCode == HttpURLConnection.HTTP_OK) {
                executeSuccess(response.body());
            } else {
                executeError("http request error. http code: " + httpCode);
            }
        } catch (IOException e) {
            Log.e("SupportJsonResponse", "error:", e);
            executeError("网络连接错误");
        }
    }

    public void cancel() {
        call.cancel();
    }

    public Response<T> getResponse() {
        return response;
    }

    public abstract void executeSuccess(T data);
    public abstract void executeError(String errorMsg);
}
