/*
 * Gives uni-app JavaScript a way to open native live-stream and meeting screens: each annotated
 * method reads string options from a JSON object, checks the keys it needs, and answers through
 * the JS callback with code "200" on success or "100"/"error" with a message. The host entry only
 * validates its options. The guest entry logs into the live SDK and opens the playback screen from
 * the login listener. The meeting entries first copy user and share fields into static ZxUserInfo,
 * then either resolve a meeting URL or open the QR scanner. Screens are started for result with
 * REQUEST_CODE, and onActivityResult only logs what they return.
 */
package com.bririnia.doctorsapp.uniapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bririnia.doctorsapp.common.api.log.DebugLog;
import com.bririnia.doctorsapp.common.data.ZxUserInfo;
import com.bririnia.doctorsapp.liveguest.activity.LivePlayActivity;
import com.bririnia.doctorsapp.netmeeting.scan.QrCodeActivity;
import com.bririnia.doctorsapp.netmeeting.util.ParseMsgUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class LiveBridge extends UniModule  {
    String TAG = "LiveBridge";
    /**
     * Request code used for every screen this module starts for result; onActivityResult matches
     * on it to pick out their replies.
     */
    public static int REQUEST_CODE = 1000;

    /**
     * 主播页面入口，目前只校验参数
     * @param options {liveuid:直播uid, liveroomid:直播房间号, livepassword:直播密码，userid:用户ID, username：用户名}
     * @param uniJSCallback
     */
    @UniJSMethod(uiThread = true)
    public void startHostActivity(JSONObject options, UniJSCallback uniJSCallback) {
        DebugLog.d("startHostActivity--" + options);


        String userId = "";
        String userName = "";
        String loginRoomid = "";
        String loginUserid = "";
        String loginPassword = "";

        // A missing key becomes the empty string; a present value is turned into text through
        // toString, so a number such as 123 becomes "123".
        loginUserid = options.containsKey("liveuid") ? options.get("liveuid").toString() : "";
        loginRoomid = options.containsKey("liveroomid") ? options.get("liveroomid").toString() : "";
        loginPassword = options.containsKey("livepassword") ? options.get("livepassword").toString() : "";
        userId = options.containsKey("userid") ? options.get("userid").toString() : "";
        userName = options.containsKey("username") ? options.get("username").toString() : "";


        // Here the password and the name are required but userId is not. When all four are present
        // the method returns without invoking the callback, so JS hears back only on failure; for
        // example, livepassword "" gives code "100".
        if (loginUserid.isEmpty() || loginRoomid.isEmpty() || userName.isEmpty() || loginPassword.isEmpty()) {
            if (uniJSCallback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "100");
                data.put("msg", "直播参数错误");

                uniJSCallback.invoke(data);
            }
            return;
        }
    }


    /**
     * 启动访客播放页面
     * @param options {liveuid:直播uid, liveroomid:直播房间号, livepassword:直播密码，userid:用户ID, username：用户名}
     * @param uniJSCallback
     */
    @UniJSMethod(uiThread = true)
    public void startGuestActivity(JSONObject options, UniJSCallback uniJSCallback) {
        DebugLog.d("startGuestActivity--" + options);


        String userId = "";
        String userName = "";
        String loginRoomid = "";
        String loginUserid = "";
        String loginPassword = "";

        loginUserid = options.containsKey("liveuid") ? options.get("liveuid").toString() : "";
        loginRoomid = options.containsKey("liveroomid") ? options.get("liveroomid").toString() : "";
        loginPassword = options.containsKey("livepassword") ? options.get("livepassword").toString() : "";
        userId = options.containsKey("userid") ? options.get("userid").toString() : "";
        userName = options.containsKey("username") ? options.get("username").toString() : "";


        // Guests need only uid and room. A missing password reaches the SDK as an empty viewer
        // token, and a missing name is replaced by the default visitor name below.
        if (loginUserid.isEmpty() || loginRoomid.isEmpty() ) {
            if (uniJSCallback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "100");
                data.put("msg", "直播参数错误");

                uniJSCallback.invoke(data);
            }
            return;
        }

        if (userName.isEmpty()) {
            userName = "访客";
        }

        // Values are trimmed before they reach the SDK, but the emptiness checks above ran on the
        // untrimmed text, so a value of only spaces passes those checks and reaches the SDK as an
        // empty string.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(loginRoomid.trim());
        loginInfo.setUserId(loginUserid.trim());
        loginInfo.setViewerName(userName.trim());
        loginInfo.setViewerToken(loginPassword.trim());
        // The listener is registered before startLogin so that the asynchronous result reaches it.
        // On success the viewer's marquee setting is handed to the playback screen in a Bundle,
        // and no callback is sent to JS.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // The playback screen can only be started from an Activity context; any other
                // context is reported to JS as a room error.
                if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("marquee", viewer.getMarquee());
                    Intent intent = new Intent(mUniSDKInstance.getContext(), LivePlayActivity.class);
                    intent.putExtras(bundle);
                    ((Activity)mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);
                } else {
                    if (uniJSCallback != null) {
                        JSONObject data = new JSONObject();
                        data.put("code", "100");
                        data.put("msg", "直播房间错误");

                        uniJSCallback.invoke(data);
                    }
                }
            }

            @Override
            public void onException(DWLiveException exception) {
                // Every login failure maps to the same code "100" reply; details from the
                // exception are not passed to JS.
                if (uniJSCallback != null) {
                    JSONObject data = new JSONObject();
                    data.put("code", "100");
                    data.put("msg", "直播房间异常");

                    uniJSCallback.invoke(data);
                }
            }
        }, loginInfo);

        DWLive.getInstance().startLogin();

    }


    /**
     * 启动会议
     * @param options {meetingUrl:会议url, liveuid:直播uid, liveroomid:直播房间号, livepassword:直播密码，userid:用户ID, username：用户名,
     *                  shareHostUrl:主播端二维码Url, shareGuestUrl:访客端二维码Url, shareAssistandUrl:助理端二维码Url
     *                  , zxRoomId:会议room id}
     * @param uniJSCallback
     */
    @UniJSMethod(uiThread = true)
    public void startMeetingActivity(JSONObject options, UniJSCallback uniJSCallback) {
        DebugLog.d("startGuestActivity--" + options);
        String loginUserid = "";
        String loginRoomid = "";
        String meetingUrl = "";
        String loginPassword = "";

        meetingUrl = options.containsKey("meetingUrl") ? options.get("meetingUrl").toString() : "";
        loginUserid = options.containsKey("liveuid") ? options.get("liveuid").toString() : "";
        loginRoomid = options.containsKey("liveroomid") ? options.get("liveroomid").toString() : "";
        loginPassword = options.containsKey("livepassword") ? options.get("livepassword").toString() : "";
        // Optional fields are written to static ZxUserInfo only when present, so a key left out
        // keeps whatever an earlier call stored there.
        if (options.containsKey("userid")) {
            ZxUserInfo.setUserId(options.get("userid").toString());
        }
        if (options.containsKey("username")) {
            ZxUserInfo.setUserName(options.get("username").toString());
        }
        if (options.containsKey("shareHostUrl")) {
            ZxUserInfo.setShareHostUrl(options.get("shareHostUrl").toString());
        }
        if (options.containsKey("shareGuestUrl")) {
            ZxUserInfo.setShareGusetUrl(options.get("shareGuestUrl").toString());
        }
        if (options.containsKey("shareAssistandUrl")) {
            ZxUserInfo.setShareAssistantUrl(options.get("shareAssistandUrl").toString());
        }

        if (options.containsKey("zxRoomId")) {
            ZxUserInfo.setZxRoomId(options.get("zxRoomId").toString());
        }


        // meetingUrl is the only required key, and it is checked after ZxUserInfo has already been
        // updated, so a rejected call still leaves the new user fields in place. This failure uses
        // code "error" where the other failures use "100".
        if (meetingUrl.isEmpty()) {
            if (uniJSCallback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "error");
                data.put("msg", "会议参数错误");

                uniJSCallback.invoke(data);
            }
            return;
        }


        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            // ParseMsgUtil resolves the meeting URL together with the live password and reports
            // back through this callback. onStart needs no action, success becomes code "200", and
            // on failure the utility's message is replaced by a fixed room error.
            ParseMsgUtil.parseUrl(mUniSDKInstance.getContext(), meetingUrl, loginPassword, new ParseMsgUtil.ParseCallBack() {

                @Override
                public void onStart() {}

                @Override
                public void onSuccess() {
                    if (uniJSCallback != null) {
                        JSONObject data = new JSONObject();
                        data.put("code", "200");

                        uniJSCallback.invoke(data);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (uniJSCallback != null) {
                        JSONObject data = new JSONObject();
                        data.put("code", "100");
                        data.put("msg", "会议房间错误");

                        uniJSCallback.invoke(data);
                    }
                }
            });
        } else {
            if (uniJSCallback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "100");
                data.put("msg", "会议房间错误");

                uniJSCallback.invoke(data);
            }
        }
    }


    /**
     * 启动会议扫码
     * @param options {livepassword:直播密码，userid:用户ID, username：用户名,
     *                  shareHostUrl:主播端二维码Url, shareGuestUrl:访客端二维码Url, shareAssistandUrl:助理端二维码Url, zxRoomId:会议room id}
     * @param uniJSCallback
     */
    @UniJSMethod(uiThread = true)
    public void startMeetingActivityFromQRCode(JSONObject options, UniJSCallback uniJSCallback) {
        DebugLog.d("startMeetingActivityFromQRCode--" + options);
        String loginPassword = "";

        // Unlike startMeetingActivity, nothing is required here: the meeting is chosen by
        // scanning, so only the password and the user and share fields are taken from JS.
        loginPassword = options.containsKey("livepassword") ? options.get("livepassword").toString() : "";
        if (options.containsKey("userid")) {
            ZxUserInfo.setUserId(options.get("userid").toString());
        }
        if (options.containsKey("username")) {
            ZxUserInfo.setUserName(options.get("username").toString());
        }
        if (options.containsKey("shareHostUrl")) {
            ZxUserInfo.setShareHostUrl(options.get("shareHostUrl").toString());
        }
        if (options.containsKey("shareGuestUrl")) {
            ZxUserInfo.setShareGusetUrl(options.get("shareGuestUrl").toString());
        }
        if (options.containsKey("shareAssistandUrl")) {
            ZxUserInfo.setShareAssistantUrl(options.get("shareAssistandUrl").toString());
        }
        if (options.containsKey("zxRoomId")) {
            ZxUserInfo.setZxRoomId(options.get("zxRoomId").toString());
        }


        // Code "200" is sent as soon as the scanner screen is launched, not when a code is
        // scanned; anything the scanner returns reaches only onActivityResult.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
                Bundle bundle = new Bundle();
                // The password travels as the "room_pwd" extra and is empty when livepassword was
                // not given.
                bundle.putSerializable("room_pwd", loginPassword);
                Intent intent = new Intent(mUniSDKInstance.getContext(), QrCodeActivity.class);
                intent.putExtras(bundle);
                ((Activity)mUniSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);
            }
            if (uniJSCallback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "200");

                uniJSCallback.invoke(data);
            }
        } else {
            if (uniJSCallback != null) {
                JSONObject data = new JSONObject();
                data.put("code", "100");
                data.put("msg", "会议房间错误");

                uniJSCallback.invoke(data);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply with a "respond" extra under this module's request code is only logged. Every
        // other result goes to the superclass, so results meant for other handlers still reach it.
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("respond")) {
            DebugLog.d("原生页面返回----" + data.getStringExtra("respond"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
