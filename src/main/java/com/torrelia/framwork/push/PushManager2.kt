/*
 * Holds process-wide push notification settings and a list of event type IDs, and checks whether
 * the app may post notifications. The settings are mutable companion fields exposed to Java as
 * static fields, so any caller can read or change them without going through the instance. The
 * instance is built lazily once, and its constructor fills eventList, which subclasses of this
 * open class can reach. isNotificationEnabled asks AppOpsManager through reflection and reports
 * false when that lookup fails.
 */
package com.torrelia.framwork.push

import android.app.AppOpsManager
import android.content.Context
import com.evlevio.smarthome.viewer.constant.EventTypeID
import java.lang.reflect.InvocationTargetException

open class PushManager2 {

    companion object {
        /**
         * Created on first access under a lock, so concurrent first calls all get the same object.
         */
        val instance: PushManager2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PushManager2()
        }
        @JvmField
        var isVibrationSwitch = false //是否开启震动提醒

        @JvmField
        var isVoiceSwitch = false

        @JvmField
        var weakNotice = false//强提醒/弱提醒

        @JvmField
        var fullScreenAlert = true//全屏弹窗
    }

    /**
     * Declared nullable but filled in order by init during construction, before any caller can use
     * the instance.
     */
    protected var eventList: ArrayList<Int>? = null

    init {
        eventList = ArrayList()
        eventList!!.add(EventTypeID.MOTION)
        eventList!!.add(EventTypeID.MOTION_EVENT_FENCE_IN)
        eventList!!.add(EventTypeID.MOTION_EVENT_FENCE_OUT)
        eventList!!.add(EventTypeID.HUMAN_DETECT)
        eventList!!.add(EventTypeID.DOOR_MAGNETIC_OPEN_433)
        eventList!!.add(EventTypeID.SMOKE_ALARM_433)
        eventList!!.add(EventTypeID.GAS_ALARM_433)
        eventList!!.add(EventTypeID.HUMAN_DETECT)
        eventList!!.add(EventTypeID.DOORBELL)
        eventList!!.add(EventTypeID.INNER_DOORBELL)
        eventList!!.add(EventTypeID.FACE)
        eventList!!.add(EventTypeID.FORCE_REMOVE)
        eventList!!.add(EventTypeID.STAY)
        eventList!!.add(EventTypeID.STAY_REMINDER)
        eventList!!.add(EventTypeID.LOW_POWER_ALARM)
        eventList!!.add(EventTypeID.WATER_ALARM_433)
        eventList!!.add(EventTypeID.ERG_ALARM_433)
        eventList!!.add(EventTypeID.ELECTRIC_VEHICLE)
        eventList!!.add(EventTypeID.SIGNLANGUAGE_OK)
        eventList!!.add(EventTypeID.FACE_DETECTION)
        eventList!!.add(EventTypeID.TOUCHCALL)
        eventList!!.add(EventTypeID.BIRD_RECOGNITION)
        eventList!!.add(EventTypeID.SQUIRREL_DETECTION)
        eventList!!.add(EventTypeID.DOORBELL_IOT)
        eventList!!.add(EventTypeID.INSUFFICIENT_DISK)
        eventList!!.add(EventTypeID.VIDEO_CALL_ANSWER)
    }

    fun isNotificationEnabled(context: Context): Boolean {
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        var appOpsClass: Class<*>? = null
        try {
            appOpsClass = Class.forName(AppOpsManager::class.java.name)
            // Looks up checkOpNoThrow(int, int, String) and the OP_POST_NOTIFICATION constant by
            // name, then calls the method with that op, the app's uid and its package name.
            val checkOpNoThrowMethod = appOpsClass.getMethod(
                "checkOpNoThrow", *arrayOf(
                    Integer.TYPE, Integer.TYPE, java.lang.String::class.java
                )
            )
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // The field is static, so the object passed to get is ignored.
            val value = opPostNotificationValue[Int::class.java]
            // Only MODE_ALLOWED counts as enabled; any other mode, such as ignored or default,
            // gives false.
            return (checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int) == AppOpsManager.MODE_ALLOWED
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Reached only after one of the reflection exceptions above was caught; other exception
        // types propagate to the caller.
        return false
    }

}
