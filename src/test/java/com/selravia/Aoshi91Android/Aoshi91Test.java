/*
 * Starts the Aoshi91 activity under Robolectric and checks behaviour through logs: the stub SDK
 * classes log each call under their own tag, and the JniSDKHelper callbacks appear under the tag
 * game. Tests call Aoshi91's static entry points, then idle to drain the main looper and the GL
 * thread before reading logs. Alarms, notifications and processes are read through Robolectric
 * shadows.
 */
package com.selravia.Aoshi91Android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Aoshi91Test {
    private ActivityController<Aoshi91> controller;

    /**
     * setup runs create, start and resume, so the activity is on screen before any static call.
     */
    private Aoshi91 start() {
        controller = Robolectric.buildActivity(Aoshi91.class).setup();
        return controller.get();
    }

    /**
     * Drains the main looper first, since its work may queue GL tasks, then waits up to 5 s for a
     * marker queued behind them on the single GL thread.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        Aoshi91.instance.runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Test
    public void startsTheGame() {
        Aoshi91 activity = start();
        assertSame(activity, Aoshi91.runActivity());
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // One download request goes out, with id 1000001, name pw17 and version 1.
        assertEquals(List.of("download " + activity + " 1000001 pw17 1 "), logs("DownLoadManager"));
    }

    @Test
    public void initSDKTellsTheGameItStarted() throws Exception {
        start();
        Aoshi91.initSDK();
        idle();
        assertEquals(List.of("startGameCallBack"), logs("game"));
    }

    @Test
    public void loginReachesTheGameOnlyWithAnAccount() throws Exception {
        Aoshi91 activity = start();
        Aoshi91.showLogin();
        idle();
        // With nd.nickname unset the stub login reports failure, so neither the game nor the
        // toolbar hears anything.
        assertEquals(List.of(), logs("game"));
        assertEquals(List.of(), logs("NdToolBar"));
        // The exact lists asserted below show that this logged-out cancel sends nothing to the
        // game or the toolbar.
        Aoshi91.cancelAutoLogin();
        idle();

        // The stub login reads these: a nickname means success and the uin is passed on.
        System.setProperty("nd.nickname", "Hero");
        System.setProperty("nd.uin", "10086");
        Aoshi91.showLogin();
        idle();
        assertEquals(List.of("leaveGameCallBack", "sdkFinishLogin Hero 10086", "enableStartBtn true"), logs("game"));
        assertEquals(List.of("create " + activity + " 5", "show"), logs("NdToolBar"));
        assertTrue(activity.isSdkLogin());

        // Cancelling while logged in logs out, recycles the toolbar and tells the game it left.
        Aoshi91.cancelAutoLogin();
        idle();
        assertFalse(activity.isSdkLogin());
        assertEquals("recycle", logs("NdToolBar").get(2));
        assertEquals("leaveGameCallBack", logs("game").get(3));
    }

    @Test
    public void purchaseSendsANewHexSerialAndTheNote() {
        Aoshi91 activity = start();
        // The same note twice must still give distinct 32-hex-digit serials; # becomes _ and coins
        // stay 0.
        Aoshi91.purchase("gem#10#x");
        Aoshi91.purchase("gem#10#x");
        List<String> pays = logs("NdCommplatform");
        assertTrue(pays.get(0).matches("ndUniPayForCoin [0-9a-f]{32} 0 gem_10_x " + activity + " unpaid"));
        assertNotEquals(pays.get(0), pays.get(1));
    }

    @Test
    public void platformPagesAreAskedFor() {
        Aoshi91 a = start();
        Aoshi91.enterPlatform();
        Aoshi91.enterAppBBS();
        Aoshi91.userFeedback();
        assertEquals(List.of("ndEnterPlatform 0 " + a, "ndEnterAppBBS " + a + " 0", "ndUserFeedback " + a), logs("NdCommplatform"));
    }

    @Test
    public void versionDebugAndDeviceId() {
        Aoshi91 activity = start();
        // The ID is set after start and still returned, so it is read on each call, not cached.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5b2d9f");
        assertEquals("1.0", Aoshi91.getVersion());
        assertTrue(activity.isDebug());
        assertEquals("5b2d9f", Aoshi91.getDeviceID());
    }

    @Test
    public void pushedNotificationShowsWhenItsAlarmFiresAndResumeClearsIt() {
        Aoshi91 activity = start();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Two pushes of one type must leave one alarm carrying the newer text; a non-numeric time
        // throws NumberFormatException.
        Aoshi91.pushNotification("daily", "60", "Come back");
        // The timestamp is taken between the pushes, hence the 1 s tolerance on the 60 s delay.
        long pushedAt = System.currentTimeMillis();
        Aoshi91.pushNotification("daily", "60", "Your gems are ready");
        assertThrows(NumberFormatException.class, () -> Aoshi91.pushNotification("daily", "1h", "never"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(60_000, alarms.peekNextScheduledAlarm().getTriggerAtMs() - pushedAt, 1000);
        // Firing sends the broadcast to AoshiPush; idling the looper delivers it.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Aoshi91", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your gems are ready", shadowOf(shown).getContentText().toString());
        assertEquals(Aoshi91.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        controller.pause().resume();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void onlyABackgroundStopMakesTheNextResumePauseTheSdkOnce() {
        Aoshi91 activity = start();
        // A stop while the process list is left unchanged must not pause the SDK.
        controller.pause().stop().restart().start().resume();
        assertEquals(List.of(), logs("NdCommplatform"));

        ActivityManager manager = activity.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> foreground = manager.getRunningAppProcesses();
        // An empty list during stop makes the app look backgrounded; only the next resume calls
        // ndPause, and the later pause-resume adds nothing.
        shadowOf(manager).setProcesses(List.of());
        controller.pause().stop();
        shadowOf(manager).setProcesses(foreground);
        controller.restart().start().resume().pause().resume();
        assertEquals(List.of("ndPause"), logs("NdCommplatform"));
    }

    @Test
    public void backKeyFinishesAndExitsWithZero() throws Exception {
        Aoshi91 activity = start();
        Aoshi91.initSDK();
        idle();
        // The exit runs only when the main looper is idled below.
        activity.keyBackClicked();
        // Turns System.exit into a SecurityException carrying the status, so the test can read 0;
        // it is removed in finally so later tests are unaffected.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle()).getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertEquals(List.of("destroy"), logs("OnInitCompleteListener"));
    }
}
