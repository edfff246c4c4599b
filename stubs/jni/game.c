/*
 * Stand-in for the native game library (libgame.so) that is not part of this project: it holds
 * every native method of CApp so that the Java layer can start and run. The game's rules and
 * screens are not here: each call only writes its event to the app's log (tag "game"; ticks and
 * frames are left out), and back is never handled.
 */
#include <jni.h>
#include <stdio.h>

#define CAPP(name) JNICALL Java_ru_welrotro_fixiki_branch_CApp_##name

static void say(JNIEnv *env, const char *event) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, event));
}

JNIEXPORT void CAPP(nativeInit)(JNIEnv *env, jclass cls) { say(env, "init"); }
JNIEXPORT void CAPP(nativeTick)(JNIEnv *env, jobject app, jlong time) {}
JNIEXPORT void CAPP(nativePause)(JNIEnv *env, jclass cls) { say(env, "pause"); }
JNIEXPORT void CAPP(nativeResume)(JNIEnv *env, jobject app) { say(env, "resume"); }
JNIEXPORT void CAPP(nativeExit)(JNIEnv *env, jobject app) { say(env, "exit"); }
JNIEXPORT void CAPP(nativePaint)(JNIEnv *env, jobject app) {}
JNIEXPORT void CAPP(nativeConnected)(JNIEnv *env, jclass cls) { say(env, "connected"); }
JNIEXPORT void CAPP(drawTextureRect)(JNIEnv *env, jclass cls, jfloat x0, jfloat y0, jfloat x1, jfloat y1,
                                     jfloat x2, jfloat y2, jfloat x3, jfloat y3, jint texId) {}

JNIEXPORT void CAPP(nativePointer)(JNIEnv *env, jobject app, jint action, jint x, jint y) {
    char event[48];
    snprintf(event, sizeof event, "pointer %d %d %d", action, x, y);
    say(env, event);
}

JNIEXPORT jboolean CAPP(nativeBack)(JNIEnv *env, jobject app) {
    say(env, "back");
    return JNI_FALSE;
}

JNIEXPORT void CAPP(nativeBuy)(JNIEnv *env, jobject app, jint id) {
    char event[24];
    snprintf(event, sizeof event, "buy %d", id);
    say(env, event);
}
