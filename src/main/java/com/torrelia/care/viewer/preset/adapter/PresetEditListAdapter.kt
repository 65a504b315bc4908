/*
 * Shows a list of PresetModel rows through data binding and fills each row's picture by
 * downloading it asynchronously. onCreateViewHolder inflates the binding and sets this adapter on
 * it, so the layout can call onItemClick, which forwards to the listener given to
 * setOnClickCallback. onBindViewHolder first resets the picture to the default, then fetches the
 * image path on an IO coroutine and loads it with Glide on the main thread. It loads the image
 * only if the holder still shows the same model. setData replaces the whole list and redraws every
 * row.
 */
package com.torrelia.care.viewer.preset.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.ViewItemClickListener
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.databinding.PresetEditItemBinding
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PresetEditListAdapter(private val activity: Activity , private val viewModel:PresetPositionViewModel?,private val editMode:Boolean) :
    RecyclerView.Adapter<PresetEditListAdapter.PresetEditViewHolder>() {
     /**
      * Backing list for the rows: getItemCount reads its size, and setData swaps its contents.
      */
     val data = mutableListOf<PresetModel>()
    private var clickCallback:ViewItemClickListener<PresetModel>? = null

    /**
     * Wraps the view model's callback download in a suspend call: onSuccess resumes with the local
     * file path, which may be null, and onError resumes by throwing, which onBindViewHolder
     * catches and logs.
     */
    private suspend fun fetchImageUrl(model: PresetModel?): String? {
        return suspendCancellableCoroutine { cont ->
            model?.let {
                viewModel?.downloadPresetImage(it.deviceID, it.fileID,object:
                    IImageLocalCallback {
                    override fun onError(errorId: Int) {
                        ZJLog.d("downloadImageByFileId", "ErrorCode = $errorId")
                        cont.resumeWithException(Exception("load image failed"))
                    }
                    override fun onSuccess(filePath: String?) {
                        cont.resume(filePath)
                    }
                })
            }
        }
    }
    override fun onBindViewHolder(holder: PresetEditViewHolder, position: Int) {
        val model = data[position]
        holder.dataBinding.presetModel = model
        // INVISIBLE rather than GONE keeps the button and line taking up space, so rows have the
        // same layout in both modes.
        holder.dataBinding.watchButton.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
        holder.dataBinding.bottomLine.visibility = if(editMode) View.VISIBLE else View.INVISIBLE
        // Cancelling any pending Glide request and showing the default before the async load stops
        // a recycled holder from showing the previous row's image.
        Glide.with(BaseApplication.getInstance()).clear(holder.dataBinding.presetImageIv)
        holder.dataBinding.presetImageIv.setImageResource(R.mipmap.preset_default)
        // Each bind starts its own coroutine in a fresh scope, so a download keeps running after
        // its row scrolls away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var imageUrl = fetchImageUrl(model)
                // Switches to the main thread for view and Glide work; the identity check below
                // (===) skips the load when the holder was rebound to another model while the
                // download ran.
                launch(Dispatchers.Main){
                    // A null or empty path leaves the default image shown.
                    if (holder.dataBinding.presetModel === model && !TextUtils.isEmpty(imageUrl)) {
                        Glide.with(BaseApplication.getInstance())
                            .load(imageUrl)
                            .placeholder(R.mipmap.preset_default)
                            .error(R.mipmap.preset_default)
                            .into(holder.dataBinding.presetImageIv)

                    }
                }
            }catch (e:Exception){
                ZJLog.d("downloadPresestImag", "error e =${e.message}")
            }

        }

    }

    class PresetEditViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        /**
         * Set by initBinding inside onCreateViewHolder, so it is ready before any onBindViewHolder
         * call.
         */
        lateinit var dataBinding: PresetEditItemBinding
        fun bindModel(model:PresetModel){

        }
        fun initBinding(binding: PresetEditItemBinding){
            this.dataBinding = binding
        }
    }

    /**
     * Called from the item layout through the adapter variable that onCreateViewHolder sets on the
     * binding.
     */
    fun onItemClick(view:View,model:PresetModel){
        clickCallback?.onViewClick(view,model)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PresetEditViewHolder {
        var binding: PresetEditItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.preset_edit_item_layout, parent, false)
        binding.adapter = this
        var view = binding.root
        var holder = PresetEditViewHolder(view)
        holder.initBinding(binding)
        return holder
    }

     fun setData(datas: List<PresetModel>) {
         data.clear()
         data.addAll(datas)
         // Redraws every row, so each visible row starts a new image download.
         notifyDataSetChanged()
    }

    fun setOnClickCallback(onClickCallback: ViewItemClickListener<PresetModel>){
        this.clickCallback = onClickCallback
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
