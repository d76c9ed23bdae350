// Stand-in for ShareSDK's Wechat platform name (sharing service: plain stand-in).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
