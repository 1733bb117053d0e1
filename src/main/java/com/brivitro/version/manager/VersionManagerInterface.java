/*
 * Contract for checking for a new version, downloading and installing its package, and cleaning it
 * up afterwards.
 */
package com.brivitro.version.manager;

/**
 * 版本管理操作
 */
public interface VersionManagerInterface {
    void checkVersion();

    void download();

    void install();

    void cancelDownload();

    void deleteInstallPackage();

    String getDownloadPath();
}
