/*
 * Receives the version check result (update, none or failure) and the download's progress, finish
 * or failure.
 */
package com.brivitro.version.manager;

import com.brivitro.version.manager.model.UpdateInfo;

/**
 * 版本更新事件, called on the main thread
 */
public interface OnVersionUpdateListener {
    void onVersionUpdate(UpdateInfo updateInfo);

    void onVersionNotUpdate();

    void onVersionUpdateFail(Exception e);

    void onDownloadProgress(long total, long current, long progress);

    void onDownloadFinish();

    void onDownloadFail(Exception e);
}
