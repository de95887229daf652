/*
 * Returns the device's Settings.Secure ANDROID_ID, which on Android 8+ differs per signing key and
 * user.
 */
package com.selravia.sdk;

import android.content.Context;
import android.provider.Settings;

public class CommonHelper {
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
