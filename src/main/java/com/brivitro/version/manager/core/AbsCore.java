/*
 * Base of the update manager chain. It captures the context, configuration, a main-thread Handler
 * and the app's own PackageInfo, and declares the state codes and dispatch hooks that the check,
 * download and install layers use. Subclasses move mState between the three states so that checks
 * and downloads do not overlap. The APK location is built from the configured save path and file
 * name, and construction may delete a package left by an earlier download.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.VersionManagerInterface;
import com.brivitro.version.manager.model.UpdateInfo;

import java.io.File;

/**
 * 更新管理
 */

public abstract class AbsCore implements VersionManagerInterface {

    protected static final String TAG = "VersionManager";

    protected static final int STATE_RESET = 0;
    protected static final int STATE_CHECK_UPDATE = 1;
    protected static final int STATE_DOWNLOAD = 2;

    /**
     * Shared by the check and download layers; each operation starts only when this is STATE_RESET
     * and sets its own state while running.
     */
    public int mState = STATE_RESET;

    public Context mContext;

    public VersionManagerConfig mConfig;

    private Handler mHandler;

    public PackageInfo mPackageInfo;

    public AbsCore(Context context, VersionManagerConfig config) {
        this.mContext = context;
        this.mConfig = config;
        // Bound to the main looper, so anything posted through getHandler runs on the main thread
        // whichever thread called.
        mHandler = new Handler(context.getMainLooper());
        try {
            // Left null if the lookup fails, in which case deleteInstallPackage returns early.
            mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs during construction, so an old package is removed before any check or download can
        // start.
        if (config.isInstallPackageAutoDelete()) {
            deleteInstallPackage();
        }
        print("当前线程 = " + Thread.currentThread().getName());
    }

    protected Handler getHandler() {
        return mHandler;
    }

    protected String getApkPath() {
        File file = new File(mConfig.getApkFileSavePath());
        if (!file.exists()) {
            // Creates the folder on demand so the download and the existence check in DownloadCore
            // use a real directory.
            file.mkdirs();
        }
        return file.getPath();
    }

    protected String getApkFileName() {
        // Uses the configured name, or the package name when that is empty; for example, package
        // a.b with no configured name gives a.b.apk.
        return (TextUtils.isEmpty(mConfig.getApkFileName()) ? mPackageInfo.packageName : mConfig.getApkFileName()) + ".apk";
    }

    protected String getApkFullPath() {
        return getApkPath() + "/" + getApkFileName();
    }

    @Override
    public void deleteInstallPackage() {
        print("准备删除安装包");
        // getApkFileName may need the package name, so there is no path to delete without it.
        if (mPackageInfo == null) {
            return;
        }

        String packageFile = getApkFullPath();
        print("删除安装包地址 = " + packageFile);
        try {
            File file = new File(packageFile);
            if (file.exists()) {
                file.delete();
                print("删除安装包");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void dispatchVersionUpdate(final UpdateInfo updateInfo);

    public abstract void dispatchVersionNotUpdate();

    public abstract void dispatchVersionUpdateFail(final Exception e);

    /**
     * Called from DownloadCore with total, current and progress, and forwarded unchanged to the
     * subclass hook.
     */
    public void updateDownloadProgress(long total, long current, long progress) {
        dispatchDownloadProgress(total, current, progress);
    }

    public abstract void dispatchDownloadProgress(final long total, final long current, final long progress);

    public abstract void dispatchDownloadFinish();

    public abstract void dispatchDownloadFail(final Exception e);

    protected void print(String msg, Object... args) {
        Log.d(TAG, String.format(msg, args));
    }

}
