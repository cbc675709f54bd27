// Stand-in for the CC classroom SDK's log helpers.
package com.bokecc.common.utils;

import android.util.Log;

public class Tools {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String intToHex(int value) {
        return "0x" + Integer.toHexString(value);
    }
}
