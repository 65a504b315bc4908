/*
 * Shows a bottom sheet for choosing the night (IR) mode from three rows: auto, black-and-white and
 * full colour. Tapping a row stores the mode in irMode, moves the check mark, reports the choice
 * to IRModeListener and closes the sheet. The mark follows the device's current IR work mode read
 * from the SDK, both at construction and on every show, so it reflects changes made elsewhere.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import android.view.View
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.view.BottomDialog
import app.callback.IRModeListener

class NightModeSettingDialog(private val context: Activity, private val deviceId: String, private val callback: IRModeListener) {

    private val contentView: View = context.layoutInflater.inflate(R.layout.night_mode_setting_layout, null, false)
    private var bottomDialog: BottomDialog? = null
    private var autoLayout: View? = null
    private var bwLayout: View? = null
    private var colorfulLayout: View? = null
    private var autoFlag: View? = null
    private var bwFlag: View? = null
    private var colorfulFlag: View? = null
    /**
     * The AUTO default only lasts until setupListeners overwrites it with the device's current
     * mode.
     */
    private var irMode: IRModeEnum = IRModeEnum.AUTO

    init {
        initViews()
    }

    /**
     * Views must be looked up before setupListeners runs, since it attaches to them; bottomDialog
     * is built last, so the listeners reach it through safe calls.
     */
    fun initViews() {
        autoLayout = contentView.findViewById(R.id.night_mode_setting_auto_clayout)
        bwLayout = contentView.findViewById(R.id.night_mode_setting_bw_clayout)
        colorfulLayout = contentView.findViewById(R.id.night_mode_setting_colorful_clayout)
        autoFlag = contentView.findViewById(R.id.night_mode_setting_auto_flag_img)
        bwFlag = contentView.findViewById(R.id.night_mode_setting_bw_flag_img)
        colorfulFlag = contentView.findViewById(R.id.night_mode_setting_colorful_flag_img)

        contentView.findViewById<View>(R.id.cancel_btn)?.setOnClickListener {
            bottomDialog?.dismiss()
        }
        setupListeners(contentView)
        bottomDialog = BottomDialog(context, contentView, null)
    }

    private fun setupListeners(view: View) {
        autoLayout?.setOnClickListener {
            irMode = IRModeEnum.AUTO
            updateModeViews(irMode)
            callback.onIRModeChanged(irMode)
            bottomDialog?.dismiss()
        }

        bwLayout?.setOnClickListener {
            // The black-and-white mode is not a fixed value but comes from StringUtils for this
            // device; updateModeViews marks this row for either IR or AUTO_NOLAMP.
            irMode = StringUtils.getSupportLowVersionAlwaysOpenLightIRMode(deviceId)
            updateModeViews(irMode)
            callback.onIRModeChanged(irMode)
            bottomDialog?.dismiss()
        }

        colorfulLayout?.setOnClickListener {
            irMode = IRModeEnum.FULLCOLOR
            updateModeViews(irMode)
            callback.onIRModeChanged(irMode)
            bottomDialog?.dismiss()
        }

        // Reads the device's current mode once at construction to set the initial check mark.
        val currentMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode
        irMode = currentMode
        updateModeViews(currentMode)
    }

    /**
     * Exactly one flag is shown per recognised mode; any other mode value leaves the flags as they
     * were.
     */
    private fun updateModeViews(mode: IRModeEnum) {
        when {
            IRModeEnum.AUTO == mode -> {
                autoFlag?.visibility = View.VISIBLE
                bwFlag?.visibility = View.GONE
                colorfulFlag?.visibility = View.GONE
            }
            IRModeEnum.IR == mode || mode == IRModeEnum.AUTO_NOLAMP -> {
                autoFlag?.visibility = View.GONE
                bwFlag?.visibility = View.VISIBLE
                colorfulFlag?.visibility = View.GONE
            }
            IRModeEnum.FULLCOLOR == mode -> {
                autoFlag?.visibility = View.GONE
                bwFlag?.visibility = View.GONE
                colorfulFlag?.visibility = View.VISIBLE
            }
        }
    }

    fun show() {
        // The mode is read again on each show, so a change made since construction is reflected.
        val currentMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode
        irMode = currentMode
        updateModeViews(currentMode)
        bottomDialog?.show()
    }

    /**
     * Returns false when the bottom dialog has not been created.
     */
    fun isShowing(): Boolean {
        return bottomDialog?.isShowing ?: false
    }
}
