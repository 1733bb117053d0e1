/*
 * Holds version-manager settings: Builder fills most of them into one config, hasDev is set on the
 * built config, and the getters hand back the stored values. url is taken when the config is
 * constructed, so it is fixed before any Builder call.
 */
package com.brivitro.version.manager;

import com.brivitro.version.manager.config.strategy.UpdateStrategy;

/**
 * 版本管理配置. The update server's address comes from the setting "version.manager.url"; left
 * empty, the default host is used.
 */
public class VersionManagerConfig {
    private String appKey;
    private String apkFileSavePath;
    private String apkFileName;
    private String downloadManagerTitle;
    /**
     * A JVM system property read through System.getProperty, not android.os.SystemProperties; a
     * value set after construction does not reach this config.
     */
    private String url = System.getProperty("version.manager.url", "");
    private String countryCode;
    private int versionCode;
    /**
     * Every flag starts false and stays so unless its setter is called.
     */
    private boolean hasDev;
    private boolean hasNeedAutoInstall;
    private boolean hasNeedSilenceInstall;
    private boolean hasNeedAutoDownload;
    private boolean installPackageAutoDelete;
    private boolean useCustomVersion;
    private boolean useSystemDownload;
    /**
     * Null until setUpdateStrategy is called.
     */
    private UpdateStrategy updateStrategy;

    public static class Builder {
        /**
         * The builder writes into this single object and build returns it as is, so setters called
         * after build still change the config and a second build returns the same instance.
         */
        private final VersionManagerConfig config = new VersionManagerConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setApkFileSavePath(String apkFileSavePath) {
            config.apkFileSavePath = apkFileSavePath;
            return this;
        }

        public Builder setDownloadManagerTitle(String downloadManagerTitle) {
            config.downloadManagerTitle = downloadManagerTitle;
            return this;
        }

        public Builder setHasNeedAutoInstall(boolean hasNeedAutoInstall) {
            config.hasNeedAutoInstall = hasNeedAutoInstall;
            return this;
        }

        public Builder setHasNeedSilenceInstall(boolean hasNeedSilenceInstall) {
            config.hasNeedSilenceInstall = hasNeedSilenceInstall;
            return this;
        }

        public Builder setHasNeedAutoDownload(boolean hasNeedAutoDownload) {
            config.hasNeedAutoDownload = hasNeedAutoDownload;
            return this;
        }

        public Builder setInstallPackageAutoDelete(boolean installPackageAutoDelete) {
            config.installPackageAutoDelete = installPackageAutoDelete;
            return this;
        }

        public Builder setUseCustomVersion(boolean useCustomVersion) {
            config.useCustomVersion = useCustomVersion;
            return this;
        }

        public Builder setUseSystemDownload(boolean useSystemDownload) {
            config.useSystemDownload = useSystemDownload;
            return this;
        }

        public Builder setUpdateStrategy(UpdateStrategy updateStrategy) {
            config.updateStrategy = updateStrategy;
            return this;
        }

        public VersionManagerConfig build() {
            return config;
        }
    }

    /**
     * The only setter on the config itself, so hasDev can be changed at any time after build.
     */
    public void setHasDev(boolean hasDev) {
        this.hasDev = hasDev;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getApkFileSavePath() {
        return apkFileSavePath;
    }

    public String getApkFileName() {
        return apkFileName;
    }

    public String getDownloadManagerTitle() {
        return downloadManagerTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isHasDev() {
        return hasDev;
    }

    public boolean isHasNeedAutoInstall() {
        return hasNeedAutoInstall;
    }

    public boolean isHasNeedSilenceInstall() {
        return hasNeedSilenceInstall;
    }

    public boolean isHasNeedAutoDownload() {
        return hasNeedAutoDownload;
    }

    public boolean isInstallPackageAutoDelete() {
        return installPackageAutoDelete;
    }

    public boolean isUseCustomVersion() {
        return useCustomVersion;
    }

    public boolean isUseSystemDownload() {
        return useSystemDownload;
    }

    public UpdateStrategy getUpdateStrategy() {
        return updateStrategy;
    }
}
