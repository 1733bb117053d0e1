package com.brivitro.attendance.component.http.api;

import com.brivitro.attendance.component.http.core.HttpEntity;
import com.brivitro.attendance.component.http.rpto.DFSUploadRPTO;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 文件上传: the base URL is the upload address itself.
 */
public interface DFSService {
    @POST(".")
    Call<HttpEntity<DFSUploadRPTO>> uploadFile(@Body MultipartBody body);
}
