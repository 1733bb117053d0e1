/*
 * Plain mutable holder for what a version check returns about the newest version, read and written
 * only through its getters and setters. Nothing is validated, so each field keeps its Java default
 * (false, 0 or null) until a setter runs.
 */
package com.brivitro.version.manager.model;

/**
 * 新版本信息
 */
public class UpdateInfo {
    private boolean upgrade;
    private String versionName;
    /**
     * An int, matching the versionCode argument that Download.download takes next to the URL.
     */
    private int versionCode;
    private String content;
    private boolean forceUpdate;
    private String downloadUri;
    /**
     * An ordinary String property; getHashCode does not override Object.hashCode(), which is still
     * inherited unchanged.
     */
    private String hashCode;

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }
}
