/*
 * Turns a weekday bit mask into a localized, comma-separated list of day names, or a single
 * everyday label when the mask is exactly 0x7F. All day strings are read from the application's
 * resources on every call, so it needs BaseApplication to be initialized first.
 */
package motion.schedule

import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication

import kotlin.jvm.JvmStatic

object WeekFlagFormatter {

    @JvmStatic
    fun formatWeekFlag(weekFlag: Int): String {
        // Zero is treated as every day, so it becomes the full mask 127 (0x7F) and returns the
        // everyday label.
        val actualWeekFlag = if (weekFlag == 0) 127 else weekFlag
        
        val allDays = BaseApplication.getInstance().getString(R.string.motion_setting_dayly_schedule_everyday_text)
        val mon = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_mon)
        val tue = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_tue)
        val wed = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_wed)
        val thu = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_thu)
        val fri = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_fri)
        val sat = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sat)
        val sun = BaseApplication.getInstance().getString(R.string.motion_setting_schedule_sun)

        val stringBuffer = StringBuffer()

        // Only the exact value 0x7F short-circuits; bits above 0x40 are ignored below but still
        // block this match, so 0xFF lists all seven days one by one.
        if (actualWeekFlag == 0x7F) {
            return allDays
        }

        // Bit 0 is Monday through bit 6 Sunday, appended in that order; e.g. 0x05 appends the
        // Monday and Wednesday strings, each followed by a comma.
        if ((actualWeekFlag and 0x01) > 0) {
            stringBuffer.append(mon).append(",")
        }

        if ((actualWeekFlag and 0x02) > 0) {
            stringBuffer.append(tue).append(",")
        }

        if ((actualWeekFlag and 0x04) > 0) {
            stringBuffer.append(wed).append(",")
        }

        if ((actualWeekFlag and 0x08) > 0) {
            stringBuffer.append(thu).append(",")
        }

        if ((actualWeekFlag and 0x10) > 0) {
            stringBuffer.append(fri).append(",")
        }

        if ((actualWeekFlag and 0x20) > 0) {
            stringBuffer.append(sat).append(",")
        }

        if ((actualWeekFlag and 0x40) > 0) {
            stringBuffer.append(sun).append(",")
        }

        // Removes the last comma. This needs at least one of the low seven bits set: for a mask
        // like 0x80 the buffer is empty and delete(-1, 0) throws StringIndexOutOfBoundsException.
        stringBuffer.delete(stringBuffer.length - 1, stringBuffer.length)
        "weekFlag = $stringBuffer"
        return stringBuffer.toString()
    }
}
