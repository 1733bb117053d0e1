/*
 * Contract for fetching an upgrade package from a URL into a local path, with a way to stop the
 * transfer.
 */
package com.brivitro.version.manager.download;

/**
 * 下载升级包
 */
public interface Download {
    void download(String url, int versionCode, String downloadPath);

    void cancel();
}
