// Stand-in for the CC live SDK's PublishInfo: the project reads nothing from it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
