/*
 * Binds a day's EventBeans to rows and routes taps to EventItemListener. Two selections coexist.
 * selectedPosition marks the row being played and shows through the item's selected state. Each
 * bean's select flag is the download tick; it is shown only in download mode and gathered by
 * getSelectedEvents. loadPicture fetches pictures at bind time: in mode 1003 through
 * GlideImageManager by the event's picture file id, otherwise from the TimeLineView's per-minute
 * image map, which setData passes in along with the events.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of a playback day as a list: picture, kind, time and length of each. A tap on an
 * event plays it; in download mode a tap ticks it instead. Pictures come from the cloud (mode
 * 1003) or from the SD card, and are not loaded while the list is flung.
 */
public class EventRecyclerAdapter extends RecyclerView.Adapter<EventRecyclerAdapter.EventHolder> {

    public interface EventItemListener {
        void onItemClick(View view, EventBean eventBean);
    }

    private final Context context;
    /**
     * The adapter's own list: setData copies entries into it, but the beans are shared, so ticks
     * also change the caller's beans.
     */
    private final List<EventBean> events = new ArrayList<>();
    private EventItemListener listener;
    private TimeLineView timeLineView;
    private String deviceId;
    private int timeLineMode;
    private boolean downloadMode;
    private boolean scrolling;
    /**
     * The row being played, or -1 for none; reset whenever the list is replaced or cleared.
     */
    private int selectedPosition = -1;

    public EventRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setEventItemListener(EventItemListener listener) {
        this.listener = listener;
    }

    /** While the list is flung no pictures are requested; they load once it rests. */
    public void setScrolling(boolean scrolling) {
        // Rebinds nothing: rows bound while this is true keep whatever picture they had until
        // their next bind.
        this.scrolling = scrolling;
    }

    public void setDeviceAndMode(String deviceId, int timeLineMode) {
        this.deviceId = deviceId;
        this.timeLineMode = timeLineMode;
    }

    /** The events to list; the timeline supplies the SD card's pictures per minute. */
    public void setData(List<EventBean> list, TimeLineView timeLineView) {
        this.timeLineView = timeLineView;
        events.clear();
        if (list != null) {
            events.addAll(list);
        }
        // Positions from the old list mean nothing in the new one.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public List<EventBean> getEventList() {
        return events;
    }

    public void clear() {
        events.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /** Marks the event being played. */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public boolean isDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(boolean downloadMode) {
        this.downloadMode = downloadMode;
        if (!downloadMode) {
            // Leaving download mode drops every tick, so none carries into the next round.
            setAllSelected(false);
        }
        notifyDataSetChanged();
    }

    public List<EventBean> getSelectedEvents() {
        List<EventBean> selected = new ArrayList<>();
        // Returns the ticked events in list order.
        for (EventBean e : events) {
            if (e.isSelect()) {
                selected.add(e);
            }
        }
        return selected;
    }

    public void setAllSelected(boolean selected) {
        for (EventBean e : events) {
            e.setSelect(selected);
        }
        notifyDataSetChanged();
    }

    /** Unticks every event and forgets the one being played. */
    public void resetSelection() {
        selectedPosition = -1;
        setAllSelected(false);
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.timeline_list_item, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        EventBean event = events.get(position);
        holder.type.setText(typeName(event.getEventId()));
        String createTime = event.getCreateTime();
        // Characters 11 to 19 of a "yyyy-MM-dd HH:mm:ss" time are its HH:mm:ss part; shorter or
        // null times are shown as they are.
        holder.time.setText(createTime != null && createTime.length() >= 19 ? createTime.substring(11, 19) : createTime);
        long length = ZJUtil.calculateTime(event.getCreateTime(), event.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // A zero or negative length leaves the field empty.
        holder.duration.setText(length > 0 ? ZJUtil.generateTime(Math.abs(length)) : "");
        holder.checkbox.setVisibility(downloadMode ? View.VISIBLE : View.GONE);
        holder.checkbox.setChecked(event.isSelect());
        // Compares with the bound position, so a change of the played row shows through
        // selectPosition, which rebinds all rows.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // In download mode a tap flips the tick and still reaches the listener, which can tell
            // the two cases apart with isDownloadMode.
            if (downloadMode) {
                event.setSelect(!event.isSelect());
                notifyItemChanged(holder.getAdapterPosition());
            }
            if (listener != null) {
                listener.onItemClick(v, event);
            }
        });
        // Text, tick and listener are always bound; only the picture request waits until the list
        // comes to rest.
        if (scrolling) {
            return;
        }
        loadPicture(holder.picture, event);
    }

    private void loadPicture(ImageView view, EventBean event) {
        // 1003 is the cloud mode; every other mode reads the SD card's per-minute pictures.
        if (timeLineMode == 1003) {
            GlideImageManager.getInstance().requestCloudEventImage(view, deviceId, event.getPicFileID(),
                    event.getCreateTime(), view, R.drawable.hm_snap_default);
            return;
        }
        String path = null;
        if (timeLineView != null && event.getCreateTime() != null && event.getCreateTime().length() >= 16) {
            // The key is the event's minute: its first 16 characters ("yyyy-MM-dd HH:mm") plus
            // ":00", so an event at 12:34:56 maps to the picture stored for 12:34:00.
            path = timeLineView.timeImageMap.get(event.getCreateTime().substring(0, 16) + ":00");
        }
        if (path != null) {
            Glide.with(view).load(path).placeholder(R.drawable.hm_snap_default).into(view);
        } else {
            // When no picture exists for that minute the default snapshot is set, so a recycled
            // row does not keep another event's image.
            view.setImageResource(R.drawable.hm_snap_default);
        }
    }

    private String typeName(int eventId) {
        switch (eventId) {
            case EventTypeID.HUMAN_DETECT:
                return context.getString(R.string.push_body_detected_alert_title);
            case EventTypeID.FACE:
                return context.getString(R.string.alarm_face_detect_label);
            default:
                // Any other id, including an unknown one, is labelled as motion.
                return context.getString(R.string.alarm_motion_detect_label);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class EventHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView type;
        final TextView time;
        final TextView duration;
        final CheckBox checkbox;

        EventHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.event_icon_iv);
            type = itemView.findViewById(R.id.event_type_tv);
            time = itemView.findViewById(R.id.event_createtime_tv);
            duration = itemView.findViewById(R.id.event_duration_tv);
            checkbox = itemView.findViewById(R.id.event_checkbox);
        }
    }
}
