/*
 * Writes debug messages to the Android log under one fixed tag, but only while the compile-time
 * switch DEBUG is on.
 */
package com.bririnia.doctorsapp.common.api.log;

import android.util.Log;

/**
 * 调试日志，只在调试开关打开时输出
 */
public class DebugLog {
    private static final String TAG = "doctorsapp";
    private static final boolean DEBUG = true;

    public static boolean isDebugEnable() {
        return DEBUG;
    }

    public static void d(String msg) {
        if (isDebugEnable()) {
            Log.d(TAG, msg);
        }
    }
}
