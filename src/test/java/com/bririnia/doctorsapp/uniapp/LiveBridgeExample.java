/*
 * Runs one LiveBridge method chosen at run time under Robolectric. The method is found by
 * reflection by its (JSONObject, UniJSCallback) signature, so any method of that shape can be
 * tried without editing the class. The intent it starts is read back from the page's Robolectric
 * shadow and replayed into a fresh activity. That activity's view tree is then walked depth first.
 */
package com.bririnia.doctorsapp.uniapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the uni-app host: binds LiveBridge to a page, calls -Dmethod with -Doptions, prints each
 * callback and the texts of the screen that the call opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBridgeExample {

    @Test
    public void run() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBridge bridge = new LiveBridge();
        // Binding must happen before the call, because the started intent is looked for on this
        // same page's shadow afterwards.
        bridge.mUniSDKInstance = new UniSDKInstance(page);
        UniJSCallback callback = new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println("callback: " + JSON.toJSONString(data));
            }
        };
        // A missing -Dmethod makes getProperty return null, and getMethod then throws
        // NullPointerException. Missing -Doptions defaults to an empty JSON object. Anything the
        // bridge method throws arrives wrapped in InvocationTargetException.
        LiveBridge.class.getMethod(System.getProperty("method"), JSONObject.class, UniJSCallback.class)
                .invoke(bridge, JSON.parseObject(System.getProperty("options", "{}")), callback);
        // Only one started intent is examined. Null means the call opened no screen and perhaps
        // only answered through the callback.
        Intent next = shadowOf(page).getNextStartedActivity();
        if (next != null) {
            // asSubclass fails at once with ClassCastException if the started component is not an
            // Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + screen.getSimpleName());
            // The screen is given the very intent the bridge started, so it sees the same extras,
            // and setup() brings it to resumed before its views are read.
            printTexts(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView());
        }
    }

    /**
     * Prints in depth-first child order and skips TextViews whose text is empty.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
