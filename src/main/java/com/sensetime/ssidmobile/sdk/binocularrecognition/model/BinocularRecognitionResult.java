/*
 * Holds the output of one binocular recognition pass: JPEG bytes and signature strings for the
 * original and cropped RGB and NIR images, the liveness score, an encrypted result with its
 * signature, and the (id, similarity) matches. The constructor fills every field, and toResultPair
 * builds match entries from a string id.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model;

import android.util.Pair;

/**
 * 双目识别结果
 */
public class BinocularRecognitionResult {

    /**
     * NIR活体原图
     */
    public byte[] nirOriginJPEG;
    /**
     * NIR活体原图数字签名
     */
    public String nirOriginSign;
    /**
     * NIR活体抠图
     */
    public byte[] nirCropJPEG;
    /**
     * NIR活体抠图数字签名
     */
    public String nirCropSign;

    /**
     * RGB活体原图
     */
    public byte[] rgbOriginJPEG;
    /**
     * RGB活体原图数字签名
     */
    public String rgbOriginSign;
    /**
     * RGB活体抠图
     */
    public byte[] rgbCropJPEG;
    /**
     * RGB活体抠图数字签名
     */
    public String rgbCropSign;

    /**
     * 活体分数
     */
    public float livenessScore;

    /**
     * 加密结果
     */
    public String encryptionResult;

    /**
     * 加密结果的签名
     */
    public String encryptionResultSign;

    /**
     * 识别结果，pair第一项为特征id，第二项为相似度分数
     */
    public Pair<Integer, Float>[] recognitionResults;

    /**
     * Arguments come in a different order than the fields are declared: the score first, then RGB
     * before NIR, each as origin image, origin sign, crop image, crop sign.
     */
    public BinocularRecognitionResult(float livenessScore, byte[] rgbOriginJPEG, String rgbOriginSign, byte[] rgbCropJPEG, String rgbCropSign,
                                      byte[] nirOriginJPEG, String nirOriginSign, byte[] nirCropJPEG, String nirCropSign,  String encryptionResult, String encryptionResultSign, Pair<Integer, Float>[] recognitionResults) {
        this.rgbOriginJPEG = rgbOriginJPEG;
        this.rgbOriginSign = rgbOriginSign;
        this.rgbCropJPEG = rgbCropJPEG;
        this.rgbCropSign = rgbCropSign;
        this.nirOriginJPEG = nirOriginJPEG;
        this.nirOriginSign = nirOriginSign;
        this.nirCropJPEG = nirCropJPEG;
        this.nirCropSign = nirCropSign;
        this.livenessScore = livenessScore;
        this.recognitionResults = recognitionResults;
        this.encryptionResult = encryptionResult;
        this.encryptionResultSign = encryptionResultSign;
    }

    /**
     * 构造 pair
     */
    public static final Pair<Integer, Float> toResultPair(String found, float score) {
        // Parses found as a decimal int, so "42" with 0.87f gives (42, 0.87); a non-numeric or
        // null string throws NumberFormatException.
        return new Pair<>(Integer.valueOf(found), score);
    }

}
