/*
 * Loads the device's motion alarm policy into the shared MotionAlarmConfig and takes the
 * PolicyEventBean for the event id. That bean is edited in place: the on/off switch, the time
 * range returned by the time select page, and the buzzer output's JSON param. Nothing is sent
 * until the save button, which puts the event back into the config, records its open state in the
 * view model, and saves the whole policy. The tone and loop count rows only open the prompt tone
 * page; showBuzzer redraws their values from the bean.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.callback.DataCallback
import app.eventalert.AlertEventViewModel
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.output.BuzzerOutputParam
import com.torrelia.framwork.manager.MotionAlarmConfig
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity
import com.torrelia.hubiotmodule.databinding.ActivityEventTypeSettingBinding

/**
 * The alarm of one intelligent event of a device (bird or squirrel detection, face detection,
 * gesture call, …, given by "eventID"): whether it raises an alarm, in which hours, and whether
 * the buzzer sounds with which tone and how often. The event lives in the device's motion alarm
 * policy; saving writes the policy and returns 10103 with the event id and its new state.
 */
class EventTypeSettingActivity : BasicActivity() {

    private lateinit var binding: ActivityEventTypeSettingBinding
    /**
     * Created directly rather than through ViewModelProvider; here it only supplies event name
     * resources and records the open state on save.
     */
    private val viewModel = AlertEventViewModel()
    private var deviceId: String? = null
    /**
     * Stays -1 when the "eventID" extra is missing.
     */
    private var eventId = -1
    private var config: MotionAlarmConfig? = null
    private var policyEvent: PolicyEventBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_event_type_setting, null, false)
        setContentView(false, binding.root)
        binding.activity = this
        deviceId = intent.getStringExtra("deviceId")
        eventId = intent.getIntExtra("eventID", -1)
        setTitleContent(viewModel.getEventNameRes(eventId))
        setRightText(R.string.save_btn)
        // The config is a singleton shared by every caller of getInstance, so it is loaded for
        // this device before the event is looked up.
        config = MotionAlarmConfig.getInstance().apply { loadDevice(deviceId) }
        policyEvent = config?.findPolicyEvent(eventId)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The tone pages save to the device themselves; their result is read again here.
        showBuzzer()
    }

    private fun initView() {
        val event = policyEvent
        binding.eventTypeName.setText(viewModel.getEventNameRes(eventId))
        // Rows for features of other event kinds stay hidden.
        listOf(
            binding.regionalDivisionLayout, binding.sensitivityLayout, binding.staySettingLayout,
            binding.detectionRowLayout, binding.broadcastTaskLayout, binding.gestureCallLayout,
            binding.statisticalLayout, binding.detectionAlarmLightLayout
        ).forEach { it.visibility = View.GONE }
        // Face management is offered only for the face, face detection and character recognition
        // events.
        binding.faceManageLayout.visibility =
            if (eventId == EventTypeID.FACE || eventId == EventTypeID.FACE_DETECTION || eventId == EventTypeID.CHARACTER_RECOGNITION) View.VISIBLE else View.GONE
        if (event == null) {
            // The device has no such event in its policy: nothing can be set.
            binding.eventTypeSwitch.isEnabled = false
            binding.timePeriodLayout.visibility = View.GONE
            binding.buzzerAlarmLayout.visibility = View.GONE
            binding.buzzerGroup.visibility = View.GONE
            return
        }
        // The state is set before the listener is attached, so this first set writes nothing back.
        binding.eventTypeSwitch.isChecked = event.isOpenFlag
        // Only the in-memory bean changes; the device sees it on save.
        binding.eventTypeSwitch.setOnCheckedChangeListener { _, isChecked -> event.isOpenFlag = isChecked }
        showTimePeriod()
        val buzzer = event.getEventOutputBean(AIIoTTypeEnum.BUZZER)
        binding.buzzerAlarmLayout.visibility = if (buzzer != null) View.VISIBLE else View.GONE
        // Toggling rewrites only ctrlType in the buzzer's JSON param, "1" for on and "0" for off,
        // and shows or hides the tone rows to match.
        binding.buzzerAlarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            buzzer?.let {
                // A param that does not parse starts from a default BuzzerOutputParam.
                val param = JsonSerializer.fromJson(it.param, BuzzerOutputParam::class.java) ?: BuzzerOutputParam()
                param.ctrlType = if (isChecked) "1" else "0"
                it.param = JsonSerializer.toJson(param)
            }
            binding.buzzerGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        showBuzzer()
    }

    private fun showTimePeriod() {
        val event = policyEvent ?: return
        val config = config ?: return
        config.startTime = event.startTime
        // An end time of 0 is given to the config as 86399 for the range text; the event's own
        // endTime stays 0.
        config.endTime = if (event.endTime == 0) 86399 else event.endTime
        config.nextDay = event.spanFlag
        binding.timePeriodTv.text = config.getTimeRangeText() + " " + config.getWeekText(event.weekFlag)
    }

    private fun showBuzzer() {
        val event = policyEvent ?: return
        val buzzer = event.getEventOutputBean(AIIoTTypeEnum.BUZZER) ?: return
        val param = JsonSerializer.fromJson(buzzer.param, BuzzerOutputParam::class.java)
        // The buzzer counts as on only when ctrlType is exactly "1"; a param that does not parse
        // shows it as off.
        val on = param?.ctrlType == "1"
        binding.buzzerAlarmSwitch.isChecked = on
        binding.buzzerGroup.visibility = if (on) View.VISIBLE else View.GONE
        binding.alarmPromptValue.text = config?.getLocalSoundName(param?.soundName ?: "") ?: ""
        // A missing or non-numeric loop count is shown as 1.
        binding.cycleNumberValue.text = (param?.loopCnt?.toIntOrNull() ?: 1).toString()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            binding.timePeriodLayout -> policyEvent?.let {
                val intent = Intent(this, SettingTimeSelectActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                // The raw times go to the time page, so an end of 0 is sent as 0, not 86399.
                intent.putExtra("start_time", it.startTime)
                intent.putExtra("end_time", it.endTime)
                intent.putExtra("week_flag", it.weekFlag)
                // The chosen range comes back in onActivityResult under REQUEST_TIME.
                startActivityForResult(intent, REQUEST_TIME)
            }
            binding.alarmPromptLayout -> openPromptTone(false)
            // This opens the same page, with the "selectCycle" extra set so it offers the loop
            // count.
            binding.cycleNumberLayout -> openPromptTone(true)
            binding.faceManageLayout -> {
                val clazz = Class.forName("com.torrelia.face_manage.FaceManagerActivity")
                startActivity(Intent(this, clazz).putExtra("deviceId", deviceId))
            }
        }
    }

    private fun openPromptTone(selectCycle: Boolean) {
        val clazz = Class.forName("com.torrelia.prompttone.PromptToneActivity")
        val intent = Intent(this, clazz)
        intent.putExtra("deviceID", deviceId)
        intent.putExtra("eventID", eventId)
        if (selectCycle) {
            intent.putExtra("selectCycle", "selectCycle")
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val event = policyEvent ?: return
        // Only an OK result that carries data changes the event, and any missing extra keeps the
        // old value.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK && data != null) {
            event.startTime = data.getIntExtra("start_time", event.startTime)
            event.endTime = data.getIntExtra("end_time", event.endTime)
            event.weekFlag = data.getIntExtra("week_flag", event.weekFlag)
            // An end before the start spans midnight. For example, start 80000 and end 20000 give
            // true, while equal times give false.
            event.spanFlag = event.endTime < event.startTime
            showTimePeriod()
        }
    }

    override fun rightClick(view: View?) {
        // Without a device id nothing happens; without a policy event the page just closes;
        // without a config nothing happens.
        val id = deviceId ?: return
        val event = policyEvent ?: return finish()
        val config = config ?: return
        progressDialogs()
        // The edited event is put back into the config before the whole policy is saved.
        config.setPolicyEvent(event)
        viewModel.setEventOpen(eventId, event.isOpenFlag)
        config.saveAlarmPolicy(id, object : DataCallback<Void> {
            override fun onSuccess(data: Void?) {
                dismissDialog()
                showSuccessToast(R.string.warnning_save_successfully)
                // The caller receives the event id and its new open flag under RESULT_EVENT.
                setResult(RESULT_EVENT, Intent().putExtra("eventID", eventId).putExtra("iot_open_flag", event.isOpenFlag))
                finish()
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
                // The page stays open after an error and the edits stay in the bean, so saving can
                // be tried again.
                showFaildToast(R.string.save_faild)
            }
        })
    }

    companion object {
        /**
         * Marks the time select page's result in onActivityResult.
         */
        private const val REQUEST_TIME = 1032
        /** The result code the settings page reads an event's new state under. */
        private const val RESULT_EVENT = 10103
    }
}
