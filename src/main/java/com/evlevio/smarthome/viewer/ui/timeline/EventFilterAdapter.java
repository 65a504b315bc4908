/*
 * Lists event kinds, each with a colour dot, a name and a tick image, and flips each bean's
 * checked flag in place when its row is tapped. The adapter keeps the caller's list itself rather
 * than a copy, so whoever passed the list, or reads it back through getData, sees the ticks
 * directly.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The event kinds of the filter panel, each with its colour dot and a tick; a tap ticks or
 * unticks the kind (the panel's confirm button applies the ticks).
 */
public class EventFilterAdapter extends RecyclerView.Adapter<EventFilterAdapter.FilterHolder> {

    private final Context context;
    private List<EventFilterBean> data = new ArrayList<>();

    public EventFilterAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EventFilterBean> data) {
        // Null becomes an empty list, so getItemCount and getData never see null.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<EventFilterBean> getData() {
        // The same list the rows edit, holding their current ticks.
        return data;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.event_filter_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        EventFilterBean bean = data.get(position);
        holder.dot.setImageResource(bean.getColorRes());
        holder.name.setText(bean.getEventName());
        holder.tick.setImageResource(bean.isChecked() ? R.drawable.hm_checked : R.drawable.hm_unchecked);
        holder.itemView.setOnClickListener(v -> {
            bean.setChecked(!bean.isChecked());
            // Uses the holder's current position rather than the bound one, so the right row
            // redraws even after items have moved.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView dot;
        final TextView name;
        final ImageView tick;

        FilterHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder looks up its views once and reuses them at every bind.
            dot = itemView.findViewById(R.id.event_filter_iv);
            name = itemView.findViewById(R.id.event_name);
            tick = itemView.findViewById(R.id.select_icon);
        }
    }
}
