/*
 * Process-wide singleton facade over VersionManagerCore for checking, downloading, installing and
 * removing app updates. init validates the config, requiring a non-empty app key and APK save
 * path, and creates the core; before that, most operations do nothing and the getters return null.
 * The listener methods go straight to the core, so they need init to have run first.
 */
package com.brivitro.version.manager;

import android.content.Context;
import android.text.TextUtils;

import com.brivitro.version.manager.core.AbsCore;

/**
 * APP版本更新工具
 */
public class VersionManager {
    private static VersionManager mInstance = null;
    private VersionManagerCore mManager;
    private VersionManagerConfig mConfig;

    public static VersionManager getInstance() {
        // Locks on the class on every call, so concurrent first calls create only one instance.
        synchronized (VersionManager.class) {
            if (mInstance == null) {
                mInstance = new VersionManager();
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param context
     * @param config  配置
     */
    public void init(Context context, VersionManagerConfig config) {
        mConfig = config;
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(config.getAppKey())) {
            throw new IllegalArgumentException("请设置AppKey.");
        }
        if (TextUtils.isEmpty(mConfig.getApkFileSavePath())) {
            throw new IllegalArgumentException("请设置APK文件保存地址.");
        }

        // Each init builds a new core, so listeners added to an earlier core are not carried over.
        mManager = new VersionManagerCore(context, config);
    }

    /**
     * Exposes the core only through the AbsCore type.
     */
    protected AbsCore getManager() {
        return mManager;
    }


    /********************************************维护**********************************************/
    /**
     * 下载升级包
     */
    public void download() {
        if (mManager == null) {
            return;
        }
        mManager.download();
    }

    /**
     * 安装升级包
     */
    public void install() {
        if (mManager == null) {
            return;
        }
        mManager.install();
    }

    public void checkVersion() {
        if (mManager == null) {
            return;
        }
        mManager.checkVersion();
    }

    /**
     * 取消更新
     */
    public void cancelDownload() {
        if (mManager == null) {
            return;
        }
        mManager.cancelDownload();
    }

    /**
     * 删除已下载的安装包
     */
    public void deleteInstallPackage() {
        if (mManager == null) {
            return;
        }
        mManager.deleteInstallPackage();
    }

    /**
     * 返回下载保存地址
     */
    public String getDownloadPath() {
        if (mManager == null) {
            return null;
        }
        return mManager.getDownloadPath();
    }

    /**
     * 最新版本号
     *
     * @return
     */
    public String getNewAPPVersionName() {
        if (mManager == null) {
            return null;
        }
        return mManager.getNewAppVersionName();
    }

    /**
     * 返回配置信息
     *
     * @return
     */
    public VersionManagerConfig getmConfig() {
        return mConfig;
    }

    /**
     * 添加事件监听
     *
     * @param listener
     */
    public void addOnVersionUpdateListener(OnVersionUpdateListener listener) {
        // Must be called after init, since it uses mManager directly.
        mManager.addOnVersionUpdateListener(listener);
    }

    /**
     * 移除事件监听
     *
     * @param listener
     */
    public void removeOnVersionUpdateListener(OnVersionUpdateListener listener) {
        mManager.removeOnVersionUpdateListener(listener);
    }
}
