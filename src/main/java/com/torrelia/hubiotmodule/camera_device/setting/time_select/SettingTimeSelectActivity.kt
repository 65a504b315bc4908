package com.torrelia.hubiotmodule.camera_device.setting.time_select

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.MotionAlarmConfig
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.ActivityNoticeTimeLayoutBinding
import java.util.Locale

/**
 * Picks a daily time window and its week days for an alarm schedule. It gets and returns
 * "start_time" and "end_time" (seconds of the day; an end before the start lies on the next day)
 * and "week_flag" (bit 0 Monday … bit 6 Sunday), with RESULT_OK on confirm.
 */
class SettingTimeSelectActivity : BasicActivity() {

    private lateinit var binding: ActivityNoticeTimeLayoutBinding
    private var startTime = 0
    private var endTime = 86399
    private var weekFlag = 0x7F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_notice_time_layout, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.alarm_time_period_title)
        binding.activity = this
        startTime = intent.getIntExtra("start_time", startTime)
        endTime = intent.getIntExtra("end_time", endTime)
        weekFlag = intent.getIntExtra("week_flag", weekFlag).let { if (it == 0 || it > 0x7F) 0x7F else it }
        // The times are picked in dialogs, so the inline wheels stay folded.
        binding.root.findViewById<View>(R.id.picker_time).visibility = View.GONE
        binding.root.findViewById<View>(R.id.picker_time_end).visibility = View.GONE
        binding.root.findViewById<View>(R.id.tv_daily).setOnClickListener { pickWeekDays() }
        showValues()
    }

    private fun showValues() {
        binding.root.findViewById<TextView>(R.id.tv_start_time).text = formatTime(startTime)
        binding.root.findViewById<TextView>(R.id.end_tv_start_time).text = formatTime(endTime)
        binding.root.findViewById<TextView>(R.id.tv_daily).text = MotionAlarmConfig.getInstance().getWeekText(weekFlag)
    }

    private fun formatTime(seconds: Int) = String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60)

    override fun onClick(v: View) {
        super.onClick(v)
        // The three rows are the start time, the end time and the confirm button, in this order.
        when (v) {
            binding.layoutRepeat -> pickTime(startTime) { startTime = it / 60 * 60 }
            binding.layoutSummary -> pickTime(endTime) { endTime = it }
            binding.layoutEndTime -> {
                val data = Intent()
                data.putExtra("start_time", startTime)
                data.putExtra("end_time", endTime)
                data.putExtra("week_flag", weekFlag)
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    private fun pickTime(seconds: Int, onPicked: (Int) -> Unit) {
        TimePickerDialog(this, { _, hour, minute ->
            // A whole day ends at 23:59:59, so the minute picked as the end keeps its seconds.
            onPicked(hour * 3600 + minute * 60 + if (hour == 23 && minute == 59) 59 else 0)
            showValues()
        }, seconds / 3600, seconds / 60 % 60, true).show()
    }

    private fun pickWeekDays() {
        val names = resources.getStringArray(R.array.week_day_names)
        val checked = BooleanArray(7) { weekFlag and (1 shl it) != 0 }
        AlertDialog.Builder(this)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.confirm_btn) { _, _ ->
                var flags = 0
                checked.forEachIndexed { i, on -> if (on) flags = flags or (1 shl i) }
                // No day picked means every day, as the devices read an empty week.
                weekFlag = if (flags == 0) 0x7F else flags
                showValues()
            }
            .setNegativeButton(R.string.cancel_btn, null)
            .show()
    }
}
