/*
 * Focusable popup whose text field is prefilled with the member's current name. Confirm passes a
 * non-empty new name, with the row position given at construction, to CommandListener.rename and
 * then closes. Cancel only closes.
 */
package com.bririnia.doctorsapp.netmeeting.view.userList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bririnia.doctorsapp.netmeeting.MembersActivity;
import com.bririnia.doctorsapp.netmeeting.R;

/**
 * 修改成员名字的弹出框
 */
public class RenamePopup extends PopupWindow {

    public RenamePopup(final Context context, final MembersActivity.CommandListener commandListener, final int position, String userName) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_rename, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final EditText nameET = getContentView().findViewById(R.id.rename_name_et);
        nameET.setText(userName);
        getContentView().findViewById(R.id.rename_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameET.getText().toString();
                // An empty name keeps the popup open and shows a toast. Whitespace-only names pass
                // this check.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "名字不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the position captured when the popup was built, not one read again on
                // confirm.
                commandListener.rename(position, name);
                dismiss();
            }
        });
        getContentView().findViewById(R.id.rename_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
