// Stand-in for the CC classroom SDK's room member.
package com.bokecc.sskt.base.bean;

public class CCUser {
    private final String mUserId;
    private String mUserName;
    private final int mUserRole;
    private int mLianmaiStatus;
    private final UserSetting mUserSetting = new UserSetting();

    public CCUser(String userId, String userName, int userRole) {
        mUserId = userId;
        mUserName = userName;
        mUserRole = userRole;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public int getUserRole() {
        return mUserRole;
    }

    /** 0 未连麦，1 已申请，2 连麦中 */
    public int getLianmaiStatus() {
        return mLianmaiStatus;
    }

    public void setLianmaiStatus(int lianmaiStatus) {
        mLianmaiStatus = lianmaiStatus;
    }

    public UserSetting getUserSetting() {
        return mUserSetting;
    }

    public static class UserSetting {
        private boolean mSetupTeacher;
        private boolean mAllowAudio = true;
        private boolean mAllowVideo = true;

        public boolean isSetupTeacher() {
            return mSetupTeacher;
        }

        public void setSetupTeacher(boolean setupTeacher) {
            mSetupTeacher = setupTeacher;
        }

        public boolean isAllowAudio() {
            return mAllowAudio;
        }

        public void setAllowAudio(boolean allowAudio) {
            mAllowAudio = allowAudio;
        }

        public boolean isAllowVideo() {
            return mAllowVideo;
        }

        public void setAllowVideo(boolean allowVideo) {
            mAllowVideo = allowVideo;
        }
    }
}
