/*
 * Display model for one member-list row. It wraps a CCUser together with the self flag, the role
 * label, the mic and camera flags and the mic-queue position that the adapter renders.
 */
package com.bririnia.doctorsapp.netmeeting.ui.model;

import com.bokecc.sskt.base.bean.CCUser;

/**
 * 成员列表中的一个成员
 */
public class RoomUser {
    private CCUser mUser;
    public boolean mIsSelf;
    /**
     * Appended straight after the name, so it carries its own brackets, for example "(代理主持人)".
     */
    public String mRoleStr = "";
    public boolean mOpendMic;
    public boolean mOpendCamera;
    // 连麦顺序，0 表示不在连麦中
    private int mMaiIndex;

    public CCUser getUser() {
        return mUser;
    }

    public void setUser(CCUser user) {
        mUser = user;
    }

    public int getMaiIndex() {
        return mMaiIndex;
    }

    public void setMaiIndex(int maiIndex) {
        mMaiIndex = maiIndex;
    }
}
