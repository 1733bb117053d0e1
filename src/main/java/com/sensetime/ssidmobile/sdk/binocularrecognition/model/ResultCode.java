/*
 * Integer result codes in the 100s, apart from FaceStatus values.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition.model;

/**
 * 结果码
 */
public @interface ResultCode {

  int OK = 100;

  int DISABLED = 102;

  int HACK = 103;

  int CHANGED = 106;
}
