/*
 * Carries file paths for ten models and verifies that the ones the pipeline requires are set. A
 * Builder collects paths without validation, and build() copies them into a new instance; the
 * public no-arg constructor instead leaves every path null. check() is the only validation and
 * must be called separately after building. Getters return the stored paths, two of them under
 * names that differ from their fields.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model.config;

import android.text.TextUtils;

import com.sensetime.ssidmobile.sdk.binocularrecognition.STException;

public class ModelsConfig implements IConfig {
    /**
     * Paths are plain strings; nothing here checks that the files exist, only check() tests some
     * of them for null or empty.
     */
    public String checkModelPath;
    public String hunterModelPath;
    public String augustModelPath;
    public String alignModelPath;
    public String headPoseModelPath;
    public String pageantModelPath;
    public String eyeStateModelPath;
    public String livenessModelPath;
    public String featureModelPath;
    public String attributeModelPath;

    /**
     * Copies all ten builder fields; nothing is validated or defaulted here, so unset paths stay
     * null.
     */
    private ModelsConfig(Builder builder) {
        this.checkModelPath = builder.checkModelPath;
        this.hunterModelPath = builder.hunterModelPath;
        this.augustModelPath = builder.augustModelPath;
        this.alignModelPath = builder.alignModelPath;
        this.headPoseModelPath = builder.headPoseModelPath;
        this.pageantModelPath = builder.pageantModelPath;
        this.eyeStateModelPath = builder.eyeStateModelPath;
        this.livenessModelPath = builder.livenessModelPath;
        this.featureModelPath = builder.featureModelPath;
        this.attributeModelPath = builder.attributeModelPath;
    }

    /**
     * Leaves every path null, so check() on this instance throws for hunterModelPath.
     */
    public ModelsConfig() {
    }


    /**
     * Tests seven paths in a fixed order and throws STException with code 2 for the first that is
     * null or empty, so only one missing path is reported per call. For example, with hunter set
     * but august and align empty, the message names augustModelPath. checkModelPath,
     * featureModelPath and attributeModelPath are not tested and may stay null.
     */
    @Override
    public boolean check() throws STException {
        if (TextUtils.isEmpty(hunterModelPath)) {
            throw new STException("hunterModelPath can not be null", 2);
        }
        if (TextUtils.isEmpty(augustModelPath)) {
            throw new STException("augustModelPath can not be null", 2);
        }
        if (TextUtils.isEmpty(alignModelPath)) {
            throw new STException("alignModelPath can not be null", 2);
        }
        if (TextUtils.isEmpty(headPoseModelPath)) {
            throw new STException("headPoseModelPath can not be null", 2);
        }
        if (TextUtils.isEmpty(pageantModelPath)) {
            throw new STException("pageantModelPath can not be null", 2);
        }
        if (TextUtils.isEmpty(eyeStateModelPath)) {
            throw new STException("eyeStateModelPath can not be null", 2);
        }
        if (TextUtils.isEmpty(livenessModelPath)) {
            throw new STException("livenessModelPath can not be null", 2);
        }
        return true;
    }

    public String getAlignModelPath() {
        return alignModelPath;
    }

    public String getAttributeModelPath() {
        return attributeModelPath;
    }

    public String getAugustModelPath() {
        return augustModelPath;
    }

    public String getCheckModelPath() {
        return checkModelPath;
    }

    public String getEyeStateModelPath() {
        return eyeStateModelPath;
    }

    /**
     * Returns featureModelPath despite the shorter getter name.
     */
    public String getFeatureModePath() {
        return featureModelPath;
    }

    public String getHeadPoseModelPath() {
        return headPoseModelPath;
    }

    public String getHunterModelPath() {
        return hunterModelPath;
    }

    /**
     * Returns livenessModelPath; no getter carries the field's own name.
     */
    public String getLivenessBinocularModelPath() {
        return livenessModelPath;
    }

    public String getPageantModelPath() {
        return pageantModelPath;
    }

    /**
     * Each of the ten paths has a chainable setter that stores its argument as given, including
     * null or empty strings; the public fields can also be assigned directly.
     */
    public static final class Builder {
        public String checkModelPath;
        public String hunterModelPath;
        public String augustModelPath;
        public String alignModelPath;
        public String headPoseModelPath;
        public String pageantModelPath;
        public String eyeStateModelPath;
        public String livenessModelPath;
        public String featureModelPath;
        public String attributeModelPath;

        public Builder() {
        }

        /**
         * Builds without validation; call check() on the result to catch missing required paths.
         */
        public ModelsConfig build() {
            return new ModelsConfig(this);
        }

        public Builder withAlignModelPath(String alignModelPath) {
            this.alignModelPath = alignModelPath;
            return this;
        }

        public Builder withAttributeModelPath(String attributeModelPath) {
            this.attributeModelPath = attributeModelPath;
            return this;
        }

        public Builder withAugustModelPath(String augustModelPath) {
            this.augustModelPath = augustModelPath;
            return this;
        }

        public Builder withCheckModelPath(String checkModelPath) {
            this.checkModelPath = checkModelPath;
            return this;
        }

        public Builder withEyeStateModelPath(String eyeStateModelPath) {
            this.eyeStateModelPath = eyeStateModelPath;
            return this;
        }

        public Builder withFeatureModelPath(String featureModelPath) {
            this.featureModelPath = featureModelPath;
            return this;
        }

        public Builder withHeadPoseModelPath(String headPoseModelPath) {
            this.headPoseModelPath = headPoseModelPath;
            return this;
        }

        public Builder withHunterModelPath(String hunterModelPath) {
            this.hunterModelPath = hunterModelPath;
            return this;
        }

        public Builder withLivenessModelPath(String livenessModelPath) {
            this.livenessModelPath = livenessModelPath;
            return this;
        }

        public Builder withPageantModelPath(String pageantModelPath) {
            this.pageantModelPath = pageantModelPath;
            return this;
        }
    }
}
