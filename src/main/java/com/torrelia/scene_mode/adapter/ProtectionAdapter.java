/*
 * Feeds a protection settings list whose rows come in five kinds, picked per item from its flags
 * in getItemViewType: plain title, two init-button rows, alarm switch row and default device row.
 * onCreateViewHolder inflates a matching layout and, for every kind but the plain title, attaches
 * a data-binding object wired to the shared ProtectionViewModel. onBindViewHolder then dispatches
 * on the holder class, not on the view type. The adapter copies items into its own list on
 * construction and in replaceItems. Switch changes on alarm rows go to the view model; the adapter
 * does not write them to the item.
 */
package com.torrelia.scene_mode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.databinding.ProtectionAlarmItemBinding;
import com.torrelia.scene_mode.databinding.ProtectionInitButtonBinding;
import com.torrelia.scene_mode.databinding.ProtectionItemBinding;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;

import java.util.ArrayList;
import java.util.List;

import protection.ProtectionItem;

public class ProtectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    private List<ProtectionItem> items;
    private ProtectionViewModel viewModel;
    /**
     * Row-kind numbers. getItemViewType returns the literals 1 to 5 and onCreateViewHolder tests
     * those literals directly, so a change to a row kind has to be made in both methods.
     */
    private final int typeTitle = 1;
    private final int typeDefault = 2;
    private final int typeButton = 3;
    private final int typeButtonAlt = 4;
    private final int typeAlarm = 5;

    public ProtectionAdapter(Context context, ArrayList<ProtectionItem> arrayList, ProtectionViewModel protectionViewModel) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viewModel = protectionViewModel;
        // items has no initializer, so this check always creates a fresh list here. addAll copies
        // the entries, so later edits to arrayList do not reach the adapter, and a null arrayList
        // throws.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.addAll(arrayList);
    }

    public void replaceItems(List<ProtectionItem> list) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // Clears, then copies, so passing the adapter's own list leaves it empty. No change
        // notification is sent here.
        this.items.clear();
        this.items.addAll(list);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<ProtectionItem> list = this.items;
        // A null or empty list gives 0, so RecyclerView asks for no rows.
        if (list != null && !list.isEmpty()) {
            return this.items.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        List<ProtectionItem> list = this.items;
        if (list != null && !list.isEmpty()) {
            // Flags are checked in this order and the first match wins; an item marked both title
            // and alarm gets type 1. Types 3 and 4 differ only in which flag matched.
            ProtectionItem protectionItem = this.items.get(position);
            if (protectionItem.isTitle()) {
                return 1;
            }
            if (protectionItem.isSecondaryInit()) {
                return 3;
            }
            if (protectionItem.isPrimaryInit()) {
                return 4;
            }
            if (protectionItem.isAlarm()) {
                return 5;
            }
            return 2;
        }
        // Reached only for an empty list, which getItemCount already reports as zero rows.
        return 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ProtectionItem protectionItem = this.items.get(position);
        // TitleViewHolder serves types 1, 3 and 4. Only types 3 and 4 get a binding, so for a
        // plain title the null check skips setItem and the row ends in the titleName branch.
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            if (titleViewHolder.getBinding() != null) {
                titleViewHolder.getBinding().setItem(protectionItem);
            }
            // Each branch sets the visibility of both texts, so a recycled holder never keeps the
            // other variant's text showing.
            if (protectionItem.isSecondaryInit()) {
                titleViewHolder.getBinding().initTextSecondary.setVisibility(View.VISIBLE);
                titleViewHolder.getBinding().initTextPrimary.setVisibility(View.GONE);
                return;
            } else if (protectionItem.isPrimaryInit()) {
                titleViewHolder.getBinding().initTextPrimary.setVisibility(View.VISIBLE);
                titleViewHolder.getBinding().initTextSecondary.setVisibility(View.GONE);
                return;
            } else {
                titleViewHolder.titleName.setText(protectionItem.getName());
                return;
            }
        }
        if (viewHolder instanceof SwitchViewHolder) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) viewHolder;
            // The old listener is removed before setChecked, so restoring the model's state on
            // rebind does not fire onSwitchChanged. A new listener bound to this item is then
            // attached.
            switchViewHolder.openSwitch.setOnCheckedChangeListener(null);
            switchViewHolder.openSwitch.setChecked(protectionItem.isOpen());
            switchViewHolder.getBinding().setItem(protectionItem);
            switchViewHolder.openSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override // android.widget.CompoundButton.OnCheckedChangeListener
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ProtectionAdapter.this.viewModel.onSwitchChanged(protectionItem, isChecked);
                }
            });
            return;
        }
        // Every other holder is an ItemViewHolder, which onCreateViewHolder builds for any view
        // type other than 1, 3, 4 and 5. The label string comes from the application-wide context,
        // not from the adapter's context field.
        Context instance = BaseApplication.getInstance();
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        itemViewHolder.getBinding().setModel(protectionItem);
        itemViewHolder.iotTypeName.setText(protectionItem.getName());
        itemViewHolder.iotName.setText(protectionItem.getIotName());
        // Open shows scenes_peripherals_open and closed shows switch_off_label; this row only
        // displays the state, while the alarm row offers a switch.
        itemViewHolder.openState.setText(instance.getString(protectionItem.isOpen() ? R.string.scenes_peripherals_open : R.string.switch_off_label));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            // Plain titles are inflated without data binding, so their holder's binding stays
            // null.
            return new TitleViewHolder(this.inflater.inflate(R.layout.protection_item_title, viewGroup, false));
        }
        if (viewType == 3) {
            // Types 3 and 4 build identical holders from the same layout. The visible difference
            // comes from which visibility branch onBindViewHolder takes.
            ProtectionInitButtonBinding buttonBinding = DataBindingUtil.inflate(this.inflater, R.layout.protection_init_button, viewGroup, false);
            buttonBinding.setViewModel(this.viewModel);
            TitleViewHolder titleViewHolder = new TitleViewHolder(buttonBinding.getRoot());
            titleViewHolder.setBinding(buttonBinding);
            return titleViewHolder;
        }
        if (viewType == 4) {
            ProtectionInitButtonBinding altButtonBinding = DataBindingUtil.inflate(this.inflater, R.layout.protection_init_button, viewGroup, false);
            altButtonBinding.setViewModel(this.viewModel);
            TitleViewHolder titleViewHolder = new TitleViewHolder(altButtonBinding.getRoot());
            titleViewHolder.setBinding(altButtonBinding);
            return titleViewHolder;
        }
        if (viewType == 5) {
            ProtectionAlarmItemBinding alarmBinding = DataBindingUtil.inflate(this.inflater, R.layout.protection_alarm_item_layout, viewGroup, false);
            alarmBinding.setViewModel(this.viewModel);
            SwitchViewHolder switchViewHolder = new SwitchViewHolder(alarmBinding.getRoot());
            switchViewHolder.setBinding(alarmBinding);
            return switchViewHolder;
        }
        // Fallback for type 2 and any value not matched above.
        ProtectionItemBinding itemBinding = DataBindingUtil.inflate(this.inflater, R.layout.protection_item_layout, viewGroup, false);
        itemBinding.setViewModel(this.viewModel);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemBinding.getRoot());
        itemViewHolder.setBinding(itemBinding);
        return itemViewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ProtectionItemBinding binding;
        TextView iotName;
        TextView iotTypeName;
        TextView openState;

        /**
         * onCreateViewHolder sets the binding right after construction; getBinding returns null
         * before that.
         */
        public ItemViewHolder(View view) {
            super(view);
            this.iotTypeName = (TextView) view.findViewById(R.id.iot_type_name);
            this.openState = (TextView) view.findViewById(R.id.open_type);
            this.iotName = (TextView) view.findViewById(R.id.iot_name);
        }

        public ProtectionItemBinding getBinding() {
            return this.binding;
        }

        public void setBinding(ProtectionItemBinding protectionItemBinding) {
            this.binding = protectionItemBinding;
        }
    }

    /**
     * Shared by three row kinds; the binding is filled only for the two init-button kinds.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private ProtectionInitButtonBinding binding;
        TextView titleName;

        public TitleViewHolder(@NonNull View view) {
            super(view);
            this.titleName = (TextView) view.findViewById(R.id.title_name);
        }

        public ProtectionInitButtonBinding getBinding() {
            return this.binding;
        }

        public void setBinding(ProtectionInitButtonBinding protectionInitButtonBinding) {
            this.binding = protectionInitButtonBinding;
        }
    }

    class SwitchViewHolder extends RecyclerView.ViewHolder {
        private ProtectionAlarmItemBinding binding;
        SwitchCompat openSwitch;
        TextView titleName;

        public SwitchViewHolder(@NonNull View view) {
            super(view);
            this.titleName = (TextView) view.findViewById(R.id.title_name);
            // The alarm layout uses the id open_type for a SwitchCompat, and ItemViewHolder reads
            // the same id as a TextView, so each holder casts to its own type.
            this.openSwitch = (SwitchCompat) view.findViewById(R.id.open_type);
        }

        public ProtectionAlarmItemBinding getBinding() {
            return this.binding;
        }

        public void setBinding(ProtectionAlarmItemBinding protectionAlarmItemBinding) {
            this.binding = protectionAlarmItemBinding;
        }
    }
}
