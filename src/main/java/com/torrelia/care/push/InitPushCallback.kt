package com.torrelia.care.push

/**
 * The push service gave the app its token: the platform, the token and the service's SDK version.
 */
interface InitPushCallback {
    fun onInitPushSuccess(platform: PushManager.PushPlatformEnum, token: String, versionName: String, versionCode: String)
}
