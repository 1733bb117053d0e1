/*
 * Downloads an update package through HttpService into a ".temp" file in the configured save
 * folder, and passes progress, completion and failure on to the DownloadCore owner. download must
 * run first, because it stores the temp and final paths that the finish callback later uses to
 * rename the file. cancel only raises HttpService's cancel flag; this class keeps no handle to the
 * transfer.
 */
package com.brivitro.version.manager.download;

import android.text.TextUtils;
import android.util.Log;

import com.brivitro.version.manager.HttpService;
import com.brivitro.version.manager.core.DownloadCore;

import java.io.File;

/**
 * 自定义下载
 */
public class CustomDownload implements Download {

    private static final String TAG = "";

    private DownloadCore mBase;
    private String mDownloadTempPath;
    private String mDownloadPath;

    public CustomDownload(DownloadCore base) {
        mBase = base;
    }

    @Override
    public void download(String url, int version, String downloadPath) {
        // The temp name comes from the configured file name or the version, so the final path
        // passed in plays no part in it.
        mDownloadTempPath = getApkTempPath(version);
        mDownloadPath = downloadPath;
        Log.d(TAG, "下载缓存目录:" + mDownloadTempPath);
        Log.d(TAG, "下载目录:" + mDownloadPath);
        HttpService.download(url, mDownloadTempPath, new HttpService.DownloadCallback() {
            @Override
            public void onDownloadProgress(long totalFileSize, long downloadSize, long progress) {
                mBase.updateDownloadProgress(totalFileSize, downloadSize, progress);
            }

            @Override
            public void onDownloadFinish() {
                // The rename runs before downloadFinish, so the owner sees the file under its
                // final name when told the download ended.
                renameTempFile();
                mBase.downloadFinish();
            }

            @Override
            public void onDownloadFail(Exception e) {
                mBase.downloadFail(e);
            }
        });
    }

    @Override
    public void cancel() {
        HttpService.setCancelDownload(true);
    }

    private String getApkTempPath(int version) {
        // The save folder is created when missing. For example, folder "/sdcard/apk", version 12
        // and no configured name give "/sdcard/apk/12.temp".
        File file = new File(mBase.mConfig.getApkFileSavePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + "/" + getApkTempName(version);
    }

    private String getApkTempName(int version) {
        // An empty or null configured name falls back to the version number as text.
        String fileName = TextUtils.isEmpty(mBase.mConfig.getApkFileName())
                ? String.valueOf(version) : mBase.mConfig.getApkFileName();
        return fileName + ".temp";
    }

    private void renameTempFile() {
        File temp = new File(mDownloadTempPath);
        File rename = new File(mDownloadPath);
        // When the temp file is absent nothing is renamed, but the caller still reports completion
        // afterwards.
        if (temp.exists()) {
            temp.renameTo(rename);
        }
    }
}
