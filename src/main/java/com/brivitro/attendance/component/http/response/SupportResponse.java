/*
 * Executes a Retrofit call synchronously and records a success flag, the raw body and any error
 * for the caller to read. It hands the whole Response to executeSuccess after every completed HTTP
 * exchange, whatever the status code, so subclasses must check isSucc and getError to tell the
 * outcomes apart. Thrown exceptions, including any from executeSuccess, go to executeError.
 */
package com.brivitro.attendance.component.http.response;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public abstract class SupportResponse<T> {
    private Call<T> call;
    private boolean succ = false;
    private T data;
    private Throwable error;
    private Response<T> response;

    public SupportResponse(Call<T> call) {
        this.call = call;
    }

    public void execute() {
        execute(call);
    }

    /**
     * Runs the given call, not the stored one, while cancel always acts on the call passed to the
     * constructor.
     */
    public void execute(Call<T> c) {
        try {
            response = c.execute();
            int httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                data = response.body();
                // A 200 whose body is null still fails: data is null, succ stays false and the
                // error describes the parse failure.
                if (data == null) {
                    setError(new Throwable("http data parse fail !"));
                } else {
                    this.succ = true;
                }
            } else {
                setError(new Throwable("http request error. http code: " + httpCode));
            }
            // Reached for both 200 and non-200 codes, so a call to executeSuccess does not by
            // itself mean success.
            executeSuccess(response);
        } catch (Exception e) {
            executeError(e);
        }
    }

    public void cancel() {
        call.cancel();
    }

    public Response<T> getResponse() {
        return response;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The String overload clears succ, while the Throwable overload below only stores the error.
     * execute's error paths depend on succ still holding its initial false.
     */
    public void setError(String errorMsg) {
        this.succ = false;
        error = new Throwable(errorMsg);
    }

    public void setError(Throwable t) {
        error = t;
    }

    public boolean isSucc() {
        return succ;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public abstract void executeSuccess(Response<T> response);
    public abstract void executeError(Exception e);
}
