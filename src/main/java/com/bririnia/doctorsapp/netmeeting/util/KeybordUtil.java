/*
 * Hides the soft keyboard for the window that holds the given view, using that view's window token
 * to tell the input method which window to act on.
 */
package com.bririnia.doctorsapp.netmeeting.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeybordUtil {

    //关闭软键盘
    public static void closeKeybord(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
