/*
 * Lets the user pick a start time (hour:minute), a duration in hours and a set of weekdays, and
 * returns them to the calling screen. For "Visual_doorbell_device" the values come in and go back
 * as a NoticeTimeModel under "push_time_param" with result code 400, and nothing is sent to a
 * device. For every other device type a MultilightTimeDataBase from the "bundle" extra is edited
 * in place. It is then sent through WhiteLightTimePeriodManager, by setTimePeriod or
 * deleteTimePeriod, and returned with result code 2020. Wheel listeners and weekday checkboxes
 * write into the text views, and isSelectTime and onCheckedChanged compare those texts with the
 * bean to decide whether Save is enabled.
 */
package com.torrelia.care.viewer.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.dataBase.MultilightTimeDataBase
import com.torrelia.framwork.utiles.DateUtils3
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.view.WheelView
import com.torrelia.framwork.viewModle.TimeRangeViewModel
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import settings.ToggleSetting
import app.callback.SimpleResultListener

/**
 * Serves as the click listener for the layouts and buttons and as the change listener for all
 * seven weekday checkboxes, while three inner classes handle the wheels.
 */
class TimeSlotSettingActivity : BasicActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Equal to "Visual_doorbell_device" selects the doorbell path in initData, onClick and
     * isSelectTime; any other value, null included, takes the timed-light path.
     */
    private var deviceType: String? = null
    private var isOldDevice: Boolean = false
    /**
     * The period being edited: setModelValue writes into this same object before it is sent, and
     * it is the object put back under "MultiLight" in the result bundle.
     */
    private var multiLightBean: MultilightTimeDataBase? = null
    /**
     * Read from the "deviceId" extra, then overwritten on the light path by the bean's own
     * deviceID; save uses it to get the manager and delete uses it in the prefs key.
     */
    private var deviceID: String? = null
    /**
     * True when an existing period is edited: it shows the delete button, keeps openFlag in
     * setModelValue, and makes selectItem place the wheels from the bean instead of seeding
     * defaults.
     */
    private var editFlag: Boolean = false
    private var isSelect: Int = 0x0000;

    /**
     * Filled once in initData; hourList holds "00".."23" and minList "00".."59", so an item's
     * index equals its numeric value.
     */
    private val hourList = ArrayList<String>()
    private val minList = ArrayList<String>()
    /**
     * Unpadded hour counts starting at "1", so the item at index n is n + 1.
     */
    private val durationList = ArrayList<String>()
    private var mUuid: String = ""
    /**
     * Set when a save fails, so that a later save with unchanged values is sent again instead of
     * just closing the screen.
     */
    private var isSetWhiteLightFaild: Boolean = false
    /**
     * Assigned in onCreate after the init calls and used by the delete path.
     */
    private lateinit var loadingDialog: DialogManager
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.time_slot_setting_activity)

        // Order matters: initData fills the lists that initView hands to the wheels, and initWeek
        // runs inside initData before initEvent attaches listeners, so restoring weekdays does not
        // touch Save.
        initData()
        initView()
        initEvent()
        loadingDialog = DialogManager.getInstance()
        // Any ToggleSetting event with isEnabled true closes this screen; registerInBus ties the
        // subscription to this activity and onDestroy drops it.
        val event =
            Bus.observe<ToggleSetting>().subscribe { t -> if (t.isEnabled) finish() }
        event.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    // Week bitmask: bit 0 is Monday up to bit 6 for Sunday
    private fun getSelectWeek(): Int {
        // Example: Monday, Wednesday and Sunday checked give 0x01 | 0x04 | 0x40 = 0x45 (69);
        // initWeek decodes the same layout.
        var select_week = 0x0000
        if (findViewById<CheckBox>(R.id.monday).isChecked) {
            select_week = select_week or 0x0001
        }
        if (findViewById<CheckBox>(R.id.tuesday).isChecked) {
            select_week = select_week or 0x0002
        }
        if (findViewById<CheckBox>(R.id.wednesday).isChecked) {
            select_week = select_week or 0x0004
        }
        if (findViewById<CheckBox>(R.id.thursday).isChecked) {
            select_week = select_week or 0x0008
        }
        if (findViewById<CheckBox>(R.id.friday).isChecked) {
            select_week = select_week or 0x0010
        }
        if (findViewById<CheckBox>(R.id.saturday).isChecked) {
            select_week = select_week or 0x0020
        }
        if (findViewById<CheckBox>(R.id.sunday).isChecked) {
            select_week = select_week or 0x0040
        }

        return select_week
    }

    private fun initData() {
        deviceType = intent.getStringExtra("device_type")
        deviceID = intent.getStringExtra("deviceId")
        editFlag = intent.getBooleanExtra("timerEdit", false)
        // On the doorbell path no bean is read, so multiLightBean stays null, which the Save
        // checks treat as "nothing to compare against".
        if ("Visual_doorbell_device" == deviceType) {
            val pushTimeValue = intent.getParcelableExtra<NoticeTimeModel>("push_time_param")
            pushTimeValue?.let {
                // When endTime equals 86400 the fields are left empty and no weekday is restored.
                if (it.endTime != 86400) {
                    // The span is passed in seconds, e.g. start 28800 and end 36000 give 7200.
                    val duration = DateUtils3.formatHours(it.endTime - it.startTime)
                    findViewById<TextView>(R.id.hour_text).text =
                        DateUtils3.formatHourMinute(it.startTime)
                    findViewById<TextView>(R.id.duration_time_tv).text = duration.toString()
                    initWeek(it.weekFlag)
                    findViewById<TextView>(R.id.hour_tv).visibility = View.VISIBLE
                }
            }
            // The prompt view is hidden on the doorbell path and left as laid out otherwise.
            findViewById<TextView>(R.id.prompt).visibility = View.INVISIBLE
        } else {
            if (intent != null) {
                val bundle = intent.getBundleExtra("bundle")
                // A missing bundle leaves the bean null; the next line dereferences it with !!,
                // which then throws.
                multiLightBean = if (bundle != null) {
                    bundle.getParcelable<MultilightTimeDataBase>("MultiLight")
                } else {
                    null
                }
                deviceID = multiLightBean!!.deviceID
                isOldDevice = ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceID)
                editFlag = intent.getBooleanExtra("timerEdit", false)
                // Only an edit fills the fields and shows delete; a new period keeps empty fields
                // so that selectItem seeds them on first open.
                if (editFlag && multiLightBean != null) {
                    findViewById<TextView>(R.id.hour_text).text = multiLightBean?.hourAndMinute
                    findViewById<TextView>(R.id.duration_time_tv).text =
                        multiLightBean?.duration
                    findViewById<TextView>(R.id.hour_tv).visibility = View.VISIBLE
                    findViewById<Button>(R.id.delete_btn).visibility = View.VISIBLE
                    initWeek(multiLightBean!!.weekCode)
                }
            }
        }
        // One pass builds all three lists; durations are added before zero padding, so i = 5
        // yields duration "5" but minute and hour "05". Doorbells get durations 1..24, other
        // devices 1..12.
        for (i in 0..59) {
            var value = i.toString()
            if ("Visual_doorbell_device" == deviceType) {
                if (i in 1..24) {
                    durationList.add(value)
                }
            } else {
                if (i in 1..12) {
                    durationList.add(value)
                }
            }
            if (value.length == 1) {
                value = "0$value"
            }
            minList.add(value)
            if (i in 0..23) {
                hourList.add(value)
            }
        }
    }

    private fun initEvent() {
        findViewById<View>(R.id.start_time_layout).setOnClickListener(this)
        findViewById<View>(R.id.duration_layout).setOnClickListener(this)
        findViewById<View>(R.id.save_btn).setOnClickListener(this)
        // Save starts disabled; onCheckedChanged and isSelectTime are the places that turn it on.
        findViewById<View>(R.id.save_btn).isEnabled = false
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<Button>(R.id.delete_btn).setOnClickListener(this)
        // The wheel with id month picks minutes and is paired with the hour wheel to build the
        // "HH:MM" text.
        findViewById<WheelView>(R.id.hour).setOnWheelViewListener(HourWheelListener())
        findViewById<WheelView>(R.id.month).setOnWheelViewListener(MinuteWheelListener())
        findViewById<WheelView>(R.id.hour_select_view).setOnWheelViewListener(
            DurationWheelListener()
        )
        findViewById<CheckBox>(R.id.monday).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.tuesday).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.wednesday).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.thursday).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.friday).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.saturday).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.sunday).setOnCheckedChangeListener(this)
    }

    private fun initView() {
        findViewById<WheelView>(R.id.hour).setPageType(1000)
        findViewById<WheelView>(R.id.month).setPageType(1000)
        findViewById<WheelView>(R.id.hour_select_view).setPageType(1000)
        // Each wheel gets its list here, so initData must have run first or the wheels would be
        // empty.
        findViewById<WheelView>(R.id.hour).setItems(hourList)
        findViewById<WheelView>(R.id.month).setItems(minList)
        findViewById<WheelView>(R.id.hour_select_view).setItems(durationList)
    }

    private fun initWeek(weekCode: Int) {
        // A bit set in weekCode checks its box; a weekCode of 0 leaves all seven unchecked.
        findViewById<CheckBox>(R.id.monday).isChecked = (weekCode and 0x0001) > 0
        findViewById<CheckBox>(R.id.tuesday).isChecked = (weekCode and 0x0002) > 0
        findViewById<CheckBox>(R.id.wednesday).isChecked = (weekCode and 0x0004) > 0
        findViewById<CheckBox>(R.id.thursday).isChecked = (weekCode and 0x0008) > 0
        findViewById<CheckBox>(R.id.friday).isChecked = (weekCode and 0x0010) > 0
        findViewById<CheckBox>(R.id.saturday).isChecked = (weekCode and 0x0020) > 0
        findViewById<CheckBox>(R.id.sunday).isChecked = (weekCode and 0x0040) > 0
    }

    /**
     * Runs on every weekday toggle, after isChecked has already changed, so getSelectWeek sees the
     * new state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val hourText = findViewById<TextView>(R.id.hour_text).text.toString()
        val durationText = findViewById<TextView>(R.id.duration_time_tv).text.toString()
        val weekCode = getSelectWeek()
        // flag is true while the start time is empty. Save is enabled once it is set and the
        // weekdays differ from the stored bean, or there is no bean.
        var flag = TextUtils.isEmpty(hourText)
        // Example: editing a bean with weekCode 0x1F and checking Saturday gives 0x3F, which
        // differs, so Save is enabled and its text recoloured.
        if (!flag) {
            if (multiLightBean == null || multiLightBean!!.weekCode != weekCode) {
                if (!findViewById<View>(R.id.save_btn).isEnabled) {
                    findViewById<View>(R.id.save_btn).isEnabled = true
                    findViewById<TextView>(R.id.save_text).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_333333
                        )
                    )
                }
            }
        }
        if (flag && TextUtils.isEmpty("hourText")) {
            if (multiLightBean != null && multiLightBean!!.weekCode == weekCode) {
                findViewById<View>(R.id.save_btn).isEnabled = false
                findViewById<TextView>(R.id.save_text).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_333333
                    )
                )
            }
        }

        // At least one weekday has to stay checked
        if (!findViewById<CheckBox>(R.id.monday).isChecked && !findViewById<CheckBox>(R.id.tuesday).isChecked && !findViewById<CheckBox>(
                R.id.wednesday
            ).isChecked && !findViewById<CheckBox>(R.id.thursday).isChecked && !findViewById<CheckBox>(
                R.id.friday
            ).isChecked && !findViewById<CheckBox>(R.id.saturday).isChecked && !findViewById<CheckBox>(
                R.id.sunday
            ).isChecked
        ) {
            // Re-checking the box that was just cleared calls this listener again with one day
            // checked, so that second pass does not loop.
            buttonView?.isChecked = true
        }
    }

    /**
     * The two pickers act as an accordion: opening one collapses the other and swaps the arrow
     * icon and the rounded background of each row.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.start_time_layout) {
            if (findViewById<Group>(R.id.start_time_select_group).visibility == View.GONE) {
                if (findViewById<Group>(R.id.duration_select_group).visibility == View.VISIBLE) {
                    findViewById<Group>(R.id.duration_select_group).visibility = View.GONE
                    findViewById<ImageView>(R.id.duration_arrow_icon).setImageResource(R.mipmap.arrow)
                    findViewById<View>(R.id.duration_layout).setBackgroundResource(R.drawable.whiht_fillet_bg)
                }
                findViewById<ImageView>(R.id.arrow_icon).setImageResource(R.mipmap.expand)
                findViewById<Group>(R.id.start_time_select_group).visibility = View.VISIBLE
                findViewById<View>(R.id.start_time_layout).setBackgroundResource(R.drawable.top_fillet_bg)
            } else {
                findViewById<ImageView>(R.id.arrow_icon).setImageResource(R.mipmap.arrow)
                findViewById<Group>(R.id.start_time_select_group).visibility = View.GONE
                findViewById<View>(R.id.start_time_layout).setBackgroundResource(R.drawable.whiht_fillet_bg)
            }
            // selectItem runs whether the picker was opened or closed, so wheels and defaults are
            // set up either way.
            selectItem("start_time")
        } else if (id == R.id.duration_layout) {
            if (findViewById<Group>(R.id.duration_select_group).visibility == View.GONE) {
                if (findViewById<Group>(R.id.start_time_select_group).visibility == View.VISIBLE) {
                    findViewById<Group>(R.id.start_time_select_group).visibility = View.GONE
                    findViewById<ImageView>(R.id.arrow_icon).setImageResource(R.mipmap.arrow)
                    findViewById<View>(R.id.start_time_layout).setBackgroundResource(R.drawable.whiht_fillet_bg)
                }
                findViewById<ImageView>(R.id.duration_arrow_icon).setImageResource(R.mipmap.expand)
                findViewById<Group>(R.id.duration_select_group).visibility = View.VISIBLE
                findViewById<View>(R.id.duration_layout).setBackgroundResource(R.drawable.top_fillet_bg)
            } else {
                findViewById<ImageView>(R.id.duration_arrow_icon).setImageResource(R.mipmap.arrow)
                findViewById<Group>(R.id.duration_select_group).visibility = View.GONE
                findViewById<View>(R.id.duration_layout).setBackgroundResource(R.drawable.whiht_fillet_bg)
            }
            selectItem("duration")
        } else if (id == R.id.back_btn) {
            finish()
        } else if (id == R.id.delete_btn) {
            // The bean must be non-null here; both !! calls throw if the bean or its deviceID is
            // null.
            loadingDialog.showLoading(this)
            WhiteLightTimePeriodManager.getInstance(this, multiLightBean!!.deviceID!!).deleteTimePeriod(
                multiLightBean!!, object : IResultCallback {
                    override fun onSuccess() {
                        EasySharedPrefs.getInstance(this@TimeSlotSettingActivity)
                            .putValue("oldWhiteLight$deviceID", "")
                        loadingDialog.dismiss()
                        val intent = Intent()
                        var bundle = Bundle()
                        bundle.putParcelable("MultiLight", multiLightBean)
                        intent.putExtra("bundle", bundle)
                        intent.putExtra("timerEdit", false)
                        intent.putExtra("delete", true)
                        // Delete shares result code 2020 with save; the caller tells them apart by
                        // "delete" true and "timerEdit" false.
                        setResult(2020, intent)
                        finish()
                    }

                    override fun onError(errorCode: Int) {
                        loadingDialog.dismiss()
                        // On failure the screen stays open, so the user can retry.
                        KdToast.showToast(R.string.warnning_delete_fail)
                    }

                }
            )
        } else if (id == R.id.save_btn) {
            val duration = findViewById<TextView>(R.id.duration_time_tv).text.toString()
            val hourText = findViewById<TextView>(R.id.hour_text).text.toString()
            val weekCode = getSelectWeek()
            // The doorbell save sends nothing to a device; it just builds the model and returns
            // it.
            if ("Visual_doorbell_device" == deviceType) {
                val noticeTimeModel = NoticeTimeModel()
                // With an empty duration, startTime and endTime keep the model's defaults while
                // weekFlag is still set.
                if (!TextUtils.isEmpty(duration)) {
                    val startTime = DateUtils3.hourMinuteToSeconds(hourText).toInt()
                    noticeTimeModel.startTime = startTime
                    // Duration is in hours and is turned into seconds: a startTime of 79200 with
                    // duration "3" gives 79200 + 3 * 3600 = 90000, and isMoreThanOneDay on that
                    // value decides spanFlag.
                    val endTime = startTime + Integer.parseInt(duration) * 60 * 60
                    if (DateUtils3.isMoreThanOneDay(endTime.toLong())) {
                        noticeTimeModel.spanFlag = true
                    }
                    noticeTimeModel.endTime = endTime
                }
                noticeTimeModel.weekFlag = weekCode
                val intent = Intent()
                intent.putExtra("push_time_param", noticeTimeModel)
                setResult(400, intent)
                finish()
            } else {
                var oldTiming = multiLightBean
                if (editFlag && oldTiming != null) {
                    // An edit that changes nothing, with no earlier failure, just closes without a
                    // call or a result.
                    if (oldTiming!!.duration == duration && oldTiming!!.hourAndMinute == hourText && oldTiming!!.weekCode == weekCode && !isSetWhiteLightFaild) {
                        finish()
                        return
                    }
                    // Both branches write the picked values into the bean before it is sent, so
                    // the bean holds the new values even if the save then fails.
                    setModelValue(duration, hourText, weekCode)
                } else {
                    setModelValue(duration, hourText, weekCode)
                }
                var mLoadingDialog = DialogManager.getInstance()
                mLoadingDialog.showLoading(this@TimeSlotSettingActivity)

                // setTimePeriod gets the mutated bean, and the result callbacks read the same
                // object.
                WhiteLightTimePeriodManager.getInstance(this, deviceID!!)
                    .setTimePeriod(multiLightBean, object : SimpleResultListener {
                        override fun onFail() {
                            // Failure keeps the screen open and marks the flag, so the next Save
                            // resends even with unchanged values.
                            isSetWhiteLightFaild = true
                            KdToast.showToast(R.string.save_faild)
                            mLoadingDialog.dismiss()

                        }

                        override fun onSuccess() {
                            mLoadingDialog.dismiss()
                            val intent = Intent()
                            var bundle = Bundle()
                            // openFlag is set true on success, overriding the false that
                            // setModelValue gives a new period.
                            multiLightBean?.openFlag = true
                            bundle.putParcelable("MultiLight", multiLightBean)
                            intent.putExtra("bundle", bundle)
                            intent.putExtra("timerEdit", editFlag)
                            intent.putExtra("delete", false)
                            setResult(2020, intent)
                            finish()
                        }

                    })
            }
        }
    }

    /**
     * Writes straight into the shared bean; a null bean throws through the !! on the first line.
     */
    private fun setModelValue(duration: String, hourText: String, weekCode: Int) {
        multiLightBean!!.duration = duration
        multiLightBean!!.hourAndMinute = hourText
        multiLightBean!!.weekCode = weekCode
        // weekText is derived from the same bitmask by TimeRangeViewModel.formatWeekFlag, so it
        // always matches weekCode.
        multiLightBean!!.weekText = TimeRangeViewModel.formatWeekFlag(weekCode)
        // A new period starts with openFlag false until a successful save sets it.
        if (!editFlag) {
            multiLightBean!!.openFlag = false
        }
    }

    /**
     * Acts only when both start time and duration are filled; otherwise Save is left as it is.
     */
    private fun isSelectTime() {
        val hourText = findViewById<TextView>(R.id.hour_text).text
        val durationText = findViewById<TextView>(R.id.duration_time_tv).text
        if (!TextUtils.isEmpty(hourText) && !TextUtils.isEmpty(durationText)) {
            // These two flags only test that the bean fields are non-empty.
            val isHourSpanDay = !TextUtils.isEmpty(multiLightBean?.hourAndMinute)
            val isDurationSpanDay = !TextUtils.isEmpty(multiLightBean?.duration)
            // Save is enabled when there is no bean, a bean field is empty, or either text differs
            // from the bean; e.g. a bean at "08:30" for "2" with the wheel moved to "09:30"
            // enables it.
            if (multiLightBean == null || !isHourSpanDay || !isDurationSpanDay || multiLightBean?.hourAndMinute != hourText || durationText != multiLightBean?.duration) {
                findViewById<View>(R.id.save_btn).isEnabled = true
                // In both branches the colour depends only on device type, 666666 for doorbells
                // and 333333 otherwise.
                if ("Visual_doorbell_device" == deviceType) {
                    findViewById<TextView>(R.id.save_text).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_666666
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.save_text).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_333333
                        )
                    )
                }
            } else {
                findViewById<View>(R.id.save_btn).isEnabled = false
                if ("Visual_doorbell_device" == deviceType) {
                    findViewById<TextView>(R.id.save_text).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_666666
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.save_text).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_333333
                        )
                    )
                }
            }
        }
    }

    /**
     * type is "start_time" or "duration" from onClick. In edit mode the wheels are placed from the
     * bean; otherwise empty fields are seeded and Save is re-evaluated.
     */
    private fun selectItem(type: String) {
        if (editFlag) {
            var startTime = multiLightBean?.hourAndMinute
            if (!TextUtils.isEmpty(startTime) && "start_time" == type) {
                // Example: "08:30" splits to hour 8 and minute 30, which are also the wheel
                // indexes because list index equals value.
                val time = startTime!!.split(":")
                val hour = Integer.parseInt(time[0])
                val min = Integer.parseInt(time[1])
                val hourWheelView = findViewById<WheelView>(R.id.hour)
                hourWheelView.setSeletion(hour)
                val minWheelView = findViewById<WheelView>(R.id.month)
                minWheelView.setSeletion(min)
            }
            val duration = multiLightBean?.duration
            if (!TextUtils.isEmpty(duration) && "duration" == type) {
                val durationWheelView = findViewById<WheelView>(R.id.hour_select_view)
                // Duration "4" maps to index 3, where durationList holds "4".
                val intDuration = Integer.parseInt(duration!!) - 1
                durationWheelView.setSeletion(intDuration)
            }
        } else {
            val durationText = findViewById<TextView>(R.id.duration_time_tv).text.toString()
            // Opening an empty duration picker for a new period defaults it to "1", the item at
            // index 0.
            if (TextUtils.isEmpty(durationText) && "duration" == type) {
                findViewById<TextView>(R.id.duration_time_tv).text = "1"
                findViewById<WheelView>(R.id.hour_select_view).setSeletion(0)
                findViewById<TextView>(R.id.hour_tv).visibility = View.VISIBLE
            } else {
                // Reached for start_time clicks and for duration clicks once a duration exists; an
                // empty start time is filled with the current time, e.g. 09:05 selects hour 9 and
                // minute 5.
                val hourText = findViewById<TextView>(R.id.hour_text).text.toString()
                if (TextUtils.isEmpty(hourText)) {
                    val nowTime =
                        TimeUtils.getHourMinute(System.currentTimeMillis()).toString()
                    val time = nowTime.split(":")
                    val hour = Integer.parseInt(time[0])
                    val min = Integer.parseInt(time[1])
                    val hourWheelView = findViewById<WheelView>(R.id.hour)
                    hourWheelView.setSeletion(hour)
                    val minWheelView = findViewById<WheelView>(R.id.month)
                    minWheelView.setSeletion(min)
                    findViewById<TextView>(R.id.hour_text).text = nowTime
                }
            }
            // Called only on this branch, so in edit mode Save depends on the wheel listeners and
            // checkboxes.
            isSelectTime()
        }
    }

    /**
     * Builds the start text from the picked hour and the minute wheel's current item, e.g. "07"
     * and "45" give "07:45".
     */
    private inner class HourWheelListener : WheelView.OnWheelViewListener() {
        override fun onSelected(selectedIndex: Int, item: String?) {
            val monthItem = findViewById<WheelView>(R.id.month).seletedItem
            findViewById<TextView>(R.id.hour_text).text = "$item:$monthItem"
            isSelectTime()
        }
    }

    /**
     * Mirror of the hour listener: the picked minute is joined with the hour wheel's current item.
     */
    private inner class MinuteWheelListener : WheelView.OnWheelViewListener() {
        override fun onSelected(selectedIndex: Int, item: String?) {
            val hourItem = findViewById<WheelView>(R.id.hour).seletedItem
            findViewById<TextView>(R.id.hour_text).text = "$hourItem:$item"
            isSelectTime()
        }
    }

    private inner class DurationWheelListener : WheelView.OnWheelViewListener() {
        override fun onSelected(selectedIndex: Int, item: String?) {
            var select = selectedIndex;
            // When select - 1 would equal the list size it steps back one, e.g. 25 with 24
            // doorbell durations becomes 24 and reads "24".
            if (durationList.size == select - 1) {
                select = select - 1;
            }
            // Reads the list at select - 1, so the shown duration equals select, e.g. 3 gives
            // durationList[2] = "3".
            val selectItem = durationList[select - 1]
            findViewById<TextView>(R.id.duration_time_tv).text = selectItem
            findViewById<TextView>(R.id.hour_tv).visibility = View.VISIBLE
            isSelectTime()
        }
    }
}
