/*
 * Shows a bottom-sheet dialog where the user sets a lamp's brightness and color temperature and
 * picks or saves scene presets. Each change is pushed to the device through the IoT SDK. loadData
 * reads the lamp bean's prop JSON to decide which sliders appear, and its buss JSON to build the
 * scene grid and the starting slider values; show calls it with true, which also snapshots buss
 * for Cancel. Slider drags and scene taps send silently, OK sends with a spinner and closes on the
 * result, and Cancel replays the snapshot. selectedIndex links the highlighted grid item to what
 * sendToDevice sends.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerIoT
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.adapter.LightControlAdapter
import com.torrelia.framwork.bean.prop.LightControlBuss
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.bean.prop.LightControlMode
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.LightSceneManager
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.view.LightControlSeekBar

class LightControlDialog(val activity: Activity, val deviceId: String) {
    /**
     * Inflated once with no parent, and reused by every later show, so the slider positions stay
     * as they were until loadData sets them again.
     */
    private val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.light_control_dialog, null, false)
    private val sceneRecycler: RecyclerView = dialogView.findViewById(R.id.lightSceneRv)
    private val brightnessSeekBar: LightControlSeekBar = dialogView.findViewById(R.id.brightnessPB)
    private val colorTemperatureSeekBar: LightControlSeekBar = dialogView.findViewById(R.id.colorTemperaturePB)
    private val cancelButton: View = dialogView.findViewById(R.id.cancel_btn)
    private val okButton: View = dialogView.findViewById(R.id.ok_btn)
    private val brightnessTv: TextView = dialogView.findViewById(R.id.brightnessTv)
    private val colorTemperatureTv: TextView = dialogView.findViewById(R.id.colorTemperatureTv)

    /**
     * IoT handle bound to this deviceId; every write from sendToDevice and restoreBuss goes
     * through it.
     */
    private val iotViewer: IZJViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
    /**
     * On a shared device there is no add tile, and tapping the selected scene does not offer it
     * for saving; the flag is also passed to the adapter.
     */
    private val isShared: Boolean = DeviceManager.getInstance().isSharedDevice(deviceId)

    /**
     * Index into itemList of the highlighted scene, or -1 when the sliders hold custom values;
     * sendToDevice uses it to choose between the scene's values and the slider values.
     */
    private var selectedIndex = -1
    /**
     * Scene rows, followed by one add tile when there are fewer than 6 scenes and the device is
     * not shared; the adapter's list is set from it.
     */
    private val itemList = ArrayList<LightControlItemData>()
    private val dialog: DialogManager = DialogManager.create()
    private val loadingDialog: DialogManager = DialogManager.create()
    private val adapter: LightControlAdapter
    private var deviceBean: InnerIoTBean? = null
    private var propMap: MutableMap<*, *>? = null
    private var prop: String? = null
    private var hasBrightness = false
    private var hasColorTemperature = false
    private var callback: LightControlCallback? = null
    /**
     * Snapshot of the device buss, updated only when loadData runs with refreashBuss true;
     * restoreBuss sends it back.
     */
    private var buss: LightControlBuss? = null

    /**
     * cancelRequest is called on the outstanding request before each new send, so only the latest
     * request is held here.
     */
    private var task: ITask? = null

    /**
     * The adapter must exist before bindListeners registers its item listener; the grid lays out 3
     * scenes per row.
     */
    init {
        brightnessSeekBar.setImageTip(R.mipmap.light_ic_brightness_less, R.mipmap.light_ic_brightness, R.mipmap.light_ic_brightness_white)
        val warm = activity.resources.getString(R.string.warm)
        val cold = activity.resources.getString(R.string.cold)
        colorTemperatureSeekBar.setTextTip(warm, cold)
        adapter = LightControlAdapter(isShared)
        val layoutManager = GridLayoutManager(activity, 3)
        sceneRecycler.setLayoutManager(layoutManager)
        sceneRecycler.setAdapter(adapter)
        bindListeners()
    }

    // Sends the settings read when the dialog was opened back to the device.
    private fun restoreBuss() {
        // Without a snapshot from loadData there is nothing to send, and the dialog stays open.
        val tempBuss: LightControlBuss = buss ?: return
        task?.cancelRequest()
        task = null
        val bean: InnerIoTBean = LightSceneManager.findInnerLampBean(deviceId) ?: return
        loadingDialog.showLoading(activity)
        // Both outcomes close the spinner and the main dialog, so Cancel closes the dialog even
        // when the restore write fails.
        task = iotViewer.setInIoTBuss(bean.ioTType, bean.ioTId, LightSceneManager.cancelRestore(tempBuss, bean), object : IResultCallback {
            override fun onError(errorCode: Int) {
                loadingDialog.dismiss()
                dialog.dismiss()
            }

            override fun onSuccess() {
                loadingDialog.dismiss()
                dialog.dismiss()
            }
        })
    }

    // Whether the current seek bar values already appear among the saved scenes.
    private val isDuplicate: Boolean
        get() {
            var flagBrightness = false
            var flagColorTemperature = false
            // Each slider is compared with the stored value as a string, so progress 50 matches
            // "50" but not "050".
            for (lightInfo in itemList) {
                if (brightnessSeekBar.getProgress().toString() == lightInfo.brightness && !flagBrightness) {
                    flagBrightness = true
                }
                if (colorTemperatureSeekBar.getProgress().toString() == lightInfo.colorTemperature && !flagColorTemperature) {
                    flagColorTemperature = true
                }
            }
            // Only visible sliders count; when neither is visible the result is false, so the add
            // tile always reaches the callback.
            return if (hasColorTemperature && hasBrightness) {
                flagBrightness && flagColorTemperature
            } else if (hasBrightness) {
                flagBrightness
            } else if (hasColorTemperature) {
                flagColorTemperature
            } else false
        }

    /**
     * Registered as the dismiss handler in show; it only forwards to the host callback.
     */
    private fun onDismiss(di: DialogInterface){
        if (callback != null) {
            callback?.onDismissed()
        }
    }

    private fun bindListeners() {
        okButton.setOnClickListener { v -> onOkClicked(v) }
        cancelButton.setOnClickListener { v -> onCancelClicked(v) }
        adapter.setOnItemClickListener { quickAdapter, view, position -> onItemClicked(quickAdapter, view, position) }
        val sl: LightControlSeekBar.Listener = object : LightControlSeekBar.Listener {
            override fun onProgressChanged(progress: Int, progressByUser: Boolean) {
                // A user drag drops the scene highlight and sets selectedIndex to -1, so the next
                // send uses mode "0" with the raw slider values.
                if (progressByUser && selectedIndex != -1) {
                    selectedIndex = -1
                    for (i in adapter.data.indices) {
                        val info: LightControlItemData = adapter.data.get(i)
                        info.isSelected = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            // Sends once the drag ends rather than on every step, and silently, so the dialog
            // stays open.
            override fun onProgressChangeFinished() {
                sendToDevice(true)
            }
        }
        // Both sliders share one listener, so moving either one clears the selection.
        colorTemperatureSeekBar.setMListener(sl)
        brightnessSeekBar.setMListener(sl)
    }

    private fun onOkClicked(v: View) {
        sendToDevice(false)
    }

    private fun onCancelClicked(v: View) {
        restoreBuss()
    }

    private fun onItemClicked(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info: LightControlItemData = adapter.data.get(position)
        // The add tile hands the current slider values to the host for saving, unless the values
        // already match the saved scenes.
        if (info.isAddBtn) {
            val duplicate: Boolean = isDuplicate
            if (duplicate) {
                ToastUtils.show(activity.getResources().getString(R.string.repetition_of_light_value))
            } else {
                if (callback != null) {
                    callback?.onBrightnessAndColorChanged(brightnessSeekBar.getProgress(), colorTemperatureSeekBar.getProgress())
                }
            }
        } else {
            // Tapping an unselected scene selects it, moves the sliders to its values and applies
            // it at once; tapping the selected one offers it to the host instead, except on shared
            // devices.
            if (!info.isSelected) {
                selectedIndex = position
                for (i in adapter.data.indices) {
                    val select: LightControlItemData = adapter.data.get(i)
                    select.isSelected = i == position
                }
                adapter.notifyDataSetChanged()
                // Scene values are numeric strings; loadData has already turned a stored color
                // temperature of "100" into "99".
                brightnessSeekBar.setProgress(info.brightness!!.toInt())
                colorTemperatureSeekBar.setProgress(info.colorTemperature!!.toInt())
                sendToDevice(true)
                return
            } else if (!isShared) {
                if (callback != null) {
                    callback?.onItemSaved(info)
                }
            }
        }
    }

    fun show() {
        // The first show builds the bottom dialog around dialogView; later calls show the same
        // dialog again.
        if (dialog.decorView == null) {
            dialog.createBottomDialog(activity, dialogView, R.style.dialogNoBg, false) { di ->
                onDismiss(di)
            }
        } else {
            dialog.showAll()
        }
        // Reloads from the lamp bean on every show and takes a fresh snapshot for Cancel.
        loadData(true)
    }

    fun loadData(refreashBuss: Boolean) {
        deviceBean = LightSceneManager.findInnerLampBean(deviceId)
        prop = deviceBean?.getProp()
        propMap = JsonSerializer.fromJson(prop, MutableMap::class.java)
        hasBrightness = propMap?.containsKey("Brightness") ?: false
        hasColorTemperature = propMap?.containsKey("ColorTemperature") ?: false
        // With an empty buss both sliders start at 100. With custom mode "0" and no
        // colorTemperature, the color slider starts at 99.
        var defaultProgress = 100
        var defColorTemp = 100
        var curModeId: String
        selectedIndex = -1
        itemList.clear()
        if (!TextUtils.isEmpty(deviceBean?.buss)) {
            val buss: LightControlBuss = JsonSerializer.fromJson(deviceBean?.buss, LightControlBuss::class.java)
            if (refreashBuss) {
                this.buss = buss
            }
            curModeId = buss.curModeId
            // A missing mode id counts as custom mode "0", the only case in which the buss's own
            // brightness and colorTemperature are read.
            if (TextUtils.isEmpty(curModeId)) {
                curModeId = "0"
            }
            if (curModeId == "0") {
                if (!TextUtils.isEmpty(buss.brightness)) {
                    defaultProgress = buss.brightness.toInt()
                }
                // A color temperature of "100" is written back as "99", here and in each mode; for
                // example, buss {curModeId:"0", colorTemperature:"100"} starts the slider at 99.
                if (TextUtils.equals(buss.colorTemperature, "100")) {
                    buss.colorTemperature = "99"
                }
                defColorTemp = if (TextUtils.isEmpty(buss.colorTemperature)) 99 else buss.colorTemperature.toInt()
            }
            val modeList: List<LightControlMode> = buss.modeList
            itemList.clear()
            if (!modeList.isEmpty()) {
                for (j in modeList.indices) {
                    val select: Boolean = TextUtils.equals(curModeId, modeList.get(j).modeId)
                    if (TextUtils.equals(modeList.get(j).colorTemperature, "100")) {
                        modeList.get(j).colorTemperature = "99"
                    }
                    // A mode whose id matches curModeId replaces the slider defaults; if ids
                    // repeat, the last match sets selectedIndex.
                    if (select) {
                        selectedIndex = j
                        defaultProgress = modeList.get(j).brightness.toInt()
                        defColorTemp = modeList.get(j).colorTemperature.toInt()
                    }
                    itemList.add(LightControlItemData(modeList.get(j).modeId, modeList.get(j).name, modeList.get(j).brightness, modeList.get(j).colorTemperature, select, false))
                }
            }
        }
        // Once there are 6 or more scenes, no add tile is added.
        if (itemList.size < 6) {
            if (!isShared) {
                itemList.add(LightControlItemData("", "", "", "", false, true))
            }
        }
        brightnessTv.setVisibility(if (hasBrightness) View.VISIBLE else View.GONE)
        brightnessSeekBar.setVisibility(if (hasBrightness) View.VISIBLE else View.GONE)
        colorTemperatureTv.setVisibility(if (hasColorTemperature) View.VISIBLE else View.GONE)
        colorTemperatureSeekBar.setVisibility(if (hasColorTemperature) View.VISIBLE else View.GONE)
        // A hidden slider keeps its old progress, yet sendToDevice still reads both sliders.
        if (hasBrightness) {
            brightnessSeekBar.setProgress(defaultProgress)
        }
        if (hasColorTemperature) {
            colorTemperatureSeekBar.setProgress(defColorTemp)
        }
        adapter.setList(itemList)
        adapter.notifyDataSetChanged()
    }

    /**
     * When silently is false a spinner is shown and SaveResultCallback closes the dialog; when
     * true the dialog stays open.
     */
    fun sendToDevice(silently: Boolean) {
        task?.cancelRequest()
        task = null
        // With no lamp bean nothing is sent and no spinner appears.
        val bean: InnerIoTBean = LightSceneManager.findInnerLampBean(deviceId) ?: return Unit
        var body:String?=null
        // A selected scene sends its stored mode id and values; otherwise brightness 40 and
        // temperature 70 become switchMode(bean, "0", "40", "70").
        if (selectedIndex > -1) {
            body = LightSceneManager.switchMode(bean, itemList.get(selectedIndex).modeId, itemList.get(selectedIndex).brightness, itemList.get(selectedIndex).colorTemperature)
        } else {
            body = LightSceneManager.switchMode(bean, "0", brightnessSeekBar.getProgress().toString(), colorTemperatureSeekBar.getProgress().toString())
        }
        if (!silently) {
            loadingDialog.showLoading(activity)
        }
        task = iotViewer.setInIoTBuss(bean.ioTType, bean.ioTId, body, SaveResultCallback(silently))
    }

    fun setCallback(callback: LightControlCallback) {
        this.callback = callback
    }

    /**
     * Silent sends ignore the result. Non-silent ones close both dialogs whatever the outcome,
     * with a failure toast on error.
     */
    private inner class SaveResultCallback(val silently: Boolean) : IResultCallback {
        override fun onError(errorCode: Int) {
            if (!silently) {
                ToastUtils.show(activity.getResources().getString(R.string.save_faild))
                loadingDialog.dismiss()
                dialog.dismiss()
            }
        }

        override fun onSuccess() {
            if (!silently) {
                loadingDialog.dismiss()
                dialog.dismiss()
            }
        }
    }

    /**
     * onItemSaved comes from tapping the selected scene, onBrightnessAndColorChanged from the add
     * tile with the slider values, and onDismissed from the dialog closing.
     */
    interface LightControlCallback {
        fun onItemSaved(item: LightControlItemData)
        fun onBrightnessAndColorChanged(brightness: Int, colorTemperature: Int)
        fun onDismissed()
    }
}
