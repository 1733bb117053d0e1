/*
 * Maps a device model string to fixed camera settings: an orientation value, preview rotations for
 * the RGB and NIR streams, and the camera id each stream opens. getConfig matches the model string
 * exactly and falls back to DEFAULT, so a lookup never returns null.
 */
package com.brivitro.attendance.component.enums;

public enum CameraIdentifyConfig {
    DEFAULT("default", 3, 90, 270, 1, 0),//默认配置
    HUA_GENG("WISLINK-D39", 1, 90, 270, 0, 1),
    HUA_GENG_NEW("rk3399-all", 3, 270, 270, 0, 1),
    JIA_WEI_SHI("JWS3288_F", 3, 90, 90, 1, 0),
    JIA_WEI_SHI_NEW("RK3399-F", 3, 90, 270, 1, 0),
    HUA_GENG_IR_INDUCTION("rk3568_r", 3, 270, 270, 0, 1),

    ;

    private String model;
    /**
     * Takes only 1 or 3 across these entries, while the two preview rotations take 90 or 270.
     */
    private int cameraOrientation;
    private int rgbPreviewOrientation;
    private int nirPreviewOrientation;

    /**
     * Every entry sets the two ids as a pair, either RGB 1 with NIR 0 or RGB 0 with NIR 1.
     */
    private int RGBcameraId;
    private int NIRcameraId;

    CameraIdentifyConfig(String model, int cameraOrientation, int rgbPreviewOrientation, int nirPreviewOrientation, int RGBcameraId, int NIRcameraId) {
        this.model = model;
        this.cameraOrientation = cameraOrientation;
        this.rgbPreviewOrientation = rgbPreviewOrientation;
        this.nirPreviewOrientation = nirPreviewOrientation;
        this.RGBcameraId = RGBcameraId;
        this.NIRcameraId = NIRcameraId;
    }

    public String getModel() {
        return model;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public int getRgbPreviewOrientation() {
        return rgbPreviewOrientation;
    }

    public int getNirPreviewOrientation() {
        return nirPreviewOrientation;
    }

    public int getRGBcameraId() {
        return RGBcameraId;
    }

    public int getNIRcameraId() {
        return NIRcameraId;
    }

    /**
     * Matching is exact and case-sensitive, so "rk3399-all" and "RK3399-F" are separate keys; a
     * null model matches nothing and also yields DEFAULT.
     */
    public static CameraIdentifyConfig getConfig(String model) {
        for (CameraIdentifyConfig value : values()) {
            if (value.model.equals(model)) {
                return value;
            }
        }
        return DEFAULT;
    }
}
