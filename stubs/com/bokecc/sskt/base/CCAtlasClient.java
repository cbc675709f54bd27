// Stand-in for the CC classroom SDK's client: one small in-memory room in place of the meeting server.
package com.bokecc.sskt.base;

import android.content.Context;
import android.view.View;

import com.bokecc.sskt.base.bean.CCUser;

import java.util.ArrayList;

public class CCAtlasClient {
    private static final CCAtlasClient sInstance = new CCAtlasClient();
    private Context mContext;
    private ArrayList<CCUser> mUsers = new ArrayList<>();
    private CCUser mSelf;
    private InteractBean mInteractBean;
    private OnNotifyListener mListener;

    public static CCAtlasClient getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void release() {
        mUsers = new ArrayList<>();
        mSelf = null;
        mInteractBean = null;
    }

    /**
     * In this stub, joining succeeds at once on the calling thread, ignores roomId and password,
     * and leaves a room holding only this user. The CC classroom SDK joins a room on its server
     * over the network.
     */
    public void join(String roomId, String userId, int role, String name, String password, AtlasCallBack callBack) {
        if (mContext == null) {
            callBack.onFailure("CCAtlasClient not init");
            return;
        }
        release();
        mSelf = new CCUser(userId, name, role);
        mUsers.add(mSelf);
        mInteractBean = new InteractBean();
        callBack.onSuccess();
    }

    public int getRole() {
        return mSelf == null ? -1 : mSelf.getUserRole();
    }

    public ArrayList<CCUser> getUserList() {
        return mUsers;
    }

    public String getUserIdInPusher() {
        return mSelf == null ? null : mSelf.getUserId();
    }

    public InteractBean getInteractBean() {
        return mInteractBean;
    }

    /** 本地预览：这里没有摄像头画面，只是一块空白视图 */
    public View createLocalPreview(Context context) {
        return new View(context);
    }

    public void setOnNotifyListener(OnNotifyListener listener) {
        mListener = listener;
    }

    public void sendPublishMessage(String msg) {
        // 房间里没有别的客户端来接收这条消息
    }

    public void enableAudio(boolean local) {
        toggleAudio(true, getUserIdInPusher());
    }

    public void disableAudio(boolean local) {
        toggleAudio(false, getUserIdInPusher());
    }

    public void enableVideo(boolean local) {
        toggleVideo(true, getUserIdInPusher());
    }

    public void disableVideo(boolean local) {
        toggleVideo(false, getUserIdInPusher());
    }

    public void toggleAudio(boolean allow, String userId) {
        CCUser user = findUser(userId);
        if (user != null) {
            user.getUserSetting().setAllowAudio(allow);
            if (mListener != null) mListener.onAudio(userId, allow);
        }
    }

    public void toggleVideo(boolean allow, String userId) {
        CCUser user = findUser(userId);
        if (user != null) {
            user.getUserSetting().setAllowVideo(allow);
            if (mListener != null) mListener.onVideo(userId, allow);
        }
    }

    public void setSetupTeacher(String userId, boolean setupTeacher) {
        CCUser user = findUser(userId);
        if (user != null) {
            user.getUserSetting().setSetupTeacher(setupTeacher);
            if (mListener != null) mListener.onSetupTeacher(userId, setupTeacher);
        }
    }

    public CCUser findUser(String userId) {
        for (CCUser user : mUsers) {
            if (user.getUserId().equals(userId)) return user;
        }
        return null;
    }

    public interface AtlasCallBack {
        void onSuccess();

        void onFailure(String msg);
    }

    public interface OnNotifyListener {
        void onAudio(String userId, boolean allow);

        void onVideo(String userId, boolean allow);

        void onSetupTeacher(String userId, boolean setupTeacher);
    }

    public class InteractBean {
        private boolean mAllAllowAudio = true;

        public CCUser.UserSetting getUserSetting() {
            return mSelf.getUserSetting();
        }

        public boolean isAllAllowAudio() {
            return mAllAllowAudio;
        }

        public void setAllAllowAudio(boolean allAllowAudio) {
            mAllAllowAudio = allAllowAudio;
        }
    }
}
