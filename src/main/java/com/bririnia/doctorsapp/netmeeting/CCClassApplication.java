/*
 * Eagerly created singleton that starts the meeting client with the Application in init and
 * releases that client when onTerminate is called.
 */
package com.bririnia.doctorsapp.netmeeting;

import android.app.Application;

import com.bokecc.sskt.base.CCAtlasClient;

/**
 * 会议模块的初始化与释放
 */
public class CCClassApplication {
    private static final CCClassApplication sInstance = new CCClassApplication();

    public static CCClassApplication getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        CCAtlasClient.getInstance().init(application);
    }

    public void onTerminate() {
        CCAtlasClient.getInstance().release();
    }
}
