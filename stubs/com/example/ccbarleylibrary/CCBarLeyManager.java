// Stand-in for the CC classroom SDK's mic (lianmai) manager, working on the in-memory room.
package com.example.ccbarleylibrary;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

public class CCBarLeyManager {
    private static final CCBarLeyManager sInstance = new CCBarLeyManager();

    public static CCBarLeyManager getInstance() {
        return sInstance;
    }

    public void kickUserFromRoom(String userId) {
        CCAtlasClient client = CCAtlasClient.getInstance();
        client.getUserList().remove(client.findUser(userId));
    }

    /** 为自己申请连麦 */
    public void requestMai() {
        CCAtlasClient client = CCAtlasClient.getInstance();
        CCUser self = client.findUser(client.getUserIdInPusher());
        if (self != null) self.setLianmaiStatus(1);
    }
}
