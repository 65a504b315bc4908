/*
 * Shows one NVR channel's live stream, or an offline or camera-off cover, inside the multi-screen
 * grid. bind stores the channel, builds its channel device id from the NVR id and channel number,
 * and then either shows a cover or starts the stream. cameraOpenSuccess starts the stream later by
 * posting it. Touches are passed to a gesture detector without being taken from children: a
 * confirmed single tap goes to the listener's onChanged and a double tap to onRemoved. bind and
 * startStream report to the same listener through onCreated and onLoaded.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.listener.FourStateListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.torrelia.hubiotmodule.databinding.MultiplexedLiveVideoBinding

/**
 * The live video of one NVR channel in the multi-screen grid. A tap selects it, a double tap
 * zooms it to the whole grid and back (through the gesture listener the grid sets).
 */
class LiveVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told when the first frame of a selected channel shows. */
    fun interface FirstVideoFrameCallback {
        fun onFrameReady(isPlay: Boolean, streamIndex: Int)
    }

    val dataBinding: MultiplexedLiveVideoBinding? =
        MultiplexedLiveVideoBinding.inflateView(LayoutInflater.from(context), this, true)
    /**
     * Returned by getHandler in place of the handler of the window the view is attached to.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    var nvrSudevBean: NvrSubDevInfoBean? = null
    var firstVideoFrameCallback: FirstVideoFrameCallback? = null
    var gestureListener: FourStateListener<LiveVideoView>? = null
    var isVideoPlay = false
    /**
     * The stream index passed to startRealTimeStream; it must be set before bind for a different
     * stream to start.
     */
    var streamIndex = 0
    private var channelDeviceId: String? = null

    val mediaRenderView: ZJMediaRenderView?
        get() = dataBinding?.mediaRenderView

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on the down event lets the detector receive the rest of the gesture, so
        // it can tell a single tap from a double tap.
        override fun onDown(e: MotionEvent): Boolean = true

        // A single tap is confirmed only after the double-tap timeout passes without a second tap,
        // so a double tap never also fires onChanged.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            gestureListener?.onChanged(this@LiveVideoView)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            gestureListener?.onRemoved(this@LiveVideoView)
            return true
        }
    })

    override fun getHandler(): Handler = mainHandler

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Every touch, including those meant for children, is fed to the detector, but returning
        // false lets the children still receive it.
        gestures.onTouchEvent(ev)
        return false
    }

    /**
     * Touches that no child took land here, and the detector's result decides whether this view
     * keeps the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    /**
     * Shows the channel of the NVR: offline, turned off, or its live stream.
     */
    fun bind(nvrId: String?, bean: NvrSubDevInfoBean) {
        nvrSudevBean = bean
        // NVR "abc" with channel 4 gives "abc_4"; a null NVR id gives "null_4" through the string
        // template.
        channelDeviceId = "${nvrId}_${bean.channelID}"
        // onCreated is called before any cover or stream decision, so the listener hears of every
        // bind.
        gestureListener?.onCreated(this)
        val binding = dataBinding ?: return
        // An offline channel shows only its cover: no stream starts and the camera state is not
        // read.
        if (bean.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()) {
            binding.deviceOfflineLayout.visibility = View.VISIBLE
            return
        }
        binding.deviceOfflineLayout.visibility = View.GONE
        val camInfo = ZJViewerSdk.getInstance().newDeviceInstance(channelDeviceId).camInfo
        // Only a camera known to be closed shows the switch cover; when camInfo is null the stream
        // is tried anyway.
        if (camInfo != null && !camInfo.isCameraOpenFlag) {
            binding.deviceCloseLayout.visibility = View.VISIBLE
            binding.deviceSwitch.setOnClickListener {
                // Tapping the switch asks the device to open its camera, with a CameraOpenCallback
                // built on this view.
                ZJViewerSdk.getInstance().newDeviceInstance(channelDeviceId).setCameraOpenFlag(true, CameraOpenCallback(this))
            }
            return
        }
        startStream()
    }

    private fun startStream() {
        val binding = dataBinding ?: return
        binding.deviceCloseLayout.visibility = View.GONE
        // The first-frame callback is posted, so FirstFrameCallbackLambda runs on the main thread.
        binding.mediaRenderView.initStream(channelDeviceId, VRMode.None, null, {
            post { FirstFrameCallbackLambda(this)() }
        }, null)
        binding.mediaRenderView.startRealTimeStream(streamIndex, null)
        // isVideoPlay is set as soon as the stream is requested, not when the first frame arrives.
        isVideoPlay = true
        gestureListener?.onLoaded(this)
    }

    fun cameraOpenSuccess() {
        post { startStream() }
    }

    fun stopStream() {
        // The flag is cleared before StopRenderStreamLambda runs on this view.
        isVideoPlay = false
        StopRenderStreamLambda(this)()
    }

    fun setQualityBtnVisible(visible: Boolean) {
        dataBinding?.qualityBtnLl?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
