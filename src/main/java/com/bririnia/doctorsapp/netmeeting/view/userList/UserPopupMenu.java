/*
 * Per-member action menu. The constructor decides which of six buttons are visible from two facts:
 * whether the row is the current user, and whether the login role is 0. It also sets the toggle
 * labels from the row's current state. Each click forwards one command with the row position to
 * the CommandListener and then dismisses the menu.
 */
package com.bririnia.doctorsapp.netmeeting.view.userList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.bririnia.doctorsapp.netmeeting.MembersActivity;
import com.bririnia.doctorsapp.netmeeting.R;
import com.bririnia.doctorsapp.netmeeting.ui.model.RoomUser;

/**
 * 点击成员弹出的操作菜单
 * 主持人对他人：全部操作；自己：改名、麦克风、摄像头；对他人：私聊
 */
public class UserPopupMenu extends PopupWindow implements View.OnClickListener {
    private MembersActivity.CommandListener mCommandListener;
    private int mPosition;
    private RoomUser mRoomUser;

    public UserPopupMenu(Context context, MembersActivity.CommandListener commandListener, int position, RoomUser roomUser, int loginRole) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_user_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCommandListener = commandListener;
        mPosition = position;
        mRoomUser = roomUser;
        boolean self = roomUser.mIsSelf;
        // host is true only when a role-0 user looks at someone else's row, so nobody gets host or
        // kick actions on their own row.
        boolean host = loginRole == 0 && !self;
        // Rename, mic and camera share the rule host || self: a role-0 user on another row, or
        // anyone on their own row.
        initButton(R.id.menu_rename_btn, null, host || self);
        initButton(R.id.menu_mic_btn, roomUser.mOpendMic ? "关闭麦克风" : "打开麦克风", host || self);
        initButton(R.id.menu_camera_btn, roomUser.mOpendCamera ? "关闭摄像头" : "打开摄像头", host || self);
        // Private message is offered on every other row, whatever the login role.
        initButton(R.id.menu_msg_btn, null, !self);
        // The label follows the member's current teacher flag, and the click handler sends the
        // opposite value.
        initButton(R.id.menu_host_btn, roomUser.getUser().getUserSetting().isSetupTeacher() ? "取消主持人" : "设为主持人", host);
        initButton(R.id.menu_kick_btn, null, host);
    }

    private void initButton(int id, String text, boolean shown) {
        Button button = getContentView().findViewById(id);
        if (text != null) {
            button.setText(text);
        }
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.menu_rename_btn == v.getId()) {
            mCommandListener.renamePopup(mPosition);
        } else if (R.id.menu_mic_btn == v.getId()) {
            // Each toggle sends the negation of the state held in mRoomUser, so an open mic sends
            // false.
            mCommandListener.mute(mPosition, !mRoomUser.mOpendMic);
        } else if (R.id.menu_camera_btn == v.getId()) {
            mCommandListener.camera(mPosition, !mRoomUser.mOpendCamera);
        } else if (R.id.menu_msg_btn == v.getId()) {
            mCommandListener.sendMsg(mPosition);
        } else if (R.id.menu_host_btn == v.getId()) {
            mCommandListener.setHost(mPosition, !mRoomUser.getUser().getUserSetting().isSetupTeacher());
        } else {
            mCommandListener.kickOff(mPosition);
        }
        dismiss();
    }
}
