/*
 * Works on raw NV21 frames: a full-size luma plane followed by interleaved V and U bytes at half
 * resolution in each direction. The conversion to ARGB uses only integer arithmetic. Rotation
 * moves luma bytes and chroma pairs separately through the same point mapping.
 */
package com.brivitro.attendance.component.sensetime.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * NV21 frame helpers: conversion to a Bitmap, rotation by an STImageOrientation (quarter turns
 * clockwise: 0 up, 1 left, 2 down, 3 right) and cropping.
 */
public class ImageUtils {
    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;

    public static Bitmap nv21ToBitmap2(Context context, byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            // Each row of V/U pairs serves two luma rows, so rows j and j+1 start at the same
            // chroma offset.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max((0xff & nv21[j * width + i]) - 16, 0);
                // A new V/U pair is read on every even column and reused for the odd column that
                // follows.
                if ((i & 1) == 0) {
                    v = (0xff & nv21[uvp++]) - 128;
                    u = (0xff & nv21[uvp++]) - 128;
                }
                // The coefficients are fixed-point with 10 fractional bits, so 1192/1024 ≈ 1.164.
                // For example, luma 235 with neutral chroma gives 219 * 1192 = 261048, which
                // shifts down to 254 in each channel.
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Each shift moves bits 10 to 17 of a clamped channel into that channel's byte of
                // the pixel: red up by 6, green down by 2, blue down by 10.
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        // 262143 is 2^18 - 1, so after the 10 fraction bits are dropped the value fits in one
        // byte.
        return value < 0 ? 0 : Math.min(value, 262143);
    }

    public static byte[] rotateYUV420(byte[] nv21, byte orientation) {
        return rotateYUV420ByCropping(nv21, orientation, FRAME_WIDTH, FRAME_HEIGHT);
    }

    public static byte[] rotateYUV420ByCropping(byte[] nv21, byte orientation, int width, int height) {
        // Normalises orientation to 0-3, so a negative byte such as -1 becomes 3; 0 returns the
        // input array itself, not a copy.
        int turns = ((orientation % 4) + 4) % 4;
        if (turns == 0) {
            return nv21;
        }
        byte[] out = new byte[nv21.length];
        int frameSize = width * height;
        boolean swap = turns % 2 == 1;
        int outWidth = swap ? height : width;
        // luminance, one byte per pixel
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] p = rotate(x, y, width, height, turns);
                out[p[1] * outWidth + p[0]] = nv21[y * width + x];
            }
        }
        // interleaved V/U, one pair per 2x2 block
        int uvWidth = width / 2;
        int uvHeight = height / 2;
        int outUvWidth = outWidth / 2;
        for (int y = 0; y < uvHeight; y++) {
            for (int x = 0; x < uvWidth; x++) {
                int[] p = rotate(x, y, uvWidth, uvHeight, turns);
                int from = frameSize + y * width + x * 2;
                // V and U move together, so V stays before U. Each output chroma row holds
                // outUvWidth pairs, which is outWidth bytes.
                int to = frameSize + p[1] * outUvWidth * 2 + p[0] * 2;
                out[to] = nv21[from];
                out[to + 1] = nv21[from + 1];
            }
        }
        return out;
    }

    private static int[] rotate(int x, int y, int width, int height, int turns) {
        switch (turns) {
            case 1:
                // Maps a source point into the turned frame, whose width and height swap on odd
                // turns. One turn sends (0, 0) of a 640x480 frame to (479, 0) in a frame 480 wide.
                return new int[]{height - 1 - y, x};
            case 2:
                return new int[]{width - 1 - x, height - 1 - y};
            default:
                return new int[]{y, width - 1 - x};
        }
    }

    /**
     * Cuts a cropWidth x cropHeight part at (left, top) out of an NV21 frame; the position and
     * size are rounded down to even numbers.
     */
    public static byte[] cropNV21(byte[] src, int srcWidth, int srcHeight, int cropWidth, int cropHeight, int left, int top) {
        // Clearing the low bit rounds down to even, e.g. left 101 becomes 100, so every 2x2 chroma
        // block stays whole. The rectangle must lie inside the source, or arraycopy throws.
        left &= ~1;
        top &= ~1;
        cropWidth &= ~1;
        cropHeight &= ~1;
        byte[] out = new byte[cropWidth * cropHeight * 3 / 2];
        for (int y = 0; y < cropHeight; y++) {
            System.arraycopy(src, (top + y) * srcWidth + left, out, y * cropWidth, cropWidth);
        }
        int srcUv = srcWidth * srcHeight;
        int outUv = cropWidth * cropHeight;
        for (int y = 0; y < cropHeight / 2; y++) {
            System.arraycopy(src, srcUv + (top / 2 + y) * srcWidth + left, out, outUv + y * cropWidth, cropWidth);
        }
        return out;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
