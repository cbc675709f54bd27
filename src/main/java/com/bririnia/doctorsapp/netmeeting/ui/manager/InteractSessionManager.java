/*
 * Singleton that turns the meeting client's audio, video and teacher-setup notifications into
 * MyEBEvent posts with codes 4133, 4134 and 4153. The user ID goes in obj and the flag in obj2.
 * addInteractListeners hooks the client. Events are delivered only after setEventBus has been
 * given a bus; before that, or after passing null, they are dropped silently.
 */
package com.bririnia.doctorsapp.netmeeting.ui.manager;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bririnia.doctorsapp.netmeeting.ui.model.MyEBEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 把房间的互动事件转发到EventBus：4133 音频，4134 视频，4153 代理主持人
 */
public class InteractSessionManager {
    private static final InteractSessionManager sInstance = new InteractSessionManager();
    private EventBus mEventBus;

    public static InteractSessionManager getInstance() {
        return sInstance;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public void addInteractListeners() {
        CCAtlasClient.getInstance().setOnNotifyListener(new CCAtlasClient.OnNotifyListener() {
            @Override
            public void onAudio(String userId, boolean allow) {
                post(4133, userId, allow);
            }

            @Override
            public void onVideo(String userId, boolean allow) {
                post(4134, userId, allow);
            }

            @Override
            public void onSetupTeacher(String userId, boolean setupTeacher) {
                post(4153, userId, setupTeacher);
            }
        });
    }

    /**
     * Boxes the boolean into obj2, so receivers must cast obj to String and obj2 to Boolean.
     */
    private void post(int what, String userId, boolean flag) {
        if (mEventBus != null) {
            mEventBus.post(new MyEBEvent(what, userId, flag));
        }
    }
}
