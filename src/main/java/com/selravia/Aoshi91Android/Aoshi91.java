/*
 * Hosts a Cocos2d-x game activity and bridges it to the NdCommplatform SDK and a push helper. The
 * static entry points such as initSDK, showLogin, purchase and cancelAutoLogin act on the static
 * instance set in onCreate, so onCreate must run before any of them. Several SDK calls are posted
 * to the main looper, and results going back to the game through JniSDKHelper are posted with
 * runOnGLThread. A successful login creates a toolbar kept in a static field, which
 * cancelAutoLogin recycles. onStop and onResume share isAppForeground so that ndPause is requested
 * only after the app really left the foreground.
 */
package com.selravia.Aoshi91Android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.gc.widget.NdToolBar;
import com.selravia.aoshipush.AoshiPush;
import com.selravia.sdk.CommonHelper;
import com.selravia.sdk.JniSDKHelper;
import com.sanqi.android.download.DownLoadManager;

import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Aoshi91 extends Cocos2dxActivity{
    static  {
        // The native library has to be loaded before any JniSDKHelper native method is called.
        System.loadLibrary("game");
    }
    /**
     * Set in onCreate; every static method reads it, so before onCreate it is null.
     */
    static Aoshi91 instance = null;
    private static OnInitCompleteListener mOnInitCompleteListener;
    /**
     * Cleared in onStop only when no foreground process of this package is found, and read and
     * reset in onResume.
     */
    private boolean isAppForeground=true;

    static NdToolBar toolBar;
    /**
     * Returns the activity as a plain Object, or null before onCreate has run.
     */
    public static Object  runActivity(){
        return  instance;
    }
    public boolean isDebug() {
        boolean bDebug = false;
        PackageManager packageManager = getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(), 0);
            // The flag is a single bit in info.flags, so masking it and comparing with the flag
            // itself tells whether it is set.
            bDebug = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE);
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup bDebug stays false.
            Log.e("isDebug", e.getMessage());
        }
        return bDebug;
    }

    public static void  antiAddiction (){
    }
    public static void initSDK(){
        // 是否需要竖屏, 需要调用在ndInit方法前
        NdCommplatform.getInstance().ndSetScreenOrientation(0);
        // Kept in a static field because finish() later calls destroy() on it.
        mOnInitCompleteListener =  new OnInitCompleteListener() {
            @Override
            protected void onComplete(int ndFlag) {
                // Only flag 0 reaches the game; every other flag is silently ignored.
                switch (ndFlag) {
                    case 0:
                        // 初始化是否初始化成功， 成功则可以登陆等操做
                        instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                JniSDKHelper.startGameCallBack();
                            }
                        });


                        break;
                    default:
                        break;
                }
            }
        };
        // ndInit is posted to the main looper, so it runs after initSDK has returned, and
        // setOnPlatformBackground below is registered before it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                //必须调用,初始工作
                NdAppInfo appInfo = new NdAppInfo();
                appInfo.setCtx(instance);
                appInfo.setAppId(0);
                appInfo.setAppKey("YOUR_APP_KEY");
                NdCommplatform.getInstance().ndInit(instance,
                        appInfo, mOnInitCompleteListener);
            }
        });

        NdCommplatform.getInstance().setOnPlatformBackground(new NdMiscCallbackListener.OnPlatformBackground()
        {
            @Override
            public void onPlatformBackground()
            {
                //在这里写你的暂停逻辑代码，如果无暂停逻辑则不用处理，一般是暂停声音和动画等
            }
        });
    }
    public static void purchase(String note){
        // The order serial is a random UUID with its four hyphens removed, leaving 32 hex
        // characters.
        String cooOrderSerial = UUID.randomUUID().toString();
        cooOrderSerial= cooOrderSerial.replace("-", "");
        // Every '#' in the note becomes '_', for example "gem#10" becomes "gem_10".
        String ext = note.replace("#", "_");
        NdCommplatform.getInstance().ndUniPayForCoin(cooOrderSerial, 0, ext,instance);
    }
    public static void showLogin() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                NdCommplatform.getInstance().ndLogin(instance , new NdMiscCallbackListener.OnLoginProcessListener(){
                    @Override
                    public void finishLoginProcess(int code) {
                        // Any non-zero code leaves the game without a callback and creates no
                        // toolbar.
                        if ( code == 0 )
                        {
                            // 此处为登录成功后的逻辑
                            instance.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    JniSDKHelper.sdkFinishLogin(NdCommplatform.getInstance().getLoginNickName(),NdCommplatform.getInstance().getLoginUin());
                                    JniSDKHelper.enableStartBtn(true);
                                }
                            });


                            // The toolbar is only created after a successful login;
                            // cancelAutoLogin relies on that and checks it for null.
                            toolBar =  NdToolBar.create(instance, 5);
                            toolBar.show();
                        }

                    }
                });
            }
        });
    }

    public static String getVersion(){
        // Falls back to "0" when the package lookup fails.
        String version = "0";
        try {
            version = instance.getPackageManager().getPackageInfo(instance.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  version;
    }
    public static void cancelAutoLogin(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The order is logout, then release the toolbar if a login made one, then tell
                // the game on the GL thread that the user left.
                NdCommplatform.getInstance().ndLogout(1,instance);
                if (toolBar != null) toolBar.recycle();
                instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniSDKHelper.leaveGameCallBack();
                    }
                });

            }
        });

    }
    public static void pause(){

    }
    public static void enterPlatform(){
        NdCommplatform.getInstance().ndEnterPlatform(0,instance);
    }
    public static void enterAppBBS(){
        NdCommplatform.getInstance().ndEnterAppBBS(instance,0);
    }
    public static void userFeedback(){
        NdCommplatform.getInstance().ndUserFeedback(instance);

    }
    @Override
    protected void onStop(){
        super.onStop();
        // A stop that still leaves a process of this package at foreground importance keeps the
        // flag true, so the next onResume skips ndPause.
        if(!isAppOnForeground()){
            isAppForeground = false;
        }
    }
    protected void onResume(){
        super.onResume();
        // Pending notifications are cleared on every resume, whether or not the app was in the
        // background.
        AoshiPush aoshiPush = new AoshiPush(this);
        aoshiPush.cleanNotification();
        if(!isAppForeground){
            NdCommplatform.getInstance().ndPause(new NdPageCallbackListener.OnPauseCompleteListener(this) {
                @Override
                public void onComplete() {

                }
            });
            // Reset after requesting the pause so that later resumes without a real background
            // stay quiet.
            isAppForeground = true;
        }
    }
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate so that any static entry point reached during Cocos2d-x
        // setup already sees this activity.
        instance =this;
        super.onCreate(savedInstanceState);
        DownLoadManager.getInstance().download(this,1000001,"pw17","1","");

    }
    public void finish() {
        super.finish();
        mOnInitCompleteListener.destroy();
    }
    public boolean isSdkLogin(){
        return NdCommplatform.getInstance().isLogined();
    }
    public void keyBackClicked(){

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When the SDK exit completes, finish() runs first, destroying the init listener,
                // and then System.exit(0) ends the whole process.
                NdCommplatform.getInstance().ndExit(new NdPageCallbackListener.OnExitCompleteListener(instance) {
                    @Override
                    public void onComplete() {
                        finish();
                        System.exit(0);
                    }

                });
            }
        });

    }
    public boolean isAppOnForeground() {
        boolean isOnForeground = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // Returns a list of application processes that are running on the
        // device
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // With no process list the method reports false, which onStop treats as having gone to the
        // background.
        if (appProcesses == null){
            return isOnForeground;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isOnForeground = true;
                break;
            }
        }

        return isOnForeground;
    }
    public static String getDeviceID()
    {

        return CommonHelper.getDeviceID(instance);
    }
    public static void pushNotification(String type,String time,String message){
        AoshiPush aoshiPush = new AoshiPush(instance);
        // The time string is parsed as a long, so a non-numeric value throws
        // NumberFormatException, and message is passed before the time, unlike this method's
        // parameter order.
        aoshiPush.push(type, message,Long.parseLong(time));

    }

}
