/*
 * Orders members by lianmai status, highest first. compare returns o2 minus o1, so a status-2
 * member against a status-1 member gives -1 and the status-2 member sorts earlier.
 */
package com.bririnia.doctorsapp.netmeeting.view.userList;

import com.bririnia.doctorsapp.netmeeting.ui.model.RoomUser;

import java.util.Comparator;

/**
 * 连麦排序：连麦中(2)在前，申请中(1)在后，同状态保持进入顺序
 */
public class RoomUserComparator implements Comparator<RoomUser> {
    @Override
    public int compare(RoomUser o1, RoomUser o2) {
        return o2.getUser().getLianmaiStatus() - o1.getUser().getLianmaiStatus();
    }
}
