// Stand-in for ShareSDK's Platform (sharing service: plain stand-in). No QQ or WeChat client
// exists here, so share() records what it was handed (see ShareSDK.getLastSharedPlatform /
// getLastShareParams) and reports onError to the listener.
package cn.sharesdk.framework;

public class Platform {
    // The action code handed to the listener for a share; no caller reads it.
    public static final int ACTION_SHARE = 1;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs at once on the caller's thread and sends nothing, unlike ShareSDK, which hands the
     * params to the platform's client and reports to the listener later.
     */
    public void share(ShareParams params) {
        ShareSDK.recordShare(this, params);
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new IllegalStateException("The " + name + " client is not installed"));
        }
    }

    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String imageUrl;
        private String site;
        private String siteUrl;
        private String url;
        private int shareType;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
