package com.torrelia.care.view.zoom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * The zoom control of the live view: a slider from 1x to the device's maximum in steps of 0.1,
 * with zoom-out and zoom-in buttons at its ends. Without a slider (setZoomInfo(.., .., false))
 * only the buttons show; their touches then go to the listeners given by setZoomBtnTouchListener.
 * A tap on the control's own background, outside the slider and buttons, reports onClickOutSide.
 */
class ChangeVideoZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ChangeVideoZoomListener {
        /** The slider moves; zoomScale is the value under the finger. */
        fun onZoomChanged(zoomScale: Double, zoomType: Int)

        fun onClickOutSide()

        /** The finger leaves the slider or a button step ends; scale is the final value. */
        fun onUpZoomChanged(scale: Double, zoomType: Int)
    }

    private val zoomOutBtn = TextView(context)
    private val zoomInBtn = TextView(context)
    private val seekBar = SeekBar(context)
    private val valueText = TextView(context)
    private var listener: ChangeVideoZoomListener? = null
    private var zoomType = 0
    private var maxZoom = 1
    private var zoom = 1.0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        zoomOutBtn.text = "-"
        zoomInBtn.text = "+"
        zoomOutBtn.gravity = Gravity.CENTER
        zoomInBtn.gravity = Gravity.CENTER
        addView(zoomOutBtn, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(zoomInBtn, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(valueText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    zoom = toZoom(progress)
                    showValue()
                    listener?.onZoomChanged(zoom, zoomType)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                listener?.onUpZoomChanged(zoom, zoomType)
            }
        })
        zoomOutBtn.setOnClickListener { step(-1) }
        zoomInBtn.setOnClickListener { step(1) }
        setOnClickListener { listener?.onClickOutSide() }
        showValue()
    }

    fun setChangeVideoZoomListener(listener: ChangeVideoZoomListener?) {
        this.listener = listener
    }

    /**
     * zoomType is handed back to the listener; maxZoom is the top of the slider; with
     * showSeekBar false only the press-and-hold buttons remain.
     */
    fun setZoomInfo(zoomType: Int, maxZoom: Int, showSeekBar: Boolean) {
        this.zoomType = zoomType
        this.maxZoom = if (maxZoom < 1) 1 else maxZoom
        seekBar.max = (this.maxZoom - 1) * STEPS
        seekBar.visibility = if (showSeekBar) View.VISIBLE else View.GONE
        valueText.visibility = if (showSeekBar) View.VISIBLE else View.GONE
        setZoom(zoom)
    }

    /** Shows the given zoom without telling the listener. */
    fun setZoom(zoom: Double) {
        this.zoom = zoom.coerceIn(1.0, maxZoom.toDouble())
        seekBar.progress = Math.round((this.zoom - 1) * STEPS).toInt()
        showValue()
    }

    fun getZoom(): Double = zoom

    /** Sends the shown zoom to the listener again, e.g. after the video view was rebuilt. */
    fun restoreZoom() {
        listener?.onZoomChanged(zoom, zoomType)
        listener?.onUpZoomChanged(zoom, zoomType)
    }

    /** Touches of the zoom-out and zoom-in buttons go to these listeners instead of one step. */
    fun setZoomBtnTouchListener(zoomOutListener: OnTouchListener?, zoomInListener: OnTouchListener?) {
        zoomOutBtn.setOnTouchListener(zoomOutListener)
        zoomInBtn.setOnTouchListener(zoomInListener)
    }

    private fun step(direction: Int) {
        val next = toZoom(seekBar.progress + direction)
        if (next == zoom) {
            return
        }
        setZoom(next)
        listener?.onZoomChanged(zoom, zoomType)
        listener?.onUpZoomChanged(zoom, zoomType)
    }

    private fun toZoom(progress: Int): Double {
        val p = progress.coerceIn(0, (maxZoom - 1) * STEPS)
        return 1.0 + p.toDouble() / STEPS
    }

    private fun showValue() {
        valueText.text = String.format(java.util.Locale.US, "%.1fx", zoom)
    }

    private companion object {
        const val STEPS = 10
    }
}
