/*
 * RecyclerView row holder that keeps the row's generated SendLogItemBinding, so an adapter can
 * reach the row's views through getBinding instead of looking them up.
 */
package com.torrelia.care.viewer.feedback;

import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.databinding.SendLogItemBinding;

public class DeviceLogViewHolder extends RecyclerView.ViewHolder {

    private SendLogItemBinding binding;

    public DeviceLogViewHolder(SendLogItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public SendLogItemBinding getBinding() {
        return binding;
    }
}
