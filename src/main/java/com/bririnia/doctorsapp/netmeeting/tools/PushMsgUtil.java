/*
 * Builds a JSON object with the keys type "rename", toUserId, userId and name, and publishes its
 * string form as a room message through the meeting client.
 */
package com.bririnia.doctorsapp.netmeeting.tools;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.sskt.base.CCAtlasClient;

/**
 * 通过房间推送消息
 */
public class PushMsgUtil {

    /**
     * @param toUserId 接收者，"" 表示全体
     */
    public static void sendRenameEvent(String toUserId, String userId, String name) {
        JSONObject msg = new JSONObject();
        msg.put("type", "rename");
        msg.put("toUserId", toUserId);
        msg.put("userId", userId);
        msg.put("name", name);
        CCAtlasClient.getInstance().sendPublishMessage(msg.toJSONString());
    }
}
