/*
 * Enumerates the three admin login kinds, single, multi-person and back-to-home, each pairing an
 * integer code with a Chinese label, and maps a stored code back to its constant.
 */
package com.brivitro.attendance.component.enums;

public enum AdminLoginType {
    SINGLE_LOGIN(0, "单人打卡登录"),
    MULTI_LOGIN(1, "多人打卡登录"),
    BACK_LOGIN(2, "返回首页登录");

    private int type;
    private String name;

    AdminLoginType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans values() linearly and returns null for any code other than 0, 1 or 2, so callers must
     * check the result.
     */
    public static AdminLoginType valueOf(int type) {
        AdminLoginType[] values = AdminLoginType.values();
        for (AdminLoginType adminLoginType : values) {
            if (adminLoginType.type == type) {
                return adminLoginType;
            }
        }
        return null;
    }
}
