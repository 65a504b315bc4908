/*
 * Binds a doorbell's alarm controls to the shared MotionAlarmConfig, which onCreate loads for the
 * device before initView reads it. Because the device does not report the stay alert values, they
 * are kept in shared preferences. initView sets each control from its source before attaching
 * listeners, and updateGroups then shows or hides the dependent rows from the switch states. On
 * save, rightClick runs every step in one lifecycle coroutine, each step suspended until its
 * callback answers, and passes the resulting success flag to SaveAlarmCoroutine.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.callback.DataCallback
import app.eventalert.AlertEventViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.MotionAlarmConfig
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.activity.DetailsIntroducedActivity
import com.torrelia.hubiotmodule.databinding.AlertSettingActivityBinding
import io.reactivex.functions.Consumer
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Alarm settings of a doorbell: motion detection with the human filter, the length of the alarm
 * video, the PIR sensor (on with motion detection), and the stay alert (someone staying at the door longer than the trigger
 * time). Saving writes the motion alarm policy, the PIR switch and the stay parameters one after
 * the other; the page closes only when all of them were saved.
 */
class AlertSettingActivity : BasicActivity() {

    private lateinit var binding: AlertSettingActivityBinding
    /**
     * Used only to open the seconds pickers for the alarm video length and the stay trigger time.
     */
    private val alertEventViewModel = AlertEventViewModel()
    private var deviceId: String? = null
    /**
     * The shared config, loaded with this device. The switch and picker callbacks write into it
     * directly, and rightClick saves it.
     */
    private var config: MotionAlarmConfig? = null
    var dialogUtil: DialogManager? = null

    private lateinit var motionSwitch: SwitchCompat
    private lateinit var humanSwitch: SwitchCompat
    private lateinit var stayAlertSwitch: SwitchCompat
    private lateinit var stayTimeText: TextView
    private lateinit var videoDurationText: TextView
    /**
     * Stay trigger time in seconds. 10 is kept when preferences hold no value for this device.
     */
    private var stayTime = 10
    /**
     * Id of the device's built-in PIR, or -1 when it has none; rightClick skips the PIR step while
     * it is negative.
     */
    private var pirIoTId: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.alert_setting_activity, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.setting_alarm_setting_label)
        setRightText(R.string.save_btn)
        deviceId = intent.getStringExtra("deviceId")
        config = MotionAlarmConfig.getInstance().apply { loadDevice(deviceId) }
        initView()
    }

    private fun initView() {
        val root = binding.root
        // Without a loaded config, no view is bound and no listener is set.
        val config = config ?: return
        motionSwitch = root.findViewById(R.id.motion_switch)
        humanSwitch = root.findViewById(R.id.filter_humanoid_switch)
        stayAlertSwitch = root.findViewById(R.id.stay_alert_button)
        stayTimeText = root.findViewById(R.id.detect_trigger_duration_status)
        videoDurationText = root.findViewById(R.id.alarm_video_duration_status)

        // Checked states are set before the listeners are attached, so filling the page neither
        // writes back to the config nor calls updateGroups.
        motionSwitch.isChecked = config.motionStatus
        root.findViewById<View>(R.id.filter_humanoid_layout).visibility =
            if (config.humanConfigured) View.VISIBLE else View.GONE
        humanSwitch.isChecked = config.humanStatus
        motionSwitch.setOnCheckedChangeListener { _, isChecked ->
            config.motionStatus = isChecked
            updateGroups()
        }
        humanSwitch.setOnCheckedChangeListener { _, isChecked -> config.humanStatus = isChecked }

        videoDurationText.text = getString(R.string.seconds_format, config.recordDuration)
        root.findViewById<View>(R.id.alarm_video_duration_layout).setOnClickListener {
            // The picker opens on the current length. A picked value is written both to the config
            // and to the row text.
            alertEventViewModel.showSecondsPicker(
                this, getString(R.string.alarm_video_duration_title), AlertEventViewModel.TYPE_INTERVAL,
                config.recordDuration, Consumer { seconds ->
                    config.recordDuration = seconds
                    videoDurationText.text = getString(R.string.seconds_format, seconds)
                })
        }

        // A doorbell with a PIR sensor (a built-in IoT) detects by body heat; the row explains it.
        // Its PIR switch follows the motion detection switch when saved.
        val pir = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.INNER_PIR)
        root.findViewById<View>(R.id.infrared_detection_fun_layout).visibility = if (pir != null) View.VISIBLE else View.GONE
        pirIoTId = pir?.ioTId ?: -1
        // No setting of the device reports a tamper alarm, so that row stays hidden.
        root.findViewById<View>(R.id.forced_demolition_alarm_layout).visibility = View.GONE
        root.findViewById<View>(R.id.detailed_instructions).setOnClickListener {
            startActivity(Intent(this, DetailsIntroducedActivity::class.java))
        }

        // The device reports no stay settings back, so the page shows the ones last saved here.
        val prefs = EasySharedPrefs.getInstance(this)
        // The keys carry the device id, so each device keeps its own stay values, for example
        // "stay_alert_open_" followed by the id.
        stayAlertSwitch.isChecked = prefs.getBoolean(STAY_OPEN_KEY + deviceId, false)
        stayTime = prefs.getInt(STAY_TIME_KEY + deviceId, stayTime)
        stayTimeText.text = getString(R.string.seconds_format, stayTime)
        stayAlertSwitch.setOnCheckedChangeListener { _, _ -> updateGroups() }
        root.findViewById<View>(R.id.detect_trigger_duration_layout).setOnClickListener {
            alertEventViewModel.showSecondsPicker(
                this, getString(R.string.stay_reminder), AlertEventViewModel.TYPE_STAY, stayTime,
                Consumer { seconds ->
                    stayTime = seconds
                    stayTimeText.text = getString(R.string.seconds_format, seconds)
                })
        }
        // Sets the first visibility of the dependent rows, since the listeners only run on later
        // changes.
        updateGroups()
    }

    private fun updateGroups() {
        // The close-motion group follows the motion switch, and the trigger duration row follows
        // the stay alert switch.
        binding.root.findViewById<View>(R.id.close_motion_detect_group).visibility =
            if (motionSwitch.isChecked) View.VISIBLE else View.GONE
        binding.root.findViewById<View>(R.id.detect_trigger_duration_layout).visibility =
            if (stayAlertSwitch.isChecked) View.VISIBLE else View.GONE
    }

    override fun rightClick(view: View?) {
        val id = deviceId ?: return
        val config = config ?: return
        dialogUtil = DialogManager.getInstance().showLoading(this)
        // Written inside the coroutine and handed to SaveAlarmCoroutine once the steps have ended.
        val saved = Ref.BooleanRef()
        lifecycleScope.launch {
            // A step that ends in an exception skips every later step. So the stay values reach
            // preferences only after the policy, PIR and stay calls have all returned without one.
            saved.element = try {
                savePolicy(config, id)
                val iot = ZJViewerSdk.getInstance().newIoTInstance(id)
                if (pirIoTId >= 0) {
                    suspendCancellableCoroutine<Int> {
                        // The PIR open flag takes the motion switch state, so the sensor is turned
                        // on and off together with motion detection.
                        iot.setInIoTOpenFlag(AIIoTTypeEnum.INNER_PIR, pirIoTId, motionSwitch.isChecked, SuspendCallbackCode0(it))
                    }
                }
                val device = ZJViewerSdk.getInstance().newDeviceInstance(id)
                suspendCancellableCoroutine<Int> {
                    device.setStayParam(stayAlertSwitch.isChecked, stayTime, SuspendCallbackCode1(it))
                }
                // The next time the page opens, preferences are its only source for these values.
                EasySharedPrefs.getInstance(this@AlertSettingActivity).apply {
                    putBoolean(STAY_OPEN_KEY + id, stayAlertSwitch.isChecked)
                    putInt(STAY_TIME_KEY + id, stayTime)
                }
                true
            } catch (e: Exception) {
                false
            }
            SaveAlarmCoroutine(this@AlertSettingActivity, saved).showSaveResult()
        }
    }

    /**
     * Turns the callback-based save into a suspend call. Success resumes with 0. An error resumes
     * with an exception whose message is the code, so error 5 becomes Exception("5"), which
     * rightClick catches.
     */
    private suspend fun savePolicy(config: MotionAlarmConfig, id: String) = suspendCancellableCoroutine<Int> { c ->
        config.saveAlarmPolicy(id, object : DataCallback<Void> {
            override fun onSuccess(data: Void?) {
                c.resume(0)
            }

            override fun onError(errorCode: Int) {
                c.resumeWith(Result.failure(Exception(errorCode.toString())))
            }
        })
    }

    companion object {
        /**
         * Prefixes of the per-device preference keys; the device id is appended to each.
         */
        private const val STAY_OPEN_KEY = "stay_alert_open_"
        private const val STAY_TIME_KEY = "stay_alert_time_"
    }
}
