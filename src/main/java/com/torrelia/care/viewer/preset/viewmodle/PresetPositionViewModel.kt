/*
 * Drives the camera preset screen: it moves the pan-tilt head to a saved preset, runs a
 * self-check, and polls the head's status every 2 seconds until it reports 0. A 10-second watchdog
 * thread turns repeated status errors into a status-12 reply. Presets live in one shared LiveData
 * list that the base view model also holds; adds, deletes and watch-flag updates change that list
 * in place and then re-assign it so observers refresh. An add dialog collects a name of at most 6
 * characters, an optional watch position and poll time, and sends the preset with an id taken from
 * the current time in seconds. Only one preset is kept as the watch position: a new one is set
 * only after the old one is deleted on the device, and bulk deletion sends one awaited request at
 * a time on a background coroutine.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.ColorSpanUtils
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.EmojiFilter
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.view.WheelView
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import com.torrelia.hubiotmodule.camera_device.viewModel.PresetViewModel
import io.reactivex.functions.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.callback.DataCallback
import app.callback.ItemActionAdapter
import app.callback.PairActionListener

/**
 * One shared instance is handed out by obtain. Its timeout flags, listener and watch time are
 * instance state, while the preset list and the first-load flag sit in the companion.
 */
class PresetPositionViewModel : PresetViewModel() {
    /**
     * Told which preset is being moved to, before the move request goes out; while it is null the
     * notice is skipped.
     */
    private var itemClickListener: ItemActionAdapter<PresetModel>? = null

    /**
     * Only read and written through getWatchedPollTime and setWatchedPollTime; the add dialog
     * keeps its chosen time in a Ref holder instead.
     */
    private var watchedPollTime: Int = 0
    /**
     * Set to true by the watchdog thread after 10 seconds without an end signal. requestPtzStatus
     * reads it to stop error retries, and it is cleared again once status 12 has been reported.
     */
    private var timedOut = false
    /**
     * True while no watchdog is counting. A poll starts a watchdog only while this is true, and
     * setting it back to true makes a running watchdog exit at its next one-second check.
     */
    private var timeoutThreadIdle = false

    companion object {
        /**
         * Created lazily by obtain and not cleared by this class, so every caller shares the same
         * timeout flags and item listener.
         */
        private var instance: PresetPositionViewModel? = null
        /**
         * Set to false by clearPresetList.
         */
        private var isFirstLoad = true
        /**
         * PresetViewModel's presetLiveData (it posts ArrayLists, so the list can be changed in place), so this object and the base view model hold
         * the same LiveData.
         */
        @Suppress("UNCHECKED_CAST")
        var presetList: MutableLiveData<MutableList<PresetModel>> =
            PresetViewModel.presetLiveData as MutableLiveData<MutableList<PresetModel>>

        /**
         * The add dialog's "watch position" click: picks the poll time, and marks the preset to
         * be watched with it; cancel unmarks it but keeps the last chosen time.
         */
        @JvmStatic
        fun onWatchViewClick(
            viewModel: PresetPositionViewModel,
            activity: Activity,
            isWatched: Ref.BooleanRef,
            watchedPollTime: Ref.IntRef,
            watchText: TextView,
            v: View?
        ) {
            // The holders are shared with the save click in showAddPresetDialog, which reads them
            // when it sends the new preset, so the icon swapped here matches what gets saved.
            viewModel.showSelectTimeDialog(activity, Consumer<Int> { selectTime ->
                isWatched.element = true
                watchedPollTime.element = selectTime
                watchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.watch_pos_checked, 0, 0, 0)
            }, Runnable {
                isWatched.element = false
                watchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.watch_pos_unchecked, 0, 0, 0)
            })
        }

        @JvmStatic
        fun obtain(context: Activity): PresetPositionViewModel {
            // Double-checked creation: the outer test skips the lock once the instance exists, and
            // the inner test keeps two racing first callers from building two instances.
            if (instance == null) {
                synchronized(PresetPositionViewModel::class.java) {
                    if (instance == null) {
                        instance = PresetPositionViewModel()
                    }
                }
            }
            return instance!!
        }
    }

    init {
        // Fills the base class's preset manager, which add, delete and image download use; it is
        // taken with the application context.
        presetManager = ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
        // Starts idle so that the first status poll launches the watchdog.
        timeoutThreadIdle = true
    }

    /**
     * The empty state is false only when presets are not disabled for the base class's deviceId,
     * the list has at least one entry and cruise is off. For example, 3 presets with cruise on
     * still show the empty state, and so do 3 presets on a device with presets disabled; a null
     * list counts as size 0.
     */
    private fun updateEmptyState(it: List<PresetModel>?) {
        if (!DeviceManager.getInstance().isPresetDisabled(deviceId)) {
            val size = it?.size ?: 0
            if (size < 1) {
                emptyState.set(true)
            } else if (!cruiseEnabled.get() && size > 0) {
                emptyState.set(false)
            } else {
                emptyState.set(true)
            }
        } else {
            emptyState.set(true)
        }
    }

    /**
     * 移动到预置位
     */
    fun moveToPreset(model: PresetModel, iPtzStausCallback: IPTZStatusCallback) {
        // loadingState is set to false here and set back to true only on a move failure or on
        // arrival. The model is marked as moving and the item listener is told before the move
        // request is sent.
        loadingState.set(false)
        model.isBeingPerformed = true
        itemClickListener?.onItemSelected(model)
        KdToast.showNotImgToast(R.string.preset_motion_tips)
        ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
            .ctrlPtzToPresetPoint(model.deviceID, model.presetID, object : IResultCallback {
                // The move request was rejected: this restores loadingState, clears the moving
                // flag and passes the code on to the caller.
                override fun onError(errorCode: Int) {
                    loadingState.set(true)
                    model.isBeingPerformed = false
                    KdToast.showToast(R.string.lens_switch_faild)
                    iPtzStausCallback.onError(errorCode)
                }

                override fun onSuccess() {
                    // The move command succeeding only means it was accepted; arrival is learned
                    // by polling status through getPtzStatus, which calls back once per poll.
                    getPtzStatus(model.deviceID, object : IPTZStatusCallback {
                        override fun onError(errorCode: Int) {
                            ZJLog.d("registerPtzStausLis11111", " onError p0 = $errorCode")
                            model.isBeingPerformed = false
                            iPtzStausCallback.onError(errorCode)
                        }

                        override fun onSuccess(ptzStatus: Int) {
                            ZJLog.d("registerPtzStausLis11111", "onSuccess p0 = $ptzStatus")
                            // Status 0 means the head has arrived. For any other status the moving
                            // flag is cleared and nothing is forwarded, so the caller only hears
                            // about the arrival; a status-1 reply still makes requestPtzStatus
                            // poll again in 2 seconds.
                            model.isBeingPerformed = ptzStatus == 0
                            if (model.isBeingPerformed && ptzStatus == 0) {
                                KdToast.showNotImgToast(R.string.preset_arrive_tips)
                                loadingState.set(true)
                                model.isBeingPerformed = false
                                iPtzStausCallback.onSuccess(ptzStatus)
                            }
                        }

                    })
                }

            })
    }

    /**
     * 设备位置校正
     */
    fun positionCorrection(deviceId: String, iPtzStausCallback: IPTZStatusCallback) {
        // loadingState goes false for the self-check and returns to true only on a self-check
        // error or when polling reports 0. A self-check error is shown as a toast but is not
        // passed to the caller.
        loadingState.set(false)
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setPTZSelfCheck(object :
            IResultCallback {
            override fun onError(errorCode: Int) {
                loadingState.set(true)
                ZJLog.d("positionCorrection", "errorCode = $errorCode")
                KdToast.showToast(R.string.self_check_failed)
            }

            override fun onSuccess() {
                KdToast.showNotImgToast(R.string.preset_position_correction_tips)
                ZJLog.d("positionCorrection", "success")
                // Once the self-check is accepted, the head's status is polled. The caller
                // receives every polled status, including 1 while the head is moving and 12 after
                // the watchdog expires.
                getPtzStatus(deviceId, object : IPTZStatusCallback {
                    override fun onError(errorCode: Int) {
                        //无论获取当前ptzStatus状态是否成功都算作自检修复成功
                        iPtzStausCallback.onSuccess(0)
                    }

                    override fun onSuccess(ptzStatus: Int) {
                        // Only 0 counts as repaired: it restores loadingState and shows the
                        // repaired toast, while 12 and other values are forwarded without either.
                        if (ptzStatus != 12) {
                            if (ptzStatus == 0) {
                                //修复成功
                                loadingState.set(true)
                                KdToast.showNotImgToast(R.string.location_been_repaired)
                            }
                        }
                        iPtzStausCallback.onSuccess(ptzStatus)
                    }

                })
            }
        })
    }

    /**
     * Replaces any earlier listener; moveToPreset notifies it.
     */
    fun setItemClickListener(itemClickListener: ItemActionAdapter<PresetModel>) {
        this.itemClickListener = itemClickListener
    }

    //适配看守位
    fun updateWatchedFlag(id: Int, isWatched: Boolean) {
        // Works on the shared list in place. Setting a watch keeps it unique: for ids 3, 5 and 7
        // with 5 watched, only 5 ends up flagged. Clearing touches only the matching item, and an
        // id that is not in the list with isWatched true clears every flag.
        val list = presetList.value
        if (list != null) {
            for (item in list) {
                if (isWatched) {//看守位只能为唯一
                    if (item.presetID == id) {
                        item.isWatched = isWatched
                    } else {
                        item.isWatched = false
                    }
                } else {
                    if (item.presetID == id) {
                        item.isWatched = isWatched
                    }
                }
            }
        }
        // The items were changed in place, so the same list is assigned again to make LiveData
        // notify its observers; setValue has to run on the main thread.
        presetList.value = presetList.value
    }

    /**
     * 查询云台所处的位置
     *
     * @param deviceId
     * @param iptzStatusCallback ptz回调
     */
    fun getPtzStatus(deviceId: String?, iptzStatusCallback: IPTZStatusCallback) {
        // A null or empty id returns without any callback, so a caller waiting on it is not
        // notified.
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        requestPtzStatus(deviceId!!, iptzStatusCallback)
    }

    /**
     * Each call arms the watchdog if none is running and reads whether it has already fired. That
     * snapshot only matters on the error path; status replies are forwarded as they come.
     */
    private fun requestPtzStatus(deviceId: String, iptzStatusCallback: IPTZStatusCallback) {
        val isDevTimeOut = checkAndStartTimeout()
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .getPTZStatus(object : IPTZStatusCallback {
                override fun onError(errorCode: Int) {
                    // Error code 1 is forwarded as a status-1 reply, and the timeout or retry
                    // logic below still runs afterwards.
                    if (errorCode == 1) {
                        iptzStatusCallback.onSuccess(errorCode)
                    }
                    // An error after the 10 seconds have run out reports 12 once and resets both
                    // flags, so the next poll starts a fresh 10-second window.
                    if (isDevTimeOut) {//10秒后超时，无法获取数据则返回ptz 为12的未知错误
                        iptzStatusCallback.onSuccess(12)
                        setTimeoutThreadIdle(true)
                        setTimedOut(false)
                    } else {
                        // Otherwise the check is repeated on an IO coroutine, and if there is
                        // still no timeout the poll is repeated after 2 seconds. For example,
                        // errors at 0, 2, 4, 6 and 8 s and a timeout at about 10 s turn the next
                        // error into a status-12 reply on the main thread.
                        GlobalScope.launch(Dispatchers.IO) {
                            if (!checkAndStartTimeout()) {
                                delay(2000)
                                requestPtzStatus(deviceId, iptzStatusCallback)
                            } else {
                                withContext(Dispatchers.Main) {
                                    iptzStatusCallback.onSuccess(12)
                                }
                                setTimeoutThreadIdle(true)
                                setTimedOut(false)
                            }
                        }
                    }
                    ZJLog.d("getPtzStatus", "getPtzStatus errorCode = $errorCode")
                }

                override fun onSuccess(ptzStatus: Int) {
                    // The head is still moving, so it is polled again in 2 seconds on an IO
                    // coroutine, and the status-1 reply is still forwarded below. Status replies
                    // do not consult the timeout, so a head that keeps reporting 1 keeps being
                    // polled.
                    if (ptzStatus == 1) {//正在运动中，2秒后重新获取云台当前状态
                        GlobalScope.launch(Dispatchers.IO) {
                            delay(2000)
                            requestPtzStatus(deviceId, iptzStatusCallback)
                        }
                    }
                    // Arrival stops the watchdog: it sees the idle flag within a second and exits
                    // without setting timedOut.
                    if (ptzStatus == 0) {//获取到ptzstaus==0，结束状态。停止计时.
                        setTimeoutThreadIdle(true)
                        setTimedOut(false)
                    }
                    // Every status, including 1, reaches the caller, so callers have to ignore
                    // values that are not final.
                    iptzStatusCallback.onSuccess(ptzStatus)
                }
            })
    }

    //检测超时
    private fun checkAndStartTimeout(): Boolean {
        // Only one watchdog runs at a time: the idle flag is taken here and handed back by the
        // status-0 path and by the paths that report 12.
        if (timeoutThreadIdle) {
            timeoutThreadIdle = false
            val thread =
                Thread {
                    // Ten one-second sleeps give a 10-second window, and the idle check after each
                    // sleep lets a finished poll stop the thread early.
                    for (i in 1..10) {
                        Thread.sleep(1000)
                        if (timeoutThreadIdle) {//获取ptzstatus ==0 ，直接结束超时处理
                            return@Thread
                        }
                    }
                    // Marks the timeout. The flag is read by the next requestPtzStatus call;
                    // nobody is notified directly.
                    setTimedOut(true)
                }
            thread.start()
        }
        // Returns the flag as it stands now, so the call that starts a watchdog sees false unless
        // an earlier timeout has not yet been reset.
        return timedOut
    }


    /**
     * 排序预置点
     */
    private fun sortPresetsById(presetModleList: MutableList<PresetModel>) {
        // Sorts ascending by presetID, so ids 30, 10 and 20 become 10, 20 and 30; sortWith is
        // stable, so equal ids keep their order.
        presetModleList.sortWith(Comparator { o1, o2 -> compareValues(o1.presetID, o2.presetID) })
    }

    fun isTimedOut(): Boolean {
        return timedOut
    }

    fun setTimedOut(timedOut: Boolean) {
        this.timedOut = timedOut
    }

    fun isTimeoutThreadIdle(): Boolean {
        return timeoutThreadIdle
    }

    fun setTimeoutThreadIdle(timeoutThreadIdle: Boolean) {
        this.timeoutThreadIdle = timeoutThreadIdle
    }

    /**
     * Shows a bottom sheet with a wheel of six choices, from 10 s to 60 s in steps of 10, starting
     * on 10 s. Confirm passes the picked number of seconds to selectTimeCallback and cancel runs
     * cancelCallBack; both then close the sheet.
     */
    fun showSelectTimeDialog(
        context: Activity,
        selectTimeCallback: Consumer<Int>,
        cancelCallBack: Runnable
    ) {
        val dialogManager = DialogManager.create()
        val view =
            LayoutInflater.from(context).inflate(R.layout.add_watch_ptz_point_dialog_layout, null)
        dialogManager.showBottomSheet(context, view)

        val wheelView = view.findViewById<WheelView>(R.id.set_watch_ptz_wheel_view)
        val cancelBtn = view.findViewById<TextView>(R.id.cancel_btn)
        val confirmBtn = view.findViewById<TextView>(R.id.confirm_btn)

        val items = ArrayList<String>()
        run {
            // Each label is a number, a space and "s", the exact shape that onTimeSelectConfirmed
            // splits to get the number back.
            var i = 10
            while (i <= 60) {
                items.add("$i s")
                i += 10
            }
        }
        wheelView.setSelectColor(context.resources.getColor(R.color.color_333333))
        wheelView.setLineColor(context.resources.getColor(R.color.color_D1D1D1))
        wheelView.setItems(items)
        wheelView.setSeletion(0)

        confirmBtn.setOnClickListener {
            onTimeSelectConfirmed(
                wheelView,
                selectTimeCallback,
                dialogManager,
                it
            )
        }
        cancelBtn.setOnClickListener { onTimeSelectCancelled(cancelCallBack, dialogManager, it) }
    }

    private fun onTimeSelectConfirmed(
        wheelView: WheelView,
        selectTimeCallback: Consumer<Int>,
        dialogManager: DialogManager,
        it: View?
    ) {
        // Takes the text before the first space, so "30 s" gives "30" and the callback receives
        // 30.
        val seletedItem = wheelView.seletedItem.split(" ")[0]
        selectTimeCallback.accept(seletedItem.toInt())
        dialogManager.dismiss()
    }

    private fun onTimeSelectCancelled(
        cancelCallBack: Runnable,
        dialogManager: DialogManager,
        it: View?
    ) {
        // The callback runs before the sheet closes.
        cancelCallBack.run()
        dialogManager.dismiss()
    }

    fun showAddPresetDialog(
        context: Activity,
        pointZ: String,
        bitmap: Bitmap,
        addPresetCallback: DataCallback<PresetModel>,
        isSupportAp: Boolean
    ) {
        // Two dialogs are used: the bottom dialog holding the form, and a separate loading dialog
        // that stays up after the form closes until the add request calls back.
        val dialogManager = DialogManager.create()
        val progressDialog = DialogManager.create()
        val view = LayoutInflater.from(context).inflate(R.layout.add_preset_dialog_layout, null)
        dialogManager.showBottomDialogPadded(context, false, view)
        val presetNameEt = view.findViewById<EditText>(R.id.preset_name)
        val clearNameIv = view.findViewById<ImageView>(R.id.clear_name)
        val image_iv = view.findViewById<ImageView>(R.id.preset_image)
        val addPresetTextLayout = view.findViewById<View>(R.id.preset_name_layout)
        val setWavePrtBtn = view.findViewById<TextView>(R.id.set_watch_ptz_tv)

        val presetManager = ZJViewerSdk.getInstance().getPresetInstance(context)
        // The watch-position option appears only when the manager exists and reports support for
        // the base class's deviceId.
        if (presetManager != null && presetManager.isSupportWatchPresetPos(deviceId)) {
            setWavePrtBtn.visibility = View.VISIBLE
        } else {
            setWavePrtBtn.visibility = View.GONE
        }


        // Tapping anywhere on the name row focuses the field and asks for the soft keyboard; the
        // nullable cast means a missing service simply skips the keyboard.
        addPresetTextLayout.setOnClickListener {
            presetNameEt.isFocusable = true
            presetNameEt.isFocusableInTouchMode = true
            presetNameEt.requestFocus()
            val inputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(presetNameEt, 0)
        }

        // These start as false and 0, so if no time is ever picked the preset is sent unwatched
        // with a poll time of 0.
        val isWatched = Ref.BooleanRef()
        val watchedPollTime = Ref.IntRef()
        // The listener gets the same holders that the save click reads.
        setWavePrtBtn.setOnClickListener(
            PresetClickListener(this, context, isWatched, watchedPollTime, setWavePrtBtn)
        )
        image_iv.setImageBitmap(bitmap)
        val save_btn = view.findViewById<TextView>(com.sfiord.kianam.ertebat.R.id.save_btn)
        EmojiFilter.setFilter(presetNameEt)
        // The save button is enabled only while the name is not empty, and the name is capped at 6
        // characters.
        presetNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                EmojiFilter.setFilter(presetNameEt)
                if (s.isNotEmpty()) {
                    clearNameIv.visibility = View.VISIBLE
                    save_btn.isEnabled = true
                    save_btn.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.theme_color
                        )
                    )
                } else {
                    clearNameIv.visibility = View.GONE
                    save_btn.isEnabled = false
                    save_btn.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_adadad
                        )
                    )
                }
                // The watcher removes itself before setText and re-adds itself at the end; without
                // this, setText would call onTextChanged again and recurse.
                presetNameEt.removeTextChangedListener(this);
                val ss = s.toString();
                val cursor = presetNameEt.selectionStart
                var beforeText = ss
                // Text over 6 characters is cut to the first 6, so typing a seventh letter into
                // "garden" leaves "garden" with the cursor at the end. Shorter non-empty text is
                // set again as it is, which moves the cursor, so the old position is restored
                // below, clamped to the spanned text's length.
                if (ss.length > 6) {
                    beforeText = ss.substring(0, 6)
                    presetNameEt.setText(beforeText)
                } else if (ss.isNotEmpty()) {
                    presetNameEt.setText(beforeText);
                }
                val charSequence = ColorSpanUtils.getSpannedText(beforeText, 18);
                presetNameEt.setSelection(if (ss.length > 6) charSequence.length else cursor.coerceIn(0, charSequence.length));
                presetNameEt.addTextChangedListener(this);
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        view.findViewById<View>(R.id.cancel_btn).setOnClickListener { dialogManager.dismiss() }

        // Save hides the keyboard, shows loading, sends the preset and closes the form at once
        // without waiting for the reply; either callback closes the loading dialog.
        save_btn.setOnClickListener {
            progressDialog.showLoading(context)
            val inputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(presetNameEt.windowToken, 0)
            // The new preset's id is the current Unix time in seconds.
            val presetId = currentTimeSeconds()
            // Devices reached in AP mode switch the manager to AP; otherwise the mode is set to
            // UNKNOWN.
            val netWorkTypeEnum = if (isSupportAp) NetWorkTypeEnum.AP else NetWorkTypeEnum.UNKNOWN
            this.presetManager?.setConnectMode(netWorkTypeEnum)
            ZJLog.d("getPresetID", "presetID = $presetId")
            val name = presetNameEt.text.toString()
            // deviceId must be set and pointZ must be numeric text, or this throws before anything
            // is sent.
            this.presetManager?.addOnePreset(deviceId!!,
                presetId,
                name,
                bitmap,
                pointZ.toDouble(),
                isWatched.element,
                watchedPollTime.element,
                object : PresetManager.IAddPresetCallback {
                    override fun onError(errorCode: Int) {
                        addPresetCallback.onError(errorCode)
                        progressDialog.dismiss()
                    }

                    // A null bean still yields a callback with a blank PresetModel. Otherwise the
                    // model is filled from the device reply, plus the watch choices read from the
                    // dialog's holders.
                    override fun onSuccess(presetBean: PresetBean?) {
                        val presetModel = PresetModel()
                        presetBean?.let {
                            presetModel.name = it.name;
                            presetModel.presetID = it.presetId;
                            presetModel.fileID = it.picId;
                            presetModel.focalLength = it.presetPoint.z.toString();
                            presetModel.deviceID = deviceId!!;
                            presetModel.isWatched = isWatched.element;
                            presetModel.watchedPollTime = watchedPollTime.element;
                        }
                        addPresetCallback.onSuccess(presetModel)
                        progressDialog.dismiss()
                    }
                })
            dialogManager.dismiss()
        }
        // Clearing the text also triggers the watcher, which disables save.
        clearNameIv.setOnClickListener {
            presetNameEt.setText("")
            clearNameIv.visibility = View.GONE
        }
    }

    // 以秒为单位的当前时间，用作新预置点的ID
    private fun currentTimeSeconds(): Int {
        // Milliseconds are divided by 1000 and cut to Int, so 5,000,999 ms gives 5000. Two presets
        // saved within the same second get the same id.
        return (System.currentTimeMillis() / 1000).toInt()
    }

    fun addPreset(context: Context?, model: PresetModel) {
        // When the shared list is still null, a fresh list is used and installed by the assignment
        // below.
        var list = presetList.value
        if (null == list) {
            list = ArrayList()
        }
        // For a watched preset, the device's watch position is switched first. The old watched
        // entry is found before the new model is appended, and the flag moves to the new id only
        // when the device confirms; the preset itself is added to the list right away either way.
        if (model.isWatched) {
            replaceWatchedPtz(
                context,
                list,
                model.deviceID,
                model.presetID,
                model.watchedPollTime,
                object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        ToastUtils.show("看守位添加失败")
                    }

                    override fun onSuccess() {
                        updateWatchedFlag(model.presetID, true)
                    }

                })
        }
        list.add(model)
        // Re-assigning notifies observers even when the list object is the same one.
        presetList.value = list
        updateEmptyState(list)
    }

    /**
     * Picking a time shows a loading dialog and moves the device's single watch position to preset
     * id, and on success the local flags follow. Cancelling runs an empty action.
     */
    fun showAddWatchDialog(context: Activity, deviceID: String, id: Int) {
        showSelectTimeDialog(context, Consumer<Int> { timer ->
            val progressDialog = DialogManager.create().showLoading(context)
            val list = if (null == presetList.value) {
                ArrayList()
            } else {
                presetList.value!!
            }
            replaceWatchedPtz(context, list, deviceID, id, timer, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    progressDialog.dismiss()
                    ToastUtils.show("添加看守位失败!")
                }

                override fun onSuccess() {
                    progressDialog.dismiss()
                    updateWatchedFlag(id, true)
                }

            })
        }, Runnable { this.onEmptyAction() })
    }

    private fun replaceWatchedPtz(
        context: Context?,
        list: List<PresetModel>?,
        deviceId: String,
        id: Int,
        timer: Int,
        resultCallback: IResultCallback
    ) {
        // Ends up holding the id of the last flagged preset, or -1 when none is watched.
        var oldId = -1
        list?.let {
            for (item in it) {
                if (item.isWatched) {
                    oldId = item.presetID
                }
            }
        }
        // With presets 3 (watched) and 5, asking for 5 deletes watch position 3 on the device and
        // then sets 5 with the given time. A failed delete stops there and reports its code, so
        // the new watch is set only after the delete has succeeded.
        if (oldId > -1) {
            ZJViewerSdk.getInstance().getPresetInstance(context)
                .deleteWatchedPtz(context, deviceId, oldId, object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        resultCallback.onError(errorCode)
                    }
                    override fun onSuccess() {
                        setWatchedPtz2(context, deviceId, id, timer, resultCallback)
                    }
                })
        } else {
            setWatchedPtz2(context, deviceId, id, timer, resultCallback)
        }
    }

    private fun setWatchedPtz2(
        context: Context?,
        deviceId: String,
        id: Int,
        timer: Int,
        resultCallback: IResultCallback
    ) {
        // Forwards to the manager, and the result goes straight to the caller's callback.
        ZJViewerSdk.getInstance().getPresetInstance(context)
            .setWatchedPtz(context, deviceId, id, timer, resultCallback)
    }

    private fun onEmptyAction() {
    }

    private suspend fun deletePresetInternal(
        iterator: MutableIterator<PresetModel>,
        item: PresetModel
    ): Int {
        // Turns the callback-based delete into a suspend call. On success it decrements
        // presetCount, removes the item from the shared list through the caller's iterator and
        // resumes with the new count; on error it resumes with an exception whose message is the
        // error code.
        return suspendCancellableCoroutine { continuation ->
            deletePreset(item, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    ZJLog.d("deletePresetAll", "errorCode = $errorCode")
                    continuation.resumeWithException(Exception(errorCode.toString()))
                }

                override fun onSuccess() {
                    presetCount -= 1
                    iterator.remove()
                    continuation.resume(presetCount)
                }

            })
        }
    }


    fun deletePreset(model: PresetModel, resultCallback: IResultCallback) {
        // Sends the model's watch flag along with its device and preset ids. With no manager
        // nothing is sent and no callback is made.
        presetManager?.deletePreset(model.deviceID,
            model.presetID,
            model.isWatched,
            resultCallback)
    }

    fun showDeleteWatchDialog(
        context: Activity,
        deviceID: String,
        id: Int,
        callback: () -> Unit
    ) {
        // Asks for confirmation first, and cancel only closes the prompt. On confirm the device's
        // watch position for id is deleted, the local flag is cleared only on success, and
        // callback runs after either outcome.
        val dialogManager = DialogManager.create()
        dialogManager.showDefaultDialog(context, object : PairActionListener {
            override fun onAccept() {
                dialogManager.dismiss()
                val progressDialog = DialogManager.create().showLoading(context);
                val presetManager = ZJViewerSdk.getInstance().getPresetInstance(context);
                presetManager.deleteWatchedPtz(context,
                    deviceID,
                    id,
                    object : IResultCallback {
                        override fun onError(errorCode: Int) {
                            progressDialog.dismiss();
                            ToastUtils.show("删除看守位失败!");
                            callback();
                        }

                        override fun onSuccess() {
                            progressDialog.dismiss();
                            updateWatchedFlag(id, false);
                            callback();
                        }
                    });
            }

            override fun onReject() {
                dialogManager.dismiss()
            }

        })
        dialogManager.setTitleVisible(false)
        dialogManager.setContentText(context.getString(R.string.del_guard_confirm_tittle))
        dialogManager.setLeftText(context.getString(R.string.cancel_btn))
        dialogManager.setRightText(context.getString(R.string.camera_tips_confirm))
        dialogManager.setLeftTextColor(R.color.theme_color);
        dialogManager.setRightTextColor(R.color.theme_color);
    }

    fun clearPresetList() {
        // Empties the shared list in place without re-assigning it, so observers are not notified
        // until the next assignment.
        isFirstLoad = false
        presetList.value?.clear()
    }

    fun downloadPresetImage(
        deviceID: String,
        fileID: String,
        iImageLocalCallback: IImageLocalCallback
    ) {
        // With no manager nothing is requested and the image callback is never called.
        presetManager?.downloadPresetImage(deviceID, fileID, iImageLocalCallback)
    }

    fun deleteAllPreset(resultCallback: IResultCallback) {
        // Deletes presets one after another on an IO coroutine, awaiting each request before the
        // next and removing each preset from the shared list on success. The first failure stops
        // the loop and leaves the rest in place: with three presets and the second failing, one is
        // removed, two remain and onError gets 0 rather than the device code. A null list skips
        // the loop and reports success.
        val list = presetList.value
        val iterator: MutableIterator<PresetModel>? = list?.iterator()

        GlobalScope.launch(context = Dispatchers.IO) {
            try {
                while (iterator?.hasNext() == true) {
                    val item = iterator.next()
                    deletePresetInternal(iterator, item)
                }
            } catch (e: Exception) {
                ZJLog.d("PresetPositionViewModle", "message = ${e.message}")
                withContext(Dispatchers.Main) {
                    // Both outcomes re-assign the list on the main thread, so observers see the
                    // removals that did happen.
                    presetList.value = presetList.value
                    resultCallback.onError(0)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                presetList.value = presetList.value
                resultCallback.onSuccess()
            }
        }
    }

    fun getWatchVisibility(deviceId: String?): Int {
        // The watch option is hidden when presets are disabled for the device, the same case in
        // which updateEmptyState always shows the empty state.
        return if (DeviceManager.getInstance().isPresetDisabled(deviceId)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 获取看守位时间
     *
     * @return
     */
    fun getWatchedPollTime(): Int {
        return watchedPollTime
    }

    /**
     * 设置看守位时间
     *
     * @param watchedPollTime
     */
    fun setWatchedPollTime(watchedPollTime: Int) {
        this.watchedPollTime = watchedPollTime
    }

}
