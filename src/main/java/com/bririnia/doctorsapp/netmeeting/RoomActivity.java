/*
 * Meeting room screen: it shows the local camera preview, lets the user request a mic slot, and
 * opens the member list. Preview and mic requests go through RoomActivityPermissionsDispatcher.
 * That dispatcher runs startPreview or doRequestMai only once the needed permissions are granted,
 * so neither method is called directly from this class.
 */
package com.bririnia.doctorsapp.netmeeting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.sskt.base.CCAtlasClient;
import com.example.ccbarleylibrary.CCBarLeyManager;

/**
 * 会议房间：本地预览、举手连麦、成员管理
 */
public class RoomActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        findViewById(R.id.room_mai_btn).setOnClickListener(this);
        findViewById(R.id.room_members_btn).setOnClickListener(this);
        RoomActivityPermissionsDispatcher.startPreviewWithPermissionCheck(this);
    }

    //本地预览
    void startPreview() {
        // Package-private so the dispatcher can reach it. Each call adds one more preview view to
        // the layout.
        FrameLayout previewLayout = findViewById(R.id.room_preview_layout);
        previewLayout.addView(CCAtlasClient.getInstance().createLocalPreview(this));
    }

    //申请连麦
    void doRequestMai() {
        CCBarLeyManager.getInstance().requestMai();
        Toast.makeText(this, "已申请连麦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (R.id.room_mai_btn == v.getId()) {
            RoomActivityPermissionsDispatcher.doRequestMaiWithPermissionCheck(this);
        } else if (R.id.room_members_btn == v.getId()) {
            MembersActivity.startSelf(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to the dispatcher, so a preview or mic request waiting on permissions
        // resumes once they are granted.
        RoomActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
