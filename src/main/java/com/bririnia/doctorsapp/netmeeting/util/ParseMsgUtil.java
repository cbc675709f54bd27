/*
 * Checks a meeting link and joins the room it names. The link's last path segment picks the role,
 * the roomid and userid query parameters pick the room and user, and the display name comes from
 * ZxUserInfo. Results go back through ParseCallBack. After a successful join, the role is stored
 * in ZxUserInfo and RoomActivity is started before onSuccess fires.
 */
package com.bririnia.doctorsapp.netmeeting.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bririnia.doctorsapp.common.data.ZxUserInfo;
import com.bririnia.doctorsapp.netmeeting.RoomActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 解析会议链接并加入会议
 * 链接的最后一段是角色：presenter 主持人(0)，talker 嘉宾(1)，assistant 助教(2)；参数里有roomid和userid
 */
public class ParseMsgUtil {
    private static final List<String> ROLES = Arrays.asList("presenter", "talker", "assistant");

    public interface ParseCallBack {
        void onStart();

        void onSuccess();

        void onFailure(String msg);
    }

    public static void parseUrl(final Context context, String url, String password, final ParseCallBack callBack) {
        // onStart always fires first, even for links rejected just below.
        callBack.onStart();
        Uri uri = Uri.parse(url);
        final int role = ROLES.indexOf(uri.getLastPathSegment());
        if (role < 0 || TextUtils.isEmpty(uri.getQueryParameter("roomid"))
                || TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
            callBack.onFailure("会议链接错误");
            return;
        }
        CCAtlasClient.getInstance().join(uri.getQueryParameter("roomid"), uri.getQueryParameter("userid"), role,
                ZxUserInfo.getUserName(), password, new CCAtlasClient.AtlasCallBack() {
                    @Override
                    public void onSuccess() {
                        // The role is stored only after the join succeeds, so a failed join keeps
                        // the previous role.
                        ZxUserInfo.setUserLoginRole(role);
                        context.startActivity(new Intent(context, RoomActivity.class));
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        callBack.onFailure(msg);
                    }
                });
    }
}
