package com.torrelia.hubiotmodule.camera_device.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The WeChat official account a user's alarms are pushed to; content is the account's JSON
 * (nickname, headimgurl).
 */
class WeChatInfoBean(var content: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeChatInfoBean> {
            override fun createFromParcel(source: Parcel): WeChatInfoBean = WeChatInfoBean(source.readString())

            override fun newArray(size: Int): Array<WeChatInfoBean?> = arrayOfNulls(size)
        }
    }
}
