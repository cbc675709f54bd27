/*
 * Private chat page for one room member. The target user ID comes from the intent, and the title
 * is looked up in the meeting client's current user list. Each non-empty message goes through
 * CCChatManager and is echoed into the local transcript only after the send succeeds. A failure
 * shows the error text as a toast and leaves the input as it was.
 */
package com.bririnia.doctorsapp.netmeeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.example.ccchatlibrary.CCChatCallBack;
import com.example.ccchatlibrary.CCChatManager;

/**
 * 与一个成员私聊
 */
public class ChatActivity extends AppCompatActivity {
    private String mUserId;
    private TextView mMsgsTV;
    private EditText mInputET;

    /**
     * Opens the page. The "userId" extra set here is the one onCreate reads back.
     */
    public static void startSingleChat(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mUserId = getIntent().getStringExtra("userId");
        // Linear scan of the current members. If none matches, the default title stays; if several
        // match, the last one wins.
        for (CCUser user : CCAtlasClient.getInstance().getUserList()) {
            if (user.getUserId().equals(mUserId)) {
                setTitle(user.getUserName());
            }
        }
        mMsgsTV = findViewById(R.id.chat_msgs_tv);
        mInputET = findViewById(R.id.chat_input_et);
        findViewById(R.id.chat_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as final so the callback echoes exactly the text that was sent, even if
                // the field changes while the send is in flight.
                final String msg = mInputET.getText().toString();
                // Empty input returns at once, without calling the chat manager.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                CCChatManager.getInstance().sendPrivateMsg(mUserId, msg, new CCChatCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Echo and clearing happen only on success, so a failed message stays in
                        // the box to be sent again.
                        mMsgsTV.append("我：" + msg + "\n");
                        mInputET.setText("");
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(ChatActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
