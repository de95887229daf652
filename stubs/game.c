/* Stand-in for the game's native library libgame.so: each call from JniSDKHelper is logged
   with its arguments through android.util.Log, tag "game". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_selravia_sdk_JniSDKHelper_startGameCallBack(JNIEnv *env, jclass c) {
    say(env, "startGameCallBack");
}

JNIEXPORT void JNICALL Java_com_selravia_sdk_JniSDKHelper_sdkFinishLogin(JNIEnv *env, jclass c, jstring nickName, jstring uin) {
    char text[512];
    const char *n = (*env)->GetStringUTFChars(env, nickName, NULL), *u = (*env)->GetStringUTFChars(env, uin, NULL);
    snprintf(text, sizeof text, "sdkFinishLogin %s %s", n, u);
    (*env)->ReleaseStringUTFChars(env, nickName, n);
    (*env)->ReleaseStringUTFChars(env, uin, u);
    say(env, text);
}

JNIEXPORT void JNICALL Java_com_selravia_sdk_JniSDKHelper_enableStartBtn(JNIEnv *env, jclass c, jboolean enable) {
    say(env, enable ? "enableStartBtn true" : "enableStartBtn false");
}

JNIEXPORT void JNICALL Java_com_selravia_sdk_JniSDKHelper_leaveGameCallBack(JNIEnv *env, jclass c) {
    say(env, "leaveGameCallBack");
}
