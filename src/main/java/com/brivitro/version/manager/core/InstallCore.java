/*
 * Installs the APK at mDownloadPath. On a rooted device with silent install configured it runs pm
 * install through su; otherwise it opens the system package installer with a file or FileProvider
 * URI. Nothing happens while no download path has been set.
 */
package com.brivitro.version.manager.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.brivitro.version.manager.VersionManagerConfig;
import com.brivitro.version.manager.utils.RootCheck;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

/**
 * 安装管理
 *
 */

public abstract class InstallCore extends DownloadCore {

    public InstallCore(Context context, VersionManagerConfig config) {
        super(context, config);
    }

    @Override
    public void install() {
        // mDownloadPath is set only by DownloadCore's download, so calling install before any
        // download does nothing.
        if (TextUtils.isEmpty(mDownloadPath)) {
            return;
        }

        //设备已root且配置了静默安装时，静默安装
        if (RootCheck.isRoot() && mConfig.isHasNeedSilenceInstall()) {
            clientInstall(mDownloadPath);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.fromFile(new File(mDownloadPath));
                // From API 24 a file URI cannot be shared with another app, so a content URI from
                // FileProvider is used; the manifest must declare a provider whose authority is
                // the package name plus .fileProvider.
                if (Build.VERSION.SDK_INT >= 24) {
                    String authority = mPackageInfo.packageName + ".fileProvider";
                    print("准备安装 FileProvider ：" + authority);
                    data = FileProvider.getUriForFile(mContext, authority, new File(mDownloadPath));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                // Grants URI access to each activity that can handle the install intent, because
                // the installer runs in another package.
                List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    mContext.grantUriPermission(packageName, data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过 su 执行 pm install 静默安装
     */
    public static boolean clientInstall(String apkPath) {
        // Writes the commands to the su shell's input, and closing that stream lets the shell
        // finish. Returns true only when the shell exits with 0 and false on any exception; the
        // process is destroyed in every case.
        Process process = null;
        PrintWriter pw = null;
        try {
            String quotedPath = shellQuote(apkPath);
            String cmd = "pm install -r " + quotedPath;
            process = Runtime.getRuntime().exec("su");
            pw = new PrintWriter(process.getOutputStream());
            pw.println("chmod 777 " + quotedPath);
            pw.println("export LD_LIBRARY_PATH=/vendor/lib:/system/lib");
            pw.println(cmd);
            pw.flush();
            pw.close();
            // Blocks the calling thread until the shell exits.
            int value = process.waitFor();
            return returnResult(value);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 将参数用单引号包裹，作为单个 shell 参数传递
     */
    private static String shellQuote(String arg) {
        // Escapes each single quote by closing the quote, adding an escaped quote and reopening;
        // for example, a'b.apk becomes 'a'\''b.apk', and null becomes 'null'.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * Result returns success or failure.
     */
    private static boolean returnResult(int value) {
        // 代表成功
        return value == 0;
    }

}
