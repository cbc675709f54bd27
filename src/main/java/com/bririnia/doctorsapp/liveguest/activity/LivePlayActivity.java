/*
 * Plays a live stream for a guest viewer with the viewer's marquee text over the player, and hands
 * a result back to the caller when the page closes.
 */
package com.bririnia.doctorsapp.liveguest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bririnia.doctorsapp.uniapp.R;

/**
 * 访客观看直播，播放区上显示跑马灯（观众名字）
 */
public class LivePlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        // The caller must put a Viewer.Marquee under the "marquee" extra, and its text fills the
        // marquee view.
        Viewer.Marquee marquee = (Viewer.Marquee) getIntent().getSerializableExtra("marquee");
        ((TextView) findViewById(R.id.live_marquee_tv)).setText(marquee.getText());
        DWLive.getInstance().start();
    }

    @Override
    public void finish() {
        // The result is set inside finish, so a page closed through finish returns RESULT_OK with
        // a "respond" text.
        setResult(RESULT_OK, new Intent().putExtra("respond", "直播结束"));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the stream started in onCreate before the page is torn down.
        DWLive.getInstance().stop();
        super.onDestroy();
    }
}
