/*
 * Renders a cruise's outputs as one horizontal row of task icons joined by arrow views, inside a
 * scroll container. Each constructor calls initView, which creates the row; setCruisingTask clears
 * that row, adds an icon per output through setCruiseTask and an arrow after every output but the
 * last. Icons and arrows both come from getImageView, differing only in background drawable.
 */
package com.torrelia.care.viewer.preset

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.databinding.CruisingTaskLayoutBinding
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel
import com.torrelia.framwork.tools.DensityUtils

/**
 * @desc    巡航任务滑动控件
 */
open class CruisingTaskScrollingView : ScrollView {
    /**
     * The ScrollView's single direct child; every icon, arrow and ellipsis is added here instead
     * of to the ScrollView.
     */
    private var linearlayout: LinearLayout? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Inflates a fresh cruising_task_layout with no parent, binds both models and puts imgRes on
     * enableRadio as background, so one layout serves as icon or arrow.
     */
    private fun getImageView(
        viewModel: IntelligentCruiseViewModel?, imgRes: Int,
        model: IntelligentCruiseModel
    ): View {
        val binding: CruisingTaskLayoutBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cruising_task_layout, null, false)
        binding.cruiseViewModel = viewModel
        binding.cruiseModel = model
        binding.enableRadio.setBackgroundResource(imgRes)
        return binding.root
    }

    private fun setCruiseTask(
        bean: OutputBean,
        viewModel: IntelligentCruiseViewModel?,
        model: IntelligentCruiseModel
    ) {
        // Garrison outputs get the cruising selector, capture outputs the take-photo selector; any
        // other type adds nothing here.
        if (bean.ioTType == AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()) {
            val imageView = getImageView(viewModel, R.drawable.cruising_task_selector, model)
            linearlayout?.addView(imageView)
        } else if (bean.ioTType == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue()) {
            val imageView = getImageView(viewModel, R.drawable.cruising_take_photo_task_selector, model)
            linearlayout?.addView(imageView)
        }
    }

    fun initView(context: Context?) {

        linearlayout = LinearLayout(context)
        linearlayout?.gravity = Gravity.CENTER_VERTICAL
        linearlayout?.orientation = LinearLayout.HORIZONTAL

        addView(linearlayout)
    }

    fun setCruisingTask(viewModel: IntelligentCruiseViewModel?, model: IntelligentCruiseModel) {
        // Clears icons from an earlier call, so rebinding a recycled list item replaces the row
        // instead of appending to it.
        if ((linearlayout?.childCount ?: 0) > 0) {
            linearlayout?.removeAllViews()
        }
        val mOutputBeans: List<OutputBean> = model.outputBeans
        val length = mOutputBeans.size
        for (i in 0 until length) {
            val bean: OutputBean = mOutputBeans[i]
            // More than four tasks: show the first three, an ellipsis and the last task
            if (mOutputBeans.size > 4) {
                // With six outputs, i 0 to 2 add icons, i 3 the ellipsis, and i 4 the last
                // output's icon before breaking: t0, t1, t2, ···, t5 with arrows between; exactly
                // four are all shown.
                if (i == 3) {
                    val more = TextView(context)
                    more.text = "···"
                    // Converted to pixels and set in pixel units, so it is not scaled again.
                    more.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(context, 10f).toFloat())
                    more.setTextColor(ContextCompat.getColor(context, R.color.color_888888))
                    linearlayout?.addView(more)
                } else if (i >= 3) {
                    setCruiseTask(mOutputBeans[mOutputBeans.size - 1], viewModel, model)
                    break
                } else {
                    setCruiseTask(bean, viewModel, model)
                }
            } else {
                setCruiseTask(bean, viewModel, model)
            }
            // The break at i 4 skips this, so the shortened row also ends without an arrow.
            if (i != mOutputBeans.size - 1) {
                val imageView = getImageView(viewModel, R.drawable.next_task, model)
                linearlayout?.addView(imageView)
            }
        }
    }
}
