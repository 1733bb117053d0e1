/*
 * Keeps one shared binocular recognition engine for the app, fed with paired RGB and near-infrared
 * frames, and wraps its feature database and frame input. init copies the license and the model
 * files from the app assets into the cache directory on a thread pool and waits for all ten
 * copies. It then builds the engine on a separate thread and reports progress through
 * OnBinocularListener: onLoad before building, onSuccess once top-K is set, and onFail on any
 * exception there. Every other public method forwards to the engine only while it exists and
 * otherwise does nothing or returns null or 0, so calls made before setup completes or after
 * destroy have no effect. The object registers itself as the engine's event and log listener and
 * passes face location, status and result events on to each listener added through setListener.
 */
package com.brivitro.attendance.component.sensetime.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.OnBinocularRecognitionListener;
import com.sensetime.ssidmobile.sdk.binocularrecognition.OnLogsCallback;
import com.sensetime.ssidmobile.sdk.binocularrecognition.STBinocularRecognition;
import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;
import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularRecognitionResult;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.Location;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.BinocularRecognitionConfig;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.ModelsConfig;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.QualityConfig;
import com.brivitro.attendance.component.sensetime.util.FileUtil;
import com.brivitro.attendance.component.utils.XLog;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import static com.brivitro.attendance.component.sensetime.core.Constants.FACE_LICENSE_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_ALIGN_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_ATTRIBUTE_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_AUGUEST_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_BINOCULAR_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_EYESTATE_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_FEATURE_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_HEADPOSE_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_HUNTER_FILE_NAME;
import static com.brivitro.attendance.component.sensetime.core.Constants.MODEL_PAGEANT_FILE_NAME;

/**
 * 描述: 双目辨活单例类.
 */
public class BinocularSingle implements OnLogsCallback,
        OnBinocularRecognitionListener {

    /**
     * Created lazily by getInstance and shared through this static field.
     */
    private static BinocularSingle instance;

    private Context mContext;
    /**
     * Receivers of the engine's events; duplicates are kept, so a listener added twice gets each
     * event twice.
     */
    private ArrayList<OnBinocularRecognitionListener> listeners = new ArrayList<>();
    /**
     * Counted down once per copy task. It is assigned in init before any task is submitted,
     * because the tasks read this field when they run.
     */
    private CountDownLatch countDownLatch;

    private BinocularSingle() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static BinocularSingle getInstance() {
        if (instance == null) instance = new BinocularSingle();
        return instance;
    }
    /**
     * Null until the background thread in init finishes building it and again after destroy;
     * every wrapper checks it first.
     */
    private STBinocularRecognition stBinocularRecognition;
    private static String TAG = "BinocularSingle";
    /**
     * Blocks the calling thread until every asset copy has run, but returns before the engine is
     * built, so the caller learns of readiness only through onSuccess. An interrupt while waiting,
     * or any other exception on this thread, is only logged: onFail is not called and the engine
     * thread never starts.
     */
    public void init(Context context, final OnBinocularListener onBinocularListener) {

        try {
            //复制资源,模型文件到本地
            mContext = context;
            // Index order matters: slot 0 holds the license and slots 1 to 9 hold the models, and
            // the builder below reads each path back by the same index.
            FutureTask<String>[] futureTasks = new FutureTask[10];
            futureTasks[0] = copyFutureTask(FACE_LICENSE_FILE_NAME);
            futureTasks[1] = copyFutureTask(MODEL_HUNTER_FILE_NAME);
            futureTasks[2] = copyFutureTask(MODEL_ALIGN_FILE_NAME);
            futureTasks[3] = copyFutureTask(MODEL_HEADPOSE_FILE_NAME);
            futureTasks[4] = copyFutureTask(MODEL_EYESTATE_FILE_NAME);
            futureTasks[5] = copyFutureTask(MODEL_AUGUEST_FILE_NAME);
            futureTasks[6] = copyFutureTask(MODEL_PAGEANT_FILE_NAME);
            futureTasks[7] = copyFutureTask(MODEL_BINOCULAR_FILE_NAME);
            futureTasks[8] = copyFutureTask(MODEL_FEATURE_FILE_NAME);
            futureTasks[9] = copyFutureTask(MODEL_ATTRIBUTE_FILE_NAME);
            // One count per task, so await returns only after all ten have run, whether each copy
            // succeeded or threw.
            countDownLatch = new CountDownLatch(futureTasks.length);
            // A cached pool starts a new thread whenever none is idle, so the ten copies run
            // concurrently.
            ExecutorService executorService = Executors.newCachedThreadPool();
            for (FutureTask<String> futureTask : futureTasks) {
                executorService.submit(futureTask);
            }
            // The latch is released inside call, just before each task records its value, so a
            // get() below may still wait briefly but never on a copy that has not run.
            countDownLatch.await();
            //创建辨活实例
            STBinocularRecognition.enableLog(this);
            // Building the engine runs off the caller's thread, and until it completes the field
            // stays null and all wrappers are no-ops.
            new Thread(() -> {
                try {
                    onBinocularListener.onLoad();
                    // Each get() returns a copied file's path, or throws ExecutionException if
                    // that copy failed, which lands in the catch below and triggers onFail. The
                    // feature database is placed as features.db in the same directory as the app's
                    // named database.
                    stBinocularRecognition = new STBinocularRecognition(mContext, new BinocularRecognitionConfig
                            .Builder()
                            .withLicensePath(futureTasks[0].get())
                            .withModelsConfig(new ModelsConfig.Builder()
                                    .withHunterModelPath(futureTasks[1].get())
                                    .withAlignModelPath(futureTasks[2].get())
                                    .withHeadPoseModelPath(futureTasks[3].get())
                                    .withEyeStateModelPath(futureTasks[4].get())
                                    .withAugustModelPath(futureTasks[5].get())
                                    .withPageantModelPath(futureTasks[6].get())
                                    .withLivenessModelPath(futureTasks[7].get())
                                    .withFeatureModelPath(futureTasks[8].get())
                                    .withAttributeModelPath(futureTasks[9].get()).build())
                            .withServerIP("203.0.113.10")
                            .withQualityConfig(new QualityConfig.Builder()
                                    .withWearMaskStatus(0)
                                    .withEyeOcclusionEnable(true)
                                    .withMouthOcclusionEnable(false)
                                    .withBrowOcclusionEnable(true)
                                    .withMouthOpenEnable(false)
                                    .withAngleEnable(true)
                                    .build())
                            .withFeatureDBPath(context.getDatabasePath("ZTOAttendance.db")
                                    .getParentFile().getPath() + "/features.db")
                            .build(), BinocularSingle.this);
                    // onSuccess fires only from this call's completion callback, so success means
                    // the engine was built and accepted a top-K of 1.
                    setTopK(1,onBinocularListener);
                } catch (Exception e) {
                    // If the constructor threw, the field stays null and every wrapper remains a
                    // no-op.
                    onBinocularListener.onFail(e.getLocalizedMessage());
                    e.printStackTrace();
                    XLog.d(TAG,"SSID SDK出问题了,异常明细是1:"+e.toString());
                }
            }).start();

            // Lets the pool's threads end; the copy tasks have already run, and the engine thread
            // is not part of this pool.
            executorService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            XLog.d(TAG,"SSID SDK出问题了,异常明细是2:"+e.toString());
        }

    }

    /**
     * Does nothing when no engine exists, so the listener then gets neither onSuccess nor onFail;
     * the result passed to the callback is ignored.
     */
    public void setTopK(int topK, final OnBinocularListener onBinocularListener) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.setTopK(topK,result -> onBinocularListener.onSuccess());
        }
    }

    public void start() {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.start();
        }
    }

    /**
     * Clearing the field stops both the forwarding wrappers and the event fan-out, and a later
     * init builds a new engine.
     */
    public void destroy() {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.destroy();
            stBinocularRecognition = null;
        }
    }

    /**
     * Returns null when there is no engine.
     */
    public String extract(Bitmap bitmap) {
        if (stBinocularRecognition != null) {
            return stBinocularRecognition.extract(bitmap);
        }
        return null;
    }

    public void delete(int uniqueId, OnFeatureDBResultListener databaseResultListener) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.delete(uniqueId, databaseResultListener);
        }
    }

    /**
     * The transaction calls are plain forwards, and each one is skipped silently when no engine
     * exists.
     */
    public void beginTransaction() {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.beginTransaction();
        }
    }

    public void setTransactionSuccessful() {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.setTransactionSuccessful();
        }
    }

    public void endTransaction() {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.endTransaction();
        }
    }

    /**
     * Returns the engine's result, or logs and returns 0 when there is no engine.
     */
    public long insertSync(Pair<Integer, String> pair) {
        if (stBinocularRecognition != null) {
            return stBinocularRecognition.insertSync(pair);
        }else{
            XLog.d(TAG,"stBinocularRecognition ==null insert  to ssid db fail");
        }
        return 0;
    }

    public void insert(Pair<Integer, String> pair, OnFeatureDBQueryListener databaseQueryListener) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.insert(pair, databaseQueryListener);
        }else{
            XLog.d(TAG,"stBinocularRecognition ==null insert  to ssid db fail");
        }
    }

    public void update(int uniqueId, String featureInfo, OnFeatureDBResultListener databaseResultListener) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.update(uniqueId, featureInfo, databaseResultListener);
        }
    }

    /**
     * Returns 0 when there is no engine.
     */
    public int updateSync(int uniqueId, String featureInfo) {
        if (stBinocularRecognition != null) {
            return stBinocularRecognition.updateSync(uniqueId, featureInfo);
        }
        return 0;
    }

    public void query(int uniqueId, OnFeatureDBQueryListener databaseQueryListener) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.query(uniqueId, databaseQueryListener);
        }
    }

    /**
     * Returns null when there is no engine.
     */
    public Pair<Integer, String> querySync(int uniqueId) {
        if (stBinocularRecognition != null) {
            return stBinocularRecognition.querySync(uniqueId);
        }
        return null;
    }

    /**
     * Returns 0 when there is no engine, which a caller sees the same as a score of 0.
     */
    public float compare(String extract1, String extract2) {
        if (stBinocularRecognition != null) {
            return stBinocularRecognition.compare(extract1, extract2);
        }
        return 0;
    }

    /**
     * Overload that also passes a face bounding box; without an engine the frame is dropped.
     */
    public void input(byte[] rgbImage, byte[] nirImage, int pixelFormat, int imageWidth, int imageHeight, Rect boundingBox, int orientation) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.input(rgbImage, nirImage, pixelFormat, imageWidth, imageHeight, boundingBox, orientation);
        }
    }

    public void input(byte[] rgbImage, byte[] nirImage, int pixelFormat, int imageWidth, int imageHeight, int orientation) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.input(rgbImage, nirImage, pixelFormat, imageWidth, imageHeight, orientation);
        }
    }

    /**
     * A null listener is ignored, and the list is not checked for duplicates.
     */
    public void setListener(OnBinocularRecognitionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Removes only the first entry that matches by equals.
     */
    public void removeListener(OnBinocularRecognitionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Wraps one asset copy into the assets folder under the cache directory; the task's value is
     * the path that FileUtil.copyAssetsToFile returns.
     */
    private FutureTask<String> copyFutureTask(final String name) {
        return new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    return FileUtil.copyAssetsToFile(mContext, name, mContext.getCacheDir().getAbsolutePath() + "/assets/");
                } finally {
                    // A failed copy counts too; its get() then throws on the worker thread.
                    countDownLatch.countDown();
                }
            }
        });
    }


    /**
     * Receives the log lines enabled in init and drops them.
     */
    @Override
    public void onLogs(int i, String s) {
    }


    /**
     * Passed on to every registered listener only while an engine exists, so events arriving after
     * destroy are not delivered.
     */
    @Override
    public void onFaceLocation(Location location, Location location1) {
        if (stBinocularRecognition != null && listeners != null && listeners.size() > 0) {
            for (OnBinocularRecognitionListener listener :
                    listeners) {
                listener.onFaceLocation(location, location1);
            }
        }
    }


    /**
     * Fans out under the same engine check as onFaceLocation.
     */
    @Override
    public void onStatusUpdate(int i) {
        if (stBinocularRecognition != null && listeners != null && listeners.size() > 0) {
            for (OnBinocularRecognitionListener listener :
                    listeners) {
                listener.onStatusUpdate(i);
            }
        }
    }


    /**
     * Fans out under the same engine check as onFaceLocation.
     */
    @Override
    public void onResult(int i, BinocularRecognitionResult binocularRecognitionResult) {
        if (stBinocularRecognition != null && listeners != null && listeners.size() > 0) {
            for (OnBinocularRecognitionListener listener :
                    listeners) {
                listener.onResult(i, binocularRecognitionResult);
            }
        }
    }


    /**
     * Asynchronous form of queryAllSync; without an engine the listener is never called.
     */
    public void queryAll(OnFeatureDBQueryListener onFeatureDBQueryListener) {
        if (stBinocularRecognition != null) {
            stBinocularRecognition.queryAll(onFeatureDBQueryListener);
        }
    }

    /**
     * Returns null, not an empty list, when there is no engine.
     */
    public ArrayList<Pair<Integer, String>> queryAllSync() {
        ArrayList<Pair<Integer, String>> pairArrayList = null;
        if (stBinocularRecognition != null) {
            pairArrayList = stBinocularRecognition.queryAllSync();
        }
        return pairArrayList;
    }

    /**
     * Progress callbacks for init: onLoad runs on the engine thread before construction, onSuccess
     * after top-K is set, and onFail with the exception's message.
     */
    public interface OnBinocularListener {
        void onLoad();

        void onSuccess();

        void onFail(String msg);
    }
}
