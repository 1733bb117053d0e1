/*
 * Wraps a native binocular detector behind one worker thread. initialize activates the license,
 * builds the detector, opens the feature store when the license allows it and starts the thread;
 * the task classes then run on that thread with the detector as their handler. Feature methods
 * write the SQLite store first and then the detector's in-memory set. Results reach the listener
 * through runnables posted to mainHandler, and state decides which frames are processed.
 * initialize must run before the feature methods, since each of them dereferences detector.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.ISTFeaturesDB;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.BinocularRecognitionConfig;

public final class BinocularRecognitionEngine extends TaskRunner<BinocularRecognitionDetector> implements BinocularRecognitionDetector.BinocularPhaseStatusListener {
    /**
     * Null until initialize finds the capability, and null again after ReleaseTask; it is volatile
     * so worker tasks see the release.
     */
    public volatile ISTFeaturesDB featureDb;
    public OnBinocularRecognitionListener listener;

    /**
     * InputTask reads this on the worker thread and passes frames to the detector only while it
     * equals STATE_PROCESSING.
     */
    public volatile int state = STATE_UNINITIALIZED;

    public BinocularRecognitionEngine() {
        super("BinocularVerify" + System.currentTimeMillis());
    }

    public BinocularRecognitionDetector detector;

    public void clearFeatures() throws STException {
        // When featureDb is null, nothing is cleared and no error is raised.
        if (!detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        if (featureDb != null) {
            featureDb.clear();
            detector.nativeClear();
        }
    }

    /**
     * Loads the license (cached in preferences by the hash of its content), creates the detector,
     * opens the feature database when supported and starts the worker thread.
     */
    public void initialize(Context context, BinocularRecognitionConfig config, OnBinocularRecognitionListener listener) throws STException {
        // A second call fails here unless a ReleaseTask has run in between, since ReleaseTask is
        // what nulls workerThread.
        if (workerThread != null) {
            throw new IllegalStateException("Service is started.");
        }
        String licenseContent = config.getLicenseContent();
        SharedPreferences preferences = context.getSharedPreferences("STLicense", Context.MODE_PRIVATE);
        // The cache key is the license text's hashCode, so each license text maps to one stored
        // activation code.
        String activeCode = preferences.getString(String.valueOf(licenseContent.hashCode()), "").trim();
        if (TextUtils.isEmpty(activeCode)) {
            // Clearing the whole file first keeps at most one cached code; if loadLicense throws,
            // the file stays empty and the next call repeats the full load.
            preferences.edit().clear().commit();
            activeCode = Launcher.loadLicense(context, licenseContent, config.getServerIP());
            preferences.edit().putString(String.valueOf(licenseContent.hashCode()), activeCode.trim()).commit();
        } else {
            // On a cache hit, the cached activation code is loaded instead of the license text.
            Launcher.loadLicense(context, activeCode, config.getServerIP());
        }
        detector = new BinocularRecognitionDetector(activeCode, config.getModelsConfig(), config.getQualityConfig(), config.getAttributeConfig());
        detector.setBinocularPhaseStatusListener(this);
        this.listener = listener;
        // Without the capability, featureDb stays null and the feature methods throw code 31.
        if (detector.nativeHasCapability()) {
            featureDb = SqliteFeaturesDb.InstanceHolder.instance;
            featureDb.create(context, config.getFeatureDBPath());
        }
        workerThread = new HandlerThread(name);
        workerThread.start();
        // The detector becomes the handler that each HandlerTask receives on this thread.
        workerHandler = new WorkerHandler<>(workerThread.getLooper(), detector);
    }

    /**
     * Pushes every stored feature into the native detector with the given top K and returns
     * how many were passed. It reads the SQLite singleton directly, not featureDb.
     */
    public int loadFeatures(int topK) throws STException {
        if (!detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        Pair<Integer, String> pairs[] = SqliteFeaturesDb.InstanceHolder.instance.queryAll();
        detector.nativeSetFeaturesConfig(topK, pairs);
        return pairs.length;
    }

    public int deleteFeature(int key) throws STException {
        if (!detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        if (featureDb != null) {
            // The store is written first, so if it throws, the native set is left unchanged; the
            // return value is the store's count.
            int n = featureDb.delete(key);
            detector.nativeDelete(String.valueOf(key));
            return n;
        }
        // -1 means no store is open.
        return -1;
    }

    public long insertFeature(Pair<Integer, String> feature) throws STException {
        int key = feature.first;
        String data = feature.second;
        if (!detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        if (featureDb != null) {
            long n = featureDb.insert(key, data);
            detector.nativeInsert(String.valueOf(key), data);
            return n;
        }
        return -1L;
    }

    public int updateFeature(int key, String data) throws STException {
        if (!detector.nativeHasCapability()) {
            throw new STException(STException.ERR_LICENSE_NOT_SUPPORT_CAPABILITY, "NOT SUPPORT CAPABILITY LIVENESS_VERIFY");
        }
        if (featureDb != null) {
            int n = featureDb.update(key, data);
            // Updates reach the native set through nativeInsert, under the same decimal key
            // string, for example 42 becomes "42".
            detector.nativeInsert(String.valueOf(key), data);
            return n;
        }
        return -1;
    }

    static final int STATE_UNINITIALIZED = -1;
    static final int STATE_PROCESSING = 1;
    static final int STATE_DONE = 2;
    private static final int NATIVE_RESET = 6;

    /**
     * Posts the final code to the listener with a null result, drops pending worker messages of
     * type 3 and queues a native reset; from then on, InputTask skips frames because state is
     * STATE_DONE.
     */
    public void onVerifyDone(int code) {
        state = STATE_DONE;
        if (detector != null) {
            ResultNotifyTask notifyTask = new ResultNotifyTask(this, code, null);
            Handler mHandler = mainHandler;
            if (mHandler != null) {
                mHandler.post(notifyTask);
            }
        }
        if (workerHandler != null)
            workerHandler.removeMessages(3);
        postTask(NATIVE_RESET, new NativeResetTask(this));
    }

}
