/*
 * Holds no settings: both constructors leave the object empty, Builder.build() ignores the builder
 * it receives, and check() always returns true.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model.config;

import com.sensetime.ssidmobile.sdk.binocularrecognition.STException;

public class AttributeConfig implements IConfig {

    private AttributeConfig(Builder builder) {

    }

    public AttributeConfig() {
    }

    @Override
    public boolean check() throws STException {
        return true;
    }

    public static final class Builder {

        public AttributeConfig build() {
            return new AttributeConfig(this);
        }
    }
}
