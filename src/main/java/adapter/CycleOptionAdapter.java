/*
 * Shows a list of cycle options as data-bound rows and passes a tapped option on to a single
 * listener, which may be set or replaced at any time.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.prompttone.databinding.SelectCycleNumItemBinding;

import java.util.List;

import model.CycleOption;
import t6.ItemClickListener;

/**
 * The rows of the cycle-count list. Each row binds its option and this adapter; a tap on a row
 * comes back through onItemClick and goes on to the listener.
 */
public class CycleOptionAdapter extends RecyclerView.Adapter<CycleOptionAdapter.OptionHolder> {

    private final Context context;
    private final List<CycleOption> options;
    /**
     * Not final and may stay null. Each tap goes to whichever listener was set most recently.
     */
    private ItemClickListener<CycleOption> listener;

    public CycleOptionAdapter(Context context, List<CycleOption> options) {
        this.context = context;
        this.options = options;
    }

    public void setOnItemClickListener(ItemClickListener<CycleOption> listener) {
        this.listener = listener;
    }

    public void onItemClick(CycleOption option) {
        // A tap that arrives before any listener is set is dropped and does not throw.
        if (listener != null) {
            listener.onItemClick(option);
        }
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelectCycleNumItemBinding binding = SelectCycleNumItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new OptionHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        // Both the option at this position and the adapter itself are bound.
        // executePendingBindings applies them at once, so a recycled row does not show its
        // previous option for a frame.
        holder.binding.setCycleState(options.get(position));
        holder.binding.setCycleItem(this);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and get is never reached.
        return options == null ? 0 : options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final SelectCycleNumItemBinding binding;

        OptionHolder(SelectCycleNumItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
