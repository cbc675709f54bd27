// Stand-in for the CC classroom SDK's chat manager, working on the in-memory room.
package com.example.ccchatlibrary;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

public class CCChatManager {
    private static final CCChatManager sInstance = new CCChatManager();

    public static CCChatManager getInstance() {
        return sInstance;
    }

    public void changeRoomAudioState(boolean allow, CCChatCallBack<Void> callBack) {
        CCAtlasClient client = CCAtlasClient.getInstance();
        if (client.getInteractBean() == null) {
            callBack.onFailure("不在房间中");
            return;
        }
        client.getInteractBean().setAllAllowAudio(allow);
        for (CCUser user : client.getUserList()) {
            if (!user.getUserId().equals(client.getUserIdInPusher())) client.toggleAudio(allow, user.getUserId());
        }
        callBack.onSuccess(null);
    }

    /**
     * This stub delivers nothing and only checks that the recipient is in the room; the CC
     * classroom SDK sends the message.
     */
    public void sendPrivateMsg(String toUserId, String msg, CCChatCallBack<Void> callBack) {
        if (CCAtlasClient.getInstance().findUser(toUserId) == null) {
            callBack.onFailure("对方不在房间中");
        } else {
            callBack.onSuccess(null);
        }
    }
}
