/*
 * Untyped event carrier: what holds the event code, and obj and obj2 hold its two payloads, which
 * the receiver casts.
 */
package com.bririnia.doctorsapp.netmeeting.ui.model;

/**
 * EventBus上传递的房间事件
 */
public class MyEBEvent {
    public int what;
    public Object obj;
    public Object obj2;

    public MyEBEvent(int what, Object obj, Object obj2) {
        this.what = what;
        this.obj = obj;
        this.obj2 = obj2;
    }
}
