package com.sensetime.ssidmobile.sdk.binocularrecognition.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片数据类
 */
public final class STImage implements Parcelable {

    /**
     * Rebuilds through the Parcel constructor, so that constructor's read order governs.
     */
    public static final Creator<STImage> CREATOR = new Creator<STImage>() {
        @Override
        public STImage createFromParcel(Parcel source) {
            return new STImage(source);
        }

        @Override
        public STImage[] newArray(int size) {
            return new STImage[size];
        }
    };
    public final byte[] data;
    public final int height;
    public final int width;
    public final int format;
    public final int orientation;
    public final Location location;

    /**
     * Reads must mirror writeToParcel exactly: data, height, width, format, orientation, location.
     * Reordering one side alone silently swaps fields.
     */
    public STImage(Parcel in) {
        this.data = in.createByteArray();
        this.height = in.readInt();
        this.width = in.readInt();
        this.format = in.readInt();
        this.orientation = in.readInt();
        this.location = in.readParcelable(Location.class.getClassLoader());
    }

    /**
     * STImage 构造器
     *
     * @param builder
     */
    private STImage(Builder builder) {
        // The Builder has no location, so images from creator() always carry a null location.
        // Unset builder fields stay 0 (GRAY8, UP) and data stays null.
        this(builder.data, builder.height, builder.width, builder.format, builder.orientation);
    }

    /**
     * 构造函数
     *
     * @param data        图像数据
     * @param height      图像高度
     * @param width       图像宽度
     * @param format      图像格式
     * @param orientation 图像方向
     */
    public STImage(byte[] data, int height, int width, int format, int orientation) {
        this(data, height, width, format, orientation, null);
    }

    /**
     * 构造函数
     *
     * @param data        图像数据
     * @param height      图像高度
     * @param width       图像宽度
     * @param format      图像格式
     * @param orientation 图像方向
     * @param location    人脸位置
     */
    public STImage(byte[] data, int height, int width, int format, int orientation, Location location) {
        // data is kept by reference; later writes to the caller's array show through this
        // instance.
        this.data = data;
        this.height = height;
        this.width = width;
        this.format = format;
        this.orientation = orientation;
        this.location = location;
    }

    /**
     * 获取 {@link Builder} 实例
     *
     * @return {@link Builder} 实例
     */
    public static Builder creator() {
        return new Builder();
    }


    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null data array or null location round-trips as null.
        dest.writeByteArray(this.data);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeInt(this.format);
        dest.writeInt(this.orientation);
        dest.writeParcelable(this.location, flags);
    }


    //===========================================================================
    // public classes
    //===========================================================================

    /**
     * STImage 创建类
     */
    public static final class Builder {

        public byte[] data;

        public int height;

        public int width;

        public int format;

        public int orientation;

        /**
         * 创建 {@link STImage} 实例
         *
         * @return {@link STImage} 实例
         */
        public STImage create() {
            // The builder's data array is shared, not copied, with every image it creates.
            return new STImage(this);
        }

        /**
         * 设置图像数据
         *
         * @param data 图像数据
         * @return Builder 实例
         */
        public Builder data(byte[] data) {
            this.data = data;
            return this;
        }

        /**
         * 设置图像格式
         *
         * @param format 图像格式，{@link STPixelFormat}
         * @return Builder 实例
         */
        public Builder format(@STPixelFormat int format) {
            this.format = format;
            return this;
        }

        /**
         * 设置图像高度
         *
         * @param height 图像高度
         * @return Builder 实例
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置图像方向
         *
         * @param orientation 图像方向，定义见 {@link STImageOrientation}
         * @return Builder 实例
         */
        public Builder orientation(@STImageOrientation int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * 设置图像宽度
         *
         * @param width 图像宽度
         * @return Builder 实例
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

    }
}
