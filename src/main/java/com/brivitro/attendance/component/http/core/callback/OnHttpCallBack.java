/*
 * Callback contract for one HTTP call: a success or failure result, a completion signal, and byte
 * counts for upload and download progress.
 */
package com.brivitro.attendance.component.http.core.callback;

public interface OnHttpCallBack<T> {

    /**
     * 响应成功
     *
     * @param data 数据
     */
    public void onSuccess(T data);

    /**
     * 响应失败
     *
     * @param throwable throwable
     */
    public void onFailure(Throwable throwable);


    void onComplete();

    void onRequestProgress(long bytesRead, long contentLength, boolean done);

    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
