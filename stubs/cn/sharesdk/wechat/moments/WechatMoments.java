// Stand-in for ShareSDK's WechatMoments platform name (sharing service: plain stand-in).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
