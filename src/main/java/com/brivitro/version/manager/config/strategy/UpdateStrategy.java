/*
 * Single-method contract whose implementation supplies the GrayUpdateStrategy to apply.
 */
package com.brivitro.version.manager.config.strategy;

/**
 * 每次检查更新时生成灰度策略
 */
public interface UpdateStrategy {
    GrayUpdateStrategy installGrayUpdateStrategy();
}
