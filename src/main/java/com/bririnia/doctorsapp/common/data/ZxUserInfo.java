/*
 * Holds the current meeting user's identity, role and share links in static fields, so every page
 * reads the same process-wide values. The strings start empty, the role starts at 0 and the
 * teacher flag at false, and each value stays until a setter overwrites it. Only the name, guest
 * link, role and teacher flag have getters.
 */
package com.bririnia.doctorsapp.common.data;

/**
 * 会议用户信息，由LiveBridge写入，各页面读取
 */
public class ZxUserInfo {
    private static String userId = "";
    private static String userName = "";
    private static String shareHostUrl = "";
    private static String shareGusetUrl = "";
    private static String shareAssistantUrl = "";
    private static String zxRoomId = "";
    // 登录角色：0 主持人，1 嘉宾，2 助教
    private static int userLoginRole;
    // 是否被设为代理主持人
    private static boolean isSetupTeacher;

    public static void setUserId(String userId) {
        ZxUserInfo.userId = userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        ZxUserInfo.userName = userName;
    }

    public static void setShareHostUrl(String shareHostUrl) {
        ZxUserInfo.shareHostUrl = shareHostUrl;
    }

    public static String getShareGusetUrl() {
        return shareGusetUrl;
    }

    public static void setShareGusetUrl(String shareGusetUrl) {
        ZxUserInfo.shareGusetUrl = shareGusetUrl;
    }

    public static void setShareAssistantUrl(String shareAssistantUrl) {
        ZxUserInfo.shareAssistantUrl = shareAssistantUrl;
    }

    public static void setZxRoomId(String zxRoomId) {
        ZxUserInfo.zxRoomId = zxRoomId;
    }

    public static int getUserLoginRole() {
        return userLoginRole;
    }

    /**
     * Role values follow ParseMsgUtil's list index: 0 presenter, 1 talker, 2 assistant. Nothing
     * here checks the range.
     */
    public static void setUserLoginRole(int userLoginRole) {
        ZxUserInfo.userLoginRole = userLoginRole;
    }

    public static boolean isSetupTeacher() {
        return isSetupTeacher;
    }

    public static void setIsSetupTeacher(boolean isSetupTeacher) {
        ZxUserInfo.isSetupTeacher = isSetupTeacher;
    }
}
