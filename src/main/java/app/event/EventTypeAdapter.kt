package app.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.torrelia.hubiotmodule.R

/**
 * Keeps the caller's list by reference rather than copying it, so later changes to that list show
 * here after a notify.
 */
class EventTypeAdapter(eventList: MutableList<EventServiceTypeBean>) : RecyclerView.Adapter<EventTypeAdapter.EventTypeViewHolder>() {
    private var eventList: MutableList<EventServiceTypeBean>? = null
    var clickListener: ClickListener<EventServiceTypeBean>? = null

    init {
        this.eventList?.clear()
        this.eventList = eventList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EventTypeViewHolder {
        return EventTypeViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.intelligent_service_item_layout, parent, false))
    }

    override fun onBindViewHolder(
        holder: EventTypeViewHolder,
        position: Int,
    ) {
        // A null entry binds nothing and sets no click listener, so the recycled holder keeps the
        // views and listener from its previous bind.
        val eventDeviceBean = eventList?.get(position)
        if (eventDeviceBean != null) {
            // The listener captures this bean; rebinding the holder replaces it, so a click always
            // reports the bean currently shown.
            holder.itemView.setOnClickListener {
                // event 300003 is passed on to the listener as 103401
                if (eventDeviceBean.eventId == 300003) {
                    eventDeviceBean.eventId = 103401
                    try {
                        clickListener?.onClick(eventDeviceBean)
                    } finally {
                        eventDeviceBean.eventId = 300003
                    }
                } else {
                    clickListener?.onClick(eventDeviceBean)
                }
            }
            // The status label depends only on isOpen and is set for every bean, even when no
            // branch below matches its id.
            holder.switchStatusTv.setText(if (eventDeviceBean.isOpen) R.string.has_open else R.string.has_close)
            // An id with no branch here leaves the icon and title from whatever this recycled
            // holder showed before. 100002 and 200004 share one branch, and several ids reuse the
            // same icon.
            when (eventDeviceBean.eventId) {
                100002, 200004 -> {//人脸识别开关
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_facereco)
                    holder.eventTypeTv.setText(R.string.faceset_identify)
                }
                100015 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_facedet)
                    holder.eventTypeTv.setText(R.string.face_detection)
                }
                102400 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_falldown)
                    holder.eventTypeTv.setText(R.string.fall_detection)
                }
                102500 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_fire)
                    holder.eventTypeTv.setText(R.string.flame_detection)
                }
                102800 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_cry)
                    holder.eventTypeTv.setText(R.string.cry_detection)
                }
                102900 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_pet)
                    holder.eventTypeTv.setText(R.string.pet_identification)
                }
                103401 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesturecall)
                    holder.eventTypeTv.setText(R.string.gesture_call)
                }
                100009 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_car)
                    holder.eventTypeTv.setText(R.string.vehicle_detection)
                }
                100010 -> {//区域侵入
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_zonein)
                    holder.eventTypeTv.setText(R.string.area_intrusion_warning)
                }
                100011 -> {//离开区域预警
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_zoneout)
                    holder.eventTypeTv.setText(R.string.zone_exit_prompt)

                }
                // Uses the zonein icon with the electric vehicle title.
                100020 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_zonein)
                    holder.eventTypeTv.setText(R.string.electric_vehicle_identification)
                }
                100021 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_stay)
                    holder.eventTypeTv.setText(R.string.stay_reminder)
                }
                200001 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_bird)
                    holder.eventTypeTv.setText(R.string.bird_detection)
                }
                200002 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_bird)
                    holder.eventTypeTv.setText(R.string.bird_recognition)
                }
                200003 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_squirrel)
                    holder.eventTypeTv.setText(R.string.squirrel_detection)
                }
                200005 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_flow)
                    holder.eventTypeTv.setText(R.string.flow_statistics)

                }
                200006 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_package)
                    holder.eventTypeTv.setText(R.string.parcel_detection)
                }
                300000 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_timcap)
                    holder.eventTypeTv.setText(R.string.timing_capture_settings)
                }
                300001 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_timing)
                    holder.eventTypeTv.setText(R.string.periodic_reminder)
                }
                300002 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesture)
                    holder.eventTypeTv.setText(R.string.gesture_capture)
                }
                300003 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesturecall)
                    holder.eventTypeTv.setText(R.string.gesture_call)
                }
                // Uses the gesturecall icon with the cloud storage title.
                300004 -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesturecall)
                    holder.eventTypeTv.setText(R.string.cloud_storage_name)
                }
            }
        }
    }

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount(): Int {
        return eventList?.size ?: 0
    }

    class EventTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView) {
        val switchStatusTv: AppCompatTextView
        val eventTypeTv: AppCompatTextView
        val eventIconIv: AppCompatImageView

        init {
            switchStatusTv = itemView.findViewById(R.id.event_switch_status)
            eventTypeTv = itemView.findViewById(R.id.event_type_tv)
            eventIconIv = itemView.findViewById(R.id.event_icon_iv)
        }
    }
}
