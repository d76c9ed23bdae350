// Stand-in for ShareSDK's QZone platform name (sharing service: plain stand-in).
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
