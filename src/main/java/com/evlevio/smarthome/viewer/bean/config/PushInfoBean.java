/*
 * Records what the push service needs to reach this phone, and cannot be changed once built. Every
 * field is final and is set once by the only constructor. The class offers getters and a toString
 * but no setters.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.torrelia.care.push.PushManager;

/**
 * What the push service needs to reach this phone: the push platform and its token, the push
 * SDK's version (name and code), the phone's OS version and the app's version.
 */
public class PushInfoBean {
    /**
     * Kept as the PushManager enum rather than a code, so toString shows the enum's own text.
     */
    private final PushManager.PushPlatformEnum platform;
    private final String pushToken;
    private final String pushSDKVersionName;
    private final String pushSDKVersionCode;
    private final String osVersion;
    private final String appVersion;

    /**
     * Argument order matters. Five of the six parameters are Strings, so swapping two of them
     * still compiles but stores the values in the wrong fields.
     */
    public PushInfoBean(PushManager.PushPlatformEnum platform, String pushToken, String pushSDKVersionName,
                        String pushSDKVersionCode, String osVersion, String appVersion) {
        this.platform = platform;
        this.pushToken = pushToken;
        this.pushSDKVersionName = pushSDKVersionName;
        this.pushSDKVersionCode = pushSDKVersionCode;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }

    public PushManager.PushPlatformEnum getPlatform() {
        return platform;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getPushSDKVersionName() {
        return pushSDKVersionName;
    }

    public String getPushSDKVersionCode() {
        return pushSDKVersionCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        // The platform is appended unquoted through its own toString, while every String field is
        // wrapped in single quotes.
        return "PushInfoBean{platform=" + platform + ", pushToken='" + pushToken + "', pushSDKVersionName='"
                + pushSDKVersionName + "', pushSDKVersionCode='" + pushSDKVersionCode + "', osVersion='" + osVersion
                + "', appVersion='" + appVersion + "'}";
    }
}
