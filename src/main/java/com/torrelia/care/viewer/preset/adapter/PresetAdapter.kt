/*
 * Feeds a RecyclerView of preset positions, binding each PresetModel into a data-bound item that
 * shows its name, a selection border, a running indicator and a thumbnail. Thumbnails come from a
 * JPEG file under the app's external pictures directory if one exists, otherwise from the
 * imagePaths cache of earlier downloads, and otherwise from an asynchronous download through the
 * view model. A finished download is cached, and it is shown only if the row still displays the
 * same preset. setData replaces the list and trims cached paths to presets still present, while
 * onItemClick records the selection that the next bind draws as a blue border.
 */
package com.torrelia.care.viewer.preset.adapter

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.databinding.PresetItemBinding
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.base.BaseViewHolder2
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import app.callback.ItemActionAdapter
import app.callback.ViewItemClickListener
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PresetAdapter(context: Context, private var viewModel: PresetPositionViewModel?, private var isEditable: Boolean) :
    RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
    /**
     * Ordered backing list; positions in it are adapter positions, and getItemId returns the
     * position itself.
     */
    private var presets = mutableListOf<PresetModel>()
    /**
     * Maps fileID to the local path returned by a download; entries are added on the main thread
     * after a download finishes.
     */
    private var imagePaths = HashMap<String, String>()
    private var itemActionAdapter: ItemActionAdapter<PresetModel>? = null
    private var clickListener: ViewItemClickListener<PresetModel>? = null
    private var imageDirectory: String?
    private var selectedPreset: PresetModel? = null
    /**
     * Holds the fileID of the most recently started download so that an immediate rebind of the
     * same item does not start a second one; only one value is remembered, so binding A, B, then A
     * starts three downloads.
     */
    private var pendingFileId = ""
    var lastClickedPreset: PresetModel? = null

    init {
        val filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The !! throws when getExternalFilesDir returns null; cached thumbnails are looked up as
        // this directory plus fileID plus ".jpg".
        imageDirectory = filePath!!.path + "/PresetImg/"
    }

    override fun getItemCount(): Int = presets.size

    fun clearAll() {
        imagePaths.clear()
        presets.clear()
    }

    fun setData(datas: MutableList<PresetModel>) {
        presets.clear()
        presets.addAll(datas)
        if (datas.size > 0) {
            val first = datas[0]
            // Drops a cached path unless datas contains a PresetModel built from the first item's
            // deviceID and that path's fileID, as judged by PresetModel's equals; every entry is
            // checked against that one deviceID.
            val iterator = imagePaths.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val model = PresetModel()
                model.deviceID = first.deviceID
                model.fileID = entry.key

                if (!datas.contains(model)) { iterator.remove() }
            }
        } else { imagePaths.clear() }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PresetViewHolder, index: Int) {
        val presetModel = presets[index]
        holder.bind(presetModel)
        holder.itemView.tag = presetModel
        holder.dataBinding.nameText.text = presetModel.name
        holder.dataBinding.setPresetIndex(index)

        loadPresetImage(holder, presetModel)

        holder.dataBinding.setPresetModel(presetModel)
        holder.dataBinding.setImageAdapter(this)
        // The blue border marks the preset last passed to onItemClick, matched by presetID rather
        // than by position.
        if (selectedPreset != null && presetModel.presetID == selectedPreset!!.presetID) {
            holder.dataBinding.middleLine.setBackgroundResource(R.drawable.blue_rounded_border)
        } else {
            holder.dataBinding.middleLine.setBackgroundResource(R.drawable.black_rounded_border)
        }

        if (presetModel.isBeingPerformed) {
            holder.dataBinding.topLine.visibility = View.VISIBLE
        } else {
            holder.dataBinding.topLine.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int, payloads: MutableList<Any>) {
        // The base implementation delegates to the two-argument onBindViewHolder, so each call
        // here goes through the full bind.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) { onBindViewHolder(holder, position) }
    }

    private fun loadPresetImage(holder: PresetViewHolder, model: PresetModel) {
        // The tag lets a finished download check that this view still shows the same preset after
        // recycling.
        holder.dataBinding.thumbImg.tag = model.fileID
        val finalImagePath = imageDirectory + model.fileID + ".jpg"
        var file = File(finalImagePath)
        ZJLog.d("downloadPresetImage", "file.exists()= " + file.exists() + "  filePath = " + file.absolutePath + "  fileid = " + finalImagePath)

        if (file.exists()) {
            //先从缓存中查找图片
            displayImage(holder.dataBinding.thumbImg, finalImagePath)
        } else if (imagePaths.containsKey(model.fileID)) {
            //如果map中有fileId的路径 直接显示这个图片
            displayImage(holder.dataBinding.thumbImg, imagePaths[model.fileID])
        } else {
            // The placeholder stays until a finished download replaces it through displayImage.
            holder.dataBinding.thumbImg.setImageResource(R.mipmap.preset_default)
            // skip when this file id is already the one being downloaded
            if (pendingFileId == model.fileID) {
                return
            }
            pendingFileId = model.fileID
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val finalImagePath = fetchImagePath(model)
                    // Waits one second after the download returns before posting to the main
                    // thread.
                    delay(1000)
                    launch(Dispatchers.Main) {
                        // Example: a holder bound to fileID "a" is recycled to "b" before "a"
                        // finishes; the tag is now "b", so the "a" image is not shown, yet its
                        // path is still cached below for the next bind of "a".
                        if (!finalImagePath.isNullOrEmpty() && holder.dataBinding.thumbImg.tag == model.fileID) {
                            displayImage(holder.dataBinding.thumbImg, finalImagePath)
                        }
                        if (!imagePaths.containsKey(model.fileID) && !finalImagePath.isNullOrEmpty()) {
                            imagePaths[model.fileID] = finalImagePath
                        }
                    }
                } catch (e: Exception) {
                    // Failures from fetchImagePath, including the exception from onError, end here
                    // after logging; nothing is cached, so a later bind retries unless
                    // pendingFileId still equals this fileID.
                    ZJLog.d("downloadPresestImag", "error e =" + e.message)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding = DataBindingUtil.inflate<PresetItemBinding>(LayoutInflater.from(parent.context), R.layout.preset_item_layout, parent, false)
        binding.setViewModel(viewModel)
        // isEditable is passed to the layout as its selected variable once, when each view is
        // created.
        binding.setSelected(isEditable)
        return PresetViewHolder(binding.getRoot()).apply { attachBinding(binding) }
    }

    fun setClickListener(onClickCallback: ViewItemClickListener<PresetModel>) {
        clickListener = onClickCallback
    }

    /**
     * Records the item as selected before calling the listener, but does not notify the adapter,
     * so the border changes on the item's next bind.
     */
    fun onItemClick(view: View, position: Int, item: PresetModel) {
        selectedPreset = item
        if (clickListener != null) {
            clickListener!!.onViewClick(view, item)
        }
        lastClickedPreset = item
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Turns the callback-based download into a suspend call: onSuccess resumes with the path,
     * which may be null, and onError resumes with an exception that the caller catches.
     */
    private suspend fun fetchImagePath(model: PresetModel): String? {
        return suspendCancellableCoroutine { continuation ->
            viewModel?.downloadPresetImage(model.deviceID, model.fileID, object : IImageLocalCallback {
                    override fun onSuccess(imagePath: String?) { continuation.resume(imagePath) }
                    override fun onError(errorCode: Int) {
                        ZJLog.d("downloadImageByFileId", "ErrorCode = " + errorCode)
                        continuation.resumeWithException(Exception("load image failed"))
                    }
                })
        }
    }

    /**
     * The request's AUTOMATIC disk strategy replaces the NONE set in the default options; the
     * error and placeholder images are both the default preset image, and the size follows the
     * view's current width and height.
     */
    private fun displayImage(imageView: ImageView, imagePath: String?) {
        Glide.with(BaseApplication.getInstance())
            .setDefaultRequestOptions(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.preset_default).placeholder(R.mipmap.preset_default).override(imageView.width, imageView.height))
            .load(imagePath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }

    /**
     * Holder whose binding is attached right after construction in onCreateViewHolder; dataBinding
     * is lateinit, so reading it before attachBinding throws.
     */
    class PresetViewHolder(itemView: View) : BaseViewHolder2<PresetModel>(itemView) {
        lateinit var dataBinding: PresetItemBinding

        fun attachBinding(dataBinding: PresetItemBinding) {
            this.dataBinding = dataBinding
        }

        override fun bind(model: PresetModel) {
            dataBinding.nameText.text = model.name
        }
    }
}
