/*
 * Common contract whose check() signals an unusable configuration by throwing STException.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model.config;

import com.sensetime.ssidmobile.sdk.binocularrecognition.STException;

public interface IConfig {
    boolean check() throws STException;
}
