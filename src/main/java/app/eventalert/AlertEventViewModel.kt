/*
 * Builds the list of alert events shown for one camera and keeps their on/off state in the shared
 * MotionAlarmConfig. refreshEvents loads the device into the config, then adds either a single
 * motion entry (new motion detection) or one entry per event id the SDK reports, taking each
 * switch state from a matching config flag. setEventOpen writes those same flags back. Helpers
 * turn event ids and enabled triggers into display text, and showSecondsPicker opens a bottom
 * sheet wheel of second values whose choice comes back as an Int through a callback. The config
 * reference is fetched lazily, so either refreshEvents or setEventOpen may run first.
 */
package app.eventalert

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.MotionAlarmConfig
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.view.WheelView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel
import io.reactivex.functions.Consumer

open class AlertEventViewModel : ViewModel() {

    companion object {
        /**
         * Only TYPE_STAY is compared in showSecondsPicker; any other type, TYPE_INTERVAL included,
         * gets the interval list.
         */
        const val TYPE_INTERVAL = "Interval"
        const val TYPE_STAY = "stay"
    }

    /**
     * Bound list of event rows; refreshEvents replaces a row equal to a new model instead of
     * adding a duplicate, with equality decided by AlertEventModel.
     */
    var events: ObservableArrayList<AlertEventModel> = ObservableArrayList()
    /**
     * Set on first use from MotionAlarmConfig.getInstance() and reused; its per-device flags match
     * a device only after loadDevice has run for it.
     */
    var manager: MotionAlarmConfig? = null

    /**
     * Maps an event id to a string resource for its title; both CHARACTER_RECOGNITION and FACE
     * give face_recognition, and any unlisted id falls back to detection_alarm.
     */
    fun getEventNameRes(eventId: Int): Int = when {
        EventTypeID.BIRD_RECOGNITION == eventId -> R.string.bird_recognition
        EventTypeID.SQUIRREL_DETECTION == eventId -> R.string.squirrel_detection
        EventTypeID.FACE_DETECTION == eventId -> R.string.face_detection //人脸检测
        EventTypeID.CHARACTER_RECOGNITION == eventId || eventId == EventTypeID.FACE -> R.string.face_recognition //人脸识别
        EventTypeID.MOTION_EVENT_FENCE_IN == eventId -> R.string.area_intrusion_warning //区域入侵告警
        EventTypeID.MOTION_EVENT_FENCE_OUT == eventId -> R.string.zone_exit_prompt //区域离开提示
        EventTypeID.STAY_REMINDER == eventId -> R.string.stay_reminder //停留提示
        EventTypeID.FLOW_STATISTICS == eventId -> R.string.flow_statistics //客流统计
        EventTypeID.TIMING_REMINDER_SETTING == eventId -> R.string.periodic_reminder //周期提醒
        EventTypeID.SIGNLANGUAGE_OK == eventId -> R.string.gesture_call //手势呼叫
        else -> R.string.detection_alarm
    }

    /**
     * A null or empty deviceId returns before the config is touched. Otherwise the config is
     * loaded for the device first, so every flag read below belongs to that device.
     */
    fun refreshEvents(isSupportNewMd: Boolean, deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        if (manager == null) {
            manager = MotionAlarmConfig.getInstance()
        }
        manager?.loadDevice(deviceId)
        // With new motion detection only one MOTION row is built, and only when the config holds
        // an alarm policy; its switch follows alarmPolicyOpen, or false when that is unset.
        if (isSupportNewMd) {
            if (manager != null && manager?.hasAlarmPolicy() == true) {
                val model = AlertEventModel().apply {
                    this.eventId = EventTypeID.MOTION
                    this.deviceId = deviceId!!
                    this.serviceOpenFlag = true
                    this.eventName =
                        BaseApplication.getInstance().getString(R.string.detection_alarm)
                    this.isOpen = manager?.alarmPolicyOpen ?: false
                }
                if (!TextUtils.isEmpty(model.eventName)) {
                    // Removing then adding moves the matching row to the end with the new values,
                    // so repeated refreshes update rows rather than duplicate them.
                    if (events.contains(model)) {
                        events.remove(model)
                        events.add(model)
                    } else {
                        events.add(model)
                    }
                }
            }
        } else {
            if (manager == null) {
                return
            }
            // One row per event id the SDK reports for the device; a null list adds nothing. An
            // SDK openFlag of 1 sets serviceOpenFlag to true.
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents.eventIdList
                ?.forEach {
                    val eventId = it.eventId
                    val model = AlertEventModel().apply {
                        this.eventId = eventId
                        this.deviceId = deviceId!!
                        this.serviceOpenFlag = it.openFlag == 1
                    }
                    // Each known id reads its own slot: MOTION uses alarmPolicyOpen,
                    // BIRD_DETECTION eventOneOpen, BIRD_RECOGNITION eventTwoOpen and
                    // SQUIRREL_DETECTION eventThreeOpen. Other ids get no name or switch state
                    // here.
                    when (eventId) {
                        EventTypeID.MOTION -> {
                            model.eventName =
                                BaseApplication.getInstance().getString(R.string.detection_alarm)
                            model.isOpen = manager?.alarmPolicyOpen ?: false
                        }
                        EventTypeID.BIRD_DETECTION -> {
                            model.eventName =
                                BaseApplication.getInstance().getString(R.string.bird_detection)
                            model.isOpen = manager?.eventOneOpen ?: false
                        }
                        EventTypeID.BIRD_RECOGNITION -> {
                            model.eventName =
                                BaseApplication.getInstance().getString(R.string.bird_recognition)
                            model.isOpen = manager?.eventTwoOpen ?: false
                        }
                        EventTypeID.SQUIRREL_DETECTION -> {
                            model.eventName =
                                BaseApplication.getInstance().getString(R.string.squirrel_detection)
                            model.isOpen = manager?.eventThreeOpen ?: false
                        }
                    }
                    // Only rows with a non-empty name reach the list, and the same remove-then-add
                    // keeps one row per equal model.
                    if (!TextUtils.isEmpty(model.eventName)) {
                        if (events.contains(model)) {
                            events.remove(model)
                            events.add(model)
                        } else {
                            events.add(model)
                        }
                    }
                }
        }
    }

    /**
     * Writes a switch state back to the config slot that refreshEvents reads for the same id;
     * MOTION and any other id change nothing here.
     */
    fun setEventOpen(eventId: Int, openFlag: Boolean) {
        if (manager == null) {
            manager = MotionAlarmConfig.getInstance()
        }
        when (eventId) {
            EventTypeID.BIRD_DETECTION -> manager?.eventOneOpen =
                openFlag
            EventTypeID.BIRD_RECOGNITION -> manager?.eventTwoOpen =
                openFlag
            EventTypeID.SQUIRREL_DETECTION -> manager?.eventThreeOpen =
                openFlag
        }
    }

    /**
     * Joins the localized names of enabled triggers with the '、' separator, in list order.
     * Triggers whose openFlag is not 1, or whose id is 0 or unknown, are skipped. Example: human
     * open, vehicle closed and pet open give the human name, then '、', then the pet name; no match
     * gives an empty string.
     */
    fun getTriggerNames(eventId: Int, triggers: List<TriggerInfoBean>): String {
        var result = ""
        for (bean in triggers) {
            if (bean.openFlag != 1) {
                continue
            }
            val id = bean.eventId
            if (id != 0) {
                val name = when (id) {
                    EventTypeID.HUMAN_DETECT -> BaseApplication.getInstance()
                        .getString(R.string.ai_name_human)
                    EventTypeID.MOTION_EVENT_CAR -> BaseApplication.getInstance()
                        .getString(R.string.ai_name_vehicle)
                    EventTypeID.PET_IDENTIFICATION -> BaseApplication.getInstance()
                        .getString(R.string.ai_name_pet)
                    else -> ""
                }
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(result)) {
                        result += "、"
                    }
                    result += name
                }
            }
        }
        return result
    }

    /**
     * Opens a bottom sheet with a wheel of 'N s' values and preselects the entry matching time.
     * Example: type stay and time 30 select '30 s' at index 4 of the stay list.
     */
    fun showSecondsPicker(
        activity: Activity,
        title: String,
        type: String,
        time: Int,
        callback: Consumer<Int>
    ) {
        val dialogManager = DialogManager.getInstance()
        val inflate = LayoutInflater.from(activity).inflate(R.layout.bottom_seconds_selector, null)
        dialogManager.showBottomSheet(activity, inflate)
        val wheelView: WheelView = inflate.findViewById(R.id.set_watch_ptz_wheel_view)
        val titleText: TextView = inflate.findViewById(R.id.set_watch_ptz_title)
        titleText.text = title
        val cancel: TextView = inflate.findViewById(R.id.cancel_btn)
        val confirm: TextView = inflate.findViewById(R.id.confirm_btn)
        val options = if (type == TYPE_STAY) getStayOptions() else getIntervalOptions()
        wheelView.setSelectColor(ContextCompat.getColor(activity, R.color.color_333333))
        wheelView.setLineColor(ContextCompat.getColor(activity, R.color.color_D1D1D1))
        wheelView.setItems(options)
        wheelView.setSeletion(options.indexOf("$time s"))
        wheelView.setPageType(1000)
        wheelView.setLineColor(ContextCompat.getColor(activity, R.color.color_D1D1D1))
        // Confirm returns the chosen seconds through callback and closes the sheet; cancel only
        // closes it, so callback is not called.
        confirm.setOnClickListener { v ->
            confirmSelectedTime(wheelView, callback, dialogManager, v)
        }
        cancel.setOnClickListener { v ->
            dismissDialog(dialogManager, v)
        }
    }

    private fun confirmSelectedTime(
        wheelView: WheelView,
        callback: Consumer<Int>,
        dialogManager: DialogManager,
        v: View
    ) {
        // Item text has the form 'N s', and the part before the space is parsed, so '120 s' yields
        // 120.
        val selectedTime: String = wheelView.seletedItem
        // 提取解析时间值
        val selectedS = selectedTime.split(" ")[0].toInt()
        callback.accept(selectedS)
        dialogManager.dismiss()
    }

    private fun dismissDialog(dialogManager: DialogManager, v: View) {
        dialogManager.dismiss()
    }

    /**
     * Choices for the interval picker, 3 to 30 seconds; each string must keep the 'N s' form that
     * the selection lookup and the parsing expect.
     */
    private fun getIntervalOptions(): MutableList<String> {
        return mutableListOf<String>().apply {
            add("3 s")
            add("5 s")
            add("10 s")
            add("15 s")
            add("20 s")
            add("25 s")
            add("30 s")
        }
    }

    /**
     * Choices for the stay picker, 2 to 300 seconds, in the same 'N s' form.
     */
    private fun getStayOptions(): MutableList<String> {
        return mutableListOf<String>().apply {
            add("2 s")
            add("5 s")
            add("10 s")
            add("15 s")
            add("30 s")
            add("60 s")
            add("120 s")
            add("180 s")
            add("240 s")
            add("300 s")
        }
    }

    fun bindDevice(deviceID: String) {

    }

}
