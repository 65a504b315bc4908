/*
 * Shows the chosen event filters as chips, each drawn with the colours and close icon its
 * EventFilterBean holds. setData keeps the caller's own list, not a copy. Tapping a chip's close
 * icon unticks that bean, removes it from that shared list, redraws every chip, and only then
 * passes the bean to the listener set with setOnItemClickListener.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen event filters as a row of chips over the event list; the close mark on a chip
 * unticks that filter and drops the chip.
 */
public class SelectEventFilterAdapter extends RecyclerView.Adapter<SelectEventFilterAdapter.ChipHolder> {

    private final Context context;
    /**
     * The list given to setData is kept as is, so removing a chip also removes the bean from the
     * caller's list. It starts empty so that getItemCount works before setData is called.
     */
    private List<EventFilterBean> data = new ArrayList<>();
    private OnItemClickCallback<EventFilterBean> onItemClickListener;

    public SelectEventFilterAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<EventFilterBean> data) {
        // A null list becomes an empty one, which shows no chips.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickCallback<EventFilterBean> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChipHolder(LayoutInflater.from(context).inflate(R.layout.select_event_filter_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChipHolder holder, int position) {
        EventFilterBean bean = data.get(position);
        holder.itemView.setBackgroundResource(bean.getSelectEventBGRes());
        holder.name.setText(bean.getEventName());
        holder.name.setTextColor(bean.getSelectTextColorRes());
        holder.close.setImageResource(bean.getSelectCloseImgRes());
        holder.close.setOnClickListener(v -> {
            // The bean is unticked before the listener is called, so the listener already sees it
            // unchecked. remove matches through EventFilterBean.equals, by event id, and drops the
            // first entry with that id.
            bean.setChecked(false);
            data.remove(bean);
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView close;

        ChipHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.event_name);
            close = itemView.findViewById(R.id.close_event_im);
        }
    }
}
