// Stand-in for the CC live SDK's engine: it only records that it was set up.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static DWLiveEngine sInstance;
    private final Context mContext;

    private DWLiveEngine(Context context) {
        mContext = context;
    }

    public static void init(Context context, boolean debug) {
        sInstance = new DWLiveEngine(context.getApplicationContext());
    }

    public static DWLiveEngine getInstance() {
        return sInstance;
    }
}
