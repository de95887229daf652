/*
 * Declares native entry points only; calling one before the library that defines it is loaded
 * throws UnsatisfiedLinkError.
 */
package com.selravia.sdk;

/** Calls into the game, implemented by libgame.so; call them on the engine's GL thread. */
public class JniSDKHelper {
    public static native void startGameCallBack();

    public static native void sdkFinishLogin(String nickName, String uin);

    public static native void enableStartBtn(boolean enable);

    public static native void leaveGameCallBack();
}
