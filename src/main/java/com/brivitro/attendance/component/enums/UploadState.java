package com.brivitro.attendance.component.enums;

/**
 * Tracks a record's upload status as not uploaded, uploaded or failed, coded 0, 1 and -1.
 */
public enum UploadState {
    NOT_UPLOAD(0, "未上传"),
    UPLOADED(1, "已上传"),
    FAIL_UPLOAD(-1, "上传失败");

    private int type;
    private String desc;

    UploadState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Unlike the other lookups here, an unknown code throws IllegalArgumentException instead of
     * returning null, so stored values must stay within -1 to 1.
     */
    public static UploadState valueOf(int type) {
        UploadState[] values = UploadState.values();
        for (UploadState uploadState : values) {
            if (uploadState.type == type) {
                return uploadState;
            }
        }
        throw new IllegalArgumentException("未知上传类型");
    }
}
