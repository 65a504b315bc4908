/*
 * Keeps the list it is given, not a copy, so whoever changes that list must call the notify
 * methods; getItemCount reads its size afresh each time. onCreateViewHolder inflates the one row
 * layout, onBindViewHolder hands the row's view and its item to the subclass's bind and sets the
 * row's tap handler.
 */
package com.torrelia.care.viewer.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.OnItemClickListener;

/**
 * A list of items shown in one row layout; a subclass fills a row's views for its item, and a tap
 * on a row reports its position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemHolder> {

    protected final Context context;
    protected final List<T> items;
    private final int layoutRes;
    /**
     * May stay null; taps then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    protected BaseRecyclerAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Fills the row of the item. */
    protected abstract void bind(View itemView, T item);

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // its layout params.
        return new ItemHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        bind(holder.itemView, items.get(position));
        // Replaced on every bind, so a recycled row never reports the item it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the row is tapped, not when it was bound, so a row
                // that has moved reports where it is now; it is NO_POSITION (-1) while the row is
                // being removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
