/*
 * Lets the user place one rectangular detection region over a camera's live stream and keeps it in
 * step with the device. The page stacks a render view and an AreaView in one container. It reads
 * the device's first fence region through FenceViewModel and turns that region's points into the
 * AreaView's fractional rectangle. Saving sends the four corners either as a change to the known
 * region or as a new region whose returned id is kept. Deleting clears the drawing and removes the
 * region on the device. FenceViewModel's regionId and fencePoints are the state that the load,
 * save and delete paths share.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean
import com.evlevio.smarthome.viewer.bean.config.FencePointBean
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.viewModel.FenceViewModel
import com.torrelia.hubiotmodule.databinding.AreaSettingActivityBinding
import com.torrelia.hubiotmodule.view.RockerView

/**
 * The detection area (electronic fence) of a camera, drawn over its live picture: add a region,
 * drag it into place, delete it, and save it to the device. On a PTZ camera a rocker turns the
 * camera while the area is set. Points go to the device as fractions of the picture.
 */
class AreaSettingActivity : BasicActivity() {

    private lateinit var binding: AreaSettingActivityBinding
    private lateinit var fenceViewModel: FenceViewModel
    private var deviceId: String? = null
    /**
     * Kept so that onDestroy can stop the stream.
     */
    private var renderView: ZJMediaRenderView? = null
    /**
     * The overlay that holds the drawn rectangle; a null area on it means nothing is drawn.
     */
    private var areaView: AreaView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_area_setting, null, false)
        setContentView(binding.root)
        deviceId = intent.getStringExtra("deviceId")
        fenceViewModel = ViewModelProvider(this).get(FenceViewModel::class.java)
        binding.deviceNameTv.text = DeviceManager.getInstance().getDeviceName(deviceId)
        initVideo()
        initArea()
        initRocker()
        binding.backLayout.setOnClickListener { finish() }
        binding.saveTv.setOnClickListener { saveArea() }
        binding.addArea.setOnClickListener { addViewArea() }
        binding.deleteArea.setOnClickListener {
            val dialog = DialogManager.getInstance()
            dialog.showDefaultDialog(this, AreaSettingListener(dialog, this))
            dialog.setContentTextRes(R.string.delete_detection_area_tips)
        }
        // The rocker toggle shows only on a PTZ camera. The rocker itself starts hidden, and each
        // tap of the toggle flips its visibility.
        val supportPtz = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportPtz
        binding.ptzViewSwitch.visibility = if (supportPtz) View.VISIBLE else View.GONE
        binding.landLeftRockerLayout.visibility = View.GONE
        binding.ptzViewSwitch.setOnClickListener {
            binding.landLeftRockerLayout.visibility =
                if (binding.landLeftRockerLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private fun initVideo() {
        // The video is added to the container first and the area overlay later, so the overlay is
        // drawn above the picture and gets touches first.
        renderView = ZJMediaRenderView(this).also {
            binding.videoContainer.addView(
                it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            it.initStream(deviceId, VRMode.None, null, null, null)
            it.startRealTimeStream(0, null)
        }
    }

    private fun initArea() {
        val view = AreaView(this)
        areaView = view
        binding.videoContainer.addView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Only the first region of the device's fence info is used. When there is none, the view
        // model is not asked to load anything.
        val fence = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getFenceInfo(deviceId)
        val region = fence?.fenceList?.firstOrNull()
        if (region != null) {
            fenceViewModel.loadFence(this, deviceId, region.regionId)
        }
        // Runs in a task posted to the overlay. The min and max over all points give an upright
        // rectangle: x from 270 to 810 on a screen 1080 pixels wide becomes 0.25 to 0.75.
        view.post {
            // The view model gives the corners in screen pixels; the area keeps them as fractions.
            val points = fenceViewModel.fencePoints
            if (fenceViewModel.hasRegion() && points.isNotEmpty()) {
                val width = resources.displayMetrics.widthPixels.toFloat()
                val height = resources.displayMetrics.heightPixels.toFloat()
                view.setArea(
                    RectF(
                        points.minOf { it.x } / width, points.minOf { it.y } / height,
                        points.maxOf { it.x } / width, points.maxOf { it.y } / height
                    )
                )
            }
            updateButtons()
        }
    }

    /**
     * Exactly one of the add and delete buttons is visible. The prompt shows only while nothing is
     * drawn.
     */
    private fun updateButtons() {
        val hasArea = areaView?.area != null
        binding.addArea.visibility = if (hasArea) View.GONE else View.VISIBLE
        binding.deleteArea.visibility = if (hasArea) View.VISIBLE else View.GONE
        binding.areaSettingPromptLayout.visibility = if (hasArea) View.GONE else View.VISIBLE
    }

    private fun addViewArea() {
        // A new area covers the middle half of the picture in each direction, from 0.25 to 0.75.
        areaView?.setArea(RectF(0.25f, 0.25f, 0.75f, 0.75f))
        updateButtons()
    }

    /**
     * Removes the drawn area and, when the device holds one, deletes it there as well.
     */
    fun removeViewArea() {
        // The drawing is cleared at once, before the device call and whether or not that call
        // succeeds.
        areaView?.setArea(null)
        updateButtons()
        // When no region is known on the device, only the drawing is removed.
        if (!fenceViewModel.hasRegion()) {
            return
        }
        val fence = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getFenceInfo(deviceId)
        // Only the fence entries whose region id matches the loaded region are sent for deletion.
        val regions: List<FenceInfoBean> =
            fence?.fenceList?.filter { it.regionId == fenceViewModel.regionId.get() } ?: emptyList()
        progressDialogs()
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).delFenceCoordinate(deviceId, regions, object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                // On success, regionId becomes -1 and the points are cleared, so the next save
                // adds a new region. On an error both are kept, so a later save changes the same
                // region.
                fenceViewModel.regionId.set(-1)
                fenceViewModel.fencePoints.clear()
                showSuccessToast(R.string.delete_success)
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
                showFaildToast(R.string.delete_failed)
            }
        })
    }

    /**
     * Without a drawn area the page just closes and nothing is sent, since deleting goes through
     * removeViewArea.
     */
    private fun saveArea() {
        val area = areaView?.area
        if (area == null) {
            finish()
            return
        }
        // The corners run clockwise from top left; for the default area they are (0.25, 0.25),
        // (0.75, 0.25), (0.75, 0.75) and (0.25, 0.75).
        val points = listOf(
            fencePoint(area.left, area.top), fencePoint(area.right, area.top),
            fencePoint(area.right, area.bottom), fencePoint(area.left, area.bottom)
        )
        val policy = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
        progressDialogs()
        // A known region is changed in place. Otherwise a new motion region is added, and the code
        // returned on success becomes the region id.
        if (fenceViewModel.hasRegion()) {
            policy.changeFenceCoordinate(deviceId, fenceViewModel.regionId.get(), FenceDetectAbilityEnum.MOTION, points,
                object : IResultCallback {
                    override fun onSuccess() = onSaved()
                    override fun onError(errorCode: Int) = onSaveFailed()
                })
        } else {
            policy.addFenceCoordinate(deviceId, points, FenceDetectAbilityEnum.MOTION, object : IModifyfenceResult {
                override fun onSuccess(faceCode: Int) {
                    fenceViewModel.regionId.set(faceCode)
                    onSaved()
                }

                override fun onError(errorCode: Int) = onSaveFailed()
            })
        }
    }

    private fun fencePoint(x: Float, y: Float) = FencePointBean(x.toDouble(), y.toDouble())

    /**
     * Only a successful save closes the page. A failure leaves the drawing in place so the user
     * can save again.
     */
    private fun onSaved() {
        dismissDialog()
        showSuccessToast(R.string.warnning_save_successfully)
        finish()
    }

    private fun onSaveFailed() {
        dismissDialog()
        showFaildToast(R.string.save_faild)
    }

    /**
     * Each rocker direction maps to a PTZ move and to its own arrow image. onDirection starts the
     * move for the reported direction, and onFinish hides the arrows and stops the move.
     */
    private fun initRocker() {
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val indicators = mapOf(
            RockerView.Direction.DIRECTION_UP to binding.landLeftUpPressedIv,
            RockerView.Direction.DIRECTION_DOWN to binding.landLeftDownPressedIv,
            RockerView.Direction.DIRECTION_LEFT to binding.landLeftLeftPressedIv,
            RockerView.Direction.DIRECTION_RIGHT to binding.landLeftRightPressedIv
        )
        binding.landLeftRocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE)
        binding.landLeftRocker.setOnDirectionListener(
            RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
            object : RockerView.OnDirectionListener {
                override fun onStart() {
                    indicators.values.forEach { it.visibility = View.GONE }
                }

                override fun onDirection(direction: RockerView.Direction) {
                    // Only the arrow of the current direction stays visible.
                    indicators.forEach { (d, v) -> v.visibility = if (d == direction) View.VISIBLE else View.GONE }
                    val type = when (direction) {
                        RockerView.Direction.DIRECTION_UP -> PTZCtrlTypeEnum.UP
                        RockerView.Direction.DIRECTION_DOWN -> PTZCtrlTypeEnum.DOWN
                        RockerView.Direction.DIRECTION_LEFT -> PTZCtrlTypeEnum.LEFT
                        RockerView.Direction.DIRECTION_RIGHT -> PTZCtrlTypeEnum.RIGHT
                    }
                    device.startCtrlPtz(type, 360, 10, null)
                }

                override fun onFinish() {
                    indicators.values.forEach { it.visibility = View.GONE }
                    device.stopCtrlPtz(null)
                }
            })
    }

    override fun onDestroy() {
        // The stream is stopped before super.onDestroy runs.
        renderView?.stopStream()
        super.onDestroy()
    }

    /**
     * The drawn area over the picture: a rectangle held as fractions of the view, moved by dragging.
     */
    private class AreaView(context: Context) : View(context) {
        /**
         * Fractions from 0 to 1 of the view's width and height, or null when nothing is drawn. The
         * rectangle passed to setArea is kept rather than copied, and dragging moves that same
         * object.
         */
        var area: RectF? = null
            private set
        private val fill = Paint().apply { color = Color.parseColor("#3300A0FF") }
        private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00A0FF")
            style = Paint.Style.STROKE
            strokeWidth = 4f
        }
        /**
         * The last touch position in pixels, so each move applies only the step since the previous
         * event.
         */
        private var lastX = 0f
        private var lastY = 0f

        fun setArea(rect: RectF?) {
            area = rect
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val a = area ?: return
            // Fractions are scaled to the current view size: an area from 0.25 to 0.75 on an
            // 800×600 view is drawn from (200, 150) to (600, 450).
            val r = RectF(a.left * width, a.top * height, a.right * width, a.bottom * height)
            canvas.drawRect(r, fill)
            canvas.drawRect(r, stroke)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // With nothing drawn, the overlay does not take the touch.
            val a = area ?: return false
            // Guards the divisions below while the view has not been laid out yet.
            if (width == 0 || height == 0) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // The step, as a fraction of the view, is clamped so the rectangle stays
                    // inside the view. With left 0.1 and right 0.6, a step of -0.3 becomes -0.1
                    // and a step of 0.5 becomes 0.4.
                    val dx = ((event.x - lastX) / width).coerceIn(-a.left, 1f - a.right)
                    val dy = ((event.y - lastY) / height).coerceIn(-a.top, 1f - a.bottom)
                    a.offset(dx, dy)
                    lastX = event.x
                    lastY = event.y
                    invalidate()
                }
            }
            // Returning true keeps the rest of the gesture coming to this view.
            return true
        }
    }
}
