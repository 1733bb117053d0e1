package com.brivitro.attendance.component.enums;

/**
 * Classifies a punch record's validity by integer code: normal data, or problems such as no
 * on/off-duty choice, several waves, missing face data, a regular employee punching during wave
 * mode, or a disallowed area.
 */
public enum DataErrorType {
    NORMAL_DATA(0, "正常数据"),//--正常数据
    SINGLE_NO_SELECTED(1, "单人打卡未选择上班下班"),
    MORE_WAVE(2, "存在多个波次"),
    SUPPLEMENTARY_INFORMATION(3, "需补录人脸"),
    EMPLOYEE_HAS_WAVE(4, "正式员工打卡有波次(波次打卡时有正式员工打卡)"),
    EMPLOYEE_WRONG_AREA(5, "打卡区域异常(不允许在考勤机打卡)");

    private int type;
    private String name;

    DataErrorType(int type, String name) {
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
     * Codes run 0 to 5 without gaps; any other value yields null.
     */
    public static DataErrorType valueOf(int type) {
        DataErrorType[] values = DataErrorType.values();
        for (DataErrorType dataErrorType : values) {
            if (dataErrorType.type == type) {
                return dataErrorType;
            }
        }
        return null;
    }
}
