/*
 * Schedules one text notification per type with AlarmManager and, when the alarm's broadcast
 * returns to this class, posts it under the app's label. The type rides in the Intent action and
 * the text in an extra, so onReceive needs no stored state.
 */
package com.selravia.aoshipush;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Local notifications: push schedules one per type with AlarmManager; as the receiver it shows it. */
public class AoshiPush extends BroadcastReceiver {
    private Context context;

    /**
     * Used when the system creates the receiver; push and cleanNotification need the Context
     * constructor.
     */
    public AoshiPush() {
    }

    public AoshiPush(Context context) {
        this.context = context;
    }

    /** Shows message after time seconds; a newer push of the same type replaces the pending one. */
    public void push(String type, String message, long time) {
        Intent intent = new Intent(context, AoshiPush.class).setAction(type).putExtra("message", message);
        // PendingIntents match on action, not extras, so FLAG_UPDATE_CURRENT swaps in the newest
        // message.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A time of 60 fires at wall-clock now plus 60000 ms and wakes the device.
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time * 1000, alarm);
    }

    public void cleanNotification() {
        // Cancels all of the app's notifications, not only these.
        context.getSystemService(NotificationManager.class).cancelAll();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        manager.createNotificationChannel(new NotificationChannel("push", label, NotificationManager.IMPORTANCE_DEFAULT));
        Intent game = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification notification = new Notification.Builder(context, "push")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(label)
                .setContentText(intent.getStringExtra("message"))
                .setContentIntent(PendingIntent.getActivity(context, 0, game, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        // The tag is the type and the id is 0, so at most one notification per type shows, and the
        // newest replaces it.
        manager.notify(intent.getAction(), 0, notification);
    }
}
