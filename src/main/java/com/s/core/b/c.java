/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.s.core.b;

import android.util.Log;

/**
 * The framework's log.
 */
public class c {
    private static final String TAG = "SCore";

    public static void g(String msg) {
        Log.i(TAG, msg);
    }
}
