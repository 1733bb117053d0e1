/*
 * Stand-in for the JWS kiosk board's native control library (a device, not rebuilt): it keeps the
 * LCD backlight level that was set; the other board functions are absent and answer -1.
 */
#include <jni.h>

#define FN(name) Java_com_android_jws_JwsNativeManager_##name

static int backlight = 1;

JNIEXPORT void JNICALL FN(initJawestCtrl)(JNIEnv *env, jclass cls) {
}

JNIEXPORT jint JNICALL FN(setBackLight)(JNIEnv *env, jclass cls, jint light) {
    backlight = light;
    return 0;
}

JNIEXPORT jint JNICALL FN(getLcdLight)(JNIEnv *env, jclass cls) {
    return backlight;
}

JNIEXPORT jint JNICALL FN(setControl)(JNIEnv *env, jclass cls, jint setCtrl, jint outputCtrl) {
    return -1;
}

JNIEXPORT jint JNICALL FN(getControl)(JNIEnv *env, jclass cls, jint sendCtl) {
    return -1;
}

JNIEXPORT jbyteArray JNICALL FN(readEeprom)(JNIEnv *env, jclass cls, jint high, jint low, jint size, jint chip) {
    return NULL;
}

JNIEXPORT jint JNICALL FN(writeEeprom)(JNIEnv *env, jclass cls, jint high, jint low, jint size, jint chip, jbyteArray data) {
    return -1;
}

JNIEXPORT jint JNICALL FN(watchDogEnable)(JNIEnv *env, jclass cls, jint second) {
    return -1;
}

JNIEXPORT jint JNICALL FN(watchDogFeed)(JNIEnv *env, jclass cls) {
    return -1;
}

JNIEXPORT jint JNICALL FN(wakeupsystem)(JNIEnv *env, jclass cls, jint type, jint seconds, jint int0, jint int1) {
    return -1;
}

JNIEXPORT jint JNICALL FN(sendNfCommand)(JNIEnv *env, jclass cls, jbyteArray cmd, jint length) {
    return -1;
}

JNIEXPORT jint JNICALL FN(setUSBPower)(JNIEnv *env, jclass cls, jint supply0, jint nsetzero, jint supply1) {
    return -1;
}

JNIEXPORT jint JNICALL FN(setHwAddr)(JNIEnv *env, jclass cls, jcharArray address) {
    return -1;
}
