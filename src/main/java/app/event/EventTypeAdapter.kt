/*
 * Binds a list of event service beans to rows that show an icon, a title and an open/closed label,
 * and reports row taps to an optional listener. The adapter keeps the caller's list itself,
 * reading it at bind time and counting it for getItemCount. Each bind picks the icon and title by
 * eventId through one when block and installs a tap handler, which swaps one id for the length of
 * the listener call. Holders look up their three views once and reuse them on every bind.
 */
package app.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.hubiotmodule.R

class EventTypeAdapter(eventList: MutableList<EventServiceTypeBean>) : RecyclerView.Adapter<EventTypeAdapter.EventTypeViewHolder>() {
    /**
     * Stays null until init assigns the constructor list; getItemCount treats null as zero rows.
     */
    private var eventList: MutableList<EventServiceTypeBean>? = null
    /**
     * The host sets this after construction; taps are dropped while it is null.
     */
    var clickListener: ClickListener<EventServiceTypeBean>? = null

    init {
        this.eventList?.clear()
        // Stores a reference to the caller's list, not a copy, so changes the caller makes to it
        // show up once the adapter is notified.
        this.eventList = eventList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EventTypeViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; parent
        // still supplies the layout params.
        return EventTypeViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.intelligent_service_item_layout, parent, false))
    }

    override fun onBindViewHolder(
        holder: EventTypeViewHolder,
        position: Int,
    ) {
        val eventDeviceBean = eventList?.get(position)
        // The elements are non-null, so this check only covers a null list, in which case nothing
        // is bound.
        if (eventDeviceBean != null) {
            // The lambda captures this row's bean, so rebinding the holder replaces the handler
            // with one for the new bean.
            holder.itemView.setOnClickListener {
                // event 300003 is passed on to the listener as 103401
                if (eventDeviceBean.eventId == EventTypeID.CLOUD_GESTURE_CALL) {
                    // The bean is changed in place, so while the listener runs it also compares
                    // equal to, and hashes like, any bean carrying the substituted id.
                    eventDeviceBean.eventId = EventTypeID.SIGNLANGUAGE_OK
                    try {
                        clickListener?.onClick(eventDeviceBean)
                    } finally {
                        eventDeviceBean.eventId = EventTypeID.CLOUD_GESTURE_CALL
                    }
                } else {
                    clickListener?.onClick(eventDeviceBean)
                }
            }
            // isOpen true selects has_open and false selects has_close; this runs on every bind
            // because recycled holders keep the previous row's label.
            holder.switchStatusTv.setText(if (eventDeviceBean.isOpen) R.string.has_open else R.string.has_close)
            // An id matched by no branch leaves the icon and title as the holder last had them.
            // CLOUD_GESTURE_CALL and SIGNLANGUAGE_OK show the same icon and title, so the id swap
            // on tap changes nothing on screen.
            when (eventDeviceBean.eventId) {
                // FACE and CHARACTER_RECOGNITION share this branch and produce identical rows.
                EventTypeID.FACE, EventTypeID.CHARACTER_RECOGNITION -> {//人脸识别开关
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_facereco)
                    holder.eventTypeTv.setText(R.string.faceset_identify)
                }
                EventTypeID.FACE_DETECTION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_facedet)
                    holder.eventTypeTv.setText(R.string.face_detection)
                }
                EventTypeID.FALL_DETECTION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_falldown)
                    holder.eventTypeTv.setText(R.string.fall_detection)
                }
                EventTypeID.FLAME_DETECTION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_fire)
                    holder.eventTypeTv.setText(R.string.flame_detection)
                }
                EventTypeID.CRY_DETECTION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_cry)
                    holder.eventTypeTv.setText(R.string.cry_detection)
                }
                EventTypeID.PET_IDENTIFICATION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_pet)
                    holder.eventTypeTv.setText(R.string.pet_identification)
                }
                EventTypeID.SIGNLANGUAGE_OK -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesturecall)
                    holder.eventTypeTv.setText(R.string.gesture_call)
                }
                EventTypeID.MOTION_EVENT_CAR -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_car)
                    holder.eventTypeTv.setText(R.string.vehicle_detection)
                }
                EventTypeID.MOTION_EVENT_FENCE_IN -> {//区域侵入
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_zonein)
                    holder.eventTypeTv.setText(R.string.area_intrusion_warning)
                }
                EventTypeID.MOTION_EVENT_FENCE_OUT -> {//离开区域预警
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_zoneout)
                    holder.eventTypeTv.setText(R.string.zone_exit_prompt)

                }
                EventTypeID.ELECTRIC_VEHICLE -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_zonein)
                    holder.eventTypeTv.setText(R.string.electric_vehicle_identification)
                }
                EventTypeID.STAY_REMINDER -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_stay)
                    holder.eventTypeTv.setText(R.string.stay_reminder)
                }
                EventTypeID.BIRD_DETECTION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_bird)
                    holder.eventTypeTv.setText(R.string.bird_detection)
                }
                EventTypeID.BIRD_RECOGNITION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_bird)
                    holder.eventTypeTv.setText(R.string.bird_recognition)
                }
                EventTypeID.SQUIRREL_DETECTION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_squirrel)
                    holder.eventTypeTv.setText(R.string.squirrel_detection)
                }
                EventTypeID.FLOW_STATISTICS -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_flow)
                    holder.eventTypeTv.setText(R.string.flow_statistics)

                }
                EventTypeID.PARCEL_DETECTION -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_package)
                    holder.eventTypeTv.setText(R.string.parcel_detection)
                }
                EventTypeID.TIMING_CAPTURE_SETTINGS -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_timcap)
                    holder.eventTypeTv.setText(R.string.timing_capture_settings)
                }
                EventTypeID.TIMING_REMINDER_SETTING -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_timing)
                    holder.eventTypeTv.setText(R.string.periodic_reminder)
                }
                EventTypeID.GESTURE_CAPTURE -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesture)
                    holder.eventTypeTv.setText(R.string.gesture_capture)
                }
                EventTypeID.CLOUD_GESTURE_CALL -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesturecall)
                    holder.eventTypeTv.setText(R.string.gesture_call)
                }
                EventTypeID.CLOUD_STORAGE_SERVICE -> {
                    holder.eventIconIv.setImageResource(R.mipmap.event_service_ic_gesturecall)
                    holder.eventTypeTv.setText(R.string.cloud_storage_name)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return eventList?.size ?: 0
    }

    /**
     * Looks up its three views once at creation, so binds only set their contents.
     */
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
