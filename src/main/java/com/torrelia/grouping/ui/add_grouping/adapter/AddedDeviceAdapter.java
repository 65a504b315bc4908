/*
 * Binds a list of device beans into rows of a RecyclerView. Each row shows the device name
 * (defaulted when empty), a status icon, its selection state and a snapshot loaded by device id.
 * For devices that DeviceManager reports as shared, the row also shows a label naming the owner.
 * The list is kept by reference, so the adapter always reads the caller's current contents. The
 * click listener and the row position are handed to the binding for the layout to use.
 */
package com.torrelia.grouping.ui.add_grouping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.adbase.R;
import com.torrelia.care.viewer.databinding.AddedDeviceListItemBinding;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import java.util.List;

import listener.ItemClickListener;
import userconfig.UserConfigManager;

public class AddedDeviceAdapter extends RecyclerView.Adapter<AddedDeviceAdapter.DeviceViewHolder> {
    private List<ListDeviceBean> devices;
    private final ItemClickListener listener;
    private final LayoutInflater inflater;
    private Context context;

    public AddedDeviceAdapter(Context context, List<ListDeviceBean> devices, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.devices = devices;
        // The inflater comes from the application object, not from the passed context; the context
        // is kept only for string lookups.
        inflater = LayoutInflater.from(BaseApplication.getInstance());
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        ListDeviceBean device = devices.get(position);
        AddedDeviceListItemBinding binding = holder.getBinding();

        // 为设备名字设置默认值
        if (TextUtils.isEmpty(device.getDeviceName())) {
            // The default name is written into the bean itself, so the shared list keeps it after
            // this row is bound.
            device.setDeviceName(context.getString(R.string.default_new_device_name));
        }

        binding.setDevice(device);

        binding.deviceImage.setTag(device.getDeviceID());
        // The placeholder is set before the snapshot load, so a recycled row does not keep the
        // previous device's picture while the new one arrives.
        binding.deviceImage.setImageResource(com.torrelia.pay.R.mipmap.demo_video_thumbnail);
        // getImageUrl returns an int that is used here as a drawable resource id.
        binding.statusIcon.setImageResource(device.getImageUrl());
        binding.selectButton.setChecked(device.isSelectStatu());
        binding.setDeviceInfo(listener);
        binding.setPosition(position);
        boolean isShareDevice = DeviceManager.getInstance().isSharedDevice(device.getDeviceID());
        // Visibility is set in both cases because a recycled row may still show the label of a
        // shared device it held before.
        binding.statusText.setVisibility(isShareDevice ? View.VISIBLE : View.GONE);
        if (isShareDevice) {
            UserConfigManager userConfigManager = UserConfigManager.getInstance(context);
            String nickName = userConfigManager.getNickName(device.getOwnerID());
            // An empty nickname falls back to the default people label, and the result fills the
            // share label's format placeholder.
            binding.statusText.setText(String.format(
                    context.getString(R.string.share_by_other_people_label),
                    TextUtils.isEmpty(nickName) ? context.getResources().getString(R.string.share_default_people_label) : nickName));
        }

        DeviceScreenshotLoader.getInstance().loadSnapshot(device.getDeviceID(), binding.deviceImage);
        // Applies the bound variables immediately, so the row is complete before RecyclerView
        // measures it.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddedDeviceListItemBinding binding =
                DataBindingUtil.inflate(inflater , com.torrelia.care.viewer.R.layout.added_device_list_item, parent , false);
        return new DeviceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the binding so each bind reuses its views without looking them up
         * again.
         */
        private AddedDeviceListItemBinding binding;

        public DeviceViewHolder(AddedDeviceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AddedDeviceListItemBinding getBinding() {
            return binding;
        }
    }
}
