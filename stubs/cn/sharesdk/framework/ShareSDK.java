// Stand-in for ShareSDK (sharing service: plain stand-in). Hands out Platform stand-ins by name and
// keeps the last share so a test can see what was handed in.
package cn.sharesdk.framework;

public class ShareSDK {
    private static volatile Platform lastSharedPlatform;
    private static volatile Platform.ShareParams lastShareParams;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    static void recordShare(Platform platform, Platform.ShareParams params) {
        lastSharedPlatform = platform;
        lastShareParams = params;
    }

    /** Test hook: the platform of the last share() call, or null. */
    public static Platform getLastSharedPlatform() {
        return lastSharedPlatform;
    }

    /** Test hook: the params of the last share() call, or null. */
    public static Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }

    /** Test hook: forgets the last share. */
    public static void clearLastShare() {
        lastSharedPlatform = null;
        lastShareParams = null;
    }
}
