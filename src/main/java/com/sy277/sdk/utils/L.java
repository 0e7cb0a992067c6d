/*
 * Logs errors under one tag only while isDebug is set. The flag starts true and SY277SDK.setDebug
 * changes it.
 */
package com.sy277.sdk.utils;

import android.util.Log;

/**
 * The SDK's log, silent unless debug is on.
 */
public class L {
    private static final String TAG = "SY277SDK";
    public static boolean isDebug = true;

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
