// Stand-in for the sign-in, billing and platform-page SDK: it logs every call (see README.md).
package com.nd.commplatform;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.entry.NdAppInfo;

import java.util.Arrays;
import java.util.stream.Collectors;

public class NdCommplatform {
    private static final NdCommplatform instance = new NdCommplatform();
    private String nickName;
    private String uin;

    public static NdCommplatform getInstance() {
        return instance;
    }

    private static void log(Object... call) {
        Log.i("NdCommplatform", Arrays.stream(call).map(String::valueOf).collect(Collectors.joining(" ")));
    }

    public void ndSetScreenOrientation(int orientation) {
        log("ndSetScreenOrientation", orientation);
    }

    public void ndInit(Context context, NdAppInfo appInfo, OnInitCompleteListener listener) {
        log("ndInit", context, appInfo);
        listener.onComplete(0);
    }

    public void setOnPlatformBackground(NdMiscCallbackListener.OnPlatformBackground listener) {
        log("setOnPlatformBackground", listener);
    }

    public int ndUniPayForCoin(String cooOrderSerial, int coins, String note, Context context) {
        log("ndUniPayForCoin", cooOrderSerial, coins, note, context, "unpaid");
        return -1;
    }

    public void ndLogin(Context context, NdMiscCallbackListener.OnLoginProcessListener listener) {
        log("ndLogin", context);
        nickName = System.getProperty("nd.nickname");
        uin = nickName == null ? null : System.getProperty("nd.uin", "0");
        listener.finishLoginProcess(nickName == null ? 1 : 0);
    }

    public boolean isLogined() {
        return nickName != null;
    }

    public String getLoginNickName() {
        return nickName;
    }

    public String getLoginUin() {
        return uin;
    }

    public void ndLogout(int type, Context context) {
        log("ndLogout", type, context);
        nickName = null;
        uin = null;
    }

    public void ndEnterPlatform(int page, Context context) {
        log("ndEnterPlatform", page, context);
    }

    public void ndEnterAppBBS(Context context, int page) {
        log("ndEnterAppBBS", context, page);
    }

    public void ndUserFeedback(Context context) {
        log("ndUserFeedback", context);
    }

    public void ndPause(NdPageCallbackListener.OnPauseCompleteListener listener) {
        log("ndPause");
        listener.onComplete();
    }

    public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
        log("ndExit");
        listener.onComplete();
    }
}
