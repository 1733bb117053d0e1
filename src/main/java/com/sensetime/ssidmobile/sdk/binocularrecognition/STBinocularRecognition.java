/*
 * Public entry point for binocular liveness detection and a face-feature store, built on one
 * BinocularRecognitionEngine held in sTaskServer. The constructor checks that the native library
 * loaded and that the config is valid, then initializes the engine; most other instance methods
 * throw IllegalStateException once sTaskServer is null, which destroy() causes. Detection runs as
 * start() followed by repeated input() calls, each posted to the engine as a task, and results go
 * to the OnBinocularRecognitionListener given at construction. Feature-store methods come as a
 * Sync form that runs on the caller's thread and a listener form that checks the license
 * capability and posts a task, under 7 for record operations and under 2 for setTopK.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBLoadListener;
import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;
import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.STImage;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.STImageOrientation;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.STPixelFormat;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.BinocularRecognitionConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 双目活体相关JNI接口
 *
 */
public class STBinocularRecognition {
    static {
        // Runs once, when the class loads; a load failure is recorded rather than thrown, so the
        // class stays usable and the constructor reports the problem as an STException.
        // sLibraryLoaded is declared below without an initializer, so the value set here is kept.
        try {
            System.loadLibrary("ssid_liveness_binocular_jni");
            sLibraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            sLibraryLoaded = false;
        }
    }

    /**
     * 库加载错误状态
     */
    public static boolean sLibraryLoaded;

    /**
     * The engine behind every call; destroy() sets it to null, after which most methods throw
     * IllegalStateException.
     */
    public BinocularRecognitionEngine sTaskServer;
    /**
     * Static, so all instances share it; destroy() lowers the Launcher license count only while
     * this is non-null, then clears it.
     */
    public static Launcher.CallLogger sLogListener;

    /**
     * 初始化SDK
     *
     * @param context  上下文
     * @param listener {@link OnBinocularRecognitionListener SDK listener}，用于获取是否成功的检测信息
     * @throws STException 异常信息
     */
    public STBinocularRecognition(Context context, BinocularRecognitionConfig config,
                                  OnBinocularRecognitionListener listener) throws STException {
        // Checks run in this order: library, config null, then config.check(), so no engine is
        // created when any of them fails.
        if (!sLibraryLoaded) {
            throw new STException(
                    "ABIs [armeabi] are not supported for platform. " +
                            "Supported ABIs are [arm64-v8a, armeabi-v7a].",
                     STException.ST_ERR_ABIS_NOT_SUPPORTED);
        }
        if (config == null) {
            throw new STException("interactiveConfig can not be null", STException.ST_ERR_CONFIG_NULL);
        }
        config.check();
        // A new object's field is still null at this point, so each constructor call builds its
        // own engine.
        if(sTaskServer == null) {
            sTaskServer = new BinocularRecognitionEngine();
        }
        try {
            this.sTaskServer.initialize(context, config, listener);
        } catch (STException e) {
            // Lowers the shared Launcher count, calling nativeRelease once it reaches zero, before
            // the exception is rethrown to the caller.
            Launcher.release();
            throw e;
        }
    }

    /**
     * 启用日志
     */
    public static void enableLog(OnLogsCallback callback) {
        // A null callback turns logging off in both the native layer and DebugLog.
        Launcher.setLogsCallback(callback != null, callback);
    }

    /**
     * 获取 SDK 版本号
     *
     * @return SDK 版本号
     */
    public static String getVersion() {
        return "3.0.7(a5d366e)";
    }

    /**
     * 提取特征
     *
     * @param stImage 含有图像信息的{@link STImage}
     * @return 特征内容
     * @throws STException 异常信息
     */
    public String extract(STImage stImage) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // The STImage fields go to the native call unchanged, with orientation passed as the
        // rotation.
        String feature = this.sTaskServer.detector.nativeExtract(stImage.data, stImage.format, stImage.width, stImage.height, stImage.orientation);
        // A null or empty feature becomes an ERR_NO_TARGET exception, so callers never receive an
        // empty feature string.
        if (TextUtils.isEmpty(feature)) {
            throw new STException(STException.ERR_NO_TARGET, "ERR_NO_TARGET");
        }
        return feature;
    }

    /**
     * 提取特征
     *
     * @param bitmap 图像信息的 {@link Bitmap}
     * @return 特征内容
     * @throws STException 异常信息
     */
    public String extract(Bitmap bitmap) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // A 640x480 bitmap gives 640*480*3 = 921600 BGR bytes, one triple per pixel in row order.
        byte[] bgrBytes = getBGRBytes(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Format and orientation are fixed to BGR888 and UP, so the bitmap must already be
        // upright.
        String feature = this.sTaskServer.detector.nativeExtract(bgrBytes, STPixelFormat.BGR888, width, height, STImageOrientation.UP);
        if (TextUtils.isEmpty(feature)) {
            throw new STException(STException.ERR_NO_TARGET, "ERR_NO_TARGET");
        }
        return feature;
    }

    /**
     * 计算两个特征向量的相似度
     *
     * @param feature1 特征内容1
     * @param feature2 特征内容2
     * @return 相似度
     * @throws STException 异常信息
     */
    public float compare(String feature1, String feature2) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        return this.sTaskServer.detector.nativeCompare(feature1, feature2);
    }

    /**
     * 开始某轮次的活检检测
     */
    public void start() {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // The engine is processing at once, so input() accepts frames even before the posted
        // native reset has run.
        this.sTaskServer.state = BinocularRecognitionEngine.STATE_PROCESSING;
        // The native reset is posted under 2, the same number setTopK uses.
        this.sTaskServer.postTask(2, new NativeResetTask(this.sTaskServer));
    }

    /**
     * 输入待检测图片数据及相关参数
     *
     * @param data1 RGB 待检测图片原始数据
     * @param data2 IR 待检测图片原始数据
     * @param w     图片宽
     * @param h     图片高
     */
    public void input(byte[] data1, byte[] data2, final int dataType, int w, int h, int rotate) {
        // Frames are ignored unless a round is running: before start(), after a result has set
        // STATE_DONE, or after destroy().
        if (this.sTaskServer != null && this.sTaskServer.state == BinocularRecognitionEngine.STATE_PROCESSING) {
            Handler handler = this.sTaskServer.workerHandler;
            // A frame is dropped while an earlier frame task under 3 is still queued, so at most
            // one frame waits and slow processing builds no backlog; when workerHandler is null
            // the check is skipped and the frame is posted anyway.
            if (handler == null || !handler.hasMessages(3)) {
                this.sTaskServer.postTask(3, new InputTask(this.sTaskServer, data1, data2, dataType, w, h, rotate));
            }
        }
    }

    /**
     * 输入待检测图片数据及相关参数
     *
     * @param data1 RGB 待检测图片原始数据
     * @param data2 IR 待检测图片原始数据
     * @param w     图片宽
     * @param h     图片高
     */
    public void input(byte[] data1, byte[] data2, final int dataType, int w, int h, Rect roi, int rotate) {
        // roi is read before the state check, so it must be non-null whenever an engine exists,
        // even when the frame is then ignored.
        if (this.sTaskServer != null) {
            int left = roi.left;
            int top = roi.top;
            int right = roi.right;
            int bottom = roi.bottom;
            if (this.sTaskServer.state == BinocularRecognitionEngine.STATE_PROCESSING) {
                Handler handler = this.sTaskServer.workerHandler;
                if (handler == null || !handler.hasMessages(3)) {
                    // Follows the same single-pending-frame rule as input() without a region.
                    this.sTaskServer.postTask(3, new RoiInputTask(this.sTaskServer, data1, data2, dataType, w, h, left, top, right, bottom, rotate));
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // The license count is lowered only when the shared logger reference is set, and that
        // reference is cleared afterward so a second destroy() does not lower it again.
        if (sLogListener != null) {
            try {
                Launcher.release();
            } catch (STException e) {
                e.printStackTrace();
            }
            sLogListener = null;
        }
        if (this.sTaskServer != null) {
            // The release runs later as a task under 5, but the reference is cleared at once, so
            // calls made before the release runs already throw IllegalStateException.
            sTaskServer.postTask(5, new ReleaseTask(sTaskServer));
            sTaskServer = null;
        }
    }

    /**
     * 清空 Capability
     *
     * @throws STException 异常信息
     */
    public void clearSync() throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // Runs on the caller's thread.
        this.sTaskServer.clearFeatures();
    }

    /**
     * 清空 Capability
     *
     * @param listener {@link OnFeatureDBResultListener 回调接口}
     */
    public void clear(OnFeatureDBResultListener listener) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // Fails fast, before anything is queued, when the license lacks the feature-store
        // capability.
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        // Queued under 7 with the other record operations; the outcome goes to the listener.
        this.sTaskServer.postTask(7, new ClearTask(this.sTaskServer, listener));
    }

    /**
     * 通过 {@code id} 删除实体
     *
     * @param id 实体的 {@code Id}
     * @throws STException 异常信息
     */
    public void deleteSync(int id) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // Deletes on the caller's thread.
        this.sTaskServer.deleteFeature(id);
    }

    /**
     * 通过 {@code id} 删除实体
     *
     * @param id       实体的 {@code Id}
     * @param listener {@link OnFeatureDBResultListener 回调接口}
     */
    public void delete(int id, OnFeatureDBResultListener listener) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        this.sTaskServer.postTask(7, new DeleteTask(this.sTaskServer, id, listener));
    }

    /**
     * 插入实体
     *
     * @param id 实体的 {@code Id}
     * @throws STException 异常信息
     * @return 插入实体的 {@code Id}
     */
    public long insertSync(Pair<Integer, String> id) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // Inserts on the caller's thread and returns the engine's id as a long.
        return this.sTaskServer.insertFeature(id);
    }

    /**
     * 插入序列中的实体
     *
     * @param item 含有实体数据的 {@link Pair 序列}
     * @param listener {@link OnFeatureDBQueryListener 回调接口}
     */
    public void insert(Pair<Integer, String> item, OnFeatureDBQueryListener listener) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        this.sTaskServer.postTask(7, new InsertPairTask(this.sTaskServer, item, listener));
    }

    /**
     * 插入序列中的实体
     *
     * @param items 含有实体数据的 {@link Pair 序列}
     * @throws STException 异常信息
     */
    public void insertSync(List<Pair<Integer, String>> items) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        // When the engine has no featureDb, the items are skipped with no error.
        if (this.sTaskServer.featureDb != null) {
            this.sTaskServer.featureDb.insert(items);
        }
    }

    /**
     * 插入序列中的实体
     *
     * @param items    含有实体数据的 {@link Pair 序列}
     * @param listener {@link OnFeatureDBQueryListener 回调接口}
     */
    public void insert(List<Pair<Integer, String>> items, final OnFeatureDBQueryListener listener) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        this.sTaskServer.postTask(7, new FeatureInsertTask(this.sTaskServer, items, listener));
    }

    /**
     * 更新实体中的特征数据
     *
     * @param id      需要被更新的实体 {@code Id}
     * @param feature 新的实体特征数据
     * @throws STException 异常信息
     * @return 更新实体的 {@code Id}
     */
    public int updateSync(int id, String feature) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        return this.sTaskServer.updateFeature(id, feature);
    }

    /**
     * 更新实体中的特征数据
     *
     * @param id       需要被更新的实体 {@code Id}
     * @param feature  新的实体特征数据
     * @param listener {@link OnFeatureDBResultListener 回调接口}
     */
    public void update(int id, String feature, OnFeatureDBResultListener listener) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        this.sTaskServer.postTask(7, new UpdateTask(this.sTaskServer, id, feature, listener));
    }

    /**
     * 通过 {@code id} 查询实体
     *
     * @param id 实体的 {@code Id}
     * @return 实体
     * @throws STException 异常信息
     */
    public Pair<Integer, String> querySync(int id) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        // Returns null when the engine has no featureDb, the same as for an id that is not found
        // by the store.
        if (this.sTaskServer.featureDb != null) {
            return this.sTaskServer.featureDb.query(id);
        }
        return null;
    }

    /**
     * 通过 {@code id} 查询实体
     *
     * @param id       实体的 {@code Id}
     * @param listener {@link OnFeatureDBQueryListener 回调接口}
     */
    public void query(int id, OnFeatureDBQueryListener listener) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        this.sTaskServer.postTask(7, new QueryByIdTask(this.sTaskServer, id, listener));
    }

    /**
     * 查询队列实体
     *
     * @return {@link Pair 序列}
     * @throws STException 异常信息
     */
    public ArrayList<Pair<Integer, String>> queryAllSync() throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        // A zero-length array is the default, so a missing featureDb yields an empty list rather
        // than null.
        Pair<Integer, String>[] data = new Pair[0];
        if (this.sTaskServer.featureDb != null) {
            data = this.sTaskServer.featureDb.queryAll();
        }

        // Copied into a new ArrayList, so the caller may add or remove entries freely.
        ArrayList<Pair<Integer, String>> infos = new ArrayList<Pair<Integer, String>>(Arrays.asList(data));
        return infos;
    }

    /**
     * 查询队列实体
     *
     * @param listener {@link OnFeatureDBQueryListener 回调接口}
     */
    public void queryAll(OnFeatureDBQueryListener listener) throws STException {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        this.sTaskServer.postTask(7, new QueryAllTask(this.sTaskServer, listener));
    }

    /**
     * 开启事务
     */
    public void beginTransaction() {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // featureDb is used without a null check; the calls go beginTransaction, then
        // setTransactionSuccessful, then endTransaction, all on the same store.
        this.sTaskServer.featureDb.beginTransaction();
    }

    /**
     * 事务成功完成后，应调用此方法，提交当前事务将成功事务设置为成功
     */
    public void setTransactionSuccessful() {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        this.sTaskServer.featureDb.setTransactionSuccessful();
    }

    /**
     * 结束事务不能在事务开始之前调用，若未设置事务成功，该方法将撤销当前事务（即数据不会被修改）
     */
    public void endTransaction() {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        this.sTaskServer.featureDb.endTransaction();
    }

    /**
     * 设置 Top K 的 K 值
     *
     * @param topK 待比对的实体个数
     */
    public void setTopKSync(int topK) {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        // Loads the features on the caller's thread, which the doc of setTopK asks to be a
        // background thread.
        this.sTaskServer.loadFeatures(topK);
    }

    /**
     * 设置TopK,将数据库中实体信息同步加载到到内存中避免重复查询，提高查询效率,重新设置 TopK 需要处于异步线程
     *
     * @param topK     待比对的实体个数
     * @param listener {@link OnFeatureDBLoadListener 回调接口}
     */
    public void setTopK(int topK, OnFeatureDBLoadListener listener) {
        if (this.sTaskServer == null) {
            throw new IllegalStateException("Please call init(...) first.");
        }
        if (!this.sTaskServer.detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        // Posted under 2, like start()'s reset task, rather than under 7 like the record
        // operations.
        this.sTaskServer.postTask(2, new LoadTask(this.sTaskServer, topK, listener));
    }

    /**
     * Expects four bytes per pixel in R, G, B, A order; for a pixel stored as 10, 20, 30, 255 the
     * output is 30, 20, 10, with alpha dropped.
     */
    private byte[] getBGRBytes(Bitmap bitmap) {
        byte[] rgbas = getRGBABytes(bitmap);
        // A 2x2 bitmap gives 16 RGBA bytes and 16 / 4 * 3 = 12 output bytes.
        byte[] bgrs = new byte[rgbas.length / 4 * 3];
        for (int i = 0; i < rgbas.length / 4; ++i) {
            bgrs[i * 3] = rgbas[i * 4 + 2];
            bgrs[i * 3 + 1] = rgbas[i * 4 + 1];
            bgrs[i * 3 + 2] = rgbas[i * 4];
        }
        return bgrs;
    }

    /**
     * Copies the raw pixel bytes in the bitmap's own layout; a null bitmap gives an empty array.
     */
    private byte[] getRGBABytes(Bitmap bitmap) {
        byte[] data = new byte[0];
        if (bitmap != null) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(byteBuffer);
            data = byteBuffer.array();
        }
        return data;
    }
}
