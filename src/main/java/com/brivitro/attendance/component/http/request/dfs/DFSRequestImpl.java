/*
 * Uploads one file as a signed multipart form through the DFSService Retrofit interface. The three
 * overrides give BaseRequest a SimpleClient with debug on, the DFS base URL from HttpEnvConfig and
 * the DFSService class, and getApi returns the service that builds the call. uploadFile signs a
 * fresh nonce and the current timestamp with the secret chosen for the environment, then wraps the
 * prepared call in SimpleJsonResponse. The caller must run execute on that wrapper before any
 * request is sent.
 */
package com.brivitro.attendance.component.http.request.dfs;

import com.brivitro.attendance.base.env.EnvConfig;
import com.brivitro.attendance.component.http.HttpEnvConfig;
import com.brivitro.attendance.component.http.api.DFSService;
import com.brivitro.attendance.component.http.core.BaseRequest;
import com.brivitro.attendance.component.http.core.RetrofitClient;
import com.brivitro.attendance.component.http.request.SimpleClient;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rpto.DFSUploadRPTO;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.SignatureUtil;

import java.io.File;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DFSRequestImpl extends BaseRequest<DFSService> implements DFSRequest {
    private final String FAT_APPID = "YOUR_FAT_APP_ID";
    private final String FAT_SECRET = "YOUR_FAT_SECRET";

    private final String PRO_APPID = "YOUR_PRO_APP_ID";
    private final String PRO_SECRET = "YOUR_PRO_SECRET";

    /**
     * Created once when the class loads; the constructor is private, so getInstance hands out this
     * object.
     */
    public static DFSRequestImpl instance = new DFSRequestImpl();

    private DFSRequestImpl() { }

    public static DFSRequestImpl getInstance() {
        return instance;
    }

    @Override
    protected RetrofitClient createHttpClient() {
        SimpleClient client = new SimpleClient();
        client.setDebug(true);
        return client;
    }

    @Override
    protected String setupUrl() {
        return HttpEnvConfig.env.DFS_URL;
    }

    @Override
    protected Class<DFSService> setupServiceClass() {
        return DFSService.class;
    }

    /**
     * getAppID and getSecret test the same EnvConfig flag, so the app id and secret always come
     * from one pair: FAT when debug is on, PRO otherwise.
     */
    private String getAppID() {
        return EnvConfig.hasDEBUG() ? FAT_APPID : PRO_APPID;
    }

    private String getSecret() {
        return EnvConfig.hasDEBUG() ? FAT_SECRET : PRO_SECRET;
    }


    @Override
    public SimpleJsonResponse<DFSUploadRPTO> uploadFile(File file) {
        // The nonce is used three times: as the nonce field, as input to the signature, and as the
        // stored filename, so each upload gets a random name.
        String nonce = UUID.randomUUID().toString();
        // This same timestamp string is signed and then sent in the form, so the signed value and
        // the sent value match.
        String timestamp = "" + DateUtils.getSecond();
        // The signature covers nonce, timestamp and secret, and none of the form fields below
        // carries the secret itself.
        String signature = SignatureUtil.makeSignature(nonce, timestamp,getSecret());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("ext", "txt")
                .addFormDataPart("group", "public")
                .addFormDataPart("filename", nonce)
                .addFormDataPart("appid", getAppID())
                .addFormDataPart("signature", signature)
                .addFormDataPart("nonce", nonce)
                .addFormDataPart("timestamp", timestamp)
                .addFormDataPart("uploadfile", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();

        // The call is only prepared here; nothing goes over the network until execute is run on
        // the returned wrapper, which then fills succ, data and msg.
        return new SimpleJsonResponse(getApi().uploadFile(requestBody));
    }
}
