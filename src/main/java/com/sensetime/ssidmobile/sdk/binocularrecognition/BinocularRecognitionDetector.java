/*
 * Wraps a native binocular (RGB plus IR) liveness and face-feature engine. The constructor passes
 * every model path and quality setting from the config objects to nativeCreate in one call, and
 * the public native methods then run extraction, comparison, feature-store edits and per-frame
 * input on that native instance. The private changePhaseStatus, onFailure and onSuccess methods
 * send status codes and final results back to the BinocularRecognitionEngine set as the
 * phase-status listener, posting listener work to that engine's main-thread handler. release()
 * ends the native instance through nativeDestroy.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;
import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularPhaseStatus;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularRecognitionResult;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.AttributeConfig;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.ModelsConfig;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.config.QualityConfig;

/**
 * 活体验证
 *
 */

public final class BinocularRecognitionDetector extends STHandler {

    /**
     * Declares no methods; it only types the listener field, and every callback below casts that
     * field to BinocularRecognitionEngine.
     */
    public interface BinocularPhaseStatusListener {
    }

    /**
     * While this is null, the status, failure and success callbacks below do nothing.
     */
    public BinocularPhaseStatusListener mBinocularPhaseStatusListener;

    /**
     * The arguments must stay in exactly the order of nativeCreate's parameter list, because the
     * native side receives them by position; a null config object throws NullPointerException
     * before anything native is created.
     */
    public BinocularRecognitionDetector(final String license, final ModelsConfig modelsConfig,
                                 final QualityConfig qualityConfig,
                                 final AttributeConfig attributeConfig) {
        nativeCreate(license,
                modelsConfig.getAugustModelPath(),
                modelsConfig.getHunterModelPath(),
                modelsConfig.getPageantModelPath(),
                modelsConfig.getAlignModelPath(),
                modelsConfig.getHeadPoseModelPath(),
                modelsConfig.getEyeStateModelPath(),
                modelsConfig.getLivenessBinocularModelPath(),
                modelsConfig.getFeatureModePath(),
                modelsConfig.getAttributeModelPath(),
                modelsConfig.getCheckModelPath(),
                qualityConfig.isAngleEnable(),
                qualityConfig.isEyeOcclusionEnable(),
                qualityConfig.isMouthOcclusionEnable(),
                qualityConfig.isBrowOcclusionEnable(),
                qualityConfig.isMouthOpenEnable(),
                qualityConfig.wearMaskStatus(),
                qualityConfig.getOverDarkThreshold(),
                qualityConfig.getOverGlareThreshold(),
                qualityConfig.getBlurThreshold(),
                qualityConfig.getLivenessThreshold(),
                qualityConfig.getMinPassNum(),
                qualityConfig.isAsyn());
    }

    private native void nativeCreate(String license, String augustModelPath, String hunterModelPath,
                                     String pageantModelPath, String alignModelPath, String headPoseModelPath,
                                     String eyeStateModelPath, String livenessBinocularModelPath,
                                     String featureModelPath, String attributeModelPath, String checkModelPath,
                                     boolean angleEnable, boolean eyeOcclusionEnable, boolean mouthOcclusionEnable,
                                     boolean browOcclusionEnable, boolean mouthOpenEnable, int wearMaskStatus,
                                     float overDarkThreshold, float overGlareThreshold, float blurThreshold,
                                     float livenessThreshold, int minPassNum, boolean asyn);


    /**
     * The value must be a BinocularRecognitionEngine, or the next status, failure or success
     * callback throws ClassCastException.
     */
    public void setBinocularPhaseStatusListener(BinocularPhaseStatusListener bgrIrPhaseStatusListener) {
        this.mBinocularPhaseStatusListener = bgrIrPhaseStatusListener;
    }

    public native boolean nativeHasCapability();

    public native void nativeSetFeaturesConfig(int metric, Pair<Integer, String>[] pairs);

    public native String nativeExtract(byte[] image, int format, int width, int height, int rotation) throws STException;

    public native float nativeCompare(String leftFeature, String rightFeature) throws STException;

    public native void nativeInsert(String id, String feature);

    public native void nativeDelete(String id);

    public native void nativeClear();

    /**
     * data1 and data2 are the paired frames, and both share the one width, height and rotation
     * given here.
     */
    public native BinocularPhaseStatus nativeInput(byte[] data1, byte[] data2, int rotate, int w, int h, int requestId);

    /**
     * Same as nativeInput, plus the left, top, right and bottom bounds of a region within the
     * frames.
     */
    public native BinocularPhaseStatus nativeInputRoi(byte[] data1, byte[] data2, int rotate, int w, int h, int left, int top, int right, int bottom, int requestId);

    public native BinocularRecognitionResult nativeResult() throws STException;

    public native void nativeReset() throws STException;

    /**
     * Code 22226 is handled on the calling thread by engine.onVerifyDone(106); any other code is
     * wrapped in a StatusUpdateTask and posted to the engine's main handler. Nothing happens when
     * there is no phase listener or engine.listener is null, and a posted code is dropped when
     * mainHandler is null.
     */
    private void changePhaseStatus(int code) {
        if (mBinocularPhaseStatusListener != null) {
            BinocularRecognitionEngine engine = (BinocularRecognitionEngine) mBinocularPhaseStatusListener;
            if (engine.listener != null) {
                if (code == 22226) {
                    engine.onVerifyDone(106);
                } else {
                    StatusUpdateTask update = new StatusUpdateTask(engine, code);
                    Handler handler = engine.mainHandler;
                    if (handler != null) {
                        handler.post(update);
                    }
                }
            }
        }
    }

    /**
     * Passes the failure code unchanged to onVerifyDone on the calling thread.
     */
    private void onFailure(int i) {
        if (mBinocularPhaseStatusListener != null) {
            BinocularRecognitionEngine engine = (BinocularRecognitionEngine) mBinocularPhaseStatusListener;
            engine.onVerifyDone(i);
        }
    }

    private void onSuccess(BinocularRecognitionResult result) {
        if (mBinocularPhaseStatusListener != null) {
            BinocularRecognitionEngine engine = (BinocularRecognitionEngine) mBinocularPhaseStatusListener;
            // STATE_DONE is set first, so input() stops queueing frames from this point on.
            engine.state = BinocularRecognitionEngine.STATE_DONE;
            if (engine.detector != null) {
                // Code 100 goes with the result, and only when the engine still holds a detector.
                ResultNotifyTask work = new ResultNotifyTask(engine, 100, result);
                Handler handler = engine.mainHandler;
                if (handler != null) {
                    handler.post(work);
                }
            }
            Handler handler = engine.workerHandler;
            if (handler != null) {
                // Drops frame tasks still queued under 3, the number input() posts them under, so
                // no stale frame runs after the result.
                handler.removeMessages(3);
            }
            // The reset is queued under 6 after the stale frames are removed, preparing the engine
            // for the next start().
            engine.postTask(6, new ResetTask(engine));
        }
    }

    public native void nativeDestroy();

    @Override
    public void release() {
        // Ends the native instance; the listener reference is kept.
        nativeDestroy();
    }
}
