/*
 * Builds and checks daily lighting schedules for one device from the viewer SDK's time policies.
 * getMultiLightTimeList pairs the four white-lamp timer policies into at most two entries, each
 * with a start time, an hour count and a weekday mask. syncDeviceTime reads the device clock for
 * devices below the SDK version threshold and stores it in DeviceConfigManager. isInTimeRange
 * later reads that stored clock, or the phone clock if none is stored, to test whether an entry is
 * active now. formatWeekFlag, combineWeekFlags and matchesWeekDay all use the same one-bit-per-day
 * weekday mask.
 */
package com.torrelia.framwork.viewModle

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.MultiLightDeviceDateTime
import com.torrelia.framwork.dataBase.MultilightTimeDataBase
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.DateUtils2
import com.torrelia.framwork.utiles.DateUtils3
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.TimeUtils
import app.callback.DateTimeCallback
import com.torrelia.framwork.manager.DeviceConfigManager
import kotlin.jvm.JvmStatic

/**
 * The constructor deviceID is used only by getMultiLightTimeList. isLegacySdkDevice and
 * syncDeviceTime take their own deviceID parameter, which shadows it.
 */
open class TimeRangeViewModel(private var deviceID: String) : ViewModel() {


    companion object {

        const val BASE_YEAR = 2020

        // Bit 0 is Monday up to bit 6 for Sunday; 127 means every day
        @JvmStatic
        fun formatWeekFlag(week: Int): String {
            // All eight labels are looked up before the 127 check, so the early return still pays
            // for every lookup.
            val everyday = BaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)
            val mon = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)
            val tue = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)
            val wed = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)
            val thu = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)
            val fri = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)
            val sat = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)
            val sun = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)

            val weekFlag = StringBuffer()

            // Only exactly 127 gives the everyday label. A mask with higher bits set, such as 255,
            // falls through and lists all seven day labels.
            if (week == 127) {
                return everyday
            }
            if (week and 1 > 0) {
                weekFlag.append(mon)
                weekFlag.append(",")
            }
            if (week and 2 > 0) {
                weekFlag.append(tue)
                weekFlag.append(",")
            }
            if (week and 4 > 0) {
                weekFlag.append(wed)
                weekFlag.append(",")
            }
            if (week and 8 > 0) {
                weekFlag.append(thu)
                weekFlag.append(",")
            }
            if (week and 16 > 0) {
                weekFlag.append(fri)
                weekFlag.append(",")
            }
            if (week and 32 > 0) {
                weekFlag.append(sat)
                weekFlag.append(",")
            }
            if (week and 64 > 0) {
                weekFlag.append(sun)
                weekFlag.append(",")
            }
            // Drops the trailing comma. For example, week 5 gives the Monday and Wednesday labels
            // joined by one comma, and week 0 returns an empty string.
            if (weekFlag.isNotEmpty()) {
                weekFlag.delete(weekFlag.length - 1, weekFlag.length)
            }
            Log.e("TimeRange", "weekFlag = $weekFlag")
            return weekFlag.toString()
        }

        const val WEEK_FLAG_KEY = "week_flag"
        const val DELETE_KEY = "delete"
        const val SELECT_HOUR_KEY = "selectHour"
        const val TIMER_EDIT_KEY = "timerEdit"
        const val TIMER_KEY = "timer"
        const val MULTI_LIGHT_KEY = "MultiLight"
        const val UUID_KEY = "uuid"
    }

    /**
     * Returns true when the device reports an sdkVersion below this fixed threshold.
     * syncDeviceTime queries the device clock only in that case.
     */
    open fun isLegacySdkDevice(deviceID: String): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.sdkVersion < 33686019
    }

    fun getMultiLightTimeList(): ArrayList<MultilightTimeDataBase> {
        // Policies 1 and 2 make up the first entry and policies 3 and 4 the second. If a policy id
        // appears more than once, the last match in the list wins.
        val policyInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceID).timePolicyInfo
        val multilightTimeDataBaseList = arrayListOf<MultilightTimeDataBase>()
        var policy1: TimePolicyBean? = null
        var policy2: TimePolicyBean? = null
        var policy3: TimePolicyBean? = null
        var policy4: TimePolicyBean? = null

        policyInfoList.forEach {
            when (it.policyId) {
                DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue() -> {
                    policy1 = it
                }

                DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue() -> {
                    policy2 = it
                }

                DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue() -> {
                    policy3 = it
                }

                DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_4.intValue() -> {
                    policy4 = it
                }
            }
        }

        // Policy 2 only lengthens the first entry and is ignored when policy 1 is missing. Times
        // are seconds of the day, and hours are taken by integer division.
        if (policy1 != null) {
            var duration = (policy1?.endTime!! - policy1?.startTime!!) / 60 / 60
            var weekFlag = formatWeekFlag(policy1?.weekFlag!!)
            if (policy2 != null) {
                // Policy 2's span is rounded up to whole hours by subtracting 1 and adding 1.
                // Example: policy 1 from 79200 to 86400 gives 2, policy 2 from 0 to 21600 adds
                // 21599/3600+1 = 6, so the duration is 8.
                duration += (policy2?.endTime!! - policy2?.startTime!! - 1) / 60 / 60 + 1
            }

            var hour = policy1?.startTime!! / 60 / 60
            var minute = policy1?.startTime!! / 60 % 60

            policy1?.let {
                var timeRangeModel = MultilightTimeDataBase()
                timeRangeModel.deviceID = deviceID
                timeRangeModel.weekText = weekFlag
                timeRangeModel.duration = duration.toString()
                // Zero-pads both parts to an "HH:mm" start. For example, startTime 79200 gives
                // "22:00". isInTimeRange splits this string on ':' and reads hours back from it.
                timeRangeModel.hourAndMinute = "${if (hour < 10) "0$hour" else "$hour"}:${if (minute < 10) "0$minute" else "$minute"}"
                timeRangeModel.weekCode = it.weekFlag
                timeRangeModel.isOpenFlag = it.isOpenFlag
                // The cast requires the SDK to return an ArrayList for outputList; any other list
                // type throws here.
                timeRangeModel.outputList = it.outputList as ArrayList
                timeRangeModel.policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()
                multilightTimeDataBaseList.add(timeRangeModel)
            }

        } else {
            // When policy 1 is missing, only devices the SDK flags as old get a first entry. It is
            // read from JSON saved under "oldWhiteLight" plus the device id.
            if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceID)) {
                val preferWhiteLight = "oldWhiteLight$deviceID"
                val oldDateJson: String? =
                    EasySharedPrefs.getInstance(BaseApplication.getInstance())
                        .getString(preferWhiteLight)
                Log.d("TimeRange", "oldWhiteLight = $oldDateJson")

                if (!TextUtils.isEmpty(oldDateJson)) {
                    val bean = JsonSerializer.fromJson(oldDateJson, MultilightTimeDataBase::class.java)
                    if (bean != null) {
                        // A stored entry is kept only if it parses and has a start time, so blank
                        // or partial JSON yields no first entry.
                        if (!TextUtils.isEmpty(bean.hourAndMinute)) {
                            multilightTimeDataBaseList.add(bean)
                        }
                    }
                }
            }


        }
        // The second entry is built the same way from policies 3 and 4 and is appended after the
        // first. The result therefore holds zero, one or two entries, in that order.
        if (policy3 != null) {
            var duration =
                (policy3?.endTime!! - policy3?.startTime!!) / 60 / 60
            var weekFlag = formatWeekFlag(policy3?.weekFlag!!)
            if (policy4 != null) {
                duration += (policy4?.endTime!! - policy4?.startTime!! - 1) / 60 / 60 + 1
            }

            var minute = policy3?.startTime!! / 60 % 60
            var hour = policy3?.startTime!! / 60 / 60
            policy3?.let { its ->
                var timeRangeModel = MultilightTimeDataBase().apply {
                    this.deviceID = this@TimeRangeViewModel.deviceID
                    this.weekText = weekFlag
                    this.duration = duration.toString()
                    this.hourAndMinute =
                        "${if (hour < 10) "0$hour" else "$hour"}:${if (minute < 10) "0$minute" else "$minute"}"
                    this.weekCode = its.weekFlag
                    this.isOpenFlag = its.isOpenFlag
                    this.outputList = its.outputList as ArrayList
                    this.policyId = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()
                }
                multilightTimeDataBaseList.add(timeRangeModel)
            }
        }

        return multilightTimeDataBaseList
    }

    open fun syncDeviceTime(deviceID: String?, dateTimeCallback: DateTimeCallback?) {
        // Does nothing for an empty id or a newer-SDK device, and in those cases dateTimeCallback
        // is never called.
        if (!TextUtils.isEmpty(deviceID)) {
            val sdk = isLegacySdkDevice(deviceID!!)
            if (sdk) {
                val getTimeZoneCallback = object : IGetTimeZoneCallback {
                    override fun onSuccess(
                        autoSync: Boolean,
                        time: String,
                        timeZoneCode: Int,
                        extra: String?,
                        extraInfo: String?
                    ) {

                        if (time.isNotEmpty()) {
                            var timeZone = time
                            // The time string must contain a space followed by a colon-separated
                            // clock, or substring throws. For a date, a space, then "14:05:30",
                            // horuTime becomes "14:05".
                            timeZone = timeZone.substring(timeZone.indexOf(" "), timeZone.length)
                            timeZone = timeZone.trim()
                            val horuTime = timeZone.substring(0, timeZone.lastIndexOf(":"))
                            val weekOfDate = DateUtils2.getWeekOfDate(time)
                            val model = MultiLightDeviceDateTime(horuTime, weekOfDate, deviceID)
                            // The result is saved before the callback runs, so isInTimeRange can
                            // use the device clock from then on, even if dateTimeCallback is null.
                            DeviceConfigManager.getInstance().saveDeviceDateTime(model)
                            dateTimeCallback?.onDeviceDateTime(model)
                            Log.e("TimeRange", "weekOfDate = $weekOfDate    horuTime = $horuTime    time = $time autoSync = $autoSync timeZone = $timeZoneCode")
                        }
                    }

                    // Errors are only logged. The caller's callback is not told, and isInTimeRange
                    // keeps using any earlier saved time or the phone clock.
                    override fun onError(errorCode: Int) {
                        Log.e("TimeRange", "error = $errorCode")
                    }

                }
                val newDeviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceID)
                newDeviceInstance.getZoneAndTime(getTimeZoneCallback)
            }
        }
    }

    //合并每个时间段的星期字段
    fun combineWeekFlags(weekFlags: ArrayList<Int>): Int {
        // ORs every mask together, so days from all ranges are merged. For example, [1, 4, 64]
        // gives 69, and an empty list gives 0.
        if (weekFlags.size > 0) {
            var combinedFlag = weekFlags[0] // Start with the value of the first element
            for (i in 1 until weekFlags.size) {
                combinedFlag = combinedFlag or weekFlags[i] // Perform bitwise OR operation
            }
            Log.d("TimeRange", "weekFlag = $combinedFlag")
            return combinedFlag
        }
        return 0
    }

    //判断当前时间是否在监控时间段内
    open fun isInTimeRange(value: MultilightTimeDataBase): Boolean {
        // Without a stored device time, fall back to the phone's current time
        (DeviceConfigManager.getInstance().getDeviceDateTime(value.deviceID) ?: run {
            val weekDay = DateUtils2.getWeekOfDate(TimeUtils.getCurrentDateTime())
            val parseHourMin = TimeUtils.parseHourMin(System.currentTimeMillis())
            // The fallback requires value.deviceID to be non-null, or the !! throws.
            MultiLightDeviceDateTime(parseHourMin, weekDay, value.deviceID!!)
        }).let {
            var weekFlag = formatWeekFlag(value.weekCode)

            // An entry counts only if it has a start time, is switched on, and its mask includes
            // the current weekday. Otherwise the method returns false.
            if (!TextUtils.isEmpty(value.hourAndMinute) && value.isOpenFlag && matchesWeekDay(
                    it.weekDay, value.weekCode
                )
            ) {
                val time = value.hourAndMinute!!
                val times = time.split(":")
                // The end hour is the start hour plus the duration, and the start minutes are
                // reused. duration must parse as an integer, or toInt throws.
                val horu =
                    times[0].toInt() + value.duration!!.toInt()
                val hourAndMinute =
                    "${times[0].toInt() + value.duration!!.toInt()}:${times[1]}"

                val currentDateTime = DateUtils3.Companion

                //获取设备上传的时间保存的时间id,判断当前时间是否在监控时间段内
                val dateString =
                    currentDateTime.hourMinuteToSeconds(it.differenceTime)
                val currentDateTimeS =
                    currentDateTime.hourMinuteToSeconds(value.hourAndMinute!!)

                // Same-day range, with both bounds inclusive. Example: start "08:30" with duration
                // 3 ends at "11:30", so 10:00 matches.
                if (horu <= 23) {
                    val hour2 =
                        currentDateTime.hourMinuteToSeconds(hourAndMinute)
                    if (currentDateTimeS <=
                        dateString &&
                        dateString <= hour2
                    ) {
                        return true
                    }
                }

                // The range runs past midnight: check the part after 0:00 and the part until the end of the day
                if (horu > 23) {
                    // Example: start "22:00" with duration 8 gives horu 30, so the wrapped end is
                    // "6:00". Then 02:00 matches the first check and 23:00 matches the second.
                    val hour1 =
                        currentDateTime.hourMinuteToSeconds("${horu % 24}:${times[1]}")

                    if (0 <=
                        dateString &&
                        dateString <= hour1
                    ) {
                        return true
                    }

                    if (currentDateTimeS <=
                        dateString &&
                        dateString < 86401
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Maps bit 0 to weekDay 1 through bit 5 to weekDay 6, and bit 6 to weekDay 0. For example,
     * mask 65 matches weekDay 1 and 0, and any weekDay outside 0..6 matches only when the mask is
     * exactly 127.
     */
    fun matchesWeekDay(weekDay: Int, week: Int): Boolean {
        if (week == 127) {
            return true
        }
        if (week and 1 > 0 && weekDay == 1) {
            return true
        }
        if (week and 2 > 0 && weekDay == 2) {
            return true
        }
        if (week and 4 > 0 && weekDay == 3) {
            return true
        }
        if (week and 8 > 0 && weekDay == 4) {
            return true
        }
        if (week and 16 > 0 && weekDay == 5) {
            return true
        }
        if (week and 32 > 0 && weekDay == 6) {
            return true
        }
        if (week and 64 > 0 && weekDay == 0) {
            return true
        }
        return false
    }

}
