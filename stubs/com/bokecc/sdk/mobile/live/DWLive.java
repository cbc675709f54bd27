// Stand-in for the CC live SDK's viewer session: no streaming server or player is here.
package com.bokecc.sdk.mobile.live;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive sInstance = new DWLive();
    private DWLiveLoginListener mListener;
    private LoginInfo mLoginInfo;
    private boolean mPlaying;

    public static DWLive getInstance() {
        return sInstance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        mListener = listener;
        mLoginInfo = loginInfo;
    }

    public void startLogin() {
        if (DWLiveEngine.getInstance() == null) {
            mListener.onException(new DWLiveException("DWLiveEngine not init"));
        } else if (TextUtils.isEmpty(mLoginInfo.getRoomId()) || TextUtils.isEmpty(mLoginInfo.getUserId())) {
            mListener.onException(new DWLiveException("roomId or userId is empty"));
        } else {
            // In this stub, login succeeds at once with no server and no password check; the CC
            // live SDK logs in against its server.
            mListener.onLogin(new TemplateInfo(), new Viewer(mLoginInfo), new RoomInfo(), new PublishInfo());
        }
    }

    public void start() {
        mPlaying = true;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
