/*
 * Shows the meeting room's members in a list and lets the user either pick one member or manage
 * members, depending on the "openType" extra. onCreate reads the member list from CCAtlasClient
 * once. transformUser orders that list into mRoomUsers, and the adapter shows mRoomFilterdUsers, a
 * view of the same RoomUser objects that the Enter-key filter rebuilds. Taps open a UserPopupMenu
 * whose commands come back through CommandListener and go to the SDK managers. Changes pushed by
 * InteractSessionManager arrive as EventBus events and update the same objects in place before the
 * adapter is refreshed.
 */
package com.bririnia.doctorsapp.netmeeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.ccdocview.CCDocViewManager;
import com.bokecc.common.utils.Tools;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.example.ccbarleylibrary.CCBarLeyManager;
import com.example.ccchatlibrary.CCChatCallBack;
import com.example.ccchatlibrary.CCChatManager;
import com.bririnia.doctorsapp.common.data.ZxUserInfo;
import com.bririnia.doctorsapp.netmeeting.tools.PushMsgUtil;
import com.bririnia.doctorsapp.netmeeting.ui.manager.InteractSessionManager;
import com.bririnia.doctorsapp.netmeeting.ui.model.MyEBEvent;
import com.bririnia.doctorsapp.netmeeting.ui.model.RoomUser;
import com.bririnia.doctorsapp.netmeeting.util.KeybordUtil;
import com.bririnia.doctorsapp.netmeeting.view.userList.RenamePopup;
import com.bririnia.doctorsapp.netmeeting.view.userList.RoomUserAdapter;
import com.bririnia.doctorsapp.netmeeting.view.userList.RoomUserComparator;
import com.bririnia.doctorsapp.netmeeting.view.userList.UserPopupMenu;

import io.dcloud.share.mm.WeiXinApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 管理成员的activity
 *
 */
public class MembersActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "MembersActivity";
    /**
     * Full ordered member list. It is the source for the name filter and for getUser lookups, so
     * server events find a member even when the member is filtered out of view.
     */
    private List<RoomUser> mRoomUsers = new ArrayList<>();
    /**
     * Backing list of the adapter. Every adapter position and every CommandListener position
     * indexes this list, not mRoomUsers; both lists hold the same RoomUser instances, so edits
     * through either one show in both.
     */
    private List<RoomUser> mRoomFilterdUsers = new ArrayList<>();
    private RecyclerView mRecyclerView;

    private EditText mFilterInputEditText;

    private RoomUserAdapter mUserAdapter;
    /**
     * 当前界面的打开类型
     * 100 成员选择
     * 200 管理成员
     */
    private int mOpenType = MEMBER_MODEL_MANAGER;
    /**
     * These mode values also serve as the request code: startSelector passes MEMBER_MODEL_SELECTOR
     * to startActivityForResult.
     */
    public static final int MEMBER_MODEL_SELECTOR = 100;
    public static final int MEMBER_MODEL_MANAGER = 200;
    /**
     * The launching Intent is kept so that selector mode can return it as the result with a
     * "userId" extra added.
     */
    private Intent mIntentData;

    private UserPopupMenu mUserPopupMenu;
    /**
     * One shared instance is handed to every UserPopupMenu and RenamePopup so their button actions
     * call back into this activity's lists and managers.
     */
    private CommandListener mCommandListener = new CommandListener();

    private TextView mTitleTV;
    private ImageView mTitleCloseIV;

    private View mBottomeMenuLayout;
    //禁言
    private Button mMuteAllBtn;
    //取消禁言
    private Button mCancelMuteAllBtn;
    //邀请嘉宾
    private Button mInviteBtn;

    protected CCAtlasClient mCCAtlasClient;
    protected CCChatManager mCCChatManager;

    protected EventBus mEventBus;
    protected CCBarLeyManager mCCBarLeyManager;
    protected InteractSessionManager mInteractSessionManager;
    private WeiXinApiManager mWeiXinApiManager;

    /**
     * No "openType" extra is added, so the activity opens in the default manager mode.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MembersActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller receives the chosen member's id as the "userId" extra in onActivityResult, under
     * request code 100 and RESULT_OK.
     */
    public static void startSelector(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MembersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("openType", MEMBER_MODEL_SELECTOR);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, MEMBER_MODEL_SELECTOR);
    }

    protected CCDocViewManager mCCDocViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);
        mCCAtlasClient = CCAtlasClient.getInstance();
        mCCBarLeyManager = CCBarLeyManager.getInstance();
        mCCChatManager = CCChatManager.getInstance();

        mTitleTV = findViewById(R.id.id_list_title);
        mTitleCloseIV = findViewById(R.id.id_list_close);
        mTitleCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeybordUtil.closeKeybord(MembersActivity.this, v);
                MembersActivity.this.finish();
            }
        });

        // initEventBus checks isRegistered after this call, so the subscriber is registered only
        // once.
        EventBus.getDefault().register(this);
        initEventBus();
        // The adapter is bound to the still-empty filtered list here; transformUser fills it later
        // and notifyDataSetChanged below redraws it.
        mUserAdapter = new RoomUserAdapter(MembersActivity.this, mCCAtlasClient.getRole(), 0);
        mUserAdapter.bindDatas(mRoomFilterdUsers);
        mIntentData = getIntent();
        // Without the extra, or when the extra lacks an int, mode stays MEMBER_MODEL_MANAGER.
        if (mIntentData.hasExtra("openType")) {
            mOpenType = mIntentData.getExtras().getInt("openType", MEMBER_MODEL_MANAGER);
        }
        mRecyclerView = findViewById(R.id.user_list_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MembersActivity.this));
        mRecyclerView.setAdapter(mUserAdapter);

        mBottomeMenuLayout = findViewById(R.id.members_bottom_menu_layout);
        mMuteAllBtn = findViewById(R.id.members_mute_all_btn);
        mCancelMuteAllBtn = findViewById(R.id.members_cancel_mute_all_btn);
        mInviteBtn = findViewById(R.id.members_inivte_btn);
        // Selector mode hides the whole bottom bar. Manager mode shows the two mute-all buttons
        // only when the login role is 0 or the user holds the setup-teacher flag, and always wires
        // the invite button.
        switch (mOpenType) {
            case MEMBER_MODEL_SELECTOR:
                mBottomeMenuLayout.setVisibility(View.GONE);
                break;
            case MEMBER_MODEL_MANAGER:
                //非教师端，并且没有取得主持人权限，都不能看到底部全体禁言等按钮的
                if (ZxUserInfo.getUserLoginRole() != 0 && !ZxUserInfo.isSetupTeacher()){
                    mMuteAllBtn.setVisibility(View.GONE);
                    mCancelMuteAllBtn.setVisibility(View.GONE);
                }
                else {
                    mMuteAllBtn.setVisibility(View.VISIBLE);
                    mCancelMuteAllBtn.setVisibility(View.VISIBLE);
                    mMuteAllBtn.setOnClickListener(this);
                    mCancelMuteAllBtn.setOnClickListener(this);
                }
                mInviteBtn.setOnClickListener(this);
                break;
            default:
                break;
        }

        mUserAdapter.setOnItemClickListener(new RoomUserAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (mOpenType) {
                    case MEMBER_MODEL_SELECTOR:
                        Bundle bundle = new Bundle();
                        // Selector mode returns the tapped member's id and closes; the position
                        // comes from the filtered list currently shown.
                        bundle.putString("userId", mRoomFilterdUsers.get(position).getUser().getUserId());
                        mIntentData.putExtras(bundle);
                        setResult(Activity.RESULT_OK, mIntentData);
                        finish();

                        break;
                    case MEMBER_MODEL_MANAGER:
                        // The popup gets the tapped RoomUser and the login role and calls
                        // CommandListener with the same position later.
                        mUserPopupMenu = new UserPopupMenu(MembersActivity.this, mCommandListener, position, mRoomFilterdUsers.get(position), ZxUserInfo.getUserLoginRole());
                        mUserPopupMenu.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        // The title count is the raw SDK list size, taken before any filtering, and it is not
        // updated by later events.
        ArrayList<CCUser> users = CCAtlasClient.getInstance().getUserList();
        transformUser(users);
        mTitleTV.setText("管理成员" + "(" + users.size() + ")");

        mUserAdapter.notifyDataSetChanged();

        mFilterInputEditText = findViewById(R.id.members_filter_input_et);
        mFilterInputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter applies the filter, so one press rebuilds the list
                // once; returning true consumes the key so the EditText does not also act on it.
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
                    mRoomFilterdUsers.clear();
                    String mFilterText = mFilterInputEditText.getText().toString();
                    if (!TextUtils.isEmpty(mFilterText)) {
                        for (int i = 0; i < mRoomUsers.size(); i++) {
                            // Matching is a case-sensitive substring test on the display name; for
                            // example, "li" matches "Oliver" but not "Li Na". Empty text copies
                            // every member back.
                            if (mRoomUsers.get(i).getUser().getUserName().contains(mFilterText)) {
                                mRoomFilterdUsers.add(mRoomUsers.get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < mRoomUsers.size(); i++) {
                            mRoomFilterdUsers.add(mRoomUsers.get(i));
                        }
                    }
                    mUserAdapter.notifyDataSetChanged();
                    // The list jumps to the top after each filter, because earlier scroll
                    // positions no longer map to the same members.
                    mRecyclerView.smoothScrollToPosition(0);
                    return true;
                }
                return false;
            }
        });
        mCCDocViewManager = CCDocViewManager.getInstance();
        mWeiXinApiManager = new WeiXinApiManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void dismissLoadingOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 转换user,每一个成员都能定位第几个画面
     *
     * @param users
     */
    private void transformUser(ArrayList<CCUser> users) {
        // A null or empty list leaves both lists untouched. This method appends to
        // mRoomFilterdUsers without clearing it, so it relies on that list starting empty.
        if (null != users && users.size() > 0) {
            mRoomUsers.clear();
            int index = 0;
            int maiIndex = 1;
            ArrayList<RoomUser> roomUserList = new ArrayList<RoomUser>();
            for (CCUser user : users) {
                RoomUser ru = new RoomUser();
                ru.setUser(user);
                // The local user is found by comparing each id, ignoring case, with the pusher's
                // own user id.
                if (user.getUserId().equalsIgnoreCase(mCCAtlasClient.getUserIdInPusher())) {
                    ru.mIsSelf = true;
                    ru.mRoleStr = "(我)";
                }
                // Members with status 1 or 2 are set aside and inserted as one sorted block later;
                // continue skips the role labels and the mic and camera flags below for them.
                if (user.getLianmaiStatus() == 1 || user.getLianmaiStatus() == 2) {
                    //连麦
                    roomUserList.add(ru);
                    continue;
                } else if (user.getUserRole() == 0) {
                    if (ru.mIsSelf) {
                        ru.mRoleStr = "(我-主持人)";
                    } else {
                        ru.mRoleStr = "(主持人)";
                    }
                    // Each host or proxy host goes to the front, so these members end up in the
                    // reverse of the SDK order; index counts them to mark where the status block
                    // is inserted.
                    mRoomUsers.add(0, ru);
                    index++;
                } else {//学生
                    if (!user.getUserSetting().isSetupTeacher()) {
                        mRoomUsers.add(ru);
                    } else {
                        if (ru.mIsSelf) {
                            ru.mRoleStr = "(我-代理主持人)";
                        } else {
                            ru.mRoleStr = "(代理主持人)";
                        }
                        mRoomUsers.add(0, ru);
                        index++;
                    }
                }
                // The mic and camera flags start from each member's own user settings, and events
                // and commands update them later.
                ru.mOpendMic = user.getUserSetting().isAllowAudio();
                ru.mOpendCamera = user.getUserSetting().isAllowVideo();
            }
            // The status-1/2 block is sorted with RoomUserComparator, then numbered from 1 in that
            // order through setMaiIndex.
            Collections.sort(roomUserList, new RoomUserComparator());
             for (RoomUser ru : roomUserList) {
                 ru.setMaiIndex(maiIndex);
                 maiIndex++;
             }
            // Example: SDK order [A host, B status 1, C student, D proxy host] gives [D, A, C]
            // with index 2 after the loop, and inserting [B] at 2 gives [D, A, B, C].
            mRoomUsers.addAll(index, roomUserList);
            for (int i = 0; i < mRoomUsers.size(); i++) {
                mRoomFilterdUsers.add(mRoomUsers.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.members_mute_all_btn == v.getId()) {//全体禁言
            // The per-member mic flags change only after the server confirms; a failure leaves the
            // list as it was.
            mCCChatManager.changeRoomAudioState(false, new CCChatCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // The local member's mic flag is left alone, because the room-wide change is
                    // not applied to it.
                    for (int i = 0; i < mRoomUsers.size(); i++) {
                        if (!mRoomUsers.get(i).mIsSelf) {
                            mRoomUsers.get(i).mOpendMic = false;
                        } 
                    }
                    //获取当前房间的禁言状态
                    CCAtlasClient.getInstance().getInteractBean().isAllAllowAudio();
                    MembersActivity.this.mUserAdapter.notifyDataSetChanged();
                }
                @Override
                public void onFailure(String message) {

                }
            });
        } else if (R.id.members_cancel_mute_all_btn == v.getId()) {//取消禁言
            mCCChatManager.changeRoomAudioState(true, new CCChatCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    for (int i = 0; i < mRoomUsers.size(); i++) {
                        if (!mRoomUsers.get(i).mIsSelf) {
                            mRoomUsers.get(i).mOpendMic = true;    
                        }
                    }
                    MembersActivity.this.mUserAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String s) {

                }
            });
        } else if (R.id.members_inivte_btn == v.getId()){//邀请嘉宾
            //邀请嘉宾进入教室，点击后通过微信发送邀请链接
            if (!TextUtils.isEmpty(ZxUserInfo.getShareGusetUrl())){
                // The guest share URL is sent as WeChat text in a JSON object with "text" and
                // "flag" 0; nothing is sent when the URL is empty, and any exception is only
                // printed.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("text", ZxUserInfo.getShareGusetUrl());
                    jsonObject.put("flag",0);
                    mWeiXinApiManager.sendText(MembersActivity.this,jsonObject.toString());
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Called from onCreate right after registration. It also makes the singleton
     * InteractSessionManager attach its SDK listeners and post its events onto the default
     * EventBus that this activity listens on.
     */
    private void initEventBus() {
        mEventBus = EventBus.getDefault();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        mInteractSessionManager = InteractSessionManager.getInstance();
        mInteractSessionManager.addInteractListeners();
        mInteractSessionManager.setEventBus(mEventBus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        // Every event code except 4097 is logged in hex.
        if (event.what != 4097) {
            Tools.log("onInteractEvent", "" + Tools.intToHex(event.what));
        }
        switch (event.what) {
            // For code 4153, obj is read as a user id and obj2 as a boolean. That boolean sets the
            // member's setup-teacher flag and its role label, and an empty label when false.
            case 4153:
                final String mUserId = (String) event.obj;
                final RoomUser mRoomUser = getUser(mUserId);
                if (null != mRoomUser) {
                    final boolean setupTeacher = (boolean) event.obj2;
                    mRoomUser.getUser().getUserSetting().setSetupTeacher(setupTeacher);
                    if (setupTeacher) {
                        if (mRoomUser.mIsSelf) {
                            mRoomUser.mRoleStr = "(我-代理主持人)";
                        } else {
                            mRoomUser.mRoleStr = "(代理主持人)";
                        }
                    } else {
                        mRoomUser.mRoleStr = "";
                    }
                    // Only an event about the local user changes the stored ZxUserInfo flag; the
                    // visibility check that follows then uses that flag. Because this subscriber
                    // already runs on the main thread, runOnUiThread runs the Runnable at once.
                    if (mRoomUser.mIsSelf) ZxUserInfo.setIsSetupTeacher(setupTeacher);
                    //根据权限显示或隐藏禁言按钮
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //非教师端，并且没有取得主持人权限，都不能看到禁言按钮
                            if (ZxUserInfo.getUserLoginRole() != 0 && !ZxUserInfo.isSetupTeacher()){
                                mMuteAllBtn.setVisibility(View.GONE);
                                mCancelMuteAllBtn.setVisibility(View.GONE);
                            }
                            else {
                                mMuteAllBtn.setVisibility(View.VISIBLE);
                                mCancelMuteAllBtn.setVisibility(View.VISIBLE);
                                mMuteAllBtn.setOnClickListener(MembersActivity.this);
                                mCancelMuteAllBtn.setOnClickListener(MembersActivity.this);
                            }
                        }
                    });
                    mUserAdapter.notifyDataSetChanged();
                }
                break;
            // For code 4133, obj2 sets the member's mic flag; for code 4134 below, it sets the
            // camera flag. Events for an unknown id are ignored.
            case 4133:
                RoomUser mRoomUser1 = getUser((String) event.obj);
                if (null != mRoomUser1) {
                    boolean allowAudio = (boolean) event.obj2;
                    mRoomUser1.mOpendMic = allowAudio;
                    mUserAdapter.notifyDataSetChanged();
                }
                break;
            case 4134:
                RoomUser mRoomUser2 = getUser((String) event.obj);
                if (null != mRoomUser2) {
                    boolean allowVideo = (boolean) event.obj2;
                    mRoomUser2.mOpendCamera = allowVideo;
                    mUserAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Searches the full list, not the filtered one, matching ids ignoring case; it returns the
     * first match, or null when none matches.
     */
    private RoomUser getUser(String userId) {
        for (int i = 0; i < mRoomUsers.size(); i++) {
            if (mRoomUsers.get(i).getUser().getUserId().equalsIgnoreCase(userId)) {
                return mRoomUsers.get(i);
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(Boolean e) {
    }

    //点击用户的popupwindow通过接口回调来发送指令
    public class CommandListener {

        //重命名弹出框的接口
        public void renamePopup(int position) {
            // The rename popup gets the same position and calls rename on this listener with the
            // new name.
            String userName = mRoomFilterdUsers.get(position).getUser().getUserName();
            RenamePopup renamePopup = new RenamePopup(MembersActivity.this, mCommandListener, position, userName);
            renamePopup.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        }

        //重命名
        public void rename(int position, String name) {
            // The local user's new name is also stored in ZxUserInfo. The change is then made on
            // the shared CCUser object and pushed to others through PushMsgUtil with an empty
            // first argument.
            if (mRoomFilterdUsers.get(position).mIsSelf) ZxUserInfo.setUserName(name);//存本地
            mRoomFilterdUsers.get(position).getUser().setUserName(name);
            PushMsgUtil.sendRenameEvent("",mRoomFilterdUsers.get(position).getUser().getUserId(),name);
            mUserAdapter.notifyDataSetChanged();
        }

        //点击禁言或解除禁言
        public void mute(int position, boolean muted) {
            // For the local member, audio is enabled only when muted is true and the interact bean
            // exists and does not allow audio. In every other case local audio is disabled and the
            // flag saved below becomes false.
            boolean mute = muted;
            if(mRoomFilterdUsers.get(position).mIsSelf){//自己
                if(mute && null != mCCAtlasClient.getInteractBean() && !mCCAtlasClient.getInteractBean().getUserSetting().isAllowAudio()){//语音不可用，开麦
                     mCCAtlasClient.enableAudio(true);
                }else{//关麦
                    mute = false;
                     mCCAtlasClient.disableAudio(true);
                }
            }else {
                // For another member, the muted value is passed to toggleAudio unchanged and saved
                // as that member's mic flag.
                mCCAtlasClient.toggleAudio(muted, mRoomFilterdUsers.get(position).getUser().getUserId());
            }
            mRoomFilterdUsers.get(position).mOpendMic = mute;
            mUserAdapter.notifyDataSetChanged();
        }

        //点击打开或关闭摄像头
        public void camera(int position, boolean opened) {
            // The local member's camera is switched directly; another member's camera is switched
            // remotely by user id. Either way, opened is saved as the camera flag without waiting
            // for a result.
            if(mRoomFilterdUsers.get(position).mIsSelf){//自己
                if(opened){
                     mCCAtlasClient.enableVideo(true);
                }else{//关闭摄像头
                     mCCAtlasClient.disableVideo(true);
                }
            }else {
                mCCAtlasClient.toggleVideo(opened, mRoomFilterdUsers.get(position).getUser().getUserId());
            }
            mRoomFilterdUsers.get(position).mOpendCamera = opened;
            mUserAdapter.notifyDataSetChanged();
        }

        //发送消息
        public void sendMsg(int position) {
            //发送私聊，跳转到聊天页面
            ChatActivity.startSingleChat(MembersActivity.this, mRoomFilterdUsers.get(position).getUser().getUserId());
        }

        //设置主持人
        public void setHost(int position, boolean isHost) {
            // Granting or revoking goes through CCDocViewManager. The role label and the
            // setup-teacher flag are set locally right away rather than waiting for event 4153.
            if (isHost) {
                mCCDocViewManager.authUserTeacher(mRoomFilterdUsers.get(position).getUser().getUserId());
                if(mRoomFilterdUsers.get(position).mIsSelf){
                    mRoomFilterdUsers.get(position).mRoleStr = "(我-代理主持人)";
                }else{
                    mRoomFilterdUsers.get(position).mRoleStr = "(代理主持人)";
                }
            } else {
                mRoomFilterdUsers.get(position).mRoleStr = "";
                mCCDocViewManager.cancleAuthUserTeacher(mRoomFilterdUsers.get(position).getUser().getUserId());
            }
            mRoomFilterdUsers.get(position).getUser().getUserSetting().setSetupTeacher(isHost);
            mUserAdapter.notifyDataSetChanged();
        }

        //踢出用户
        public void kickOff(int position) {
            // The member stays in both lists after this call; the refresh only redraws the current
            // rows.
            mCCBarLeyManager.kickUserFromRoom(mRoomFilterdUsers.get(position).getUser().getUserId());
            mUserAdapter.notifyDataSetChanged();
        }

    }


}
