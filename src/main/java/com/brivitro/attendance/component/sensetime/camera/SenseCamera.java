/*
 * Fixed snapshot of a camera's facing, preview size and rotation in degrees, set once in the
 * constructor for drawing code to read.
 */
package com.brivitro.attendance.component.sensetime.camera;

/**
 * What a drawing over the preview needs to know of its camera.
 */
public class SenseCamera {
    private final int mCameraFacing;
    private final Size mPreviewSize;
    private final int mRotationDegrees;

    public SenseCamera(int cameraFacing, int previewWidth, int previewHeight, int rotationDegrees) {
        mCameraFacing = cameraFacing;
        // The width and height are stored as given, without applying the rotation.
        mPreviewSize = new Size(previewWidth, previewHeight);
        mRotationDegrees = rotationDegrees;
    }

    public int getCameraFacing() {
        return mCameraFacing;
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getRotationDegrees() {
        return mRotationDegrees;
    }
}
