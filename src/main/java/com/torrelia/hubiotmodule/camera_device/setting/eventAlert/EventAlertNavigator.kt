/*
 * Opens the settings screen for a tapped alert event. Motion events go to the camera alert
 * settings with the device's group id, which is looked up through the viewer SDK. Face, bird and
 * squirrel events go to the per-event-type settings. Both paths send "deviceId" and "eventID"
 * extras, and any other event id starts nothing.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel

class EventAlertNavigator(activity: Activity) {
    private var activity: Activity?

    init {
        this.activity = activity
    }

    /**
     * Starts the activity from the tapped view's context, not from the stored activity.
     */
    private fun openEventTypeSetting(model: AlertEventModel, view: View) {
        val intent = Intent()
        intent.putExtra("deviceId", model.deviceId)
        intent.putExtra("eventID",model.eventId)
        intent.setClass(view.context, EventTypeSettingActivity::class.java)
        view.context.startActivity(intent)
    }

    fun navigate(view: View, model: AlertEventModel) {
        StringBuilder().append("skdjflkjs model:").append(model)
        // The device info lookup runs before the event type is checked, so it happens even for ids
        // that open no screen.
        val info = ZJViewerSdk.getInstance().newDeviceInstance(model.deviceId).deviceInfo
        val groupId = info.groupId
        when (model.eventId) {
            EventTypeID.MOTION -> {
                val intent = Intent()
                intent.putExtra("deviceId", model.deviceId)
                intent.putExtra("groupId",groupId)
                intent.putExtra("eventID",model.eventId)
                intent.setClass(view.context, CameraAlertSettingActivity::class.java)
                view.context.startActivity(intent)
            }

            EventTypeID.FACE -> {
                openEventTypeSetting(model, view)
            }
            EventTypeID.BIRD_RECOGNITION,
            EventTypeID.SQUIRREL_DETECTION -> openEventTypeSetting(model, view)
        }
    }
}
