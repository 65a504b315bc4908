/*
 * Shows a list of camera and sensor events as timeline rows in a RecyclerView. setData replaces
 * the whole list and refreshes every row. Each bind saves the event as a tag, then bindEventView
 * picks the row's icon, title, name, time and visible views by matching eventId. loadEventImage
 * then decides whether the thumbnail appears and fetches it, either as a local record image in
 * single-device mode or as a cloud image otherwise. A task posted to run after layout lines the
 * timeline connector up with the row's left column.
 */
package com.torrelia.care.viewer.message

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.CloudEventManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.ScreenUtils
import com.makeramen.roundedimageview.RoundedImageView
import app.callback.ClickListener

/**
 * Adapter for the event rows; context supplies string resources, dp conversion and the Glide clear
 * in onViewDetachedFromWindow.
 */
class EventListAdapter(
    private val context: Context,
    private val fragment: Fragment
) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    /**
     * Turned on only by setDeviceId and never turned off. While true, bindEventView uses
     * singleDeviceId in place of each event's own deviceId, and loadEventImage takes the local
     * record image path.
     */
    private var isSingleDevice = false
    /**
     * Stays empty until setDeviceId is called, and is only read while isSingleDevice is true.
     */
    private var singleDeviceId: String = ""
    /**
     * The adapter's own copy of the rows; setData rebuilds it from the caller's list and
     * getItemCount reports its size.
     */
    private val eventList = mutableListOf<EventBean>()
    /**
     * Null until setListener is called; until then row clicks do nothing because of the safe call.
     */
    private var listener: ClickListener<EventBean>? = null

    /**
     * Looks up every child view once per inflated row so rebinding does not repeat findViewById.
     * viewLine comes from a different R package than the other ids.
     */
    class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var messageTypeIv: ImageView = itemView.findViewById(R.id.message_type_iv)
        var thumbnailIv: RoundedImageView = itemView.findViewById(R.id.message_thumbnail_iv)
        var verticalLineTv: TextView = itemView.findViewById(R.id.vertical_line_tv)
        var messageTypeTv: TextView = itemView.findViewById(R.id.message_type_tv)
        var messageInfoTv: TextView = itemView.findViewById(R.id.message_info_tv)
        var messageDetailsTv: TextView = itemView.findViewById(R.id.message_details_tv)
        var lowBatteryTip: TextView = itemView.findViewById(R.id.low_battery_tip)
        var answerStatusTv: TextView = itemView.findViewById(R.id.answer_status_tv)
        var messageTimeTv: TextView = itemView.findViewById(R.id.message_time_tv)
        var viewLine: View = itemView.findViewById(com.torrelia.care.R.id.line)
        var relativeLayout: View = itemView.findViewById(R.id.left_rl)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only so the layout params get resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_message_list_item, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        "kdsjfkldfd position =$position".apply { }
        val event = eventList[position]
        // The thumbnail's tag is what onViewAttachedToWindow reads back to rebind the row, so it
        // must be set on every bind before the view is attached.
        holder.thumbnailIv.setTag(event)
        bindEventView(event, holder)

        // 动态调整 verticalLineTv 的 marginTop
        // 获取 verticalLineTv 的 LayoutParams
        val layoutParams = holder.verticalLineTv.layoutParams as RelativeLayout.LayoutParams
        val params = layoutParams

        // Only the first row gets a 16dp top margin, so the line starts below the list top. The
        // else branch must reset it to 0 because holders are recycled, and a holder that once
        // showed row 0 would otherwise keep the gap.
        if (position == 0) {
            params.topMargin = ScreenUtils.dpToPx(context, 16f) // 第一条消息，marginTop = 16，转换为像素
            holder.verticalLineTv.setLayoutParams(params)
        } else {
            params.topMargin = ScreenUtils.dpToPx(context, 0f) // 其他消息，marginTop = 0
            holder.verticalLineTv.setLayoutParams(params)
        }

        // The click handler reads the event from the view tag rather than capturing it, so a
        // recycled holder reports the event it shows now and not one from an earlier bind.
        holder.itemView.tag = event
        holder.itemView.setOnClickListener { view ->
            val bean = view.tag as EventBean
            listener?.onClick(bean)
        }
    }




    /**
     * Rebinds from the thumbnail tag each time the row comes back on screen. This pairs with
     * onViewDetachedFromWindow, which clears the Glide image, so the thumbnail is requested again
     * after reattachment.
     */
    override fun onViewAttachedToWindow(holder: EventViewHolder) {
        super.onViewAttachedToWindow(holder)
        val tag: Any = holder.thumbnailIv.getTag()
        bindEventView(tag as EventBean, holder)
    }

    /**
     * Copies the elements into eventList, so later changes to the caller's list are not seen until
     * setData runs again. An empty list clears the view. notifyDataSetChanged rebinds every
     * visible row.
     */
    fun setData(list: List<EventBean>) {
        eventList.clear()
        eventList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Cancels any pending Glide request for the thumbnail and frees its image when the row leaves
     * the screen; onViewAttachedToWindow loads it again.
     */
    override fun onViewDetachedFromWindow(holder: EventViewHolder) {
        Glide.with(context).clear(holder.thumbnailIv)
    }

    /**
     * Switches to single-device mode for good. Rows already bound keep their old look until they
     * are bound again, so this is best called before setData.
     */
    fun setDeviceId(deviceId: String) {
        this.isSingleDevice = true
        this.singleDeviceId = deviceId
    }

    override fun getItemCount(): Int = eventList.size

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(lisener: ClickListener<EventBean>) {
        this.listener = lisener
    }

    /**
     * The when branches are tested top to bottom and the first match wins. Each branch sets every
     * view it uses, because a recycled holder still carries the last row's text and visibility.
     */
    private fun bindEventView(event: EventBean, holder: EventViewHolder) {
        val eventId = event.eventId
        // Keeps the second space-separated token of createTime; for "X 08:15:30" the row shows
        // "08:15:30".
        val contetTime = extractTimePart(event.createTime)
        // In single-device mode every row is treated as belonging to singleDeviceId, whatever
        // deviceId the event carries.
        var deviceId = if (isSingleDevice) singleDeviceId else event.deviceId
        var deviceName = event.deviceName
        // A null or empty name falls back to the default device name. The sensor and some camera
        // branches below ignore this and look the name up in DeviceManager.
        if (TextUtils.isEmpty(deviceName))
            deviceName = context.resources.getString(R.string.default_new_device_name)
        when {
            // Camera AI-event rows follow one pattern: device name and time, with loadEventImage
            // deciding whether the thumbnail and details show.
            eventId == EventTypeID.MOTION_EVENT_FENCE_IN -> { //进入区域报警
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_zonein)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.area_intrusion_warning)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            eventId == EventTypeID.MOTION_EVENT_FENCE_OUT -> { // 离开区域报警
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_zoneout)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.zone_exit_prompt)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            eventId == EventTypeID.HUMAN_DETECT -> { // 人体检测
                holder.messageTypeIv.setImageResource(R.mipmap.message_human_detection)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.push_body_detected_alert_title)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            event.eventId == EventTypeID.BIRD_RECOGNITION -> { // 鸟类检测
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_bird)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.bird_recognition)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            event.eventId == EventTypeID.SQUIRREL_DETECTION -> { // 松鼠检测
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_squirrel)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.squirrel_detection)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                loadEventImage(event, holder, deviceId)
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // Sensor rows take their name from DeviceManager by deviceId, ioTId and ioTType, hide
            // the thumbnail and details, and load no image.
            eventId == EventTypeID.HUMAN_IR_ALARM_433 -> {
                holder.messageTypeIv.setImageResource(R.mipmap.message_human_infrared)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.setting_body_sensor_label)
                val deviceName1 = DeviceManager.getInstance().getIoTDeviceName(deviceId, event.ioTId, event.ioTType)
                holder.messageInfoTv.text = deviceName1
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // The thumbnail and details are hidden first and then loadEventImage runs, so its
            // visibility choice is the one that sticks. In multi-device mode both end up visible.
            eventId == EventTypeID.ELECTRIC_VEHICLE -> { // 非机动车检测
                holder.messageTypeIv.setImageResource(R.mipmap.message_non_motor_vehicle)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.non_motor_vehicle_detection)
                val deviceName =
                    DeviceManager.getInstance().getDeviceName(deviceId)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE

                loadEventImage(event, holder, deviceId)
            }

            // Same hide-then-load order as the vehicle branch, with the name again from
            // DeviceManager.getDeviceName.
            eventId == EventTypeID.GESTURE_CAPTURE -> { // 手势识别
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_gesture)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.gesture_capture)
                val deviceName = DeviceManager.getInstance().getDeviceName(
                    deviceId
                )
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE

                loadEventImage(event, holder, deviceId)
            }

            // Same hide-then-load order as the vehicle branch.
            eventId == EventTypeID.STAY_REMINDER -> { // 逗留检测
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_stay)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.stay_reminder)
                val deviceName =
                    DeviceManager.getInstance().getDeviceName(deviceId)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE

                loadEventImage(event, holder, deviceId)
            }

            // Open and close events from the door sensor share one row style; the text does not
            // tell them apart.
            eventId == EventTypeID.DOOR_MAGNETIC_OPEN_433 || eventId == EventTypeID.DOOR_MAGNETIC_CLOSE_433 -> { // 门磁检测
                holder.messageTypeIv.setImageResource(R.mipmap.message_ate_sensor)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.setting_gate_sensor_label)
                val deviceName = DeviceManager.getInstance().getIoTDeviceName(deviceId, event.ioTId, event.ioTType)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            eventId == EventTypeID.SMOKE_ALARM_433 -> { // 烟感传感器
                holder.messageTypeIv.setImageResource(R.mipmap.message_smoke)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.setting_smoke_sensor_label)
                val deviceName = DeviceManager.getInstance().getIoTDeviceName(deviceId, event.ioTId, event.ioTType)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            eventId == EventTypeID.GAS_ALARM_433 -> { // 气体传感器
                holder.messageTypeIv.setImageResource(R.mipmap.message_gas)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.setting_gas_sensor_label)
                val deviceName = DeviceManager.getInstance().getIoTDeviceName(deviceId, event.ioTId, event.ioTType)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // Both face ids share this row. The hide-then-load order leaves the final visibility
            // to loadEventImage.
            eventId == EventTypeID.FACE || eventId == EventTypeID.FACE_DETECTION -> { // 人脸探测
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_facedet)
                holder.messageTypeTv.text =
                    context.resources.getString(R.string.alarm_face_detect_label)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE

                loadEventImage(event, holder, deviceId)
            }

            // The answer status is shown in parentheses, built from the answered or missed string
            // depending on isAnswered.
            eventId == EventTypeID.INNER_DOORBELL -> { // 门铃报警
                holder.messageTypeIv.setImageResource(R.mipmap.message_doorbell_alert)
                holder.messageTypeTv.setText(R.string.rings_alarm)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime

                loadEventImage(event, holder, deviceId)

                holder.thumbnailIv.visibility = View.VISIBLE
                holder.messageDetailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.VISIBLE
                val status = "(" + (if (event.isAnswered) context.getString(
                    R.string.alarm_type_result_answer
                ) else context.getString(R.string.alarm_type_result_missed)) + ")"
                holder.answerStatusTv.text = status
            }

            // Doorbell rows here get their name from the IoT device lookup and show no image.
            eventId == EventTypeID.DOORBELL || eventId == EventTypeID.INNER_DOORBELL -> { // 门铃报警
                holder.messageTypeIv.setImageResource(R.mipmap.message_doorbell)
                holder.messageTypeTv.setText(R.string.doorbell_label)
                val deviceName = DeviceManager.getInstance().getIoTDeviceName(deviceId, event.ioTId, event.ioTType)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // thumbnailIv is not set here; loadEventImage decides its visibility.
            eventId == EventTypeID.DOORBELL_IOT -> { // 门铃呼叫事件
                holder.messageTypeIv.setImageResource(R.mipmap.message_doorbell)
                holder.messageTypeTv.setText(R.string.doorbell_label)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.messageDetailsTv.visibility = View.GONE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE

                loadEventImage(event, holder, deviceId)
            }

            // Views are made visible first, but loadEventImage can still hide them in
            // single-device mode when localEid is empty.
            eventId == EventTypeID.FORCE_REMOVE -> { // 防拆卸
                holder.messageTypeIv.setImageResource(R.mipmap.message_doorbell_damage)
                holder.messageTypeTv.setText(R.string.setting_anti_theft_alarm)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.thumbnailIv.visibility = View.VISIBLE
                holder.messageDetailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE

                loadEventImage(event, holder, deviceId)
            }

            eventId == EventTypeID.STAY -> { // 逗留告警
                holder.messageTypeIv.setImageResource(R.mipmap.event_service_ic_stay)
                holder.messageTypeTv.setText(R.string.stay_alarm)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.thumbnailIv.visibility = View.VISIBLE
                holder.messageDetailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE

                loadEventImage(event, holder, deviceId)
            }

            // The only branch that shows lowBatteryTip; its text puts the device name into the
            // reminder string. No image is requested.
            eventId == EventTypeID.LOW_POWER_ALARM -> { // 低电量提示
                holder.lowBatteryTip.visibility = View.VISIBLE
                holder.lowBatteryTip.text = String.format(
                    BaseApplication.getInstance().getString(R.string.low_battery_reminder_tips),
                    deviceName
                )
                holder.messageTypeTv.setText(R.string.low_battery_reminder)
                holder.messageTypeIv.setImageResource(R.mipmap.message_doorbell_low_power)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime
                holder.thumbnailIv.visibility = View.GONE
                holder.messageDetailsTv.visibility = View.GONE
                holder.answerStatusTv.visibility = View.GONE
            }

            // Both ids share the voice-call row, with the same answered or missed suffix as the
            // inner doorbell.
            eventId == EventTypeID.SIGNLANGUAGE_OK || eventId == EventTypeID.TOUCHCALL -> {
                holder.messageTypeIv.setImageResource(R.mipmap.message_voice_calls)
                holder.messageTypeTv.setText(R.string.voice_calls)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime

                loadEventImage(event, holder, deviceId)

                holder.thumbnailIv.visibility = View.VISIBLE
                holder.messageDetailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.VISIBLE
                val status = "(" + (if (event.isAnswered) context.getString(R.string.alarm_type_result_answer) else context.getString(
                    R.string.alarm_type_result_missed
                )) + ")"
                holder.answerStatusTv.text = status
            }

            eventId == EventTypeID.VIDEO_CALL_ANSWER -> {
                holder.messageTypeIv.setImageResource(R.mipmap.video_call_notice_icon)
                holder.messageTypeTv.setText(R.string.video_call_pop_title)
                holder.messageInfoTv.text = deviceName
                holder.messageTimeTv.text = contetTime

                loadEventImage(event, holder, deviceId)

                holder.thumbnailIv.visibility = View.VISIBLE
                holder.messageDetailsTv.visibility = View.VISIBLE
                holder.lowBatteryTip.visibility = View.GONE
                holder.answerStatusTv.visibility = View.VISIBLE
                // Refusal is checked before answered, so a refused call shows the rejected text
                // even if isAnswered is also true.
                val status = "(" + (if (event.isRefuseAnswer) context.getString(R.string.text_rejected) else if (event.isAnswered) context.getString(
                    R.string.alarm_type_result_answer
                ) else context.getString(R.string.alarm_type_result_missed)) + ")"
                holder.answerStatusTv.text = status
            }

            else -> {
                // Every id not matched above lands here: events whose ioTType matches PTZ show as
                // photo rows, and all others show as motion detection.
                if (event.ioTType == AIIoTTypeEnum.PTZ.intValue()) {
                    holder.messageTypeIv.setImageResource(R.mipmap.message_photograph)
                    holder.messageTypeTv.text =
                        context.resources.getString(R.string.photo_event_name)
                    holder.messageInfoTv.text = deviceName
                    holder.messageTimeTv.text = contetTime

                    loadEventImage(event, holder, deviceId)

                    holder.lowBatteryTip.visibility = View.GONE
                    holder.answerStatusTv.visibility = View.GONE
                } else {
                    holder.messageTypeIv.setImageResource(R.mipmap.message_motion_detection)
                    holder.messageTypeTv.text =
                        context.resources.getString(R.string.alarm_motion_detect_label)
                    holder.messageInfoTv.text = deviceName
                    holder.messageTimeTv.text = contetTime

                    loadEventImage(event, holder, deviceId)

                    holder.lowBatteryTip.visibility = View.GONE
                    holder.answerStatusTv.visibility = View.GONE
                }
            }
        }
        // Runs after the when, so an underscore in the event's own deviceId hides the thumbnail
        // whatever the branch or loadEventImage decided. It checks event.deviceId, not the
        // deviceId chosen above.
        if (event.deviceId.contains("_")) {
            holder.thumbnailIv.visibility = View.GONE
        }
        // Deferred with post because relativeLayout.x and the view widths are only valid after
        // layout; reading them during bind can give 0.
        holder.relativeLayout.post {
            // 在视图树完全布局后执行代码
            alignLineToLeftLayout(holder);
        }
    }

    /**
     * Splits on a single space. Text with no space makes index 1 throw, which is caught, and the
     * full text is returned. Two spaces in a row give an empty token, so "A  B" returns "".
     */
    private fun extractTimePart(content: String): String {
        try {
            val split = content.split(" ".toRegex())
                .toTypedArray()
            var time: String = split.get(1)
            return time;
        } catch (e: Exception) {
            e.printStackTrace()
            return content;
        }
    }

    /**
     * Places the connector at the left column's x plus half its width, minus half the vertical
     * line's width. For x=20, width=48 and a line width of 2 that is 20+24−1 = 43px; the halves
     * use integer division.
     */
    private fun alignLineToLeftLayout(holder: EventViewHolder) {
        // The cast assumes viewLine's parent is a ConstraintLayout.
        val viewLineLp = holder.viewLine.layoutParams as ConstraintLayout.LayoutParams
        viewLineLp.leftMargin = holder.relativeLayout.x.toInt() + (holder.relativeLayout.width / 2 - holder.verticalLineTv.width / 2)
        holder.viewLine.layoutParams = viewLineLp
    }

    private fun loadEventImage(
        event: EventBean,
        holder: EventViewHolder,
        deviceId: String
    ) {
        // In single-device mode only events with a localEid have an image, and it is fetched as a
        // record image for event.deviceId, not for the deviceId parameter.
        if (isSingleDevice) {
            if (TextUtils.isEmpty(event.localEid)) {
                holder.messageDetailsTv.visibility = View.GONE
                holder.thumbnailIv.visibility = View.GONE
            } else {
                holder.messageDetailsTv.visibility = View.VISIBLE
                holder.thumbnailIv.visibility = View.VISIBLE
                // The file name is derived by CloudEventManager from the device id and createTime,
                // then passed to Glide with preset_default as the placeholder.
                val imageName = CloudEventManager.getInstance(context)
                    .getImageName(event.deviceId, event.createTime)
                GlideImageManager.getInstance().requestRecordEventImage(
                    context, event.deviceId,
                    imageName, holder.thumbnailIv, R.mipmap.preset_default
                )
            }
        } else {
            // In multi-device mode the thumbnail and details are always shown, and the cloud image
            // is requested by picFileID and createTime. imageName is computed only for the log
            // line below.
            val message = event.createTime
            val imageName= CloudEventManager.getInstance(context).getImageName(event.deviceId,message)

            holder.messageDetailsTv.visibility = View.VISIBLE
            holder.thumbnailIv.visibility = View.VISIBLE
            GlideImageManager.getInstance().requestCloudEventImage(BaseApplication.getInstance(),
                deviceId,
                event.picFileID,
                message,
                holder.thumbnailIv,
                R.mipmap.preset_default
            )


            // Logs the inputs of each cloud image request so a missing thumbnail can be traced to
            // its device, time and event ids.
            ZJLog.d(
                "requestMessageListImg",
                "imageName = " + imageName + "  imageTime = "+message+"  deviceID = " + deviceId +", LocalEid = "+event.localEid
                        +", event.getCloudEid() = "+event.cloudEid
            )
        }
    }
}
