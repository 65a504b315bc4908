/*
 * On opening, the push switch, interval and time window are read through PushSettingViewModel for
 * doorbells or through NoticeHelp for other devices. The strong-reminder options come from the
 * LitePal row for this deviceId. The fields interval, noticeTime and smsFlag hold the edits until
 * Save; the interval dialog and SettingTimeSelectActivity only change them and redraw the texts.
 * Save first stores the strong reminder locally, then writes the push settings to the device, and
 * finishes with RESULT_OK only when that write succeeds.
 */
package com.torrelia.hubiotmodule.camera_device.setting.messageRemind

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.framwork.manager.MotionAlarmConfig
import com.torrelia.framwork.view.BottomDialog
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.help.NoticeHelp
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import com.torrelia.hubiotmodule.camera_device.model.StrongReminderModel
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.viewModel.PushSettingViewModel
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity
import org.litepal.LitePal

/**
 * How a device's alarms reach the user: whether they are pushed, at most how often, in which
 * hours, and whether the phone brings them forward strongly (banner or full screen, with sound and
 * vibration). The push settings go to the device (a doorbell keeps them in its doorbell policy,
 * other devices in their event IoT); the strong reminder is kept on the phone.
 */
class MessageRemindActivity : BasicActivity() {

    private var deviceId: String? = null
    /**
     * True for both single and split doorbells; it picks the load and save path.
     */
    private var doorbell = false
    private lateinit var pushSwitch: SwitchCompat
    private lateinit var strongSwitch: SwitchCompat
    /**
     * Minutes between pushes, as shown through minutes_format.
     */
    private var interval = 1
    private var noticeTime = NoticeTimeModel()
    /**
     * Read only for non-doorbell devices and sent back unchanged, since this page has no control
     * for it.
     */
    private var smsFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflated in this page's theme: the application context's lacks the switches' style (no thumb, no tap)
        setContentView(false, layoutInflater.inflate(R.layout.message_remind_activity, null))
        setTitleContent(R.string.setting_notice_setting_label)
        setRightText(R.string.save_btn)
        deviceId = intent.getStringExtra("deviceId")
        val type = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.deviceType
        doorbell = type == DeviceTypeEnum.DOORBELL_SINGLE || type == DeviceTypeEnum.DOORBELL_SPLIT
        pushSwitch = findViewById(R.id.push_switch)
        strongSwitch = findViewById(R.id.strong_reminder_switch)
        // Loading comes before the change listeners are set, so filling the switches does not run
        // updateRows; it runs once at the end instead.
        loadPushSettings()
        loadStrongReminder()
        pushSwitch.setOnCheckedChangeListener { _, _ -> updateRows() }
        strongSwitch.setOnCheckedChangeListener { _, _ -> updateRows() }
        findViewById<View>(R.id.push_interval_layout).setOnClickListener { showIntervalDialog() }
        findViewById<View>(R.id.push_time_layout).setOnClickListener {
            val intent = Intent(this, SettingTimeSelectActivity::class.java)
            intent.putExtra("start_time", noticeTime.startTime)
            // An end of 86400 or more is passed as 86399, so the picker opens at 23:59 rather than
            // past the day.
            intent.putExtra("end_time", if (noticeTime.endTime >= 86400) 86399 else noticeTime.endTime)
            intent.putExtra("week_flag", noticeTime.weekFlag)
            startActivityForResult(intent, REQUEST_TIME)
        }
        updateRows()
    }

    private fun loadPushSettings() {
        val id = deviceId ?: return
        if (doorbell) {
            val push = PushSettingViewModel.obtain(id)
            push.loadDoorbellParam()
            pushSwitch.isChecked = push.enabled
            interval = push.pushInterval
            push.pushTimeParam?.let {
                // Without a stored time parameter the default NoticeTimeModel stays.
                noticeTime = NoticeTimeModel(it.startTime, it.endTime, it.weekFlag, it.spanFlag)
            }
        } else {
            val notice = NoticeHelp.loadNoticeConfig(id)
            pushSwitch.isChecked = notice.isPushEnabled()
            interval = notice.getInterval()
            noticeTime = notice.getNoticeTime()
            smsFlag = notice.isSmsFlag()
        }
        showValues()
    }

    private fun loadStrongReminder() {
        // The first stored row for this device wins; without one a fresh default model is shown
        // but not saved.
        val model = LitePal.where("deviceId = ?", deviceId ?: "").find(StrongReminderModel::class.java).firstOrNull()
            ?: StrongReminderModel()
        strongSwitch.isChecked = model.strongReminderSwitch
        findViewById<RadioButton>(R.id.banner_remind_rb).isChecked = model.bannersRemindRadio
        findViewById<RadioButton>(R.id.full_screen_remind_rb).isChecked = model.fullScreenRemindRadio
        findViewById<SwitchCompat>(R.id.voice_switch).isChecked = model.voiceSwitch
        findViewById<SwitchCompat>(R.id.vibration_switch).isChecked = model.vibrationSwitch
    }

    private fun showValues() {
        findViewById<TextView>(R.id.push_interval_tv).text = getString(R.string.minutes_format, interval)
        val config = MotionAlarmConfig.getInstance()
        val start = noticeTime.startTime
        // This is the same clamp as for the picker. Example: start 30600 and end 86400 show
        // "08:30-23:59" followed by the week text.
        val end = if (noticeTime.endTime >= 86400) 86399 else noticeTime.endTime
        findViewById<TextView>(R.id.push_time_tv).text = String.format(
            "%02d:%02d-%02d:%02d %s", start / 3600, start / 60 % 60, end / 3600, end / 60 % 60,
            config.getWeekText(noticeTime.weekFlag)
        )
    }

    private fun updateRows() {
        // The interval and time rows show only while push is on; turning push off hides them
        // without changing their values.
        val push = if (pushSwitch.isChecked) View.VISIBLE else View.GONE
        findViewById<View>(R.id.push_interval_layout).visibility = push
        findViewById<View>(R.id.push_time_layout).visibility = push
        findViewById<View>(R.id.strong_reminder_options).visibility =
            if (strongSwitch.isChecked) View.VISIBLE else View.GONE
    }

    private fun showIntervalDialog() {
        val items = PushSettingViewModel.obtain(deviceId ?: "").buildPushIntervalList(interval)
        // Maps a dialog row's index to minutes: index 2 gives 5, index 4 gives 30.
        val minutes = intArrayOf(0, 1, 5, 10, 30)
        val dialog = BottomDialog(this, R.layout.bottom_dialog_list_layout, object : BottomDialog.ShareClickListener {
            override fun onOptionSelected(which: Int) {}
        })
        dialog.setDialogView(items, object : ClickListener<PublicLayoutBean> {
            override fun onClick(t: PublicLayoutBean) {
                // Title, cancel and indexes outside 1..4 leave interval as it is; the dialog
                // closes on any row.
                if (!t.isCancel && !t.isTitle && t.index in 1..4) {
                    interval = minutes[t.index]
                    showValues()
                }
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK && data != null) {
            val start = data.getIntExtra("start_time", noticeTime.startTime)
            val end = data.getIntExtra("end_time", noticeTime.endTime)
            // spanFlag marks a window that crosses midnight: start 79200 (22:00) and end 21600
            // (06:00) give true.
            noticeTime = NoticeTimeModel(start, end, data.getIntExtra("week_flag", noticeTime.weekFlag), end < start)
            showValues()
        }
    }

    override fun rightClick(view: View?) {
        val id = deviceId ?: return
        // The strong reminder is stored before the device write, so it stays saved even when the
        // push save fails.
        saveStrongReminder(id)
        progressDialogs()
        // Push off is sent as CLOSE; push on is always plain-text push.
        val pushType = if (pushSwitch.isChecked) PushTypeEnum.PUSH_TXT else PushTypeEnum.CLOSE
        // Both save paths end here: success closes the page with RESULT_OK, and failure keeps it
        // open for another try.
        val callback = object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                showSuccessToast(R.string.warnning_save_successfully)
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
                showFaildToast(R.string.save_faild)
            }
        }
        if (doorbell) {
            val push = PushSettingViewModel.obtain(id)
            // The three doorbell settings are written one after the other.
            push.requestPushType(pushType.intValue(), object : IResultCallback {
                override fun onSuccess() {
                    // Each step starts only from the previous one's onSuccess. The first error
                    // goes to callback.onError and the later steps are skipped, so a failure can
                    // leave the earlier steps already applied.
                    push.requestPushInterval(interval, object : IResultCallback {
                        override fun onSuccess() {
                            // The device's time parameter takes the same seconds-of-day values and
                            // spanFlag as noticeTime.
                            val time = DoorbellManager.PushTimeParam()
                            time.startTime = noticeTime.startTime
                            time.endTime = noticeTime.endTime
                            time.weekFlag = noticeTime.weekFlag
                            time.spanFlag = noticeTime.spanFlag
                            push.requestPushTimeParam(time, callback)
                        }

                        override fun onError(errorCode: Int) = callback.onError(errorCode)
                    })
                }

                override fun onError(errorCode: Int) = callback.onError(errorCode)
            })
        } else {
            NoticeHelp.setNoticeTime(noticeTime)
            // Hands push type, SMS flag, interval and time window to NoticeHelp, which reports
            // through callback.
            NoticeHelp.saveNoticeSettings(id, pushType, smsFlag, interval, noticeTime, callback)
        }
    }

    private fun saveStrongReminder(id: String) {
        val model = LitePal.where("deviceId = ?", id).find(StrongReminderModel::class.java).firstOrNull()
            ?: StrongReminderModel().also { it.deviceId = id }
        model.strongReminderSwitch = strongSwitch.isChecked
        model.bannersRemindRadio = findViewById<RadioButton>(R.id.banner_remind_rb).isChecked
        model.fullScreenRemindRadio = findViewById<RadioButton>(R.id.full_screen_remind_rb).isChecked
        model.voiceSwitch = findViewById<SwitchCompat>(R.id.voice_switch).isChecked
        model.vibrationSwitch = findViewById<SwitchCompat>(R.id.vibration_switch).isChecked
        model.save()
    }

    companion object {
        /**
         * onActivityResult matches this code to tell the time picker's result apart.
         */
        private const val REQUEST_TIME = 1034
    }
}
