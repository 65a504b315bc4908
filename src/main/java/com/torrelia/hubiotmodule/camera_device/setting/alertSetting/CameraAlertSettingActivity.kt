/*
 * Edits a camera's alarm policy through the shared MotionAlarmConfig, which onCreate loads for the
 * device before any view reads it. initView shows each row only when the config reports the
 * feature and binds the switches to config fields. updateAlarmRows hides the rows that depend on
 * other switches, and refreshRows fills in the value texts, also on every onResume. Row taps open
 * the schedule, area, tone, sensitivity and notice pages; the schedule and purchase pages answer
 * through onActivityResult. rightClick asks for confirmation when motion and human detection are
 * both off, and saveAlarmConfig writes the policy.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.framwork.manager.ChargeManager
import com.torrelia.framwork.manager.MotionAlarmConfig
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.view.BottomDialog
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.help.NoticeHelp
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.MessageRemindActivity
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity
import com.torrelia.hubiotmodule.databinding.ActivityCameraAlertSettingBinding

/**
 * Motion and human detection alarm of a camera (or of one NVR channel, "nvrId_channel"): which
 * detections raise an alarm (motion, human, face, area intrusion, tracking), when (schedule), how
 * sensitive, where (detection area) and what the camera does (buzzer with its tone and loop count,
 * alarm lamp). The settings live in the device's motion alarm policy, kept by MotionAlarmConfig;
 * saving writes the policy back and returns 1030 with whether motion or human detection is on.
 */
class CameraAlertSettingActivity : BasicActivity() {

    /**
     * Inflated in onCreate; the layout is given this activity as its activity variable.
     */
    lateinit var dataBinding: ActivityCameraAlertSettingBinding
    var deviceID: String? = null
    /**
     * The shared config for deviceID. Every switch listener writes straight into it, and nothing
     * reaches the device until saveAlarmConfig runs.
     */
    var deviceStrategyManager: MotionAlarmConfig? = null
    var dialogUtil: DialogManager? = null
    /**
     * Passed on unchanged to the message reminder page.
     */
    private var groupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_camera_alert_setting, null, false)
        setContentView(false, dataBinding.root)
        setTitleContent(R.string.setting_alarm_setting_label)
        setRightText(R.string.save_btn)
        dataBinding.activity = this
        deviceID = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
        // Must run before initView, which reads every flag and value from the loaded config.
        deviceStrategyManager = MotionAlarmConfig.getInstance().apply { loadDevice(deviceID) }
        initView()
    }

    /**
     * Also runs right after onCreate, so on the first show refreshRows runs twice: once from
     * initView and once here.
     */
    override fun onResume() {
        super.onResume()
        // The tone, loop count, schedule and notice rows may have been changed by the pages they
        // open, so they are read again whenever this page comes back.
        refreshRows()
    }

    private fun initView() {
        val config = deviceStrategyManager ?: return
        val detection = dataBinding.detectionAlarmLayout
        // Rows are shown by capability and checked from the config before any listener is
        // attached, so filling the page writes nothing back.
        detection.motionDetectLayout.visibility = if (config.motionConfigured) View.VISIBLE else View.GONE
        detection.motionDetectSwitch.isChecked = config.motionStatus
        detection.intelligentHumanoidFilterLayout.visibility = if (config.humanConfigured) View.VISIBLE else View.GONE
        detection.intelligentHumanoidFilterSwitch.isChecked = config.humanStatus
        detection.motionTraceLabelLayout.visibility = if (config.motionTraceEnabled) View.VISIBLE else View.GONE
        detection.motionTraceLabelSwitch.isChecked = config.motionTrace
        detection.humanTraceLabelLayout1.visibility = if (config.humanTrackSupported) View.VISIBLE else View.GONE
        detection.humanTraceLabelSwitch1.isChecked = config.humanTrace
        detection.faceSetIdentifyLayout.visibility = if (config.faceSupported) View.VISIBLE else View.GONE
        detection.faceSetIdentifySwitch.isChecked = config.faceEnabled
        detection.areaIntoLayout.visibility = if (config.fenceSupported) View.VISIBLE else View.GONE
        detection.areaIntoSwitch.isChecked = config.fenceEnabled

        // The motion, human and area switches change which rows apply, so they also call
        // updateAlarmRows. The trace switches only write the config.
        detection.motionDetectSwitch.setOnCheckedChangeListener { _, isChecked ->
            config.motionStatus = isChecked
            updateAlarmRows()
        }
        detection.intelligentHumanoidFilterSwitch.setOnCheckedChangeListener { _, isChecked ->
            config.humanStatus = isChecked
            updateAlarmRows()
        }
        detection.motionTraceLabelSwitch.setOnCheckedChangeListener { _, isChecked -> config.motionTrace = isChecked }
        detection.humanTraceLabelSwitch1.setOnCheckedChangeListener { _, isChecked -> config.humanTrace = isChecked }
        detection.areaIntoSwitch.setOnCheckedChangeListener { _, isChecked ->
            config.fenceEnabled = isChecked
            updateAlarmRows()
        }
        // Face recognition needs the device's AI package: without one, turning it on offers the
        // purchase page; turning it off asks first.
        detection.faceSetIdentifySwitch.setOnClickListener {
            // The switch has already toggled when its click listener runs, so checked holds the
            // new state. The checked-change listener set below has already stored that state in
            // the config.
            val checked = detection.faceSetIdentifySwitch.isChecked
            // Turning the switch on without an active face package opens the purchase prompt.
            // Turning it on with an active package opens no dialog.
            if (checked && !ChargeManager.getInstance().hasFacePackageActive(deviceID)) {
                dialogUtil = DialogManager.getInstance()
                dialogUtil?.showDefaultDialog(this, CloudBuyListener(this))
                dialogUtil?.setContentTextRes(R.string.face_service_not_purchased_tips)
                dialogUtil?.setRightTextRes(R.string.go_to_buy)
            } else if (!checked) {
                // Turning the switch off asks for confirmation through AlarmSwitchListener.
                dialogUtil = DialogManager.getInstance()
                dialogUtil?.showDefaultDialog(this, AlarmSwitchListener(this))
                dialogUtil?.setContentTextRes(R.string.close_face_recognition_tips)
            }
        }
        detection.faceSetIdentifySwitch.setOnCheckedChangeListener { _, isChecked -> config.faceEnabled = isChecked }

        // The buzzer row is shown only when the buzzer is supported, and the lamp row likewise
        // below.
        dataBinding.buzzerAlarmLayout.visibility = if (config.buzzerSupported) View.VISIBLE else View.GONE
        dataBinding.buzzerAlarmSwitch.isChecked = config.buzzerOn
        dataBinding.buzzerAlarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            config.buzzerOn = isChecked
            updateAlarmRows()
        }
        dataBinding.alarmLayout.visibility = if (config.alarmLampSupported) View.VISIBLE else View.GONE
        dataBinding.alarmLampSwitch.isChecked = config.alarmLampOn
        dataBinding.alarmLampSwitch.setOnCheckedChangeListener { _, isChecked -> config.alarmLampOn = isChecked }
        // The phone's own vibration is set with the message reminders, not in the device policy.
        dataBinding.vibrationSwitch.visibility = View.GONE
        // Sets the dependent rows once, since their listeners only run on later changes.
        updateAlarmRows()
        refreshRows()
    }

    /**
     * The schedule, area, sensitivity and output rows only matter while some detection is on; the
     * tone rows only while the buzzer is on.
     */
    private fun updateAlarmRows() {
        val config = deviceStrategyManager ?: return
        // Either detection counts: with motion off and human on, the group shows; with both off,
        // it hides.
        val enabled = config.motionStatus || config.humanStatus
        dataBinding.layoutAllGroup.visibility = if (enabled) View.VISIBLE else View.GONE
        // This row opens AreaSettingActivity. It shows only when some detection is on and area
        // intrusion is both supported and switched on.
        dataBinding.alarmLampLayout.visibility =
            if (enabled && config.fenceSupported && config.fenceEnabled) View.VISIBLE else View.GONE
        dataBinding.buzzerAlarmSwitchGroup.visibility =
            if (config.buzzerSupported && config.buzzerOn) View.VISIBLE else View.GONE
        // The tone and loop count rows take the buzzer group's visibility, so all three show and
        // hide together.
        dataBinding.alarmPromptLayout.visibility = dataBinding.buzzerAlarmSwitchGroup.visibility
        dataBinding.cycleNumberLayout.visibility = dataBinding.buzzerAlarmSwitchGroup.visibility
    }

    private fun refreshRows() {
        val config = deviceStrategyManager ?: return
        // The time and week texts come from the config's own formatters.
        dataBinding.alarmTimeValue.text = config.getTimeRangeText()
        dataBinding.alarmWeekValue.text = config.getWeekText(config.weekFlags)
        dataBinding.alarmSensitivityValueText.text = sensitivityName(config.motionSensitivity)
        // The area row reads on whenever the config holds fence ids, whatever the area intrusion
        // switch says.
        dataBinding.detectionAreaValueText.text = getString(
            if (config.hasFenceIds) R.string.setting_switch_status_on else R.string.setting_switch_status_off
        )
        // Tone, loop count and notice state are read per device, so without a device id those rows
        // keep their previous text.
        deviceID?.let { id ->
            if (config.buzzerSupported) {
                // Filled only on buzzer-capable devices; the stored prompt sound is turned into
                // its local display name.
                dataBinding.alarmPromptValue.text = config.getLocalSoundName(config.getPromptSound(this, id))
                dataBinding.cycleNumberValue.text = config.getSoundLoopCount(this, id).toString()
            }
            val notice = NoticeHelp.loadNoticeConfig(id)
            dataBinding.alarmNoticeStatusText.text = getString(
                if (notice.isPushEnabled()) R.string.setting_switch_status_on else R.string.setting_switch_status_off
            )
        }
    }

    /**
     * Any level other than HIGH and MIDDLE is shown as low.
     */
    private fun sensitivityName(sensitivity: Sensitivity): String = getString(
        when (sensitivity) {
            Sensitivity.HIGH -> R.string.alarm_sensitivity_level_high
            Sensitivity.MIDDLE -> R.string.alarm_sensitivity_level_middle
            else -> R.string.alarm_sensitivity_level_low
        }
    )

    override fun onClick(v: View) {
        super.onClick(v)
        // Views are matched by identity against the binding. alarmWeekLayoutOuter opens the
        // sensitivity dialog, and alarmLampLayout opens the area page.
        when (v) {
            dataBinding.alarmWeekLayout -> openSchedule()
            dataBinding.alarmLampLayout -> startActivity(
                Intent(this, AreaSettingActivity::class.java).putExtra("deviceId", deviceID)
            )
            dataBinding.alarmWeekLayoutOuter -> showSensitivityDialog()
            dataBinding.alarmPromptLayout -> openPromptTone(false)
            dataBinding.cycleNumberLayout -> openPromptTone(true)
            // Toggling the lamp switch fires its checked listener, which writes the config.
            dataBinding.alarmLayout -> dataBinding.alarmLampSwitch.toggle()
            dataBinding.alarmNoticeLayout -> startActivity(
                Intent(this, MessageRemindActivity::class.java)
                    .putExtra("deviceId", deviceID)
                    .putExtra("groupId", groupId)
            )
        }
    }

    private fun openSchedule() {
        val config = deviceStrategyManager ?: return
        val intent = Intent(this, SettingTimeSelectActivity::class.java)
        intent.putExtra("deviceId", deviceID)
        // The current schedule goes out under these keys, and the chosen one comes back under the
        // same keys in onActivityResult.
        intent.putExtra("start_time", config.startTime)
        intent.putExtra("end_time", config.endTime)
        intent.putExtra("week_flag", config.weekFlags)
        startActivityForResult(intent, REQUEST_SCHEDULE)
    }

    private fun openPromptTone(selectCycle: Boolean) {
        // The tone page is looked up by class name at runtime; Class.forName throws
        // ClassNotFoundException when that class is absent.
        val clazz = Class.forName("com.torrelia.prompttone.PromptToneActivity")
        val intent = Intent(this, clazz)
        intent.putExtra("deviceID", deviceID)
        intent.putExtra("eventID", EventTypeID.MOTION)
        // Only the presence of this extra selects the loop count mode; its value repeats its key.
        if (selectCycle) {
            intent.putExtra("selectCycle", "selectCycle")
        }
        startActivity(intent)
    }

    private fun showSensitivityDialog() {
        val config = deviceStrategyManager ?: return
        // The order of this list is the index stored in each item, so tapping the item with index
        // 1 picks MIDDLE.
        val levels = listOf(Sensitivity.HIGH, Sensitivity.MIDDLE, Sensitivity.LOW)
        val items = mutableListOf<PublicLayoutBean>()
        // The title comes first and cancel last; both are flagged so the click handler skips them.
        items.add(PublicLayoutBean(true, false, getString(R.string.alarm_sensitivity_title), false))
        levels.forEachIndexed { index, level ->
            items.add(PublicLayoutBean(false, false, sensitivityName(level), level == config.motionSensitivity, index))
        }
        items.add(PublicLayoutBean(false, true, getString(R.string.cancel_btn), false))
        val dialog = BottomDialog(this, R.layout.bottom_dialog_list_layout, object : BottomDialog.ShareClickListener {
            override fun onOptionSelected(which: Int) {}
        })
        dialog.setDialogView(items, object : ClickListener<PublicLayoutBean> {
            override fun onClick(t: PublicLayoutBean) {
                // Only a level item changes the config. Every tap, including on the title or
                // cancel, dismisses the dialog.
                if (!t.isCancel && !t.isTitle) {
                    config.setMotionSensitivityLevel(levels[t.index].intValue())
                    refreshRows()
                }
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val config = deviceStrategyManager ?: return
        // A cancelled schedule result, or one without data, changes nothing.
        if (requestCode == REQUEST_SCHEDULE && resultCode == RESULT_OK && data != null) {
            config.startTime = data.getIntExtra("start_time", config.startTime)
            // An end time of 0 is stored as 86399.
            config.endTime = data.getIntExtra("end_time", config.endTime).takeIf { it != 0 } ?: 86399
            config.weekFlags = data.getIntExtra("week_flag", config.weekFlags)
            // nextDay marks a window that passes midnight: a start of 79200 with an end of 21600
            // gives true.
            config.nextDay = config.endTime < config.startTime
            refreshRows()
        } else if (requestCode == REQUEST_AI_PURCHASE) {
            // Back from the purchase page: the face switch follows whether a package is now active.
            config.faceEnabled = ChargeManager.getInstance().hasFacePackageActive(deviceID)
            // Setting the switch fires its checked listener, which stores the same value again.
            // The purchase page's result code is not checked here.
            dataBinding.detectionAlarmLayout.faceSetIdentifySwitch.isChecked = config.faceEnabled
        }
    }

    /**
     * With every detection off the device raises no alarm at all, so that is confirmed first.
     */
    override fun rightClick(view: View?) {
        val config = deviceStrategyManager ?: return
        // With motion and human detection both off, the save goes through SaveAlarmListener's
        // confirmation dialog instead of running at once.
        if (!config.motionStatus && !config.humanStatus) {
            val dialog = DialogManager.getInstance()
            dialog.showDefaultDialog(this, SaveAlarmListener(dialog, this))
            dialog.setContentTextRes(R.string.close_alarm_detection_tips)
        } else {
            saveAlarmConfig()
        }
    }

    fun saveAlarmConfig() {
        // Without a device id nothing is saved and no progress is shown.
        val id = deviceID ?: return
        progressDialogs()
        deviceStrategyManager?.saveAlarmPolicy(id, AlarmSaveCallback(true, this))
    }

    companion object {
        /**
         * Request code of the schedule page; onActivityResult matches its result by this code.
         */
        private const val REQUEST_SCHEDULE = 1031
        /** The request code CloudBuyListener opens the purchase page with. */
        private const val REQUEST_AI_PURCHASE = 8010
    }
}
