/*
 * Binds preset entries to rows with a name and a thumbnail downloaded through the SDK's
 * PresetManager. Each bind tags the image view with the preset's fileID and starts a coroutine on
 * the IO dispatcher. That coroutine suspends until the download callback resumes it, waits 500 ms,
 * and then loads the returned path with Glide on the main thread. The tag check before loading
 * keeps a recycled row from showing another preset's image.
 */
package com.torrelia.care.viewer.main.cruise

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PresetTrackAdapter(data: MutableList<PresetModel>) : BaseQuickAdapter<PresetModel, BaseViewHolder>(
    R.layout.item_track,
    data
) {

    /**
     * Obtained once per adapter from the SDK singleton; when it is null, the download call is
     * skipped.
     */
    private val presetManager: PresetManager? = ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
    private var imageUrls: HashMap<String, String> = hashMapOf()
    /**
     * Bridges the callback API to a coroutine: the ImageDownloadCallback receives the
     * continuation, and the caller waits until it is resumed or the coroutine is cancelled.
     */
    private suspend fun requestPresetImage(model: PresetModel): String? {
        return suspendCancellableCoroutine { continuation ->
            presetManager?.downloadPresetImage(model.deviceID, model.fileID, ImageDownloadCallback(continuation))
        }
    }

    private fun loadImage(img: AppCompatImageView, path: String?) {
        // A null or empty path loads nothing, so the view keeps its current image; the DATA disk
        // strategy set on the request overrides the AUTOMATIC default from the options.
        if (!TextUtils.isEmpty(path)) {
            val options = RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.preset_default)
                .error(R.mipmap.preset_default)
            Glide.with(BaseApplication.getInstance()).applyDefaultRequestOptions(options).load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(img)
        }
    }

    override fun convert(holder: BaseViewHolder, model: PresetModel) {
        holder.getView<AppCompatTextView>(R.id.tv_name).text = model.name
        val img = holder.getView<AppCompatImageView>(R.id.img_location)
        img.setTag(R.id.img_location, model.fileID)
        // A path already stored for this fileID is shown at once, before the fresh download
        // finishes.
        if (imageUrls.containsKey(model.fileID)) {
            loadImage(img, imageUrls[model.fileID])
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val path = requestPresetImage(model)
                delay(500)
                launch(Dispatchers.Main) {
                    // If the row was rebound to another preset during the download, its tag no
                    // longer matches and the result is dropped.
                    if (img.getTag(R.id.img_location) != model.fileID) return@launch
                    loadImage(img, path)
                }
            } catch (e: Exception) {
                ZJLog.d("downloadPresestImag", "error e =" + e.message)
            }
        }
    }

}
