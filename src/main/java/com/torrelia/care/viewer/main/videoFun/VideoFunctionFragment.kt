/*
 * The function list lives in the view model's observable items. Every change to it sends the whole
 * list to the grid adapter and tells the result callback whether any item remains. A tap
 * dispatches on funType 1 to 6: the alarm, the protection dialog, the cruise switch, the voice
 * popup, the flip dialog and the status lamp. The alarm countdown is a runnable on a main-looper
 * handler that counts down once a second from 30 and reports through the status listener. The
 * panel tap, attach and onCallPaused all go through switchOneClickAlarm, which changes the
 * countdown only after the device confirms.
 */
package com.torrelia.care.viewer.main.videoFun

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import app.callback.ItemClickListener
import app.callback.ResultCallback
import app.listener.ValueListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.adapter.VideoFunctionAdapter
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.main.videoFun.viewModel.VideoFunctionViewModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.hubiotmodule.camera_device.dailog.InversionDialog
import com.torrelia.hubiotmodule.camera_device.help.ProtectionHelper

/**
 * The live view's function panel: one-click alarm, protection mode, electronic cruise, doorbell
 * voice, picture flip and status lamp, as far as the device supports them (VideoFunctionViewModel).
 * The alarm's countdown goes to the status listener (seconds left, -1 when it ends).
 */
class VideoFunctionFragment : Fragment() {

    private lateinit var viewModel: VideoFunctionViewModel
    private val adapter = VideoFunctionAdapter()
    /**
     * Runs the alarm ticks on the main thread; its pending tick is removed in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the live view; the cruise switch and the voice choice do nothing while it is null.
     */
    private var renderView: ZJMediaRenderView? = null
    private var deviceId = ""
    private var resultCallback: ResultCallback<Boolean>? = null
    private var statusListener: Consumer<Int>? = null
    /**
     * Seconds left on the alarm, or -1 when it is not sounding. The sign decides whether the next
     * switch opens the alarm or closes it.
     */
    private var alarmSeconds = -1

    /**
     * Any change, whatever its range, hands the whole list to the adapter again.
     */
    private val itemsCallback = object : ObservableList.OnListChangedCallback<ObservableList<VideoFunctionBean>>() {
        override fun onChanged(sender: ObservableList<VideoFunctionBean>) = showItems()
        override fun onItemRangeChanged(sender: ObservableList<VideoFunctionBean>, start: Int, count: Int) = showItems()
        override fun onItemRangeInserted(sender: ObservableList<VideoFunctionBean>, start: Int, count: Int) = showItems()
        override fun onItemRangeMoved(sender: ObservableList<VideoFunctionBean>, from: Int, to: Int, count: Int) = showItems()
        override fun onItemRangeRemoved(sender: ObservableList<VideoFunctionBean>, start: Int, count: Int) = showItems()
    }

    private val alarmTick = object : Runnable {
        override fun run() {
            // Counts down before checking. From 30 the first tick shows 29; 0 is still shown, and
            // the tick after it reaches -1 and stops.
            alarmSeconds--
            if (alarmSeconds < 0) {
                stopAlarmCountdown()
                return
            }
            showCountdown()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setResultCallback may later overwrite this device id.
        deviceId = arguments?.getString("deviceId") ?: ""
        viewModel = ViewModelProvider(this)[VideoFunctionViewModel::class.java]
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, COLUMNS)
        list.adapter = adapter
        adapter.setOnItemClickListener(object : ItemClickListener<VideoFunctionBean?> {
            override fun onItemClick(item: VideoFunctionBean?, position: Int) {
                if (item != null) onFunctionClick(item)
            }
        })
        // Registered before loading so items added during loadFunctions reach the adapter;
        // showItems then covers items already present.
        viewModel.items.addOnListChangedCallback(itemsCallback)
        viewModel.loadFunctions(deviceId)
        showItems()
        return list
    }

    override fun onDestroyView() {
        viewModel.items.removeOnListChangedCallback(itemsCallback)
        // Stops the tick so it cannot touch the adapter after the view is gone; alarmSeconds keeps
        // its value.
        handler.removeCallbacks(alarmTick)
        super.onDestroyView()
    }

    fun setRenderView(view: ZJMediaRenderView?) {
        renderView = view
    }

    /** Told whether the device has any function, so the live view can hide the panel's tab. */
    fun setResultCallback(deviceId: String, callback: ResultCallback<Boolean>) {
        this.deviceId = deviceId
        resultCallback = callback
        // Before onCreateView the view model is not set yet; the callback is then first called
        // from showItems.
        if (this::viewModel.isInitialized) {
            callback.callback(viewModel.items.isNotEmpty())
        }
    }

    fun setStatusListener(listener: Consumer<Int>) {
        statusListener = listener
    }

    /** The live view's own alarm button: sounds (or stops) the one-click alarm. */
    fun attach(activity: LiveVideoActivity) {
        switchOneClickAlarm()
    }

    /** A call pauses the panel: a sounding alarm is stopped. */
    fun onCallPaused() {
        // Only a running countdown is switched; at -1 nothing is sent to the device.
        if (alarmSeconds >= 0) {
            switchOneClickAlarm()
        }
    }

    /** Shows the electronic cruise entry as on or off. */
    fun updateCruiseStatus(on: Boolean) {
        // Entry 3 is the cruise entry, and its icon is changed by replacing its bean.
        replaceItem(3, if (on) R.drawable.video_ic_cruise_select else R.drawable.video_ic_cruise)
    }

    private fun onFunctionClick(bean: VideoFunctionBean) {
        val activity = activity ?: return
        when (bean.funType) {
            1 -> switchOneClickAlarm()
            2 -> {
                // A mode chosen in the helper's dialog reloads the whole list through reload.
                val helper = ProtectionHelper(activity, deviceId)
                helper.setCallback(object : ClickListener<ProtectionModeEnum> {
                    override fun onClick(data: ProtectionModeEnum) = reload()
                })
                helper.showOperationDialog()
            }
            3 -> switchElectronicCruise()
            4 -> {
                // The saved voice is kept per device id plus user token, under
                // current_account_device_mutate, with 0 when none is saved.
                val key = deviceId + ZJViewerSdk.getInstance().getUserInstance().getUserToken()
                val current = EasySharedPrefs.getInstance(BaseApplication.getInstance(), key)
                    .getInt("current_account_device_mutate", 0)
                viewModel.showVoiceSelectPopup(activity, current, object : ValueListener<Int> {
                    override fun onResult(bean: Int) {
                        // The chosen value is applied to the render view's sound type.
                        renderView?.setSoundType(bean)
                    }
                })
            }
            5 -> InversionDialog().show(activity, deviceId)
            6 -> {
                // A lamp status of 1 counts as on and any other value as off; the opposite state
                // is then requested.
                val on = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getCurLedStatus() == 1
                viewModel.switchStatusLamp(deviceId, !on, object : IResultCallback {
                    // Success shows nothing here; only a failure shows a toast.
                    override fun onSuccess() {}
                    override fun onError(errorCode: Int) {
                        ToastUtils.showToast(getString(R.string.warnning_request_failed))
                    }
                })
            }
        }
    }

    private fun switchOneClickAlarm() {
        // Negative seconds means no alarm is sounding, so this call opens it; otherwise it closes
        // it.
        val open = alarmSeconds < 0
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setOneKeyAlarmStatus(open, object : IResultCallback {
            override fun onSuccess() {
                // The countdown starts only after the device confirms. 30 is shown at once, and
                // the first tick follows a second later.
                if (open) {
                    alarmSeconds = ALARM_SECONDS
                    showCountdown()
                    handler.postDelayed(alarmTick, 1000)
                } else {
                    stopAlarmCountdown()
                }
            }

            override fun onError(errorCode: Int) {
                // On failure the countdown keeps its current state.
                ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.warnning_request_failed))
            }
        })
    }

    private fun stopAlarmCountdown() {
        handler.removeCallbacks(alarmTick)
        // -1 marks the alarm off, so showCountdown then tells the listener -1 and clears the
        // entry's countdown.
        alarmSeconds = -1
        showCountdown()
    }

    private fun showCountdown() {
        statusListener?.accept(alarmSeconds)
        // Finds the alarm entry by a bean holding only funType 1, the same way replaceItem looks
        // up its entry.
        val index = viewModel.items.indexOf(VideoFunctionBean(funType = 1))
        if (index != -1) {
            val bean = viewModel.items[index]
            bean.isStartCountdown = alarmSeconds >= 0
            bean.countdown = alarmSeconds
            // The position comes from the adapter's own list, and alarmSeconds goes along as the
            // change payload.
            adapter.notifyItemChanged(adapter.getFunList().indexOf(bean), alarmSeconds)
        }
    }

    /** Same rule as the live view's cruise: on only when saved on and the view is moving. */
    private fun switchElectronicCruise() {
        val view = renderView ?: return
        // A tap while isPtzMoving is true is ignored.
        if (view.isPtzMoving()) {
            return
        }
        val prefs = EasySharedPrefs.getInstance(BaseApplication.getInstance())
        // Counts as on only when the saved flag and isOpenAutoPtzMove are both true. For example,
        // saved true but not moving reads as off, so the tap starts the cruise.
        val on = prefs.getBoolean(deviceId + "ElectronicCruise", false) && view.isOpenAutoPtzMove()
        // The opposite state is saved before the view is switched.
        prefs.putBoolean(deviceId + "ElectronicCruise", !on)
        if (on) {
            view.stopAutoPtzMove()
        } else {
            view.startAutoPtzMove(false)
        }
        updateCruiseStatus(!on)
    }

    private fun replaceItem(funType: Int, imgRes: Int) {
        val index = viewModel.items.indexOf(VideoFunctionBean(funType = funType))
        if (index != -1) {
            val old = viewModel.items[index]
            // The new bean keeps the old name and type with the new image. Setting it fires the
            // list callback, which refreshes the grid.
            viewModel.items[index] = VideoFunctionBean(imgRes, old.funNameRes, funType)
        }
    }

    private fun reload() {
        // Clearing fires the list callback, so the grid empties and the result callback can report
        // false before loadFunctions fills the list again.
        viewModel.items.clear()
        viewModel.loadFunctions(deviceId)
    }

    private fun showItems() {
        adapter.setFunList(viewModel.items)
        // Reported on every change, so the live view learns whenever the list turns empty or
        // filled.
        resultCallback?.callback(viewModel.items.isNotEmpty())
    }

    private companion object {
        /**
         * Four entries per grid row.
         */
        const val COLUMNS = 4
        /**
         * Length of the alarm countdown, in seconds.
         */
        const val ALARM_SECONDS = 30
    }
}
