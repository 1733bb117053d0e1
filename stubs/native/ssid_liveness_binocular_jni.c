/*
 * Stand-in for the face SDK's native library (ssid_liveness_binocular_jni), which cannot be had.
 * It lets the app reach the SDK's licence point and there refuses: loading a licence and creating
 * the detector always throw an STException, for every input. It reads no file and opens no
 * connection. The detector calls past that point report "not ready".
 */
#include <jni.h>

#define PKG "com/sensetime/ssidmobile/sdk/binocularrecognition/"
#define FN(cls, name) Java_com_sensetime_ssidmobile_sdk_binocularrecognition_##cls##_##name

static const int ERR_KESTREL_NO_LICENSE = 9964;
static const int ST_ERR_UNREADY = -1003;

static void throw_st(JNIEnv *env, int code, const char *message) {
    jclass cls = (*env)->FindClass(env, PKG "STException");
    if (cls == NULL) {
        return;
    }
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
    jobject error = (*env)->NewObject(env, cls, init, code, (*env)->NewStringUTF(env, message));
    (*env)->Throw(env, (jthrowable) error);
}

static void refuse_licence(JNIEnv *env) {
    throw_st(env, ERR_KESTREL_NO_LICENSE, "license refused: no valid license for this device");
}

/* Launcher */

JNIEXPORT void JNICALL FN(Launcher, nativeSetCallLogger)(JNIEnv *env, jclass cls, jobject logger) {
}

JNIEXPORT jstring JNICALL FN(Launcher, nativeLoadLicense)(JNIEnv *env, jclass cls, jobject context,
                                                         jstring licence, jstring server) {
    refuse_licence(env);
    return NULL;
}

JNIEXPORT void JNICALL FN(Launcher, nativeEnableLogcat)(JNIEnv *env, jclass cls, jboolean enable) {
}

JNIEXPORT void JNICALL FN(Launcher, nativeRelease)(JNIEnv *env, jclass cls) {
}

/* BinocularRecognitionDetector */

JNIEXPORT void JNICALL FN(BinocularRecognitionDetector, nativeCreate)(JNIEnv *env, jobject self,
        jstring license, jstring august, jstring hunter, jstring pageant, jstring align, jstring headPose,
        jstring eyeState, jstring liveness, jstring feature, jstring attribute, jstring check,
        jboolean angle, jboolean eyeOcclusion, jboolean mouthOcclusion, jboolean browOcclusion,
        jboolean mouthOpen, jint wearMask, jfloat overDark, jfloat overGlare, jfloat blur,
        jfloat livenessThreshold, jint minPassNum, jboolean asyn) {
    refuse_licence(env);
}

JNIEXPORT jboolean JNICALL FN(BinocularRecognitionDetector, nativeHasCapability)(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL FN(BinocularRecognitionDetector, nativeSetFeaturesConfig)(JNIEnv *env, jobject self,
        jint metric, jobjectArray pairs) {
}

JNIEXPORT jstring JNICALL FN(BinocularRecognitionDetector, nativeExtract)(JNIEnv *env, jobject self,
        jbyteArray image, jint format, jint width, jint height, jint rotation) {
    throw_st(env, ST_ERR_UNREADY, "detector not created");
    return NULL;
}

JNIEXPORT jfloat JNICALL FN(BinocularRecognitionDetector, nativeCompare)(JNIEnv *env, jobject self,
        jstring left, jstring right) {
    throw_st(env, ST_ERR_UNREADY, "detector not created");
    return 0;
}

JNIEXPORT void JNICALL FN(BinocularRecognitionDetector, nativeInsert)(JNIEnv *env, jobject self,
        jstring id, jstring feature) {
}

JNIEXPORT void JNICALL FN(BinocularRecognitionDetector, nativeDelete)(JNIEnv *env, jobject self, jstring id) {
}

JNIEXPORT void JNICALL FN(BinocularRecognitionDetector, nativeClear)(JNIEnv *env, jobject self) {
}

JNIEXPORT jobject JNICALL FN(BinocularRecognitionDetector, nativeInput)(JNIEnv *env, jobject self,
        jbyteArray rgb, jbyteArray ir, jint rotate, jint w, jint h, jint requestId) {
    return NULL;
}

JNIEXPORT jobject JNICALL FN(BinocularRecognitionDetector, nativeInputRoi)(JNIEnv *env, jobject self,
        jbyteArray rgb, jbyteArray ir, jint rotate, jint w, jint h, jint left, jint top, jint right,
        jint bottom, jint requestId) {
    return NULL;
}

JNIEXPORT jobject JNICALL FN(BinocularRecognitionDetector, nativeResult)(JNIEnv *env, jobject self) {
    throw_st(env, ST_ERR_UNREADY, "detector not created");
    return NULL;
}

JNIEXPORT void JNICALL FN(BinocularRecognitionDetector, nativeReset)(JNIEnv *env, jobject self) {
    throw_st(env, ST_ERR_UNREADY, "detector not created");
}

JNIEXPORT void JNICALL FN(BinocularRecognitionDetector, nativeDestroy)(JNIEnv *env, jobject self) {
}

/* model.STResult */

JNIEXPORT void JNICALL Java_com_sensetime_ssidmobile_sdk_binocularrecognition_model_STResult_recycle(JNIEnv *env, jobject self) {
}
