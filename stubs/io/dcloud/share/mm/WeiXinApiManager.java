// Stand-in for DCloud's WeChat share manager: WeChat isn't here, so the text goes to Android's share sheet.
package io.dcloud.share.mm;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinApiManager {

    public void sendText(Activity activity, String json) throws JSONException {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, new JSONObject(json).getString("text"));
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
