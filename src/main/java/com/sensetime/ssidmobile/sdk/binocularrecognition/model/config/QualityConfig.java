/*
 * Stores face quality and liveness settings: five on/off checks, four float thresholds, a mask
 * status, a minimum pass count and an async flag. Instances come only from Builder, because the
 * constructor is private; the builder's field initializers supply the defaults, and build() copies
 * them across unchanged. check() accepts every combination, so out-of-range values reach whatever
 * reads these fields without complaint. Fields stay public and mutable after building, as do the
 * builder's.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model.config;

import com.sensetime.ssidmobile.sdk.binocularrecognition.STException;

public class QualityConfig implements IConfig {
    public boolean isAngleEnable;                     // 角度检测
    public boolean isEyeOcclusionEnable;              // 眼睛遮挡检测
    public boolean isMouthOcclusionEnable;            // 嘴巴遮挡检测
    public boolean isBrowOcclusionEnable;             // 眉毛遮挡检测
    public boolean isMouthOpenEnable;                 // 张嘴检测
    public float overDarkThreshold;                   //过暗阈值
    public float overGlareThreshold;                  //过曝阈值
    public float blurThreshold;                       //模糊阈值
    public float livenessThreshold;                   // liveness返回的阈值
    public int wearMaskStatus;                        // 是否戴口罩
    public int minPassNum;                            //最小活体通过数
    public boolean isAsyn;                            //是否异步


    /**
     * Maps the builder's m-prefixed threshold fields onto the unprefixed ones; a setting added to
     * the builder but not copied here would stay at its Java default in the built config.
     */
    private QualityConfig(Builder builder) {
        this.isAngleEnable = builder.isAngleEnable;
        this.isEyeOcclusionEnable = builder.isEyeOcclusionEnable;
        this.isMouthOcclusionEnable = builder.isMouthOcclusionEnable;
        this.isBrowOcclusionEnable = builder.isBrowOcclusionEnable;
        this.isMouthOpenEnable = builder.isMouthOpenEnable;
        this.overDarkThreshold = builder.mOverDarkThreshold;
        this.overGlareThreshold = builder.mOverGlareThreshold;
        this.blurThreshold = builder.mBlurThreshold;
        this.livenessThreshold = builder.mLivenessThreshold;
        this.wearMaskStatus = builder.wearMaskStatus;
        this.minPassNum = builder.minPassNum;
        this.isAsyn = builder.isAsyn;
    }

    /**
     * Performs no validation: negative thresholds, any mask status and any minPassNum pass, and it
     * always returns true.
     */
    @Override
    public boolean check() throws STException {
        return true;
    }

    public float getBlurThreshold() {
        return blurThreshold;
    }

    public float getLivenessThreshold() {
        return livenessThreshold;
    }

    public int getMinPassNum() {
        return minPassNum;
    }

    public float getOverDarkThreshold() {
        return overDarkThreshold;
    }

    public float getOverGlareThreshold() {
        return overGlareThreshold;
    }

    public boolean isAngleEnable() {
        return isAngleEnable;
    }

    public boolean isAsyn() {
        return isAsyn;
    }

    public boolean isBrowOcclusionEnable() {
        return isBrowOcclusionEnable;
    }

    public boolean isEyeOcclusionEnable() {
        return isEyeOcclusionEnable;
    }

    public boolean isMouthOcclusionEnable() {
        return isMouthOcclusionEnable;
    }

    public boolean isMouthOpenEnable() {
        return isMouthOpenEnable;
    }

    /**
     * Getter for wearMaskStatus, named without a get prefix.
     */
    public int wearMaskStatus() {
        return wearMaskStatus;
    }


    /**
     * Defaults apply when no setter is called: all five checks enabled, every threshold and
     * minPassNum at -1, wearMaskStatus 0, isAsyn true. Setters store their argument unchanged, so
     * a caller who sets only the blur threshold to 0.5 gets 0.5 for blur and -1 for the other
     * three thresholds.
     */
    public static final class Builder {
        public boolean isAngleEnable = true;                    // 角度检测
        public boolean isEyeOcclusionEnable = true;             // 眼睛遮挡检测
        public boolean isMouthOcclusionEnable = true;           // 嘴巴遮挡检测
        public boolean isBrowOcclusionEnable = true;            // 眉毛遮挡检测
        public boolean isMouthOpenEnable = true;                // 张嘴检测
        /**
         * The -1 defaults are passed through as is; nothing in this class replaces or rejects
         * them.
         */
        public float mOverDarkThreshold = -1;                  //过暗阈值
        public float mOverGlareThreshold = -1;                 //过曝阈值
        public float mBlurThreshold = -1;                      //模糊阈值
        public float mLivenessThreshold = -1f;               //liveness阈值
        public int wearMaskStatus = 0;                        // 是否戴口罩
        public int minPassNum = -1;                                  //最小活体通过数
        public boolean isAsyn = true;                       //是否是异步


        public QualityConfig build() {
            return new QualityConfig(this);
        }

        public Builder withAngleEnable(boolean angleEnable) {
            isAngleEnable = angleEnable;
            return this;
        }

        /**
         * Sets isAsyn, which the builder defaults to true; the flag is only stored and read back
         * through isAsyn().
         */
        public Builder withAsyn(boolean asyn) {
            isAsyn = asyn;
            return this;
        }

        public Builder withBlurThreshold(float blurThreshold) {
            mBlurThreshold = blurThreshold;
            return this;
        }

        public Builder withBrowOcclusionEnable(boolean browOcclusionEnable) {
            isBrowOcclusionEnable = browOcclusionEnable;
            return this;
        }

        public Builder withEyeOcclusionEnable(boolean eyeOcclusionEnable) {
            isEyeOcclusionEnable = eyeOcclusionEnable;
            return this;
        }

        public Builder withLivenessThreshold(float livenessThreshold) {
            mLivenessThreshold = livenessThreshold;
            return this;
        }

        /**
         * Stores the count as given; zero or negative values are not rejected here or in check().
         */
        public Builder withMinPassNum(int minPassdNum) {
            this.minPassNum = minPassdNum;
            return this;
        }

        public Builder withMouthOcclusionEnable(boolean mouthOcclusionEnable) {
            isMouthOcclusionEnable = mouthOcclusionEnable;
            return this;
        }

        public Builder withMouthOpenEnable(boolean mouthOpenEnable) {
            isMouthOpenEnable = mouthOpenEnable;
            return this;
        }

        public Builder withOverDarkThreshold(float overDarkThreshold) {
            mOverDarkThreshold = overDarkThreshold;
            return this;
        }

        public Builder withOverGlareThreshold(float overGlareThreshold) {
            mOverGlareThreshold = overGlareThreshold;
            return this;
        }

        /**
         * Any int is accepted; this class gives no meaning to particular values.
         */
        public Builder withWearMaskStatus(int maskStatus) {
            this.wearMaskStatus = maskStatus;
            return this;
        }
    }
}
