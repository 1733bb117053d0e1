/*
 * Lowest-priority startup step (default order 0), so it runs after TinySet is configured. It
 * builds a VersionManagerConfig with fixed download and install flags and a lazily built update
 * strategy. In debug environments it enables dev mode, then hands the config to the VersionUpdate
 * singleton.
 */
package com.brivitro.attendance.component.init.handler;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Environment;

import com.brivitro.attendance.base.env.EnvConfig;
import com.brivitro.attendance.component.init.engine.AppInit;
import com.brivitro.attendance.component.init.engine.InitHandler;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.update.VersionUpdate;
import com.brivitro.attendance.component.utils.ApplicationInfoUtils;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.tinyset.TinySet;
import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.config.strategy.GrayUpdateStrategy;

@AppInit()
public class VersionUpdateInit implements InitHandler {
    @Override
    public void init(Application context) {

        XLog.d(TAG, "初始化版本管理");

        VersionManagerConfig versionManagerConfig;
        // The APK is saved in the app-specific external Downloads directory. Downloads start
        // automatically, installs are neither automatic nor silent, and the package is deleted
        // after install.
        versionManagerConfig = new VersionManagerConfig
                .Builder()
                .setAppKey("ZTO_ATTENDANCE")
                .setApkFileSavePath(new ContextWrapper(context.getApplicationContext()).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath())
                .setHasNeedAutoInstall(false)
                .setHasNeedSilenceInstall(false)
                .setHasNeedAutoDownload(true)
                .setInstallPackageAutoDelete(true)
                .setUseCustomVersion(false)
                .setDownloadManagerTitle("下载中...")
                .setUseSystemDownload(false)
                .setUpdateStrategy(() -> {
                    // Runs only when the version manager invokes this supplier, so the Token is
                    // read at that moment, not at init time.
                    Token token = TinySet.get(Token.class);
                    GrayUpdateStrategy grayUpdateStrategy = new GrayUpdateStrategy();
                    grayUpdateStrategy.add(GrayUpdateStrategy.Custom.class, ApplicationInfoUtils.getVersionName(context));

                    // With no stored Token, only the app version name is added. With a Token, its
                    // sn and u_site_code are added too.
                    if (token != null) {
                        grayUpdateStrategy.add(GrayUpdateStrategy.SN.class, token.sn);
                        grayUpdateStrategy.add(GrayUpdateStrategy.Site.class, token.u_site_code);
                    }

                    return grayUpdateStrategy;
                })
                .build();

        // Dev mode is set on the already built config, and only when EnvConfig reports a debug
        // environment.
        if (EnvConfig.hasDEBUG()) {
            versionManagerConfig.setHasDev(true);
        }

        VersionUpdate.getInstance().init(context, versionManagerConfig);
    }
}
