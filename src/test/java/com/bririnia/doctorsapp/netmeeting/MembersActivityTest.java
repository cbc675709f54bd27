/*
 * Robolectric tests that drive the meeting screens end to end. Each test joins a room through
 * LiveBridge in a chosen role, with four extra members added to the meeting client's user list. It
 * then opens RoomActivity, MembersActivity or ChatActivity and checks rendered rows, popup menus,
 * toasts, started intents and the shared user list. The helpers read the list as row text, open a
 * row's popup menu and press one command in it.
 */
package com.bririnia.doctorsapp.netmeeting;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bokecc.ccdocview.CCDocViewManager;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bririnia.doctorsapp.common.data.ZxUserInfo;
import com.bririnia.doctorsapp.uniapp.LiveBridge;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest {
    /**
     * The four runtime permissions the room needs. Their order lines up with the grant-result
     * arrays passed to onRequestPermissionsResult below.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private Activity mPage;
    /**
     * Plain guest that most commands target. Tests later check its settings and whether it is
     * still in the client's user list.
     */
    private CCUser mGuest = new CCUser("g1", "李四", 1);

    @Before
    public void setUp() {
        // A bare activity supplies the context for LiveBridge, startSingleChat and startSelector.
        mPage = Robolectric.buildActivity(Activity.class).setup().get();
        // ZxUserInfo keeps this flag in a static field, so each test resets it to start as a
        // non-teacher.
        ZxUserInfo.setIsSetupTeacher(false);
    }

    /** 以role身份通过LiveBridge入会，房间里另有普通嘉宾、代理主持人、申请连麦和连麦中的成员 */
    private void join(String role) {
        LiveBridge bridge = new LiveBridge();
        bridge.mUniSDKInstance = new UniSDKInstance(mPage);
        // The URL's last segment is the role and its query carries roomid and userid, the form
        // ParseMsgUtil accepts. The username "我" is the name later expected on the current user's
        // row.
        bridge.startMeetingActivity(JSON.parseObject("{meetingUrl:'https://meeting.test/" + role
                + "?roomid=r1&userid=self',username:'我',shareGuestUrl:'https://meeting.test/guest'}"), null);
        CCUser teacher = new CCUser("t1", "王五", 1), asked = new CCUser("m1", "钱七", 1), onMai = new CCUser("m2", "赵六", 1);
        // Each added member covers one list group: 王五 is marked as teacher, 钱七 has lianmai status
        // 1, 赵六 has status 2, and 李四 has none.
        teacher.getUserSetting().setSetupTeacher(true);
        asked.setLianmaiStatus(1);
        onMai.setLianmaiStatus(2);
        CCAtlasClient.getInstance().getUserList().addAll(asList(mGuest, teacher, asked, onMai));
    }

    private static MembersActivity open(Intent intent) {
        return Robolectric.buildActivity(MembersActivity.class, intent).setup().get();
    }

    private static View row(Activity activity, int position) {
        // Runs queued main-thread work first, so pending list updates are laid out before a row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.user_list_rv)).getChildAt(position);
    }

    private static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        // Rows are read until getChildAt returns null, so only laid-out children count. Each entry
        // is the name text, a space, then the state text.
        for (int i = 0; row(activity, i) != null; i++) {
            rows.add(((TextView) row(activity, i).findViewById(R.id.item_user_name_tv)).getText() + " "
                    + ((TextView) row(activity, i).findViewById(R.id.item_user_state_tv)).getText());
        }
        return rows;
    }

    private static PopupWindow clickRow(Activity activity, int position) {
        row(activity, position).performClick();
        // The menu opened by the row click is fetched as the application's most recent popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static PopupWindow command(Activity activity, int position, int command) {
        PopupWindow menu = clickRow(activity, position);
        menu.getContentView().findViewById(command).performClick();
        // Any command must dismiss the menu. The popup returned next is whatever opened last, such
        // as the rename popup.
        assertFalse(menu.isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<Integer> shownCommands(PopupWindow menu) {
        List<Integer> shown = new ArrayList<>();
        ViewGroup commands = (ViewGroup) menu.getContentView();
        // Collects the ids of visible buttons in layout order, so assertions check both which
        // commands appear and their order.
        for (int i = 0; i < commands.getChildCount(); i++) {
            if (commands.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(commands.getChildAt(i).getId());
        }
        return shown;
    }

    @Test
    public void roomScreenPreviewAndMicRequestWaitForPermissions() {
        join("talker");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class).setup().get();
        ViewGroup preview = room.findViewById(R.id.room_preview_layout);
        room.findViewById(R.id.room_mai_btn).performClick();
        // The first result is -1, a denial, so neither the preview nor the mic request may run.
        // Both counts are checked together as one zero sum.
        room.onRequestPermissionsResult(2, PERMISSIONS, new int[]{-1, 0, 0, 0});
        assertEquals(0, preview.getChildCount() + CCAtlasClient.getInstance().getUserList().get(0).getLianmaiStatus());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // All-zero results mean granted, and the waiting preview then adds exactly one view.
        room.onRequestPermissionsResult(2, PERMISSIONS, new int[4]);
        assertEquals(1, preview.getChildCount());
        // The second mai click now passes the check. The member list opened from the room shows
        // the current user at row 2 with queue position 2.
        room.findViewById(R.id.room_mai_btn).performClick();
        room.findViewById(R.id.room_members_btn).performClick();
        assertEquals("我(我) 连麦2 麦克风关 摄像头关", rows(open(shadowOf(room).getNextStartedActivity())).get(2));
    }

    @Test
    public void listOrdersRolesAndMicGroupAndFiltersOnEnter() {
        join("presenter");
        MembersActivity members = open(null);
        // The title counts five members: the current user plus the four added by join.
        assertEquals("管理成员(5)", ((TextView) members.findViewById(R.id.id_list_title)).getText().toString());
        // Expected order: teacher first, then the host, then the mic queue with status 2 (连麦1)
        // before status 1 (连麦2), then everyone else.
        assertEquals(asList("王五(代理主持人) 麦克风开 摄像头开", "我(我-主持人) 麦克风开 摄像头开",
                "赵六 连麦1 麦克风关 摄像头关", "钱七 连麦2 麦克风关 摄像头关", "李四 麦克风开 摄像头开"), rows(members));
        EditText filter = members.findViewById(R.id.members_filter_input_et);
        filter.setText("李");
        // The filter applies on an Enter key-up. Clearing it and pressing Enter again brings back
        // all five rows.
        filter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(asList("李四 麦克风开 摄像头开"), rows(members));
        filter.setText("");
        filter.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(5, rows(members).size());
        members.findViewById(R.id.id_list_close).performClick();
        assertTrue(members.isFinishing());
    }

    @Test
    public void hostMutesAllAndInviteSharesGuestUrl() {
        join("presenter");
        MembersActivity members = open(null);
        // Mute all turns off the mics of the teacher and the plain guest but leaves the host and
        // queue rows unchanged, and it also updates the guest's settings in the client.
        members.findViewById(R.id.members_mute_all_btn).performClick();
        assertEquals(asList("王五(代理主持人) 麦克风关 摄像头开", "我(我-主持人) 麦克风开 摄像头开",
                "赵六 连麦1 麦克风关 摄像头关", "钱七 连麦2 麦克风关 摄像头关", "李四 麦克风关 摄像头开"), rows(members));
        assertFalse(mGuest.getUserSetting().isAllowAudio());
        members.findViewById(R.id.members_cancel_mute_all_btn).performClick();
        assertEquals("李四 麦克风开 摄像头开", rows(members).get(4));
        members.findViewById(R.id.members_inivte_btn).performClick();
        // Invite starts a chooser whose wrapped share intent carries the guest link given to
        // LiveBridge.
        Intent share = shadowOf(members).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://meeting.test/guest", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void hostMenuCommandsChangeRowAndRoom() {
        join("presenter");
        MembersActivity members = open(null);
        // A host looking at another member's row sees all six commands.
        assertEquals(6, shownCommands(clickRow(members, 4)).size());
        command(members, 4, R.id.menu_mic_btn);
        command(members, 4, R.id.menu_camera_btn);
        command(members, 4, R.id.menu_host_btn);
        // Mic, camera and host commands change both the rendered row and the guest's settings in
        // the meeting client.
        assertEquals("李四(代理主持人) 麦克风关 摄像头关", rows(members).get(4));
        assertFalse(mGuest.getUserSetting().isAllowAudio() || mGuest.getUserSetting().isAllowVideo());
        assertTrue(mGuest.getUserSetting().isSetupTeacher());
        command(members, 4, R.id.menu_host_btn);
        assertEquals("李四 麦克风关 摄像头关", rows(members).get(4));
        PopupWindow rename = command(members, 4, R.id.menu_rename_btn);
        EditText name = rename.getContentView().findViewById(R.id.rename_name_et);
        name.setText("");
        rename.getContentView().findViewById(R.id.rename_confirm_btn).performClick();
        // An empty name is refused with a toast, and the same popup then takes a second try.
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("李思");
        rename.getContentView().findViewById(R.id.rename_confirm_btn).performClick();
        assertEquals("李思 麦克风关 摄像头关", rows(members).get(4));
        // Renaming another member leaves the current user's own stored name as it was.
        assertEquals("我", ZxUserInfo.getUserName());
        // The message command opens ChatActivity for the guest's user ID, and kick removes the
        // guest from the client's user list.
        command(members, 4, R.id.menu_msg_btn);
        assertEquals("g1", shadowOf(members).getNextStartedActivity().getStringExtra("userId"));
        command(members, 4, R.id.menu_kick_btn);
        assertFalse(CCAtlasClient.getInstance().getUserList().contains(mGuest));
    }

    @Test
    public void guestMenuOffersOwnControlsAndPrivateMessageOnly() {
        join("talker");
        MembersActivity members = open(null);
        // For a guest, their own row offers rename, mic and camera in that order, and another
        // member's row offers only the private message.
        assertEquals(asList(R.id.menu_rename_btn, R.id.menu_mic_btn, R.id.menu_camera_btn), shownCommands(clickRow(members, 3)));
        assertEquals(asList(R.id.menu_msg_btn), shownCommands(clickRow(members, 4)));
        command(members, 3, R.id.menu_camera_btn);
        assertEquals("我(我) 麦克风开 摄像头关", rows(members).get(3));
    }

    @Test
    public void roomEventsReachOpenScreen() {
        join("talker");
        ActivityController<MembersActivity> screen = Robolectric.buildActivity(MembersActivity.class).setup();
        MembersActivity members = screen.get();
        // Events raised through the meeting client and the doc view manager update the list that
        // is already open, without reopening it.
        CCAtlasClient.getInstance().toggleAudio(false, "g1");
        CCAtlasClient.getInstance().toggleVideo(false, "g1");
        CCDocViewManager.getInstance().authUserTeacher("g1");
        assertEquals("李四(代理主持人) 麦克风关 摄像头关", rows(members).get(4));
        // The mute-all button is hidden for a guest and becomes visible once that guest is made
        // teacher.
        assertEquals(View.GONE, members.findViewById(R.id.members_mute_all_btn).getVisibility());
        CCDocViewManager.getInstance().authUserTeacher("self");
        assertEquals("我(我-代理主持人) 麦克风开 摄像头开", rows(members).get(3));
        assertEquals(View.VISIBLE, members.findViewById(R.id.members_mute_all_btn).getVisibility());
        screen.destroy();
        // Destroying the screen must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(members));
    }

    @Test
    public void selectorHandsBackPickedUserId() {
        join("presenter");
        MembersActivity.startSelector(mPage);
        MembersActivity selector = open(shadowOf(mPage).getNextStartedActivityForResult().intent);
        // In selector mode the bottom command bar is hidden, and clicking a row returns that
        // member's user ID as the result.
        assertEquals(View.GONE, selector.findViewById(R.id.members_bottom_menu_layout).getVisibility());
        clickRow(selector, 4);
        assertEquals("g1", shadowOf(selector).getResultIntent().getStringExtra("userId"));
    }

    @Test
    public void privateChatSendsToMemberInRoom() {
        join("presenter");
        ChatActivity.startSingleChat(mPage, "g1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(mPage).getNextStartedActivity()).setup().get();
        assertEquals("李四", chat.getTitle().toString());
        TextView msgs = chat.findViewById(R.id.chat_msgs_tv);
        EditText input = chat.findViewById(R.id.chat_input_et);
        View send = chat.findViewById(R.id.chat_send_btn);
        // A click with empty input sends nothing, so only "你好" enters the transcript at first.
        send.performClick();
        input.setText("你好");
        send.performClick();
        // Once the guest leaves the room, the next send fails with a toast and the transcript
        // keeps only the first message.
        CCAtlasClient.getInstance().getUserList().remove(mGuest);
        input.setText("在吗");
        send.performClick();
        assertEquals("我：你好\n", msgs.getText().toString());
        assertEquals("对方不在房间中", ShadowToast.getTextOfLatestToast());
    }
}
