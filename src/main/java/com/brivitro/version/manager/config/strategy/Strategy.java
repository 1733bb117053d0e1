package com.brivitro.version.manager.config.strategy;

/**
 * 灰度策略的类型标记
 */
public interface Strategy {
}
