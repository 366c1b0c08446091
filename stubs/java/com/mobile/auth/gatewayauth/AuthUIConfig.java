// Stands in for the number-auth SDK's login page config (no login page is drawn here).
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    /**
     * Every setter is ignored and create returns an empty config, whereas the SDK's builder keeps
     * each value to style its one-click login page.
     */
    public static class Builder {
        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setLightColor(boolean value) {
            return this;
        }

        public Builder setNavHidden(boolean value) {
            return this;
        }

        public Builder setLogoImgPath(String value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setNumberColor(int value) {
            return this;
        }

        public Builder setNumberSize(int value) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return this;
        }

        public Builder setSloganTextColor(int value) {
            return this;
        }

        public Builder setSloganTextSize(int value) {
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            return this;
        }

        public Builder setLogBtnText(String value) {
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            return this;
        }

        public Builder setSwitchAccText(String value) {
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            return this;
        }

        public Builder setSwitchAccTextSize(int value) {
            return this;
        }

        public Builder setSwitchOffsetY(int value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return this;
        }

        public Builder setPrivacyBefore(String value) {
            return this;
        }

        public Builder setPrivacyEnd(String value) {
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
