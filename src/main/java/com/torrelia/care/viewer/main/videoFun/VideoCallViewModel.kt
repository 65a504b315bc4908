package com.torrelia.care.viewer.main.videoFun

import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.annotation.CallEvent
import app.annotation.CallState
import app.annotation.VideoCallState
import app.annotation.formatSecondsToTime
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import event.BuyEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.reflect.KProperty1
import app.annotation.isActive as globalCallActive

/**
 * The two-way call of the live view: the phone talks to the device (its microphone goes up a push
 * stream) and may show its own camera to it. The screen sends the user's actions as CallEvents and
 * gets back CallStates (what to show or start) and the VideoCallState (the call type 0 to 4 of
 * its call buttons, the running time and whether the time shows).
 *
 * Events: TimeoutEvent starts a voice call, BusyEvent a video call; RejectEvent ends the call;
 * CancelEvent switches the microphone and HangupEvent the camera of a running call; RingEvent asks
 * for the call dialog (ConnectingState), AnswerEvent for the landscape call popup
 * (ConnectedState); EventReceived answers a call the device made (1 accept, 0 refuse).
 * A device's call arrives on the event bus as code 2078, its hang-up as 2079.
 */
class VideoCallViewModel : ViewModel(), DefaultLifecycleObserver {

    private val state = MutableStateFlow(VideoCallState())
    private val callStates = MutableSharedFlow<CallState>(extraBufferCapacity = 32)
    private var deviceId = ""
    private var micOn = false
    private var cameraOn = false
    private var pushStreamId = 0
    private var timerJob: Job? = null
    private var pushDialogJob: Job? = null
    private var callStateJob: Job? = null

    fun stateFlow(): Flow<VideoCallState> = state

    fun callStateFlow(): Flow<VideoCallState> = state

    override fun onCreate(owner: LifecycleOwner) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        endCall()
        EventBus.getDefault().unregister(this)
    }

    fun setCallEvent(event: CallEvent.DeviceCallEvent) {
        deviceId = event.deviceId
    }

    fun setCallState(callState: CallState) {
        callStates.tryEmit(callState)
    }

    fun setNotifyCallType(type: Int) {
        state.update { it.copy(notifyCallType = type) }
    }

    fun setCallingTimeShown(shown: Boolean) {
        state.update { it.copy(isShowCallingTime = shown) }
    }

    /** Handles the event later on the main thread, after what the caller is doing now. */
    fun sendEvent(event: CallEvent) {
        viewModelScope.launch { handleEvent(event) }
    }

    fun handleEvent(event: CallEvent) {
        ZJLog.d(TAG, "handleEvent $event deviceId = $deviceId")
        when (event) {
            is CallEvent.EventReceived -> answerDeviceCall(event.eventCode)
            is CallEvent.DeviceCallEvent -> setCallEvent(event)
            CallEvent.TimeoutEvent -> startCall(false)
            CallEvent.BusyEvent -> startCall(true)
            CallEvent.RejectEvent -> endCall()
            CallEvent.CancelEvent -> switchMicrophone()
            CallEvent.HangupEvent -> switchCamera()
            CallEvent.RingEvent -> setCallState(CallState.ConnectingState)
            CallEvent.AnswerEvent -> if (!globalCallActive) setCallState(CallState.ConnectedState)
        }
    }

    fun observeCallState(consumer: Consumer<CallState>) {
        callStateJob?.cancel()
        callStateJob = viewModelScope.launch { callStates.collect(ConsumerStateCollector(consumer)) }
    }

    @Suppress("UNCHECKED_CAST")
    fun observeDuration(owner: LifecycleOwner, consumer: Consumer<String>) {
        owner.lifecycleScope.launch {
            CallTimeLifecycleBlock(owner, this@VideoCallViewModel,
                CallingTimeProperty as KProperty1<VideoCallState, String>, consumer).invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun observeMessage(owner: LifecycleOwner, consumer: Consumer<Int>) {
        owner.lifecycleScope.launch {
            CallTypeLifecycleBlock(owner, this@VideoCallViewModel,
                NotifyCallTypeProperty as KProperty1<VideoCallState, Int>, consumer).run()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun observeFlag(owner: LifecycleOwner, consumer: Consumer<Boolean>) {
        owner.lifecycleScope.launch {
            ShowCallingTimeLifecycleBlock(owner, this@VideoCallViewModel,
                ShowCallingTimeProperty as KProperty1<VideoCallState, Boolean>, consumer).run()
        }
    }

    /** 2078: the device calls this phone; 2079: the device ended its call. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BuyEvent<*>) {
        when (event.code) {
            2078 -> {
                val bean = event.data as? EventBean ?: return
                setCallState(CallState.EventState(bean))
                pushDialogJob?.cancel()
                pushDialogJob = viewModelScope.launch { StartPushDialogTimerAction(bean, this@VideoCallViewModel).invoke() }
            }
            2079 -> setCallState(CallState.ReadyState)
        }
    }

    /** 1 accepts, any other code refuses the call; the device is told either way. */
    private fun answerDeviceCall(code: Int) {
        pushDialogJob?.cancel()
        pushDialogJob = null
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setAcceptDevCallStatus(if (code == 1) 1 else 0, null)
    }

    private fun startCall(withCamera: Boolean) {
        if (globalCallActive) {
            return
        }
        setCallState(CallState.PausedState)
        pushStreamId = ZJViewerSdk.getInstance().getStreamInstance().startPushStream(deviceId, 0, -1)
        if (pushStreamId <= 0) {
            pushStreamId = 0
            RevStreamTimeoutAction(this).invoke()
            setCallState(CallState.DisconnectedState)
            return
        }
        globalCallActive = true
        micOn = true
        cameraOn = withCamera
        setCallState(CallState.UpdatedState(true, pushStreamId))
        if (withCamera) {
            setCallState(CallState.MutedState(true))
        }
        updateCallType()
        setCallingTimeShown(true)
        startTimer()
    }

    private fun switchMicrophone() {
        if (!globalCallActive) {
            return
        }
        micOn = !micOn
        setCallState(CallState.ActiveState(micOn))
        setCallState(CallState.UpdatedState(micOn, pushStreamId))
        updateCallType()
    }

    private fun switchCamera() {
        if (!globalCallActive) {
            return
        }
        cameraOn = !cameraOn
        setCallState(CallState.SpeakingState(cameraOn))
        setCallState(CallState.MutedState(cameraOn))
        updateCallType()
    }

    private fun endCall() {
        if (!globalCallActive) {
            return
        }
        timerJob?.cancel()
        timerJob = null
        setCallState(CallState.MutedState(false))
        setCallState(CallState.UpdatedState(false, 0))
        ZJViewerSdk.getInstance().getStreamInstance().stopPushAudioStream(pushStreamId)
        pushStreamId = 0
        micOn = false
        cameraOn = false
        globalCallActive = false
        state.update { it.copy(notifyCallType = 0, isShowCallingTime = false, callingTime = formatSecondsToTime(0)) }
        setCallState(CallState.DisconnectedState)
    }

    /** 1 microphone only, 2 camera only, 3 both, 4 neither (see the screen's call buttons). */
    private fun updateCallType() {
        val type = when {
            micOn && !cameraOn -> 1
            !micOn && cameraOn -> 2
            micOn && cameraOn -> 3
            else -> 4
        }
        setNotifyCallType(type)
    }

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            var seconds = 0
            while (true) {
                val time = formatSecondsToTime(seconds)
                state.update { it.copy(callingTime = time) }
                delay(1000)
                seconds++
            }
        }
    }

    private companion object {
        const val TAG = "VideoCallViewModel"
    }
}
