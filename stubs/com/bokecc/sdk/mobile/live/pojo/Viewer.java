// Stand-in for the CC live SDK's logged-in viewer: its marquee carries the viewer name.
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

public class Viewer {
    private final Marquee mMarquee;

    public Viewer(LoginInfo loginInfo) {
        mMarquee = new Marquee(loginInfo.getViewerName());
    }

    public Marquee getMarquee() {
        return mMarquee;
    }

    public static class Marquee implements Serializable {
        private final String mText;

        public Marquee(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }
    }
}
