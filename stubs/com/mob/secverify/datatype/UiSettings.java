// Stand-in for SecVerify's sign-in page settings (one-click sign-in service: plain stand-in).
// The Builder takes every setter AppApplication calls; there is no sign-in page to apply them to.
package com.mob.secverify.datatype;

public class UiSettings {
    private UiSettings() {
    }

    public static class Builder {
        public Builder setImmersiveTheme(boolean immersive) {
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            return this;
        }

        public Builder setSwitchAccOffsetBottomY(int offset) {
            return this;
        }

        public Builder setAgreementColorId(int colorId) {
            return this;
        }

        public Builder setAgreementTextStart(int stringId) {
            return this;
        }

        public Builder setAgreementCmccText(int stringId) {
            return this;
        }

        public Builder setAgreementCuccText(int stringId) {
            return this;
        }

        public Builder setAgreementCtccText(int stringId) {
            return this;
        }

        public Builder setCusAgreementNameId1(int stringId) {
            return this;
        }

        public Builder setCusAgreementColor1(int colorId) {
            return this;
        }

        public Builder setCusAgreementUrl1(String url) {
            return this;
        }

        public Builder setCheckboxImgId(int drawableId) {
            return this;
        }

        public Builder setNavCloseImgId(int drawableId) {
            return this;
        }

        public Builder setSwitchAccText(int stringId) {
            return this;
        }

        public Builder setLoginBtnTextId(int stringId) {
            return this;
        }

        public Builder setLoginBtnImgId(int drawableId) {
            return this;
        }

        /**
         * Gives a UiSettings that holds none of the values passed to the setters, unlike
         * SecVerify, whose settings style its sign-in page.
         */
        public UiSettings build() {
            return new UiSettings();
        }
    }
}
