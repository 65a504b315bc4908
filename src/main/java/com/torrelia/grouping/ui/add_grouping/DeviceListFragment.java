/*
 * Shows a device list for filling one slot of a group and reports the choice to a
 * DeviceSelectCallback. The group uuid, slot position and device list live in static fields that
 * readArguments must fill before the view is created, since setupRecyclerView walks the list at
 * once. A tap makes that device the single selection. The confirm button saves it as a
 * LocalDataGroupBean for the slot and passes it to the callback, while cancel passes null.
 */
package com.torrelia.grouping.ui.add_grouping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.grouping.ui.add_grouping.adapter.AddedDeviceAdapter;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.sfiord.kianam.ertebat.R;

import java.util.List;

import factory.ViewModelFactory;
import app.listener.DeviceSelectCallback;
import listener.ItemClickListener;

public class DeviceListFragment extends Fragment implements ItemClickListener, View.OnClickListener {
    /**
     * Static, so every instance of this fragment shares the values from the last readArguments
     * call.
     */
    private static List<ListDeviceBean> deviceList;
    private static String uuid;
    private static int position;
    private AddedDeviceAdapter adapter;
    private GroupingViewModel viewModel;
    private ListDeviceBean selectedDevice;
    private DeviceSelectCallback callback;

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Starts with no device marked: "" matches only an entry whose ID is empty.
        markSelected("");
        adapter = new AddedDeviceAdapter(getContext(), deviceList, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupButtons(View view) {
        view.findViewById(com.torrelia.prompttone.R.id.cancel).setOnClickListener(this);
        view.findViewById(com.torrelia.care.viewer.R.id.determine).setOnClickListener(this);
    }

    /**
     * Must run before onViewCreated; a missing "dataList" leaves deviceList null, and markSelected
     * walks that list.
     */
    public static void readArguments(Bundle bundle) {
        uuid = bundle.getString("uuid");
        position = bundle.getInt("position");
        deviceList = bundle.getParcelableArrayList("dataList");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(com.torrelia.care.viewer.R.layout.device_list_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication())).get(GroupingViewModel.class);
        getArguments();
        setupButtons(view);
        setupRecyclerView(view);
    }

    @Override
    public void itemClick(View v, ListDeviceBean dataBean, int position) {
        // A repeat tap on the device already selected is ignored; the tapped device's ID must be
        // non-null.
        if (selectedDevice != null && dataBean.getDeviceID().equals(selectedDevice.getDeviceID())) {
            return;
        }
        markSelected(dataBean.getDeviceID());
        adapter.notifyDataSetChanged();
        selectedDevice = dataBean;
    }

    /**
     * Flags the entries whose ID equals deviceId and clears the rest; it does not refresh the
     * adapter, so its callers do that.
     */
    public void markSelected(String deviceId) {
        for (ListDeviceBean dataInfo : deviceList) {
            if (deviceId.equals(dataInfo.getDeviceID())) {
                dataInfo.setSelectStatu(true);
            } else {
                dataInfo.setSelectStatu(false);
            }
        }
    }

    public void setCallback(DeviceSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Cancel reports a null bean together with the slot position.
        if (vId == com.torrelia.prompttone.R.id.cancel) {
            if (callback != null) {
                callback.itemClick(null, null, position);
            }
        } else if (callback != null) {
            if (selectedDevice == null) {
                ToastUtils.showToast(getString(com.hm.adbase.R.string.please_select_device));
                return;
            }
            LocalDataGroupBean localDataGroupBean = new LocalDataGroupBean();
            localDataGroupBean.copyDataBean(selectedDevice);
            localDataGroupBean.setUuid(uuid);
            localDataGroupBean.setSelectNum(position);
            // Only a successful save reaches the callback; a failed save shows a toast and the
            // fragment stays as it is.
            boolean result = localDataGroupBean.save();//保存到数据库
            if (result) {
                callback.itemClick(null, localDataGroupBean, position);
            } else {
                ToastUtils.showToast(getResources().getString(com.hm.adbase.R.string.save_faild));
            }
        }
    }
}
