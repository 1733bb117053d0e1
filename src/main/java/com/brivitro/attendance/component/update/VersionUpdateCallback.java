package com.brivitro.attendance.component.update;

/**
 * 自定义接口
 */
public interface VersionUpdateCallback {
    /**
     * 有无更新
     */
    void update(boolean isUpdate);

    /**
     * 查询版本信息错误
     */
    void updateFail(String msg);

    /**
     * 取消更新
     */
    void cancelUpdate();

    /**
     * 安装
     */
    void install();

    /**
     * 取消下载
     */
    void cancelDownload();

    /**
     * 放弃安装
     */
    void cancelInstall();
}
