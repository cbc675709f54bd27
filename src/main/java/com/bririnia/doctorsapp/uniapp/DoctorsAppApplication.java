/*
 * Sets up the app process: after the base application starts, it turns on crash reporting, starts
 * the live engine once, and starts the meeting module, which it shuts down again on terminate.
 * Each hook wraps its steps in one catch of Throwable, so a failing step is printed and the steps
 * after it in that hook are skipped instead of crashing the app.
 */
package com.bririnia.doctorsapp.uniapp;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.tencent.bugly.crashreport.CrashReport;
import com.bririnia.doctorsapp.common.api.log.DebugLog;
import com.bririnia.doctorsapp.netmeeting.CCClassApplication;

import io.dcloud.application.DCloudApplication;

public class DoctorsAppApplication extends DCloudApplication  {

    private static final String TAG = "doctorsapp";
    @Override
    public void onCreate() {
        try {
            super.onCreate();

            // Crash reporting comes first so that failures in the later setup steps can be
            // reported.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

            // The engine is initialized only when no instance exists yet, so a repeated onCreate
            // does not start it twice; its debug flag follows DebugLog.
            if (DWLiveEngine.getInstance() == null) {
                DWLiveEngine.init(this, DebugLog.isDebugEnable());
            } else {
                DebugLog.d("DWLiveEngine has init");
            }

            CCClassApplication.getInstance().init(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTerminate() {
        try {
            super.onTerminate();

            CCClassApplication.getInstance().onTerminate();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            super.attachBaseContext(base);
            // MultiDex has to be installed right after the base context is attached, before
            // classes from secondary dex files are loaded.
            MultiDex.install(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
