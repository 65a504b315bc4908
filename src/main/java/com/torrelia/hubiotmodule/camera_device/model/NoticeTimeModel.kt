package com.torrelia.hubiotmodule.camera_device.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The time window in which alarm notices are pushed: start and end in seconds of the day (the end
 * may pass midnight, then spanFlag is set), and the days as week bits (bit 0 Monday … bit 6
 * Sunday). The default window is the whole day, every day.
 */
class NoticeTimeModel() : Parcelable {
    var startTime: Int = 0
    var endTime: Int = 86400
    var weekFlag: Int = 0x7F
    var spanFlag: Boolean = false

    constructor(startTime: Int, endTime: Int, weekFlag: Int, spanFlag: Boolean) : this() {
        this.startTime = startTime
        this.endTime = endTime
        this.weekFlag = weekFlag
        this.spanFlag = spanFlag
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startTime)
        dest.writeInt(endTime)
        dest.writeInt(weekFlag)
        dest.writeInt(if (spanFlag) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "NoticeTimeModel(startTime=$startTime, endTime=$endTime, weekFlag=$weekFlag, spanFlag=$spanFlag)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoticeTimeModel> {
            override fun createFromParcel(source: Parcel): NoticeTimeModel =
                NoticeTimeModel(source.readInt(), source.readInt(), source.readInt(), source.readInt() == 1)

            override fun newArray(size: Int): Array<NoticeTimeModel?> = arrayOfNulls(size)
        }
    }
}
