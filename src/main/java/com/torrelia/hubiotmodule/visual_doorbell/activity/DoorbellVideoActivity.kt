package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.constant.VRMode
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Live video of a visual doorbell: wakes the doorbell, plays its stream, saves snapshots to the
 * local album, and on leaving keeps the last frame as the doorbell's picture in the device list.
 */
class DoorbellVideoActivity : BasicActivity() {

    var deviceID: String? = null
    var hmMediaRenderView: ZJMediaRenderView? = null
    var sharePath: String = ""
    var saveVideoAndImagePrompt: View? = null
    var promptSaveVideoText: TextView? = null
    var loadingDialog: DialogManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.doorbell_video_activity)
        deviceID = intent.getStringExtra("deviceId")
        setTitleContent(intent.getStringExtra("device_name") ?: "")
        saveVideoAndImagePrompt = findViewById(R.id.save_video_image_prompt_layout)
        promptSaveVideoText = findViewById(R.id.prompt_save_video_text)
        saveVideoAndImagePrompt?.visibility = View.GONE
        val container = findViewById<FrameLayout>(R.id.video_container)
        hmMediaRenderView = ZJMediaRenderView(this).also {
            container.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            it.initStream(deviceID, VRMode.None, null, null, null)
        }
        findViewById<View>(R.id.capture_btn).setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) { captureImageSaveCoroutine() }
        }
        // A sleeping doorbell is woken first; its stream starts once it answers.
        loadingDialog = DialogManager.getInstance().showLoading(this)
        ZJViewerSdk.getInstance().newDeviceInstance(deviceID).awakeDevice(OperationResultCallback(this))
        hmMediaRenderView?.startRealTimeStream(0, null)
    }

    override fun onDestroy() {
        val view = hmMediaRenderView
        val frame = try {
            view?.captureVideoImage()
        } catch (e: Exception) {
            null
        }
        view?.stopStream()
        // The activity is gone when this finishes, so it runs outside its scope; Glide's memory
        // is cleared on the main thread.
        GlobalScope.launch(Dispatchers.Main) { releaseScreenshotCoroutine(frame) }
        super.onDestroy()
    }
}
