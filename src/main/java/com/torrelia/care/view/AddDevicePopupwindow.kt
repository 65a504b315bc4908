/*
 * Shows a dropdown popup of add-device options under a parent view and forwards taps on the four
 * entries to an AddDeviceEntryListener. One shared instance from getInstances holds the current
 * PopupWindow and listener. addedDevicePopupWindow stores the listener, inflates and wires the
 * layout, measures it to right-align it with the parent, and shows it. The dismiss listener clears
 * both fields only when the closing window is still the current one. dismissPopup closes whatever
 * window is current, which triggers that clearing.
 */
package com.torrelia.care.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.torrelia.care.viewer.R
import com.torrelia.framwork.tools.DensityUtils
import listener.AddDeviceEntryListener

class AddDevicePopupwindow private constructor() : View.OnClickListener {
    private var popupWindow: PopupWindow? = null
    private var addDeviceEntryLisener: AddDeviceEntryListener? = null
    /**
     * Makes this object the click handler for all four entries and forces the direct-connect entry
     * and its separator line visible, whatever visibility the layout gives them.
     */
    private fun initView(popView: View) {
        val addDeviceTV =
            popView.findViewById<View>(R.id.add_device_text_layout)
        val scanningCodeAddDevice =
            popView.findViewById<View>(R.id.add_device_layout)
        val addedGroupText =
            popView.findViewById<View>(R.id.added_group_text_layout)
        val apDirectlyConnectedLayout = popView.findViewById<View>(
            R.id.ap_directly_connected_layout
        )
        val line2 = popView.findViewById<View>(com.torrelia.pay.R.id.line2)

        apDirectlyConnectedLayout.visibility = View.VISIBLE
        line2.visibility = View.VISIBLE

        addDeviceTV.setOnClickListener(this)
        scanningCodeAddDevice.setOnClickListener(this)
        addedGroupText.setOnClickListener(this)
        apDirectlyConnectedLayout.setOnClickListener(this)
    }

    /**
     * 添加设备 布局
     *
     * @param context
     * @param parentView
     * @param addDeviceEntryLisener
     */
    fun addedDevicePopupWindow(
        context: Context,
        parentView: View,
        addDeviceEntryLisener: AddDeviceEntryListener
    ) {
        // Stored before the popup is built so onClick can forward taps to it while the window is
        // open.
        this.addDeviceEntryLisener = addDeviceEntryLisener
        // 利用layoutInflater获得View
        val inflater =
            LayoutInflater.from(context)
        // Inflated with no parent, so root layout params are not applied; the popup's size comes
        // from the WRAP_CONTENT window and the measuring below.
        val view = inflater.inflate(R.layout.add_device_popupwindow_layout, null)
        initView(view)
        val location = IntArray(2)
        parentView.getLocationOnScreen(location)
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Passing 0 for both specs means UNSPECIFIED, so measuredWidth is the content's natural
        // width before the window is shown.
        popupWindow!!.contentView.measure(0, 0)
        // Example: a parent 1080 px wide and content 400 px wide give x = 680, which puts the
        // popup's right edge at the parent's right edge.
        val width =
            popupWindow!!.contentView.measuredWidth
        // 弹窗右边缘与父视图右边缘对齐
        val x = parentView.width - width
        // 让窗体点击外边可以消失
        // 设置弹窗点击外围和返回按键的监听属性
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.animationStyle =
            com.torrelia.care.R.style.PopupWindowAnimStyle
        popupWindow!!.setBackgroundDrawable(
            ContextCompat.getDrawable(context,
                com.torrelia.care.R.color.trans)
        )
        // Once this window is dismissed, the shared instance lets go of it and of its listener.
        val shownWindow = popupWindow
        popupWindow!!.setOnDismissListener {
            // The identity check stops a late dismiss of an earlier window from clearing the popup
            // and listener set by a later call.
            if (popupWindow === shownWindow) {
                popupWindow = null
                this.addDeviceEntryLisener = null
            }
        }
        // Anchored below parentView, shifted right by x and down by 10 dp converted to pixels.
        popupWindow!!.showAsDropDown(parentView, x, DensityUtils.dp2px(context, 10.0f))
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and does nothing. Each matching branch
        // calls its listener method only while a listener is set, and the listener is null once
        // the window has been dismissed.
        val vId = v?.id
        if (null != vId && vId == R.id.add_device_text_layout) {
            if (addDeviceEntryLisener != null) {
                addDeviceEntryLisener!!.onAddDeviceClick()
            }
        } else if (null != vId && vId == R.id.add_device_layout) {
            if (addDeviceEntryLisener != null) {
                addDeviceEntryLisener!!.onScanAddDeviceClick()
            }
        } else if (null != vId && vId == R.id.added_group_text_layout) {
            if (addDeviceEntryLisener != null) {
                addDeviceEntryLisener!!.onAddedGroupClick()
            }
        } else if (null != vId && vId == R.id.ap_directly_connected_layout) {
            if (addDeviceEntryLisener != null) {
                addDeviceEntryLisener!!.onApDirectlyConnectedClick()
            }
        }
    }

    /**
     * Only dismisses the window; the fields are cleared by the dismiss listener set when the popup
     * was shown.
     */
    fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    companion object {
        /**
         * The single shared instance lives for the whole process, but it holds a popup and a
         * listener only between showing a window and its dismissal.
         */
        private var instances: AddDevicePopupwindow? = null

        // 双重检查加锁的单例
        @JvmStatic
        fun getInstances(): AddDevicePopupwindow {
            // The unlocked check skips the lock once the instance exists. The second check inside
            // synchronized stops two threads that both saw null from each creating an instance.
            if (instances == null) {
                synchronized(AddDevicePopupwindow::class.java) {
                    if (instances == null) {
                        instances = AddDevicePopupwindow()
                    }
                }
            }
            return instances!!
        }
    }
}
