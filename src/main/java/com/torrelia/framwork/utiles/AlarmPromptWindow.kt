/*
 * Shows at most one event alert at a time as a floating window drawn over other apps, and turns a
 * tap on it into a jump to the screen that suits the device and the event. showAlarmWithPermission
 * checks the overlay permission and then calls showAlarm. showAlarm inflates the layout through
 * createAlarmView and initView, fills it through updateAlarmContent, which passes most event ids
 * on to fillEventViews, and adds it to the WindowManager. A tap runs openEventDetail, which starts
 * activities by class name; a close runs hideAlarm, whose exit animation ends by removing the
 * view. All of this shares the object's fields: the current view, the last event, isShowing and an
 * image countdown.
 */
package com.torrelia.framwork.utiles

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AiIdentifyBean
import com.evlevio.smarthome.viewer.bean.config.AiNameBean
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.IImageListCallback
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.evlevio.smarthome.viewer.glide.IGlideImageLoadCallback
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent
import com.torrelia.framwork.manager.ChargeManager
import com.torrelia.framwork.manager.CloudEventImageManager
import com.torrelia.framwork.manager.CloudEventManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.view.NotificationView
import app.callback.PairActionListener

/**
 * 窗口弹窗提示
 */
@SuppressLint("StaticFieldLeak")
object AlarmPromptWindow {
    /**
     * The view inflated by the latest createAlarmView call; showAlarm and prepareAlarmView both
     * replace it, and hideListener removes it from windowManager.
     */
    private var alarmView: View? = null
    /**
     * Taken from the application context in showAlarm; prepareAlarmView does not set it.
     */
    private var windowManager: WindowManager? = null

    /**
     * Application context kept by showAlarm, so the WindowManager is fetched from it rather than
     * from the caller's activity.
     */
    private var appContext: Context? = null

    private const val TAG = "WindowUtils"
    /**
     * Set to true just before addView and cleared when addView throws or when the exit animation
     * ends, so it stays true while that animation runs. showAlarm reads it to refill the existing
     * view instead of adding a second one.
     */
    var isShowing = false
    /**
     * The event behind the view now shown; set on every showAlarm and prepareAlarmView call, then
     * read by the tap handling and by the sensor branches of fillEventViews.
     */
    private var busEvent: BusNotifyEvent? = null
    /**
     * Assigned only in prepareAlarmView; windows added by showAlarm call whatever callback that
     * method last stored, or none.
     */
    private var dismissCallback: DismissCallback? = null
    /**
     * Created on the first call that finds the permission missing and then kept, so later calls
     * reshow the same dialog instead of building a new one.
     */
    private var overlayDialog: DialogManager? = null
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    private var closeView: View? = null
    private var alarmContentView: TextView? = null
    private var alarmTitleView: TextView? = null
    private var alarmNotifyImageView: ImageView? = null
    private var alarmIconView: ImageView? = null
    /**
     * Created on the first image load failure, so removeCallbacksAndMessages calls before that act
     * on null and do nothing. It only carries the delayed countdown decrements.
     */
    private var handler: Handler? = null
    /**
     * Gates the looping sounds, the auto sounds and the intercom doorbell sound; the plain
     * doorbell sounds in fillEventViews play whatever its value.
     */
    var isInitSoundPlay: Boolean = true
    /**
     * Attached to exitAnimation each time hideAlarm starts it; only onAnimationEnd does any work.
     */
    private val hideListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            alarmView?.visibility = View.GONE
            // Removal happens here, after the animation, not in hideAlarm, so the view stays
            // attached while it animates out.
            windowManager!!.removeView(alarmView)
            isShowing = false
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
    /**
     * Compared by openEventDetail with the event's device id: when they match, a tap only shows a
     * toast instead of opening a screen. It starts empty, which counts as no match, and is set
     * through updateCurrentDeviceId.
     */
    @JvmField
    var currentDeviceId: String? = ""

    /**
     * Inflated without a parent, since the window manager supplies the layout params; initView
     * then wires its listeners and child fields.
     */
    private fun createAlarmView(context: Context): View {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.alarm_prompt_window, null, false)
        initView(context, view)
        return view
    }

    private fun initView(context: Context, alarmLayout: View) {
        // A tap anywhere on the notification opens the event; the context captured here is the one
        // later used to start activities.
        val notificationView = alarmLayout.findViewById<NotificationView>(R.id.notification_view)
        notificationView.setOnClickListener { view ->
            onOpenNotifyClickListener(context, alarmLayout, view)
        }
        // The child views are kept in fields so updateAlarmContent can refill them when a new
        // event arrives while the window is showing.
        closeView = notificationView.findViewById(R.id.close)
        alarmContentView = notificationView.findViewById(R.id.alarm_text_tv)
        alarmTitleView = notificationView.findViewById(R.id.alarm_prompt_name)
        alarmNotifyImageView = notificationView.findViewById(R.id.alarm_image_iv)
        alarmIconView = notificationView.findViewById(R.id.alarm_icon_iv)
        closeView?.setOnClickListener { view ->
            onCloseClickListener(view)
        }

    }

    /**
     * Tap on the notification. openEventDetail returns false on each path that returns, so the
     * alert is then hidden; the early return applies only to a true result. The dismiss callback
     * is told in either case.
     */
    private fun onOpenNotifyClickListener(context: Context, alarmLayout: View, view: View?) {
        if (view != null) {
            if (busEvent != null && openEventDetail(context, alarmLayout)) {
                return
            }
            hideAlarm()
        }
        if (dismissCallback != null) {
            dismissCallback!!.resetShowAlarm()
        }
    }

    /**
     * Close button: the dismiss callback is told first, then the window is hidden with the exit
     * animation.
     */
    private fun onCloseClickListener(it: View) {
        if (dismissCallback != null) {
            dismissCallback!!.resetShowAlarm()
        }
        hideAlarm()
    }

    /** A toast from any thread: it is shown on the main thread. */
    private fun toastOnUi(text: String) {
        // A new Handler on the main looper for each call, so callers on any thread can use it.
        Handler(Looper.getMainLooper()).post { ToastUtils.show(text) }
    }

    /**
     * Reloaded on every show and prepare, so hideAlarm uses an animation loaded from the latest
     * context.
     */
    private fun loadAnimations(context: Context) {
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.alarm_prompt_in)
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.alarm_prompt_out)
    }

    /**
     * Runs after fetchImageList: the returned list is ignored, and the image named by the event's
     * picFileID and createTime is loaded straight into alarmNotifyImageView, which must already
     * have been inflated. Load results go to RetryImageCallback.
     */
    private class DoorbellImageCallback(private val context: Context, private val bean: EventBean, private val activeScreen: Int) : IImageListCallback {
        override fun onSuccess(imageBeans: MutableList<ImageBean>?) {
            CloudEventImageManager.getInstance().loadCloudEventImageWithCallback(context, bean.deviceId, bean.picFileID, bean.createTime, alarmNotifyImageView!!, activeScreen, RetryImageCallback())
        }

        override fun onError(errorCode: Int) {
            ZJLog.d("BasicActivity", "get Doorbell Image List Failed errorCode = $errorCode")
        }

        /**
         * Load result hook: success does nothing, and failure only schedules a countdown
         * decrement.
         */
        private class RetryImageCallback : IGlideImageLoadCallback {
            override fun onSuccess(drawable: Drawable?) {

            }

            /**
             * Each failure while countdown is above zero posts one decrement one second later.
             * From 3, three failures bring it to 0; failures after that post nothing.
             * updateAlarmContent and openEventDetail drop the pending decrements with
             * removeCallbacksAndMessages.
             */
            override fun onFailed() {
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                if (countdown > 0) {
                    handler?.postDelayed({
                        countdown -= 1
                    }, 1000)
                }
            }

        }
    }

    /**
     * Asks for the device's image list for the day from TimeUtils.getDay(); the image itself is
     * loaded in DoorbellImageCallback.onSuccess.
     */
    private fun fetchDoorbellSnapshot(bean: EventBean, context: Context, activeScreen: Int) {
        CloudEventImageManager.getInstance().fetchImageList(bean.deviceId, TimeUtils.getDay(), DoorbellImageCallback(context, bean, activeScreen))
    }

    /**
     * Shared by RetryImageCallback, updateAlarmContent, which resets it to 3 for intercom events,
     * and openEventDetail, which sets it to 0 on a tap.
     */
    private var countdown: Int = 3

    private fun buildFaceAlarmText(context: Context, bean: EventBean?, deviceName: String?): Spanned {
        // Four cases. With no face list, an empty one, or no active face package for the device,
        // the generic tips1 text is used even when faces were found.
        val faceList: List<EventBean.FaceInfo>? = bean?.faceInfoList
        //没有人脸信息时，显示通用的人脸检测通知内容
        if (faceList == null || faceList.isEmpty() || !ChargeManager.getInstance().hasFacePackageActive(bean?.deviceId)) {
            val strangerFormat = context.resources.getString(R.string.push_face_alert_tips1)
            val strangerReply = String.format(strangerFormat, deviceName)
            return Html.fromHtml(strangerReply)
        }
        //识别到人脸,但是只有一个人，取这个人的昵称显示通知内容
        if (faceList.size == 1) {
            // One face: an empty labelName gives the unknown-person tips3 text, otherwise tips2
            // with that name.
            val firstFace = faceList[0]
            return if (firstFace.labelName.isEmpty()) {
                val unknownFormat = context.resources.getString(R.string.push_face_alert_tips3)
                val unknownReply = String.format(unknownFormat, deviceName)
                Html.fromHtml(unknownReply)
            } else {
                val namedFormat = context.resources.getString(R.string.push_face_alert_tips2)
                val namedReply = String.format(namedFormat, firstFace.labelName, deviceName)
                Html.fromHtml(namedReply)
            }

        }
        //识别到多个人脸，告警内容取第一个有昵称的人脸
        val firstNamedFace = faceList.firstOrNull { it.labelName.isNotEmpty() }
        // Several faces: the first with a non-empty label names the alert and the others are
        // counted. With labels empty, X, Y the text is tips4 with X and 3 - 1 = 2; with every
        // label empty it is tips5 with the full count 3.
        return if (firstNamedFace == null) {
            val multiUnknownFormat = context.resources.getString(R.string.push_face_alert_tips5)
            val multiUnknownReply = String.format(multiUnknownFormat, faceList.size, deviceName)
            Html.fromHtml(multiUnknownReply)
        } else {
            val multiNamedFormat = context.resources.getString(R.string.push_face_alert_tips4)
            val multiNamedReply = String.format(multiNamedFormat, firstNamedFace.labelName, faceList.size - 1, deviceName)
            Html.fromHtml(multiNamedReply)
        }
    }

    /**
     * Entry point once the overlay may be drawn. A call while showing only stores the new event
     * and refills the existing views, so at most one window is added.
     */
    fun showAlarm(context: Context, busEventBean: BusNotifyEvent) {
        busEvent = busEventBean
        if (isShowing) {
            updateAlarmContent(context, busEventBean)
            return
        }
        // Animations and view are rebuilt for each new window, replacing the fields left by an
        // earlier window.
        loadAnimations(context)
        alarmView = createAlarmView(context)
        // isShowing is set before addView. The catch below clears it again if the window cannot
        // be added.
        isShowing = true
        appContext = context.applicationContext
        // hideAlarm checks this field for null, so it must be set for the window to be removed
        // later.
        windowManager = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        updateAlarmContent(context, busEventBean)
        // An overlay window type is needed to draw above other apps: TYPE_APPLICATION_OVERLAY from
        // Android O, TYPE_PHONE before it. FLAG_NOT_FOCUSABLE keeps key input with the app below.
        var params = WindowManager.LayoutParams()
        //设置在系统Window之上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        //设置不需要获取焦点
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        //设置窗口透明度
        params.format = PixelFormat.TRANSLUCENT
        //窗口的宽
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        //窗口的高
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        //窗口位置
        params.gravity = Gravity.TOP
        // addView throws when the overlay cannot be added, for example without the overlay
        // permission; the catch turns that into a silent no-show.
        try {

            if (alarmView != null) {
                windowManager!!.addView(alarmView, params)
            }
        } catch (e: Exception) {
            // 添加悬浮窗失败时不再显示
            isShowing = false
        }
    }

    /**
     * 准备弹窗内容并返回其 View，不添加到 WindowManager。
     */
    fun prepareAlarmView(context: Context, busEventBean: BusNotifyEvent, hindCallback: DismissCallback): View {
        // Animations are loaded on this path as well. This path also does not set isShowing or
        // windowManager, so hideAlarm never acts on the returned view. The caller attaches it and
        // removes it.
        loadAnimations(context)
        // The only place the dismiss callback is set; it stays in place for later showAlarm
        // windows too.
        dismissCallback = hindCallback
        busEvent = busEventBean
        // The fields are filled the same way as in showAlarm, so later updateAlarmContent calls
        // refill this view.
        alarmView = createAlarmView(context)
        updateAlarmContent(context, busEventBean)
        return alarmView!!
    }

    /**
     * 按事件类型填充图标、标题和内容，并播放对应提示音。
     */
    fun fillEventViews(
        context: Context,
        bean: EventBean?,
        deviceId: String?,
        deviceName: String?,
        iconView: android.widget.ImageView?,
        nameView: android.widget.TextView?,
        contentView: android.widget.TextView?
    ) {
        // Picks icon, title, text and sound by eventId. Branches ending in return keep the sounds
        // they chose or, for ELECTRIC_VEHICLE, play none; the rest, and an unknown or null id,
        // fall through to stop any sound and start the strong reminder if isInitSoundPlay. Each
        // branch reading bean!! needs a non-null bean, and the sensor branches also need busEvent
        // with an event.
        when (bean?.eventId) {
            EventTypeID.BIRD_RECOGNITION -> {
                iconView?.setImageResource(R.mipmap.event_service_ic_bird)
                nameView?.text = context.resources.getString(R.string.bird_recognition)
                // getEventText builds the bird and squirrel texts; for other ids it returns an
                // empty string.
                contentView?.text = getEventText(context, bean!!)
            }

            EventTypeID.SQUIRREL_DETECTION -> {
                iconView?.setImageResource(R.mipmap.event_service_ic_squirrel)
                nameView?.text = context.resources.getString(R.string.squirrel_detection)
                contentView?.text = getEventText(context, bean!!)
            }

            EventTypeID.MOTION -> {
                iconView?.setImageResource(R.mipmap.message_motion)
                nameView?.setText(context.resources.getString(R.string.push_alarm_motion_detect_label))
                contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_message_motion_detect_tips), deviceName))
            }

            EventTypeID.MOTION_EVENT_FENCE_IN -> {
                iconView?.setImageResource(R.mipmap.event_service_ic_zonein)
                nameView?.text = context.resources.getString(R.string.push_area_intrusion_warning)
                val fenceFormat = context.resources.getString(R.string.message_motion_fence_detect_tips)
                val fenceReply = String.format(fenceFormat, deviceName)
                contentView?.text = Html.fromHtml(fenceReply)
            }

            EventTypeID.MOTION_EVENT_FENCE_OUT -> {
                iconView?.setImageResource(R.mipmap.event_service_ic_zoneout)
                val zoneOut = context.resources.getString(R.string.push_zone_exit_prompt)
                nameView?.text = zoneOut
                val fenceFormat = context.resources.getString(R.string.message_motion_out_fence_detect_tips)
                val fenceReply = String.format(fenceFormat, deviceName)
                contentView?.text = Html.fromHtml(fenceReply)
            }

            EventTypeID.STAY_REMINDER -> {
                iconView?.setImageResource(R.mipmap.event_service_ic_stay)
                nameView?.text = context.resources.getString(R.string.stay_reminder)
                val format = context.resources.getString(R.string.staying_alarm_tips)
                val reply = String.format(format, deviceName)
                contentView?.text = reply
            }

            EventTypeID.HUMAN_DETECT -> {
                iconView?.setImageResource(R.mipmap.message_human_detection)
                nameView?.setText(context.resources.getString(R.string.push_body_detected_alert_title))
                contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_message_person_detect_tips), deviceName))
            }

            EventTypeID.HUMAN_IR_ALARM_433 -> {
                // The device type comes from busEvent's event, not from the bean or deviceId
                // passed in; gateways get the gateway sensor icon and strings, other devices the
                // generic sensor ones.
                val gatewayType = DeviceManager.getInstance().getDeviceType(busEvent!!.event!!.deviceId)
                if (gatewayType == DeviceTypeEnum.GATEWAY) {
                    iconView?.setImageResource(R.mipmap.gateway_infrared_select)
                    nameView?.text = context.resources.getString(R.string.body_infrared_sensor)
                    contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.infrared_sensor_alarm), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)))
                } else {
                    iconView?.setImageResource(R.mipmap.message_body)
                    nameView?.text = context.resources.getString(R.string.push_setting_body_sensor_label)
                    contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_message_body_sensor_triggered_tips), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)))
                }
            }

            // One branch for both door states; only the gateway text differs between open and
            // close.
            EventTypeID.DOOR_MAGNETIC_OPEN_433, EventTypeID.DOOR_MAGNETIC_CLOSE_433 -> {
                val gatewayType = DeviceManager.getInstance().getDeviceType(busEvent!!.event!!.deviceId)
                if (gatewayType == DeviceTypeEnum.GATEWAY) {
                    iconView?.setImageResource(R.mipmap.gateway_doorsensor_select)
                    nameView?.text = context.resources.getString(R.string.magnetic_door)
                    if (bean!!.eventId == EventTypeID.DOOR_MAGNETIC_OPEN_433) {
                        contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.gateway_door_open_tag_tips), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean.ioTId, bean.ioTType)))
                    } else {
                        contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.gateway_door_close_tag_tips), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean.ioTId, bean.ioTType)))
                    }
                } else {
                    iconView?.setImageResource(R.mipmap.message_gate)
                    nameView?.text = context.resources.getString(R.string.push_setting_gate_sensor_label)
                    contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_message_magnetometer_sensor_triggered_tips), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)))
                }
            }

            EventTypeID.SMOKE_ALARM_433 -> {
                iconView?.setImageResource(R.mipmap.message_smoke)
                nameView?.text = context.resources.getString(R.string.push_setting_smoke_sensor_label)
                contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_message_smoke_sensor_triggered_tips), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)))
            }

            EventTypeID.GAS_ALARM_433 -> {
                iconView?.setImageResource(R.mipmap.gateway_gas_select)
                nameView?.text = context.resources.getString(R.string.push_setting_gas_sensor_label)
                contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_message_gas_sensor_triggered_tips), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)))
            }

            EventTypeID.FACE -> {
                iconView?.setImageResource(R.mipmap.event_service_ic_facedet)
                nameView?.text = context.resources.getString(R.string.push_face_alert)
                contentView?.text = buildFaceAlarmText(context, bean, deviceName)
            }

            // Intercom calls loop the voice-call sound and return early, so the strong reminder
            // below never plays for them.
            EventTypeID.SIGNLANGUAGE_OK, EventTypeID.TOUCHCALL -> {
                iconView?.setImageResource(R.mipmap.message_default_icon2)
                if (isInitSoundPlay) {
                    AlarmSoundPlayer.getInstance().playSoundLoop(true, R.raw.voice_calls, true)
                }
                nameView?.text = context.resources.getString(R.string.push_voice_calls)
                contentView?.text = String.format(context.resources.getString(R.string.your_device_request_speak), deviceName)
                return
            }

            EventTypeID.DOORBELL, EventTypeID.INNER_DOORBELL -> {
                // Played without checking isInitSoundPlay. INNER_DOORBELL reaches this branch only
                // when fillEventViews is called directly, since updateAlarmContent handles that id
                // itself.
                AlarmSoundPlayer.getInstance().playSound(R.raw.doorbell)
                iconView?.setImageResource(R.mipmap.doorbell_small)
                nameView?.setText(R.string.push_doorbell_label)
                contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_doorbell_someone_tap_tips), DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)))
                return
            }

            EventTypeID.DOORBELL_IOT -> {
                AlarmSoundPlayer.getInstance().playSound(R.raw.doorbell)
                iconView?.setImageResource(R.mipmap.doorbell_small)
                nameView?.setText(R.string.push_doorbell_label)
                contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_doorbell_someone_tap_tips), deviceName))
                return
            }

            EventTypeID.WATER_ALARM_433 -> {
                AlarmSoundPlayer.getInstance().playSound(R.raw.doorbell)
                iconView?.setImageResource(R.mipmap.gateway_flooding_select)
                nameView?.setText(R.string.water)
                val iotName = DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                // When no IoT name is known, the numeric ioTId is shown in its place.
                ColorSpanUtils.putSpacer(
                    contentView, R.color.color_000000, context.resources.getString(R.string.gateway_flooding_tap_tips),
                    if (TextUtils.isEmpty(iotName)) {
                        bean.ioTId.toString()
                    } else {
                        iotName
                    }
                )
                return
            }

            EventTypeID.ERG_ALARM_433 -> {
                AlarmSoundPlayer.getInstance().playSound(R.raw.doorbell)
                iconView?.setImageResource(R.mipmap.gateway_sos_select)
                nameView?.setText(R.string.sos)
                val iotName = DeviceManager.getInstance().getIoTDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                ColorSpanUtils.putSpacer(
                    contentView, R.color.color_000000, context.resources.getString(R.string.gateway_sos_tap_tips),
                    if (TextUtils.isEmpty(iotName)) {
                        bean.ioTId.toString()
                    } else {
                        iotName
                    }
                )
                return
            }

            // Names the device with getDeviceName rather than the deviceName passed in, and
            // returns before any sound.
            EventTypeID.ELECTRIC_VEHICLE -> {
                iconView?.setImageResource(R.mipmap.message_non_motor_vehicle)
                nameView?.setText(R.string.push_non_motor_vehicle_detection)
                contentView?.text = Html.fromHtml(String.format(context.resources.getString(R.string.push_message_motion_detect_tips), DeviceManager.getInstance().getDeviceName(deviceId)))
                return
            }

            EventTypeID.VIDEO_CALL_ANSWER -> {
                iconView?.setImageResource(R.mipmap.video_call_notice_icon)
                nameView?.text = context.resources.getString(R.string.push_video_call_pop_title)
                val format = context.resources.getString(R.string.text_request_talk)
                val reply = String.format(format, deviceName)
                contentView?.text = reply
                if (isInitSoundPlay) {
                    AlarmSoundPlayer.getInstance().playSoundLoop(true, R.raw.voice_calls, true)
                }
                return
            }
        }
        // Reached only by the branches without return: any current sound is stopped before the
        // strong reminder starts.
        AlarmSoundPlayer.getInstance().stop()
        if (isInitSoundPlay) {
            AlarmSoundPlayer.getInstance().playSoundAuto(true, R.raw.full_screen_strong_reminder_alarm)
        }
    }

    /**
     * Text for the AI event types only: bird, squirrel, otherwise empty.
     */
    private fun getEventText(context: Context, bean: EventBean): CharSequence {
        if (bean.eventId == EventTypeID.BIRD_RECOGNITION) {
            //识别小鸟成功后
            val faceInfoList = bean.faceInfoList
            val aiInfoBean = if (faceInfoList.isNullOrEmpty()) {
                null
            } else {
                var faceId: AiIdentifyBean? = null
                // Scans every identifyList and keeps the entry with the highest confidence; the
                // strict comparison keeps the first on a tie, so with 0.4, 0.9, 0.9 the first 0.9
                // wins.
                for (f in faceInfoList) {
                    val faceInfo = f.identifyList
                    if (faceInfo.isNullOrEmpty()) continue

                    f.identifyList?.forEach {
                        faceId?.let { lastID ->
                            if (lastID.confidence < it.confidence) faceId = it
                        } ?: run { faceId = it }
                    }
                }
                faceId
            }

            val guestNameList = aiInfoBean?.nameList
            val guestName: AiNameBean?
            if (guestNameList.isNullOrEmpty()) {
                guestName = null
            } else {
                var gName: AiNameBean? = null
                // Takes the first name whose languageid matches the app's current language; null
                // entries are skipped, and no match leaves guestName null.
                for (g in guestNameList) {
                    if (g != null && ZJUtil.getCurLanguage() == g.languageid) {
                        gName = g
                        break
                    }
                }

                guestName = gName
            }

            // Without a name in the current language, a generic bird string fills the same
            // template.
            if (guestName != null) {
                return String.format(context.getString(R.string.if_found_check_it_time), guestName.aiName)
            } else {
                return String.format(context.getString(R.string.if_found_check_it_time), context.getString(R.string.bird_coming))
            }
        }

        if (bean.eventId == EventTypeID.SQUIRREL_DETECTION) {
            return context.getString(R.string.squirrel_detected_please_check_soon)
        }
        return ""
    }

    /**
     * Lets the owner of a prepared view learn that the alert was tapped or closed.
     */
    interface DismissCallback {
        fun resetShowAlarm()
    }

    /**
     * Handles a tap. It needs busEvent with an event, since the device type is read through !!
     * first. Gateway and NVR devices go to their own screens; other devices open a screen only
     * when the event's device differs from currentDeviceId, and otherwise get a toast. Screens are
     * found by class name, so Class.forName throws if a class is absent. Every path that returns
     * gives false.
     */
    fun openEventDetail(context: Context, alarmLayout: View): Boolean {
        // A tap ends the image countdown: pending decrements are dropped and it is set to 0.
        handler?.removeCallbacksAndMessages(null)
        countdown = 0
        val deviceType: DeviceTypeEnum = DeviceManager.getInstance().getDeviceType(busEvent!!.event!!.deviceId)
        ZJLog.d("lksdjfkldsjf", "deviceType:$deviceType")
        //网关设备跳转到网关子设备详情
        if (deviceType == DeviceTypeEnum.GATEWAY) {
            // The gateway detail screen gets the parent device id, the IoT type and id, and the
            // IoT device name.
            val clazz =
                Class.forName("com.torrelia.care.viewer.gateway.GatewayQuariZoDetailsActivity")
            val intent = Intent(context, clazz)
            intent.putExtra("intent_device", busEvent!!.event!!.deviceId)
            intent.putExtra("iot_type", busEvent!!.event!!.ioTType)
            intent.putExtra("iot_id", busEvent!!.event!!.ioTId)
            intent.putExtra(
                "device_name",
                DeviceManager.getInstance().getIoTDeviceName(
                    busEvent!!.event!!.deviceId, busEvent!!.event!!.ioTId, busEvent!!.event!!.ioTType
                )
            )
            context.startActivity(intent)
            return false
        } else if (deviceType == DeviceTypeEnum.NVR) {
            val clazz =  Class.forName("com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity")
            val intent = Intent(context, clazz)
            intent.putExtra("deviceId", busEvent!!.event!!.deviceId)
            context.startActivity(intent)
            return false
        }
        // Runs only when the event has a device id and the user is not already on that device; an
        // empty currentDeviceId counts as not on it.
        if (busEvent?.event?.deviceId != null && (TextUtils.isEmpty(
                currentDeviceId
            ) || currentDeviceId != busEvent?.event?.deviceId)
        ) {
            val event = busEvent?.event
            // Non-doorbell devices: call-type events (INNER_DOORBELL, SIGNLANGUAGE_OK, TOUCHCALL,
            // VIDEO_CALL_ANSWER) go to the strong reminder or the message detail, every other
            // event to live video.
            if (deviceType != DeviceTypeEnum.DOORBELL_SINGLE && deviceType != DeviceTypeEnum.DOORBELL_SPLIT) {
                if (event?.eventId != EventTypeID.INNER_DOORBELL && event?.eventId != EventTypeID.SIGNLANGUAGE_OK && event?.eventId != EventTypeID.TOUCHCALL && event?.eventId != EventTypeID.VIDEO_CALL_ANSWER) {
                    if (busEvent != null && busEvent!!.event != null) {
                        openLiveVideo(context, busEvent!!.event!!.deviceId)
                    }
                } else {
                    val deviceInfo: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(busEvent?.event?.deviceId).deviceInfo
                    // The condition below reads as (not OFFLINE and not SLEEP) or awake support. A
                    // sleeping device with REMOTE_AWAKE still opens the strong reminder; an
                    // offline one without awake support falls to the message detail.
                    val deviceStatus = DeviceManager.getInstance().getDeviceStatus(busEvent!!.event!!.deviceId)
                    // 设备在线，或离线/休眠但支持唤醒时，进入强提醒页面
                    if (DeviceStatusEnum.OFFLINE.intValue() != deviceStatus && DeviceStatusEnum.SLEEP.intValue() != deviceStatus
                        || deviceInfo.awakeAbility == AwakeAbilityEnum.SUPPROT_AWAKE
                        || deviceInfo.awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE
                    ) {
                        val clazz = Class.forName("com.torrelia.care.viewer.main.AlarmStrongReminderActivity")
                        val intent = Intent(context, clazz)
                        intent.putExtra("deviceId", busEvent!!.event!!.deviceId)
                        intent.putExtra("eventType", busEvent!!.event!!.eventType)
                        intent.putExtra("intent_event_bean", busEvent!!.event!!)
                        context.startActivity(intent)
                    } else {
                        // Without a cached image name for the event time nothing is opened, though
                        // the caller still hides the alert.
                        val cloudImageManager = CloudEventManager.getInstance(context)
                        val imageName = cloudImageManager.getImageName(busEvent!!.event!!.deviceId, busEvent!!.event!!.createTime)
                        if (!TextUtils.isEmpty(imageName)) {
                            val clazz =  Class.forName("com.torrelia.care.viewer.message.MessageDetailsActivity")
                            val intent = Intent(context, clazz)
                            intent.putExtra("intent_event_bean", busEvent!!.event)
                            intent.putExtra("ap_mode", false)
                            intent.putExtra("image_time", busEvent!!.event!!.createTime)
                            intent.putExtra("image_name", imageName)
                            intent.putExtra("deviceId", busEvent!!.event!!.deviceId)
                            context.startActivity(intent)
                        }
                    }
                }
            } else if (event?.eventType == EventTypeID.INNER_DOORBELL) {
                // For doorbell devices the choice uses eventType, not eventId. This screen gets
                // FLAG_ACTIVITY_NEW_TASK, and the layout is set GONE right away, before the
                // caller's hideAlarm.
                val clazz =  Class.forName("com.torrelia.care.viewer.main.AlarmStrongReminderActivity")
                val intent = Intent(context, clazz)
                intent.putExtra("deviceId", event!!.deviceId)
                intent.putExtra("eventType", event!!.eventType)
                intent.putExtra("intent_event_bean", event)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // 跳转后隐藏弹窗
                alarmLayout.visibility = View.GONE
            } else if (event?.eventType != EventTypeID.LOW_POWER_ALARM && event?.eventType != EventTypeID.FORCE_REMOVE) {
                if (busEvent != null && busEvent!!.event != null) {
                    // Doorbell events other than low power and tamper open the push live view with
                    // state set to -1.
                    val clazz = Class.forName("com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity")
                    val intent = Intent(context, clazz)
                    intent.putExtra("state", -1)
                    intent.putExtra("deviceId", event?.deviceId)
                    context.startActivity(intent)
                }
            }
        } else if (busEvent?.event?.deviceId != null) {
            // Same device already open: only a toast naming the device, posted to the main thread.
            toastOnUi(
                context.getString(R.string.weak_notice_watch_video_tips,
                    busEvent?.event?.deviceId?.let {
                        DeviceManager.getInstance().getDeviceName(it)
                    }))
        }
        return false
    }

    /**
     * Unlocks the orientation of the newest tracked activity when the screen is landscape, then
     * opens live video in a new task.
     */
    private fun openLiveVideo(context: Context, deviceId: String?) {
        val activitySize = BaseApplication.getInstance().activityList.size
        if (activitySize > 0) {
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 恢复方向传感器自动旋转适应，而不是锁定为特定方向
                BaseApplication.getInstance().activityList[activitySize - 1].requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

        val clazz = Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity")

        // The group id is read for busEvent's device, not for the deviceId argument; the two are
        // the same for the call in openEventDetail.
        val groupId = ZJViewerSdk.getInstance().newDeviceInstance(busEvent!!.event!!.deviceId).deviceInfo.groupId
        val intent = Intent(context, clazz)
        intent.putExtra("groupId", groupId)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("intent_click_notifacetion", true)
        // An id containing an underscore, such as "abc_2", is treated as an NVR sub-device and
        // gets its sub id, channel, name and firmware version.
        if (!TextUtils.isEmpty(deviceId) && deviceId!!.contains("_")) {
            val subinfo: NvrSubDevInfoBean = DeviceManager.getInstance().getNvrSubDevInfo(deviceId)
            intent.putExtra("intent_sub_device_id", subinfo.subDevID)
            intent.putExtra("device_name", subinfo.subDevName)
            intent.putExtra("intent_sub_device_channel_id", subinfo.channelID)
            intent.putExtra("intent_sub_device", true)
            intent.putExtra("check_device_version", subinfo.firmwareVersion)
        }
        // Assigning flags replaces any set earlier on this intent; NEW_TASK lets a non-activity
        // context start it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Gate for showing from an activity. Below Android M no permission check is made.
     */
    fun showAlarmWithPermission(activity: Activity, busNotifyEvent: BusNotifyEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Enters when the permission is missing, or when a dialog was built before and is not
            // on screen. With the permission granted and no dialog yet, the else below goes
            // straight to showAlarm.
            if (!Settings.canDrawOverlays(activity) || (overlayDialog != null && !overlayDialog!!.isShowing())) {
                // First refusal: the dialog is only built and shown, and this event is not shown.
                // Accepting opens the system overlay settings for this package.
                if (overlayDialog == null) {
                    overlayDialog = DialogManager.create()
                    overlayDialog?.showDefaultDialog(activity, object : PairActionListener {
                        override fun onReject() {
                            overlayDialog?.dismiss()
                        }

                        override fun onAccept() {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}")
                            )
                            activity.startActivity(intent)
                            overlayDialog?.dismiss()
                        }
                    })
                    overlayDialog?.setTitle(activity.getString(R.string.alert_title))
                    overlayDialog?.setRightText(activity.getString(R.string.switch_on_label))
                    overlayDialog?.setRightTextColor(R.color.theme_color)
                    overlayDialog?.setContentText(activity.getString(R.string.replase_open_alart_permission))
                } else if (!Settings.canDrawOverlays(activity)) {
                    if (!overlayDialog!!.isShowing()) {
                        overlayDialog?.showAll()
                    }
                } else {
                    // Permission granted after an earlier dialog: the alert is shown.
                    showAlarm(activity, busNotifyEvent)
                }
            } else {
                showAlarm(activity, busNotifyEvent)
            }
        } else {
            showAlarm(activity, busNotifyEvent)
        }
    }

    /**
     * Refills the views for a new event and sets its sounds. Four ids are handled here with the
     * display name highlighted; every other id goes to fillEventViews.
     */
    fun updateAlarmContent(context: Context, event: BusNotifyEvent?) {
        // Intercom ids use the large image with a default icon and reset the countdown to 3,
        // dropping pending decrements; every other id shows the small icon instead.
        if (event?.event?.eventId == EventTypeID.INNER_DOORBELL || event?.event?.eventId == EventTypeID.SIGNLANGUAGE_OK || event?.event?.eventId == EventTypeID.TOUCHCALL) {
            val defaultIcon = if (event?.event?.eventId == EventTypeID.SIGNLANGUAGE_OK || event?.event?.eventId == EventTypeID.TOUCHCALL) {
                R.mipmap.message_default_icon2
            } else {
                R.mipmap.message_default_icon
            }

            alarmNotifyImageView?.setImageResource(defaultIcon)

            alarmIconView?.visibility = View.GONE
            alarmNotifyImageView?.visibility = View.VISIBLE
            if (alarmNotifyImageView != null) {
                countdown = 3
                handler?.removeCallbacksAndMessages(null)
            }
        } else {
            alarmIconView?.visibility = View.VISIBLE
            alarmNotifyImageView?.visibility = View.GONE
        }

        // The player is reset on each update; the eventTypes listed next also stop it before their
        // own sound is chosen below.
        AlarmSoundPlayer.getInstance().reset()
        if (event?.event?.eventType == EventTypeID.INNER_DOORBELL || event?.event?.eventType == EventTypeID.FORCE_REMOVE || event?.event?.eventType == EventTypeID.STAY || event?.event?.eventType == EventTypeID.LOW_POWER_ALARM) {
            AlarmSoundPlayer.getInstance().stop()
        }

        // The display name fills each template below and is the text that gets highlighted.
        val deviceName = DeviceManager.getInstance().getDisplayName(event?.event?.deviceId)
        when (event?.event?.eventId) {
            EventTypeID.INNER_DOORBELL -> {
                if (isInitSoundPlay) {
                    AlarmSoundPlayer.getInstance().playSound(R.raw.doorbell, true)
                }
                alarmTitleView?.text = context.getString(R.string.rings_alarm)
                val format = context.getString(R.string.rings_alarm_tips)
                val reply = String.format(format, deviceName)
                // 设备名高亮显示
                val start = reply.indexOf(deviceName)
                // The first occurrence of the name in the formatted text is the highlighted range,
                // from its start to start plus its length.
                val end = start + deviceName.length
                alarmContentView?.text = ColorSpanUtils.buildColorSpan(reply, start, end, ContextCompat.getColor(context, R.color.black), 0, true)
            }

            EventTypeID.FORCE_REMOVE -> {
                if (isInitSoundPlay) {
                    AlarmSoundPlayer.getInstance().playSoundAuto(true, R.raw.otherdevice)
                }
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_damage)
                alarmTitleView?.text = context.getString(R.string.push_setting_anti_theft_alarm)
                val format = context.getString(R.string.dismantlement_alarm_tips)
                val reply = String.format(format, deviceName)
                val start = reply.indexOf(deviceName)
                val end = start + deviceName.length
                alarmContentView?.text = ColorSpanUtils.buildColorSpan(reply, start, end, ContextCompat.getColor(context, R.color.black), 0, true)
            }

            EventTypeID.STAY -> {
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_stay)
                alarmTitleView?.text = context.getString(R.string.push_staying_alarm)
                val format = context.getString(R.string.staying_alarm_tips)
                val reply = String.format(format, deviceName)
                val start = reply.indexOf(deviceName)
                val end = start + deviceName.length
                alarmContentView?.text = ColorSpanUtils.buildColorSpan(reply, start, end, ContextCompat.getColor(context, R.color.black), 0, true)
            }

            EventTypeID.LOW_POWER_ALARM -> {
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_low_power)
                val powerLevel: Int = ZJViewerSdk.getInstance().newDeviceInstance(event?.event?.deviceId).deviceInfo.powerLevel
                alarmTitleView?.text = context.getString(R.string.push_low_battery_reminder)

                // The level gets a percent sign, so 15 gives "15%" as the second template argument
                // after the name.
                val powerString = "${powerLevel}%"
                val format = context.getString(R.string.push_low_battery_reminder_tips)
                val reply = String.format(format, deviceName, powerString)
                val start = reply.indexOf(deviceName)
                val end = start + deviceName.length
                alarmContentView?.text = ColorSpanUtils.buildColorSpan(reply, start, end, ContextCompat.getColor(context, R.color.black), 0, true)
            }

            else -> {
                // Other ids, including a null event, are filled by fillEventViews, which also
                // chooses their sound.
                fillEventViews(context, event?.event, event?.event?.deviceId, deviceName, alarmIconView, alarmTitleView, alarmContentView)
            }
        }
    }

    /**
     * 关闭告警浮窗。
     */
    fun hideAlarm() {
        // Acts only on a window that is showing; a failed add has cleared isShowing, so it skips
        // the animation. The sound player is reset in every case.
        if (isShowing && alarmView != null && windowManager != null) {
            alarmView!!.startAnimation(exitAnimation)
            // The listener removes the view and clears isShowing once the animation ends.
            exitAnimation?.setAnimationListener(hideListener)
        }
        AlarmSoundPlayer.getInstance().reset()
    }

    /**
     * 仅在当前弹窗对应的设备匹配时才关闭弹窗。
     */
    fun hideAlarmForDevice(deviceId: String) {
        // Hides only when the alert showing is for deviceId; otherwise, including when the event
        // is null, it does nothing.
        if (!isShowing) return
        val currentId = busEvent?.event?.deviceId
        if (busEvent?.event == null || deviceId != currentId) return
        hideAlarm()
    }

    /**
     * Sets the device the user is on, which openEventDetail checks before opening a screen; null
     * counts as none.
     */
    fun updateCurrentDeviceId(deviceId: String?) {
        currentDeviceId = deviceId
    }
}
