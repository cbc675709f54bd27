/*
 * Recycler adapter for the member list. Each row shows the name with its role label, plus a state
 * line built from the mic-queue position and the mic and camera flags. bindDatas keeps the
 * caller's list by reference and does not notify, so the owner refreshes the adapter after
 * changing it. Row clicks report the holder's current position to a single listener.
 */
package com.bririnia.doctorsapp.netmeeting.view.userList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririnia.doctorsapp.netmeeting.R;
import com.bririnia.doctorsapp.netmeeting.ui.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表：名字和角色，连麦顺序，麦克风和摄像头状态
 */
public class RoomUserAdapter extends RecyclerView.Adapter<RoomUserAdapter.UserViewHolder> {
    private Context mContext;
    private List<RoomUser> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param role 当前用户在房间中的角色
     * @param type 列表类型
     */
    public RoomUserAdapter(Context context, int role, int type) {
        mContext = context;
    }

    public void bindDatas(List<RoomUser> datas) {
        // Stores the given list itself, not a copy, so later edits by the owner show up at the
        // next rebind or refresh.
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_user, parent, false));
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        RoomUser roomUser = mDatas.get(position);
        // Name and role label are joined with no separator, for example "我" + "(我-主持人)" gives
        // "我(我-主持人)".
        holder.mNameTV.setText(roomUser.getUser().getUserName() + roomUser.mRoleStr);
        // Example: queue index 1 with mic off and camera off gives "连麦1 麦克风关 摄像头关". Index 0 drops
        // the queue part and gives only "麦克风开 摄像头开" or similar.
        String state = roomUser.getMaiIndex() > 0 ? "连麦" + roomUser.getMaiIndex() + " " : "";
        state += (roomUser.mOpendMic ? "麦克风开" : "麦克风关") + " " + (roomUser.mOpendCamera ? "摄像头开" : "摄像头关");
        holder.mStateTV.setText(state);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so a row that moved after binding
                    // reports its current index. It can be RecyclerView.NO_POSITION while a change
                    // is still pending.
                    mOnItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTV;
        TextView mStateTV;

        UserViewHolder(View itemView) {
            super(itemView);
            mNameTV = itemView.findViewById(R.id.item_user_name_tv);
            mStateTV = itemView.findViewById(R.id.item_user_state_tv);
        }
    }
}
