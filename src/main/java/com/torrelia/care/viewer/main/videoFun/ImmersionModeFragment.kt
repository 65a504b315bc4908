/*
 * Keeps no playback state of its own apart from the recording flag. It finds its host as a
 * LiveVideoActivity and calls that activity for sound, talk, snapshot and recording, and it reads
 * back playAudio and isDuplexTalk to set the icons' selected state. The live view must call
 * setupPlayer, addQualityControl and addLightSettingView only after onCreateView, because they use
 * lateinit views found there. Each of these removes the handed-over view from its old parent
 * first. Status, zoom, talk and recording-time methods update the overlay from outside. The call
 * button sends RingEvent to the VideoCallViewModel given through bindViewModel.
 */
package com.torrelia.care.viewer.main.videoFun

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import app.annotation.CallEvent
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector
import java.util.Locale

/**
 * The immersion play mode of the live view: the video fills the screen and the controls float
 * over it. The live view hands over its render view (setupPlayer) and its quality and light
 * panels; the buttons here drive the live view's own sound, talk, snapshot and recording, and
 * the back button returns to the single mode through the mode listener.
 */
class ImmersionModeFragment : Fragment() {

    private lateinit var videoContainer: FrameLayout
    private lateinit var deviceNameTv: TextView
    private lateinit var statusTv: TextView
    private lateinit var zoomTv: TextView
    private lateinit var recordingTimeTv: TextView
    private lateinit var soundIv: ImageView
    private lateinit var talkIv: ImageView
    private lateinit var recordIv: ImageView
    private lateinit var lightIv: ImageView
    private lateinit var talkProgress: ProgressBar
    private lateinit var qualityContainer: LinearLayout
    private lateinit var lightContainer: FrameLayout
    /**
     * Null until the live view sets it, and the back button does nothing until then.
     */
    private var modeChangeListener: Consumer<Int>? = null
    private var callViewModel: VideoCallViewModel? = null
    /**
     * Toggled by the record button and cleared by onRecordComplete; it is not read from the
     * activity.
     */
    private var recording = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_immersion_mode, container, false)
        videoContainer = root.findViewById(R.id.immersion_video_container)
        deviceNameTv = root.findViewById(R.id.immersion_device_name)
        statusTv = root.findViewById(R.id.immersion_status_tv)
        zoomTv = root.findViewById(R.id.immersion_zoom_tv)
        recordingTimeTv = root.findViewById(R.id.immersion_recording_time)
        soundIv = root.findViewById(R.id.immersion_sound_iv)
        talkIv = root.findViewById(R.id.immersion_talk_iv)
        recordIv = root.findViewById(R.id.immersion_record_iv)
        lightIv = root.findViewById(R.id.immersion_light_iv)
        talkProgress = root.findViewById(R.id.immersion_talk_progress)
        qualityContainer = root.findViewById(R.id.immersion_quality_container)
        lightContainer = root.findViewById(R.id.immersion_light_container)
        root.findViewById<View>(R.id.immersion_back_iv).setOnClickListener {
            // Asks the host to switch to the single mode; this fragment does not remove itself.
            modeChangeListener?.accept(VideoPlayModeSelector.MODE_SINGLE)
        }
        soundIv.setOnClickListener { liveVideo()?.soundOfforOn() }
        talkIv.setOnClickListener { liveVideo()?.duplexDeviceTalk() }
        root.findViewById<View>(R.id.immersion_capture_iv).setOnClickListener { liveVideo()?.captureImage() }
        recordIv.setOnClickListener { onRecordClick() }
        root.findViewById<View>(R.id.immersion_call_iv).setOnClickListener {
            callViewModel?.sendEvent(CallEvent.RingEvent)
        }
        lightIv.setOnClickListener {
            // The light button toggles the light panel between shown and gone.
            lightContainer.visibility = if (lightContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the view exists, the icons take their first state from the activity; this is a
        // no-op when the host is not a LiveVideoActivity.
        updateSoundState()
        updateDuplexTalkState()
    }

    fun setOnModeChangeListener(listener: Consumer<Int>) {
        modeChangeListener = listener
    }

    fun bindViewModel(viewModel: VideoCallViewModel) {
        callViewModel = viewModel
    }

    /**
     * Moves the render view into this screen. Without play (the device is closed or the video
     * is not to play) the status line says so until onCameraOpened or onVideoPlay.
     */
    fun setupPlayer(deviceId: String, renderView: ZJMediaRenderView, play: Boolean, hasMultipleCamera: Boolean) {
        (renderView.parent as? ViewGroup)?.removeView(renderView)
        // Clears any earlier render view first, so calling setupPlayer again leaves a single video
        // in the container.
        videoContainer.removeAllViews()
        videoContainer.addView(renderView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        renderView.orientationChanged(1, hasMultipleCamera)
        statusTv.visibility = if (play) View.GONE else View.VISIBLE
        if (!play) {
            statusTv.setText(R.string.immersion_device_closed)
        }
    }

    /** Where the video shows on the screen. */
    fun getVideoRect(): Rect {
        val rect = Rect()
        // Fills the rect with the container's visible area in screen coordinates; the rect stays
        // empty when nothing of it is visible.
        videoContainer.getGlobalVisibleRect(rect)
        return rect
    }

    fun setDeviceName(name: String?) {
        deviceNameTv.text = name
    }

    fun addQualityView(view: LinearLayout) {
        // Same as addQualityControl.
        addQualityControl(view)
    }

    fun addQualityControl(view: LinearLayout) {
        (view.parent as? ViewGroup)?.removeView(view)
        // Only one quality view is held; a new one replaces the old.
        qualityContainer.removeAllViews()
        qualityContainer.addView(view)
    }

    fun addLightSettingView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        lightContainer.removeAllViews()
        lightContainer.addView(view)
        // The light button appears only once a light panel has been added.
        lightIv.visibility = View.VISIBLE
    }

    fun setLightIcon(iconRes: Int) {
        lightIv.setImageResource(iconRes)
    }

    fun setZoomScale(scale: Double) {
        // Same as updateZoomScale.
        updateZoomScale(scale)
    }

    fun updateZoomScale(scale: Double) {
        zoomTv.visibility = View.VISIBLE
        // Shown from the first update on; for example 1.5 reads 1.5x.
        zoomTv.text = String.format(Locale.US, "%.1fx", scale)
    }

    /**
     * onCameraOpened, onDeviceOpened, onVideoPlay and onCaptureSuccess each only hide the status
     * line; none of them sets its text.
     */
    fun onCameraOpened() {
        statusTv.visibility = View.GONE
    }

    fun onDeviceOpened() {
        statusTv.visibility = View.GONE
    }

    fun onVideoPlay() {
        statusTv.visibility = View.GONE
    }

    fun onConnectFailed() {
        // Replaces any earlier status text, such as the closed text from setupPlayer, and shows
        // the line whatever play was.
        statusTv.setText(R.string.immersion_connect_failed)
        statusTv.visibility = View.VISIBLE
    }

    fun onCaptureSuccess() {
        statusTv.visibility = View.GONE
    }

    fun setRecordingTime(time: String) {
        // Each update shows the time line; onRecordComplete hides it again.
        recordingTimeTv.visibility = View.VISIBLE
        recordingTimeTv.text = time
    }

    fun onRecordComplete() {
        // onRecordClick calls this right after stopping, so the flag, the icon and the time line
        // reset both then and when the recording completes on its own.
        recording = false
        recordIv.isSelected = false
        recordingTimeTv.visibility = View.GONE
    }

    /** The talk volume: -2 hides the meter, other values show it. */
    fun onTalkProgressChange(progress: Int) {
        // -2 hides the meter, while 0 changes nothing and leaves the meter as it was; any other
        // value, for example 50, shows the meter at that value.
        if (progress == -2) {
            talkProgress.visibility = View.GONE
        } else if (progress != 0) {
            talkProgress.visibility = View.VISIBLE
            talkProgress.progress = progress
        }
    }

    fun updateSoundState() {
        val activity = liveVideo() ?: return
        // Selected while the activity plays audio.
        soundIv.isSelected = activity.playAudio
    }

    fun updateDuplexTalkState() {
        val activity = liveVideo() ?: return
        // Selected while the activity's duplex talk is on.
        talkIv.isSelected = activity.isDuplexTalk
    }

    private fun onRecordClick() {
        val activity = liveVideo() ?: return
        // Decided by the local flag: stopping resets the icon at once, and starting marks the icon
        // before asking the activity to record.
        if (recording) {
            activity.stopRecordVideo()
            onRecordComplete()
        } else {
            recording = true
            recordIv.isSelected = true
            activity.startRecordVideo()
        }
    }

    /**
     * Null when the fragment is detached or hosted by another activity, which makes each button a
     * no-op.
     */
    private fun liveVideo(): LiveVideoActivity? = activity as? LiveVideoActivity
}
