/*
 * Downloads the APK named in the last check reply to the configured path. It uses the system
 * download service when that service is enabled and the config allows it, and the custom
 * downloader otherwise. mState stays STATE_DOWNLOAD while a download runs and returns to
 * STATE_RESET on finish, failure, cancel or an already present file. Finishing may trigger install
 * before the finish hook fires.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.download.CustomDownload;
import com.brivitro.version.manager.download.Download;
import com.brivitro.version.manager.download.SystemDownload;

import java.io.File;

/**
 * 下载管理
 */

public abstract class DownloadCore extends CheckUpdateCore {

    /**
     * Current downloader; it is created on the main thread and is what cancelDownload stops.
     */
    private Download mDownload;

    private String mNewAPPVersionName;

    public DownloadCore(Context context, VersionManagerConfig config) {
        super(context, config);
    }

    @Override
    public String getDownloadPath() {
        return mDownloadPath;
    }

    public String getNewAppVersionName() {
        return mNewAPPVersionName;
    }

    @Override
    public void download() {
        // Blocks a second download, or a download started while a check is running.
        if (mState != STATE_RESET) {
            return;
        }
        mState = STATE_DOWNLOAD;

        if (mUpdateInfo == null || TextUtils.isEmpty(mUpdateInfo.getDownloadUri())) {
            // 没有可下载的内容，恢复状态以免阻塞后续检查与下载
            mState = STATE_RESET;
            return;
        }

        download(mUpdateInfo.getDownloadUri(), mUpdateInfo.getVersionCode(), mUpdateInfo.getVersionName());
    }

    @Override
    public void cancelDownload() {
        if (mDownload == null) {
            return;
        }
        mDownload.cancel();
        mState = STATE_RESET;
    }

    private void download(final String downloadUrl, final int versionCode, String versionName) {
        print("开始下载");

        // Same location as getApkFullPath; install later reads it through mDownloadPath.
        mDownloadPath = getApkPath() + "/" + getApkFileName();
        mNewAPPVersionName = versionName;
        print("下载路径:" + mDownloadPath);

        File file = new File(mDownloadPath);
        // A file already at the path is taken as complete and reported as 100 percent, followed by
        // the same finish steps as a real download.
        if (file.exists()) {
            mState = STATE_RESET;
            long fileLength = file.length();
            updateDownloadProgress(fileLength, fileLength, 100);
            checkNeedInstall();
            dispatchDownloadFinish();
            return;
        }

        if (canUseDownloadManager() && mConfig.isUseSystemDownload()) {
            // Creating and starting the downloader are posted to the main-thread Handler, so this
            // method returns before the download begins.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mDownload = new SystemDownload(DownloadCore.this);
                    mDownload.download(downloadUrl, versionCode, mDownloadPath);
                }
            });
        } else {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mDownload = new CustomDownload(DownloadCore.this);
                    mDownload.download(downloadUrl, versionCode, mDownloadPath);
                }
            });
        }
    }

    /**
     * True unless the system downloads provider is disabled in any way; if the lookup throws, for
     * example because that package is absent, the custom downloader is used.
     */
    private boolean canUseDownloadManager() {
        try {
            int state = mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * State is reset before install and the finish hook run, so either of them may start a new
     * check or download.
     */
    public void downloadFinish() {
        mState = STATE_RESET;
        checkNeedInstall();
        dispatchDownloadFinish();
    }

    public void downloadFail(Exception e) {
        mState = STATE_RESET;
        dispatchDownloadFail(e);
    }

    private void checkNeedInstall() {
        if (mConfig.isHasNeedAutoInstall()) {
            install();
        }
    }

}
