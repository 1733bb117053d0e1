/*
 * Gathers everything needed to start recognition: license text, feature database path, server
 * address and three sub-configs for quality, models and attributes. Callers fill a Builder,
 * optionally loading the license from a file with withLicensePath, then call build(). build()
 * replaces any missing sub-config with that class's default before copying the builder's fields
 * into a new config. check() validates by delegating to the three sub-configs, so a failure
 * surfaces as the STException from whichever sub-check fails first.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model.config;

import android.text.TextUtils;

import com.sensetime.ssidmobile.sdk.binocularrecognition.STException;
import com.sensetime.ssidmobile.sdk.binocularrecognition.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinocularRecognitionConfig implements IConfig {
    public String licenseContent;                  //license的内容
    public QualityConfig qualityConfig;            //质量检测配置信息
    public ModelsConfig modelsConfig;
    public AttributeConfig attributeConfig;         //属性配置信息
    public String serverIP;                        // 服务器的IP
    public String featureDBPath;                   //特征库路径

    /**
     * Public, so it can be called with a Builder whose sub-configs are still null; only build()
     * fills those in, and check() depends on them being set.
     */
    public BinocularRecognitionConfig(Builder builder) {
        this.licenseContent = builder.licenseContent;
        this.qualityConfig = builder.qualityConfig;
        this.modelsConfig = builder.modelsConfig;
        this.attributeConfig = builder.attributeConfig;
        this.serverIP = builder.serverIP;
        this.featureDBPath = builder.featureDBPath;
    }

    /**
     * Runs the quality, models and attribute checks in that order and ignores their return values,
     * so failures arrive only as exceptions. With the defaults from build(), the models check is
     * the one that throws, because a default ModelsConfig has no paths. License, server and
     * database fields are not examined.
     */
    @Override
    public boolean check() throws STException {
        qualityConfig.check();
        modelsConfig.check();
        attributeConfig.check();
        return true;
    }

    public AttributeConfig getAttributeConfig() {
        return attributeConfig;
    }

    public String getFeatureDBPath() {
        return featureDBPath;
    }

    public String getLicenseContent() {
        return licenseContent;
    }

    public ModelsConfig getModelsConfig() {
        return modelsConfig;
    }

    public QualityConfig getQualityConfig() {
        return qualityConfig;
    }

    public String getServerIP() {
        return serverIP;
    }

    public static final class Builder {
        public AttributeConfig attributeConfig;         //属性配置信息
        public String featureDBPath;                    //特征库路径
        public String licenseContent;                    //license的内容
        public ModelsConfig modelsConfig;
        public QualityConfig qualityConfig;            //质量检测配置信息
        public String serverIP;                        // 服务器的IP

        public Builder() {
        }

        /**
         * Reads the whole license file into licenseContent. An empty path or a path that does not
         * exist throws STException with code 2 before any stream is opened; read errors are
         * rewrapped with code 2 and their localized message.
         */
        public Builder withLicensePath(String licensePath) {
            try {
                InputStream is = null;
                if (TextUtils.isEmpty(licensePath) || !new File(licensePath).exists()) {
                    throw new STException("license file not found!", 2);
                }
                try {
                    is = new FileInputStream(licensePath);
                    this.licenseContent = StreamUtils.readStream(is);
                } catch (Exception e) {
                    throw new STException(e.getLocalizedMessage(), 2);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return this;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        /**
         * Null sub-configs get defaults here so check() never dereferences null; sub-configs
         * supplied through the with methods are kept as given.
         */
        public BinocularRecognitionConfig build() {
            if (modelsConfig == null) {
                modelsConfig = new ModelsConfig.Builder().build();
            }
            if (attributeConfig == null) {
                attributeConfig = new AttributeConfig.Builder().build();
            }
            if (qualityConfig == null) {
                qualityConfig = new QualityConfig.Builder().build();
            }
            return new BinocularRecognitionConfig(this);
        }

        public Builder withAttributeConfig(AttributeConfig attributeConfig) {
            this.attributeConfig = attributeConfig;
            return this;
        }

        public Builder withFeatureDBPath(String featureDBPath) {
            this.featureDBPath = featureDBPath;
            return this;
        }

        public Builder withLicenseContent(String licenseContent) {
            this.licenseContent = licenseContent;
            return this;
        }

        public Builder withModelsConfig(ModelsConfig modelsConfig) {
            this.modelsConfig = modelsConfig;
            return this;
        }

        public Builder withQualityConfig(QualityConfig qualityConfig) {
            this.qualityConfig = qualityConfig;
            return this;
        }

        public Builder withServerIP(String serverIP) {
            this.serverIP = serverIP;
            return this;
        }

        // Rethrows any throwable, including checked ones, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
