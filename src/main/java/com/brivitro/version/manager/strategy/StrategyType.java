/*
 * Lists the kinds of gray-release targets, each with a Chinese display label that nameOf maps back
 * to its constant.
 */
package com.brivitro.version.manager.strategy;

/**
 * 灰度类型
 */
public enum StrategyType {
    /**
     * 灰度类型
     */
    PROVINCE("省份"),
    CITY("城市"),
    USER("业务员"),
    SN("巴枪"),
    MODEL("型号"),
    SITE("网点"),
    TRANSFER_CENTER("转运中心"),
    CUSTOM("自定义");

    private String name;

    StrategyType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The search compares labels, not constant names, and returns null for null or unmatched
     * input.
     */
    public static StrategyType nameOf(String name) {
        StrategyType[] strategyTypes = StrategyType.values();
        for (StrategyType strategyType : strategyTypes) {
            if (strategyType.name.equals(name)) {
                return strategyType;
            }
        }
        return null;
    }
}
