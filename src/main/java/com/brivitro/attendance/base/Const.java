/*
 * Image size is 480 wide by 640 high; the camera preview is 640 by 480.
 */
package com.brivitro.attendance.base;

public class Const {
    public static final int IMG_HEIGHT = 640;
    public static final int IMG_WIDTH = 480;
    public static final int CAMERA_PREVIEW_HEIGHT = 480;
    public static final int CAMERA_PREVIEW_WIDTH = 640;
}
