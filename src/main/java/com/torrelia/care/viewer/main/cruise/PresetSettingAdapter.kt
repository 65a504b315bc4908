/*
 * Shows presets in one list split by a blank divider row and lets the user move a preset across
 * the divider with the row's button. convert binds preset rows, starts their image download, and
 * wires the button to moveItemUp or moveItemDown. Those two methods reorder data in place and
 * notify the RecyclerView, and every position decision is made relative to findEmptySlotIndex.
 */
package com.torrelia.care.viewer.main.cruise

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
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
import java.util.Collections

class PresetSettingAdapter(data: MutableList<PresetModel>) :
    BaseDelegateMultiAdapter<PresetModel, BaseViewHolder>(data) {
    private val lineViewType = 1
    private val itemViewType = 2
    private val presetManager: PresetManager =
        ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())

    init {
        // 设置不同的布局根据不同的数据类型
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<PresetModel>() {
            override fun getItemType(data: List<PresetModel>, position: Int): Int {
                val preset = data[position]
                // A row counts as the divider when its device ID and file ID are empty and its
                // preset ID is 0; every other row is a preset.
                return if (TextUtils.isEmpty(preset.deviceID) && TextUtils.isEmpty(preset.fileID) && preset.presetID == 0) {
                    itemViewType
                } else {
                    lineViewType
                }
            }

        })
        // 提供对应的布局资源ID
        getMultiTypeDelegate()?.apply {
            // The divider type maps to the line layout and preset rows map to item_cruise_preset,
            // so convert binds only rows of lineViewType.
            addItemType(
                itemViewType,
                R.layout.item_cruise_preset_line
            )
            addItemType(
                lineViewType,
                R.layout.item_cruise_preset
            )
        }

    }

    // 移到末尾方法
    private fun moveItemUp(lineIndex: IntArray, item: PresetModel, itemIndex: IntArray, view: View) {
        // Both indices are recomputed at click time rather than taken from bind time, since
        // earlier moves may have shifted rows. The incoming array values are overwritten before
        // use.
        lineIndex[0] = findEmptySlotIndex()

        itemIndex[0] = data.indexOf(item)
        val realLineIndex = lineIndex[0] + 1
        if (realLineIndex <= itemIndex[0]) { // 确保插入点在 itemIndex 之前
            // Bubbles the item up into the divider's old slot, pushing the divider down one. With
            // the divider at 2 and the item at 5, swaps at 5, 4 and 3 leave the item at 2 and the
            // divider at 3.
            for (i in itemIndex[0] downTo realLineIndex) {
                Collections.swap(data, i, i - 1)
            }
        }

        notifyItemMoved(itemIndex[0], lineIndex[0])
        notifyItemChanged(lineIndex[0])
    }

    //移到首位
    private fun moveItemDown(
        lineIndex: IntArray,
        item: PresetModel,
        itemIndex: IntArray,
        view: View
    ) {
        lineIndex[0] = findEmptySlotIndex()
        itemIndex[0] = data.indexOf(item)
        // Bubbles the item down into the divider's slot, pulling the divider up one. With the item
        // at 1 and the divider at 4, the item ends at 4 and the divider at 3; an item not above
        // the divider stays put.
        for (i in itemIndex[0] until lineIndex[0]) {
            Collections.swap(data, i, i + 1)
        }
        notifyItemMoved(itemIndex[0], lineIndex[0])
        notifyItemChanged(lineIndex[0])
    }

    private suspend fun downloadPresetImage2(model: PresetModel): String? {
        // Suspends until ImageDownloadCallback resumes with the local path, or throws its
        // exception on error.
        return suspendCancellableCoroutine { continuation ->
            presetManager.downloadPresetImage(
                model.deviceID, model.fileID,
                ImageDownloadCallback(continuation)
            )

        }
    }




    override fun convert(holder: BaseViewHolder, item: PresetModel) {
        if (holder.itemViewType == lineViewType) {
            // 绑定数据到视图
            var addImg = holder.getView<AppCompatImageView>(com.sfiord.kianam.ertebat.R.id.img_add)
            var name = holder.getView<AppCompatTextView>(R.id.tv_name)
            var picImg = holder.getView<AppCompatImageView>(R.id.img_pic)
            var imageCle = holder.getView<View>(R.id.lin_cel)
            var lineIndex = findEmptySlotIndex()
            var itemIndex = data.indexOf(item)
            // The view is tagged with the bound item, so a result that arrives after the row has
            // been recycled for another preset is dropped.
            picImg.setTag(R.id.img_pic, item)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val imageLocalPath = downloadPresetImage2(item)
                    delay(500)
                    launch(Dispatchers.Main) {
                        if (picImg.getTag(R.id.img_pic) === item) {
                            PresetImageLoader(
                                imageLocalPath,
                                picImg
                            ).load()
                        }
                    }
                } catch (e: Exception) {
                    // 异常处理
                    ZJLog.d("downloadPresestImag", "error e =${e.message}")
                }

            }



            // Bind-time positions decide the button: a row below the divider shows add and moves
            // up, while a row above it shows minus and moves down.
            if (itemIndex > lineIndex) {
                addImg.setImageResource(R.drawable.add_btn)
                imageCle.visibility = View.INVISIBLE
                addImg.setOnClickListener {
                    moveItemUp(
                        intArrayOf(lineIndex),
                        item,
                        intArrayOf(itemIndex),
                        it
                    )

                }
            } else {
                addImg.setImageResource(R.mipmap.less_red)
                imageCle.visibility = View.VISIBLE
                addImg.setOnClickListener {
                    moveItemDown(
                        intArrayOf(lineIndex),
                        item,
                        intArrayOf(itemIndex),
                        it
                    )
                }
            }
            name.text = item.name
        }

    }


    // 寻找第一个空槽的索引
    fun findEmptySlotIndex(): Int {
        for (item in data) {
            if (TextUtils.isEmpty(item.fileID) && TextUtils.isEmpty(item.deviceID) && item.presetID == 0) {
                return data.indexOf(item)
            }
        }
        // Returns 0 when no divider exists, so in convert every row after the first counts as
        // below it.
        return 0
    }

}
