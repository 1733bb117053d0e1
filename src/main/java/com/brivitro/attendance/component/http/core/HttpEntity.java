/*
 * Envelope of each response from the services: a success flag, a message, a status code as text
 * and the typed result. The setters let the JSON converter fill it field by field, and result
 * stays null when the JSON has none.
 */
package com.brivitro.attendance.component.http.core;

/**
 * 接口返回: {"status": true, "message": "...", "statusCode": "...", "result": ...}
 */
public class HttpEntity<T> {
    private boolean status;
    private String message;
    private String statusCode;
    private T result;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
