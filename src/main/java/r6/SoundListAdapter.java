/*
 * Shows the prompt-tone rows and routes their taps. The row whose uuid is "default" gets its own
 * layout and binding, and every other row uses the item layout. For each bound row, a RowHandler
 * tied to that row's SoundItem is put into the binding. Row taps and tone choices go to the click
 * listener given to the constructor. Icon taps go to the action listener, but only once
 * setSoundActionListener has been called.
 */
package r6;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.prompttone.R;
import com.torrelia.prompttone.databinding.ToneSettingDefaultBinding;
import com.torrelia.prompttone.databinding.ToneSettingItemBinding;

import java.util.ArrayList;

import listener.ToneSelectionListener;
import s6.SoundItem;
import t6.SoundActionListener;
import t6.ViewClickListener;

/**
 * The prompt-tone list: the device-default row in its own layout, every other row (built-in
 * tones, the recorder row, recordings with their "more" icon) in the item layout. A tap on a row
 * goes to the click listener, a tap on a recording's icon opens its menu.
 */
public class SoundListAdapter extends RecyclerView.Adapter<SoundListAdapter.Holder> {
    /**
     * Chosen only when the row's uuid is exactly "default"; every other row, including one with a
     * null uuid, is TYPE_ITEM.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_ITEM = 1;

    private final ViewClickListener clickListener;
    private SoundActionListener soundActionListener;
    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    private ArrayList<SoundItem> data = new ArrayList<>();

    public SoundListAdapter(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSoundActionListener(SoundActionListener soundActionListener) {
        this.soundActionListener = soundActionListener;
    }

    public void setData(ArrayList<SoundItem> data) {
        // Null becomes an empty list, so the later size and get calls never hit null. The caller's
        // list itself is kept, so changing it afterwards needs another notify.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return "default".equals(data.get(position).getUuid()) ? TYPE_DEFAULT : TYPE_ITEM;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DEFAULT ? R.layout.tone_setting_default_layout : R.layout.tone_setting_item_layout;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SoundItem item = data.get(position);
        // Only the last row hides its divider; with three rows, position 2 does. The flag is set
        // on each bind, before the binding reads it.
        item.setHideDivider(position == data.size() - 1);
        // A new handler on each bind makes a recycled holder's taps act on the item it now shows,
        // not the item it showed before.
        RowHandler handler = new RowHandler(item);
        // The binding's class matches the layout that onCreateViewHolder picked for this view
        // type.
        if (holder.binding instanceof ToneSettingDefaultBinding) {
            ((ToneSettingDefaultBinding) holder.binding).setToneSetting(item);
            ((ToneSettingDefaultBinding) holder.binding).setToneSettingHandler(handler);
        } else {
            ((ToneSettingItemBinding) holder.binding).setToneSetting(item);
            ((ToneSettingItemBinding) holder.binding).setToneSettingHandler(handler);
        }
        // Applies the values now instead of at the next frame, so a recycled row doesn't briefly
        // show its old item.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The bound row's taps, for the row's own item. */
    private class RowHandler implements ToneSelectionListener {
        private final SoundItem item;

        RowHandler(SoundItem item) {
            this.item = item;
        }

        @Override
        public void onItemClick(int type) {
            clickListener.onItemClick(item);
        }

        @Override
        public void onIconClick(int type) {
            // The menu is only for recordings: not a video tone, not the recorder row, and not the
            // default row.
            if (soundActionListener != null && !item.isVideo() && !item.isRecordItem()
                    && !"default".equals(item.getUuid())) {
                soundActionListener.showMoreDialog(item);
            }
        }

        @Override
        public void onToneSelected(String tone) {
            // Choosing a tone counts as a tap on the row; the tone string is not used.
            clickListener.onItemClick(item);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
