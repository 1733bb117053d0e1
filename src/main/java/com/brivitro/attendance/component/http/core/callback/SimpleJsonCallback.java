package com.brivitro.attendance.component.http.core.callback;

import com.brivitro.attendance.component.http.core.HttpEntity;

/**
 * Dispatches a decoded HttpEntity to onSuccess or onFailure by its status flag.
 */
public class SimpleJsonCallback<T> extends SimpleCallback<HttpEntity<T>> {
    @Override
    public final void onSuccess(HttpEntity<T> entity) {
        // A null body reports failure with status false, status code "app" and null data.
        if(entity == null){
            onFailure(false, "返回结果为空", "app", null);
        }else {
            if (entity.isStatus()) {
                onSuccess(entity.isStatus(), entity.getMessage(), entity.getResult());
            } else {
                onFailure(entity.isStatus(), entity.getMessage(), entity.getStatusCode(), entity.getResult());
            }
        }

    }

    /**
     * @param status     状态
     * @param message    信息
     * @param statusCode 状态码
     * @param data       业务数据
     */
    public void onFailure(boolean status, String message, String statusCode, T data) {
    }

    /**
     * @param status  状态
     * @param message 信息
     * @param data    业务数据
     */
    public void onSuccess(boolean status, String message, T data) {
    }
}
