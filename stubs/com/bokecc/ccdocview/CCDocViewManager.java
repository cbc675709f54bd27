// Stand-in for the CC classroom SDK's document manager: only its setup-teacher grants.
package com.bokecc.ccdocview;

import com.bokecc.sskt.base.CCAtlasClient;

public class CCDocViewManager {
    private static final CCDocViewManager sInstance = new CCDocViewManager();

    public static CCDocViewManager getInstance() {
        return sInstance;
    }

    public void authUserTeacher(String userId) {
        CCAtlasClient.getInstance().setSetupTeacher(userId, true);
    }

    public void cancleAuthUserTeacher(String userId) {
        CCAtlasClient.getInstance().setSetupTeacher(userId, false);
    }
}
