/*
 * Turns a Retrofit call that returns an HttpEntity envelope into a success flag, the unwrapped
 * result and an error message. SupportJsonResponse.execute drives it, passing the parsed body to
 * executeSuccess on HTTP 200 and a text message to executeError otherwise.
 */
package com.brivitro.attendance.component.http.response;

import com.brivitro.attendance.component.http.core.HttpEntity;

import retrofit2.Call;

/**
 * 返回http的直接解析
 */
public class SimpleJsonResponse<T> extends SupportJsonResponse<HttpEntity<T>> {
    private boolean succ = false;
    private T data;
    private String msg;

    public SimpleJsonResponse(Call<HttpEntity<T>> call) {
        super(call);
    }

    @Override
    public void executeSuccess(HttpEntity<T> response) {
        // A null body on HTTP 200 means nothing could be parsed, so succ stays false and msg gets
        // the parse-failure text.
        if (response == null) {
            setError("解析失败");
            return;
        }

        // Success needs the envelope status to be true. A false status copies the server's message
        // into msg and leaves data unset.
        if (response.isStatus()) {
            this.succ = true;
            setData(response.getResult());
        } else {
            setError(response.getMessage());
        }
    }

    @Override
    public void executeError(String errorMsg) {
        setError(errorMsg);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return this.data;
    }

    public void setError(String errorMsg) {
        this.msg = errorMsg;
    }

    public boolean isSucc() {
        return succ;
    }

    public String getError() {
        return msg;
    }
}
