/*
 * Turns a raw integer device type into the matching AIIoTTypeEnum entry by comparing it against
 * each entry's intValue() in turn. One shared resolver is created lazily through the companion
 * object, and it holds no state, so the same input always gives the same entry.
 */
package com.torrelia.framwork.manager

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum

/**
 * Stateless, so the single instance from getInstance can be shared across threads.
 */
class AIIoTTypeResolver {

    /**
     * Maps a raw type value to its [AIIoTTypeEnum]; unmatched values fall back to AIRFLOW_SENSOR.
     */
    fun fromInt(type: Int): AIIoTTypeEnum = when (type) {
        // The branches are tested top to bottom. If two entries reported the same intValue(), the
        // one listed first would win.
        AIIoTTypeEnum.AIRFLOW_SENSOR.intValue() -> AIIoTTypeEnum.AIRFLOW_SENSOR
        AIIoTTypeEnum.ALARM_BEER.intValue() -> AIIoTTypeEnum.ALARM_BEER
        AIIoTTypeEnum.BATTERY_VALVE.intValue() -> AIIoTTypeEnum.BATTERY_VALVE
        AIIoTTypeEnum.BUZZER.intValue() -> AIIoTTypeEnum.BUZZER
        AIIoTTypeEnum.CAMERA.intValue() -> AIIoTTypeEnum.CAMERA
        AIIoTTypeEnum.CLOUD_RECORD.intValue() -> AIIoTTypeEnum.CLOUD_RECORD
        AIIoTTypeEnum.CLOUD_SNAP.intValue() -> AIIoTTypeEnum.CLOUD_SNAP
        AIIoTTypeEnum.CO_SENSOR.intValue() -> AIIoTTypeEnum.CO_SENSOR
        AIIoTTypeEnum.CURTAIN.intValue() -> AIIoTTypeEnum.CURTAIN
        AIIoTTypeEnum.DOORBELL.intValue() -> AIIoTTypeEnum.DOORBELL
        AIIoTTypeEnum.DOOR_SWITCH.intValue() -> AIIoTTypeEnum.DOOR_SWITCH
        AIIoTTypeEnum.ERG.intValue() -> AIIoTTypeEnum.ERG
        AIIoTTypeEnum.EVENT.intValue() -> AIIoTTypeEnum.EVENT
        AIIoTTypeEnum.GAS_SENSOR.intValue() -> AIIoTTypeEnum.GAS_SENSOR
        AIIoTTypeEnum.GLASS_BROKEN_SENSOR.intValue() -> AIIoTTypeEnum.GLASS_BROKEN_SENSOR
        AIIoTTypeEnum.INFRARED_SENSOR.intValue() -> AIIoTTypeEnum.INFRARED_SENSOR
        AIIoTTypeEnum.INNER_DOORBELL.intValue() -> AIIoTTypeEnum.INNER_DOORBELL
        AIIoTTypeEnum.INNER_LAMP.intValue() -> AIIoTTypeEnum.INNER_LAMP
        AIIoTTypeEnum.INNER_PIR.intValue() -> AIIoTTypeEnum.INNER_PIR
        AIIoTTypeEnum.INNER_STATE_LAMP.intValue() -> AIIoTTypeEnum.INNER_STATE_LAMP
        AIIoTTypeEnum.INTEL_LOCK.intValue() -> AIIoTTypeEnum.INTEL_LOCK
        AIIoTTypeEnum.JACK.intValue() -> AIIoTTypeEnum.JACK
        AIIoTTypeEnum.JCAK_HVAC.intValue() -> AIIoTTypeEnum.JCAK_HVAC
        AIIoTTypeEnum.LIGHT_SWITCH.intValue() -> AIIoTTypeEnum.LIGHT_SWITCH
        AIIoTTypeEnum.MOTION.intValue() -> AIIoTTypeEnum.MOTION
        AIIoTTypeEnum.MULTI_CTR.intValue() -> AIIoTTypeEnum.MULTI_CTR
        AIIoTTypeEnum.MULTI_SWITCH.intValue() -> AIIoTTypeEnum.MULTI_SWITCH
        AIIoTTypeEnum.PIR.intValue() -> AIIoTTypeEnum.PIR
        AIIoTTypeEnum.PTZ.intValue() -> AIIoTTypeEnum.PTZ
        AIIoTTypeEnum.RECORD.intValue() -> AIIoTTypeEnum.RECORD
        AIIoTTypeEnum.REMOTE_CTRLER.intValue() -> AIIoTTypeEnum.REMOTE_CTRLER
        AIIoTTypeEnum.SHUTTER_MOTOR.intValue() -> AIIoTTypeEnum.SHUTTER_MOTOR
        AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue() -> AIIoTTypeEnum.SMOKE_TRANSDUCER
        AIIoTTypeEnum.SNAP_SHORT.intValue() -> AIIoTTypeEnum.SNAP_SHORT
        // UNKNOWN comes back only for its own raw value. Any value that no entry reports goes to
        // the else branch instead, so it comes back as AIRFLOW_SENSOR, the same result as the
        // first branch.
        AIIoTTypeEnum.UNKNOWN.intValue() -> AIIoTTypeEnum.UNKNOWN
        AIIoTTypeEnum.VOICE_ALARM_DETECT.intValue() -> AIIoTTypeEnum.VOICE_ALARM_DETECT
        AIIoTTypeEnum.WATER.intValue() -> AIIoTTypeEnum.WATER
        else -> AIIoTTypeEnum.AIRFLOW_SENSOR
    }

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first calls still build only one resolver.
         */
        private val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AIIoTTypeResolver() }

        fun getInstance(): AIIoTTypeResolver {
            return lazyInstance
        }
    }

}
