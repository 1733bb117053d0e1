/*
 * Holds the asset names of the model files and the license file that the binocular setup copies
 * out of the app assets and passes to the recognition SDK. Each concatenated string is the full
 * asset name, so it must match the packaged file exactly, version parts included, or the copy in
 * init fails.
 */
package com.brivitro.attendance.component.sensetime.core;

/**
 * 描述: 辨活常量类.
 */
public class Constants {

    public static final String MODEL_CHECK_FILE_NAME = "KM_Verify_Mobilenetv2Pruned_" +
            "Gray_Track_Checker_5.0.0.model";
    public static final String MODEL_HUNTER_FILE_NAME = "KM_Detect_Hunter_LargeFace_" +
            "Gray_ppl_9.5.0.model";
    public static final String MODEL_ALIGN_FILE_NAME = "KM_Align_occlusion_106_" +
            "1.19.6.model";
    public static final String MODEL_HEADPOSE_FILE_NAME = "KM_Headpose_106_" +
            "ppl_2.3.0.model";
    public static final String MODEL_EYESTATE_FILE_NAME = "KM_eyestate_ppl_" +
            "3.6.1.model";
    public static final String MODEL_AUGUEST_FILE_NAME = "KM_August_Face_Gray_" +
            "PPL_2.6.3.model";
    public static final String MODEL_PAGEANT_FILE_NAME = "KM_Pageant_88id_" +
            "Fcfp32_ppl_1.0.7.model";
    public static final String MODEL_BINOCULAR_FILE_NAME = "KM_Live2i_RN_General_FACE3_" +
            "PPL_1.37.0.model";
    public static final String MODEL_FEATURE_FILE_NAME = "KM_Feature_Mobilenetv2Pruned_BGR_Surveillance_" +
            "4.19.0.model";
    public static final String MODEL_ATTRIBUTE_FILE_NAME = "KM_Attribute_ppl_5.1.2_half_compression_v1.model";

    /**
     * Copied first in init and passed to the SDK as the license path.
     */
    public static final String FACE_LICENSE_FILE_NAME = "SSID-3.0_Product_Binocular_Liveness.lic";
}
