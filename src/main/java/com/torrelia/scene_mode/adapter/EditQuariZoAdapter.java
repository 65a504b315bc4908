/*
 * Shows title rows and device rows for editing. The adapter keeps the caller's list object itself
 * and sorts it in place instead of copying it. Tapping a device row flips that item's status flag,
 * re-sorts the whole list with compareItems and redraws every row, so a row can move after each
 * tap. replaceItems swaps in a new list and sorts it without notifying, and getItems returns the
 * live list.
 */
package com.torrelia.scene_mode.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.model.EditQuariZoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditQuariZoAdapter extends RecyclerView.Adapter<EditQuariZoAdapter.QuariZoViewHolder> {
    private final Activity activity;
    private List<EditQuariZoModel> items;
    /**
     * These match what getItemViewType returns: 1 for titles and 2 otherwise. onCreateViewHolder
     * checks only titleViewType, so any other value gets the device-row layout.
     */
    private final int titleViewType = 1;
    private final int itemViewType = 2;

    public EditQuariZoAdapter(Activity activity, ArrayList<EditQuariZoModel> arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    // Items with status set come first, ordered by IoT type; among the rest the title comes first.
    private static int compareItems(EditQuariZoModel editQuariZoModel, EditQuariZoModel editQuariZoModel2) {
        // Worked cases: status true against status false returns -1. Two unset items where only
        // the first is a title return -1. Two titles return 0. Status items and plain device items
        // compare by getIoTType().intValue(), which throws if the type is null.
        if (!editQuariZoModel.isStatus()) {
            if (!editQuariZoModel2.isStatus()) {
                if (editQuariZoModel.isTitle()) {
                    return editQuariZoModel2.isTitle() ? 0 : -1;
                }
                return editQuariZoModel2.isTitle() ? 1 : Integer.compare(editQuariZoModel.getIoTType().intValue(), editQuariZoModel2.getIoTType().intValue());
            }
            return 1;
        }
        if (editQuariZoModel2.isStatus()) {
            return Integer.compare(editQuariZoModel.getIoTType().intValue(), editQuariZoModel2.getIoTType().intValue());
        }
        return -1;
    }

    private void bindTypeIcon(QuariZoViewHolder quariZoViewHolder, EditQuariZoModel editQuariZoModel) {
        // Only DOORBELL and JACK set an image; for any other type the ImageView keeps whatever
        // image it last held.
        if (editQuariZoModel.getIoTType() == AIIoTTypeEnum.DOORBELL) {
            quariZoViewHolder.typeIcon.setImageResource(R.mipmap.ring_the_doorbell);
        } else if (editQuariZoModel.getIoTType() == AIIoTTypeEnum.JACK) {
            quariZoViewHolder.typeIcon.setImageResource(R.mipmap.hub_iot_socket);
        }
    }

    private void sortItems() {
        // Collections.sort is stable, so items that compare equal, such as two titles, keep their
        // current relative order.
        Collections.sort(this.items, (editQuariZoModel, editQuariZoModel2) -> compareItems(editQuariZoModel, editQuariZoModel2));
    }

    private void toggleStatus(EditQuariZoModel editQuariZoModel, View view) {
        // The flag is flipped before sorting so compareItems sees the new value.
        // notifyDataSetChanged rebinds every row because the sort can move any item.
        editQuariZoModel.setStatus(!editQuariZoModel.isStatus());
        sortItems();
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public List<EditQuariZoModel> getItems() {
        return this.items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return this.items.get(position).isTitle() ? 1 : 2;
    }

    public void replaceItems(List<EditQuariZoModel> list) {
        // The old list is cleared before it is replaced. Since the constructor kept the caller's
        // list, this empties that list too, and passing in the list already held leaves the
        // adapter empty.
        List<EditQuariZoModel> list2 = this.items;
        if (list2 != null) {
            list2.clear();
        }
        this.items = list;
        sortItems();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull QuariZoViewHolder quariZoViewHolder, int position) {
        final EditQuariZoModel editQuariZoModel = this.items.get(position);
        if (editQuariZoModel.isTitle()) {
            // Title rows only toggle the divider: it is hidden when the title is the first row and
            // shown otherwise.
            if (position == 0) {
                quariZoViewHolder.divider.setVisibility(View.GONE);
                return;
            } else {
                quariZoViewHolder.divider.setVisibility(View.VISIBLE);
                return;
            }
        }
        // A set status shows hub_iot_less and an unset one shows blue_added_img, so each tap swaps
        // the icon after the rebind.
        quariZoViewHolder.addIcon.setImageResource(editQuariZoModel.isStatus() ? R.mipmap.hub_iot_less : R.mipmap.blue_added_img);
        quariZoViewHolder.iotTypeName.setText(editQuariZoModel.getName());
        quariZoViewHolder.iotName.setText(editQuariZoModel.getIoTName());
        bindTypeIcon(quariZoViewHolder, editQuariZoModel);
        // A fresh listener is attached on every bind and captures this position's model. It
        // replaces the one a recycled holder carried, so a tap toggles the item now shown.
        quariZoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                EditQuariZoAdapter.this.toggleStatus(editQuariZoModel, view);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public QuariZoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate;
        Log.e("TAG", "onCreateViewHolder: viewType:" + viewType);
        if (viewType == this.titleViewType) {
            inflate = LayoutInflater.from(this.activity).inflate(R.layout.edit_hub_iot_title_item, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(this.activity).inflate(R.layout.edit_hub_iot_item, viewGroup, false);
        }
        return new QuariZoViewHolder(inflate);
    }

    class QuariZoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView addIcon;
        private final View divider;
        private final TextView iotName;
        private final TextView iotTypeName;
        private final ImageView typeIcon;

        public QuariZoViewHolder(@NonNull View view) {
            // Both layouts share this holder, and findViewById gives null for ids a layout lacks.
            // Title rows read only divider, and device rows never read it.
            super(view);
            this.addIcon = (ImageView) view.findViewById(R.id.add_quarizo_img);
            this.typeIcon = (ImageView) view.findViewById(R.id.hub_iot_type_img);
            this.iotTypeName = (TextView) view.findViewById(R.id.hub_iot_type_name);
            this.iotName = (TextView) view.findViewById(R.id.hub_iot_name);
            this.divider = view.findViewById(R.id.line);
        }
    }
}
