// Stand-in for the CC live SDK's RoomInfo: the project reads nothing from it.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
}
