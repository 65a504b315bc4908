/*
 * Binds cruise task beans to rows whose icon, title and detail text depend on the task type, using
 * the SDK's type enum to tell a linger step from a photo step.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseTaskBean

class CruiseTaskAdapter(data: MutableList<CruiseTaskBean>) :
    BaseQuickAdapter<CruiseTaskBean, BaseViewHolder>(R.layout.item_task, data) {


    override fun convert(holder: BaseViewHolder, item: CruiseTaskBean) {
        val taskTypeImg: AppCompatImageView = holder.getView(R.id.img_task_type)
        val taskName: AppCompatTextView = holder.getView(R.id.tv_task_name)
        val taskDetail: AppCompatTextView = holder.getView(R.id.tv_task_detail)

        // Only the two PTZ cruise types are handled, and taskType is compared against their
        // integer values, not against enum instances.
        when (item.taskType) {
            AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue() -> {
                taskTypeImg.setImageResource(R.mipmap.cruise_delay)
                taskName.text =
                    context.getString(R.string.preset_function_intelligent_linger_time)
                taskDetail.text =
                    item.taskDelay.toString() + context.getString(R.string.task_photo_interval_unit)
            }

            AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue() -> {
                taskTypeImg.setImageResource(R.mipmap.cruise_photo)
                taskName.text =
                    context.getString(R.string.preset_function_intelligent_task_photos)
                // For a capture task with taskCount 3 and taskInterval 5, this reads as 3, then
                // the times unit string, then /5s. The trailing s is a literal, not a resource.
                taskDetail.text =
                    item.taskCount.toString() + context.getString(R.string.preset_function_intelligent_times_unit) + "/" +
                            item.taskInterval + "s"
            }
        }


    }
}
