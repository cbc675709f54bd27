package com.bririnia.doctorsapp.netmeeting.ui.manager;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bririnia.doctorsapp.netmeeting.ui.model.MyEBEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 把房间的互动事件转发到EventBus
 */
public class InteractSessionManager {
    public static final int EVENT_AUDIO = 4133;
    public static final int EVENT_VIDEO = 4134;
    public static final int EVENT_SETUP_TEACHER = 4153;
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
                post(EVENT_AUDIO, userId, allow);
            }

            @Override
            public void onVideo(String userId, boolean allow) {
                post(EVENT_VIDEO, userId, allow);
            }

            @Override
            public void onSetupTeacher(String userId, boolean setupTeacher) {
                post(EVENT_SETUP_TEACHER, userId, setupTeacher);
            }
        });
    }

    private void post(int what, String userId, boolean flag) {
        if (mEventBus != null) {
            mEventBus.post(new MyEBEvent(what, userId, flag));
        }
    }
}
