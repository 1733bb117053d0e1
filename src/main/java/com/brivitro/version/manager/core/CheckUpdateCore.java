/*
 * Asks the update server whether a newer build exists. checkVersion builds a JSON request from the
 * app key, version and gray-release values and posts it; handlerBody parses the reply into
 * mUpdateInfo and then tells the subclass whether to update. When the request carries a device SN
 * and the installed version code differs from the stored one, the app's version info is also
 * uploaded, and the code is saved on success. A successful update reply may start download() at
 * once, which relies on parseBody having reset mState first.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.version.manager.HttpService;
import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.config.strategy.GrayUpdateStrategy;
import com.brivitro.version.manager.config.strategy.Strategy;
import com.brivitro.version.manager.config.strategy.UpdateStrategy;
import com.brivitro.version.manager.model.UpdateInfo;
import com.brivitro.version.manager.preferences.CheckUpdatePreferences;
import com.brivitro.version.manager.utils.Encode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新管理
 */

public abstract class CheckUpdateCore extends AbsCore {

    /**
     * Latest parsed reply; cleared at the start of each reply and read later by download().
     */
    public UpdateInfo mUpdateInfo;
    /**
     * Set by DownloadCore when a download starts and read by install.
     */
    public String mDownloadPath;

    public CheckUpdateCore(Context context, VersionManagerConfig config) {
        super(context, config);
    }

    /**
     * The dev flag wins over any configured URL; otherwise the configured URL is used, or the
     * default host when it is empty.
     */
    protected String getBaseUrl() {
        if (mConfig.isHasDev()) {
            return "https://api-test.example";
        }
        return TextUtils.isEmpty(mConfig.getUrl()) ? "https://api.example" : mConfig.getUrl();
    }

    @Override
    public void checkVersion() {
        // Ignores the call while a check or download is running; onFail and parseBody put the
        // state back to STATE_RESET.
        if (mState != STATE_RESET) {
            return;
        }

        mState = STATE_CHECK_UPDATE;

        // With custom version enabled, the configured code is sent as editionMark in place of the
        // installed versionCode, while editionNum still uses the installed versionName.
        final int versionCode = mConfig.isUseCustomVersion() ? mConfig.getVersionCode() : mPackageInfo.versionCode;

        String url = String.format(Locale.CHINESE, "%s/zto/api/v1/isUpgrade", getBaseUrl());

        print("检查更新: " + url);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", mConfig.getAppKey());
            jsonObject.put("clientType", "android");
            jsonObject.put("editionNum", mPackageInfo.versionName);
            jsonObject.put("editionMark", versionCode);
            jsonObject.put("countryCode", mConfig.getCountryCode());
            // Each gray value is copied into its own request field according to its marker class;
            // keys without a branch below add nothing to the request.
            UpdateStrategy updateStrategy = mConfig.getUpdateStrategy();
            if (updateStrategy != null) {
                GrayUpdateStrategy grayUpdateStrategy = updateStrategy.installGrayUpdateStrategy();
                Map<Class<? extends Strategy>, String> map = grayUpdateStrategy.getStrategy();
                for (Map.Entry<Class<? extends Strategy>, String> entry : map.entrySet()) {
                    if (entry.getKey() == GrayUpdateStrategy.SN.class) {
                        jsonObject.put("deviceSn", entry.getValue());
                    } else if (entry.getKey() == GrayUpdateStrategy.Site.class) {
                        jsonObject.put("siteCode", entry.getValue());
                    } else if (entry.getKey() == GrayUpdateStrategy.Province.class) {
                        jsonObject.put("provinceId", entry.getValue());
                    } else if (entry.getKey() == GrayUpdateStrategy.City.class) {
                        jsonObject.put("cityId", entry.getValue());
                    } else if (entry.getKey() == GrayUpdateStrategy.Channel.class) {
                        jsonObject.put("channelName", entry.getValue());
                    } else if (entry.getKey() == GrayUpdateStrategy.User.class) {
                        jsonObject.put("businessCode", entry.getValue());
                    } else if (entry.getKey() == GrayUpdateStrategy.TransferCenter.class) {
                        // Sent as a number; a value that does not parse becomes 0 through toInt.
                        jsonObject.put("transportCenter", toInt(entry.getValue()));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("123", "UpdateStrategy：" + jsonObject.toString());

        // Runs after the gray values were added, so it can see deviceSn and channelName in the
        // same object.
        checkIfNeedUploadAppInfo(jsonObject);

        // Posts both an encoded form and the plain text of the body; success continues in
        // handlerBody, and failure resets state and reports through dispatchVersionUpdateFail.
        HttpService.post(url, Encode.encode(jsonObject.toString()), jsonObject.toString(), new HttpService.Callback() {
            @Override
            public void onSuccess(String body) {
                Log.e("123", "结果：" + body);
                handlerBody(body);
            }

            @Override
            public void onFail(Exception e) {
                mState = STATE_RESET;
                Log.e("123", "错误：" + e.getMessage());
                dispatchVersionUpdateFail(e);
            }
        });
    }

    /**
     * Parses a decimal string and returns 0 on any failure; for example, "12" gives 12, while
     * "12a" or null gives 0.
     */
    private static int toInt(String num) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 含设备SN且当前版本号与已保存的版本号不同时，上传app版本信息
     *
     * @param jsonObject jsonObject
     */
    private void checkIfNeedUploadAppInfo(JSONObject jsonObject) {
        // Without a device SN in the request there is nothing to report, so no upload happens.
        if (!jsonObject.has("deviceSn")) {
            return;
        }

        // The stored code is written only after a successful upload, so devices already reported
        // for the installed version are skipped and failed uploads are retried on the next check.
        if (CheckUpdatePreferences.getVersionCode(mContext) == mPackageInfo.versionCode) {
            return;
        }

        try {
            String deviceSn = jsonObject.getString("deviceSn");
            // The channel is optional and is left out of the upload body when absent.
            String channelName = null;
            if (jsonObject.has("channelName")) {
                channelName = jsonObject.getString("channelName");
            }
            uploadAppInfo(mConfig.getAppKey(), deviceSn, channelName, mPackageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传app信息至接口，成功后保存当前版本号
     *
     * @param appKey      appKey
     * @param deviceSn    设备SN
     * @param channelName 渠道名称
     * @param versionName 版本名称
     */
    private void uploadAppInfo(String appKey, String deviceSn, String channelName, final String versionName) {
        String url = String.format(Locale.CHINESE, "%s/zto/api/v1/uploadUpgrade", getBaseUrl());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", appKey);
            jsonObject.put("deviceSn", deviceSn);
            jsonObject.put("clientType", "android");
            jsonObject.put("editionNum", versionName);
            if (channelName != null) {
                jsonObject.put("channelName", channelName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpService.post(url, Encode.encode(jsonObject.toString()), jsonObject.toString(), new HttpService.Callback() {
            @Override
            public void onSuccess(String body) {
                Log.e("123", "上传APP信息结果：" + body);

                // Saves the installed versionCode, not the value sent as editionMark, to match the
                // comparison in checkIfNeedUploadAppInfo.
                CheckUpdatePreferences.saveVersionCode(mContext, mPackageInfo.versionCode);
            }

            @Override
            public void onFail(Exception e) {
                Log.e("123", "上传APP信息错误：" + e.getMessage());
            }
        });
    }

    /**
     * Turns a reply into one outcome: a parse failure was already reported by parseBody, a reply
     * with no usable update is reported as not-update, and otherwise the update is reported and
     * may be downloaded.
     */
    private void handlerBody(String body) {
        // Cleared first so that a reply with status false leaves it null and ends up reported as
        // no update.
        mUpdateInfo = null;
        if (!parseBody(body)) {
            return;
        }

        // A download URL that is empty or rejected by HttpService.checkDownloadUrl counts as no
        // update, even when upgrade is true.
        if (mUpdateInfo == null || !mUpdateInfo.isUpgrade() || TextUtils.isEmpty(mUpdateInfo.getDownloadUri()) || !HttpService.checkDownloadUrl(mUpdateInfo.getDownloadUri())) {
            dispatchVersionNotUpdate();
            return;
        }

        dispatchVersionUpdate(mUpdateInfo);

        // Runs after parseBody reset mState, so the STATE_RESET guard in download() lets it
        // through.
        ifNeedAutoDownload();
    }

    /**
     * Returns false only on a JSON error or a null result; status false returns true without
     * filling mUpdateInfo. A missing or mistyped field throws JSONException, which resets state
     * and reports the failure.
     */
    private boolean parseBody(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            boolean status = jsonObject.getBoolean("status");
            // Reset once status is read, so both the update and the no-update paths leave the
            // manager free for the next check or download.
            mState = STATE_RESET;
            if (!status) {
                return true;
            }

            JSONObject result = jsonObject.getJSONObject("result");
            if (result == null) {
                return false;
            }

            boolean isUpgrade = result.getBoolean("upgrade");

            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setUpgrade(isUpgrade);

            // The remaining fields are read only for an upgrade, and a missing one turns the whole
            // reply into a failure.
            if (isUpgrade) {
                String downloadAddress = result.getString("downloadAddress");
                String updateExplain = result.getString("updateExplain");
                boolean force = result.getBoolean("force");
                String editionNum = result.getString("editionNum");
                int editionMark = result.getInt("editionMark");
                String hashcode = result.getString("hashcode");

                updateInfo.setVersionName(editionNum);
                updateInfo.setVersionCode(editionMark);
                updateInfo.setContent(updateExplain);
                updateInfo.setForceUpdate(force);
                updateInfo.setDownloadUri(downloadAddress);
                updateInfo.setHashCode(hashcode);
            }

            this.mUpdateInfo = updateInfo;
            return true;
        } catch (JSONException e) {
            mState = STATE_RESET;
            e.printStackTrace();
            dispatchVersionUpdateFail(e);
            return false;
        }
    }

    private void ifNeedAutoDownload() {
        if (mConfig.isHasNeedAutoDownload()) {
            download();
        }
    }

    /**
     * Copies each top-level key of the object with its value cast to String; on JSONException the
     * pairs gathered so far are returned.
     */
    public Map<String, String> getMap(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = (String) jsonObject.get(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

}
