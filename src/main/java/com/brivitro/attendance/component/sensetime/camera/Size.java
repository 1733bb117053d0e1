/*
 * Immutable width and height pair used as a value: two instances are equal exactly when both
 * dimensions match, and the hash is built from the same two fields.
 */
package com.brivitro.attendance.component.sensetime.camera;

public final class Size {

    private final int mWidth;
    private final int mHeight;

    Size(final int width, final int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {

        return mWidth;
    }

    public int getHeight() {

        return mHeight;
    }

    @Override
    public String toString() {

        return "Size(w=" + mWidth + ", h=" + mHeight + ")";
    }

    @Override
    public int hashCode() {
        // Multiplies width by 31 and adds height, so 640x480 hashes to 640*31+480 = 20320.
        return mWidth * 31 + mHeight;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            final Size other = (Size) o;
            return mWidth == other.mWidth && mHeight == other.mHeight;
        }
        return false;
    }
}
