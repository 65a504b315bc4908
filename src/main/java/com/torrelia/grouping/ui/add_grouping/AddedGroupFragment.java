/*
 * Drives the first step of building a multi-screen group: a list of the user's devices beside four
 * preview tiles. Taps go to GroupingViewModel, which places each selected device in one of four
 * slots and calls back updateItem with the slot index. updateItem then refreshes that tile's
 * thumbnail and selected icon and the selection count in the title. The ViewModel is the shared
 * state: it owns the device list and the selected slots, and onStart replays its slots into the
 * tiles. With at least one device chosen, the right title button opens CreateNameFragment, whose
 * confirmation calls back onSaveGroup to persist the group.
 */
package com.torrelia.grouping.ui.add_grouping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hm.adbase.R;
import com.torrelia.framwork.MenuItemInfo;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.ui.add_grouping.adapter.AddedDeviceAdapter;
import com.torrelia.grouping.view.AddedImagView;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import java.util.List;

import factory.ViewModelFactory;
import listener.GroupSaveListener;
import listener.ItemClickListener;
import listener.ListUpdateListener;

public class AddedGroupFragment extends BaseFragment implements ItemClickListener, ListUpdateListener, GroupSaveListener {

    private com.torrelia.care.viewer.databinding.AddedGroupFragmentBinding binding;
    private com.torrelia.grouping.ui.add_grouping.adapter.AddedDeviceAdapter adapter;

    private GroupingViewModel viewModel;
    private ImageView previewView;
    /**
     * Title descriptor built by createTitleStatus; its right text carries the selection count.
     */
    private TitleStatus titleStatus3;
    private String selectedUuid;

    /**
     * initData runs first, so each tile gets the freshly initialised video status of its slot,
     * tiles 1 to 4 in order.
     */
    private void bindVideoStates() {
        viewModel.videoState.initData();
        binding.image1.setVideoStatus(viewModel.videoState.video1.get());
        binding.image2.setVideoStatus(viewModel.videoState.video2.get());
        binding.image3.setVideoStatus(viewModel.videoState.video3.get());
        binding.image4.setVideoStatus(viewModel.videoState.video4.get());
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication())).get(GroupingViewModel.class);
        // Registering before any tap matters: the ViewModel calls updateItem on this listener
        // directly for every selection change.
        viewModel.setListener(this);
        binding.setHandler(this);
        binding.setViewModel(viewModel);
        bindVideoStates();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        List<ListDeviceBean> deviceList = viewModel.getDeviceList();
        // An empty or missing device list shows a tip dialog whose only button leaves the screen;
        // the adapter below is still created either way.
        if (deviceList == null || deviceList.size() == 0) {
            // 弹窗展示
            MenuItemInfo menuItemInfo = new MenuItemInfo();
            menuItemInfo.setTitle(getResources().getString(R.string.device_addmultiscreen_tips));
            menuItemInfo.setSortOrder(getResources().getColor(R.color.color_007aff));
            menuItemInfo.setVisible(false);
            menuItemInfo.setEnabled(false);
            menuItemInfo.setSelected(true);
            menuItemInfo.setImageUrl(getResources().getString(com.hm.base.R.string.ok_btn));
            menuItemInfo.setClickListener(view -> onConfirmClick(view));
            showDialogWithMargin(getActivity(), menuItemInfo);
        }
        // getDeviceList caches its first result, so this is the same list checked above.
        adapter = new AddedDeviceAdapter(getContext(), viewModel.getDeviceList(), this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Closes the dialog, calls popBackOrFinish and then finishes the host activity as well.
     */
    private void onConfirmClick(View view) {
        dismissDialog();
        popBackOrFinish();
        getActivity().finish();
    }

    @Override
    protected View createContentView(ViewGroup container) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), com.torrelia.care.viewer.R.layout.added_group_fragment, container, false);
        setupViewModel();
        return binding.getRoot();
    }

    @Override
    public void onTitleViewCreated(TextView textView) {
        // Keeps the title view; updateItem writes the selection count into it, so it must be set
        // before the first selection change.
        this.titleText = textView;
        if (textView != null) {
            textView.setTextColor(getResources().getColor(R.color.color_AAAAAA));
        }
    }

    @Override
    public TitleStatus createTitleStatus() {
        titleStatus3 = new TitleStatus();
        titleStatus3.setTitle(getResources().getString(R.string.device_multiscreen_create));
        titleStatus3.setBackVisible(true);
        titleStatus3.setNextStepVisible(true);
        // Example: with two devices chosen the right text is the next_step string followed by
        // "(2)" in the check colour; with none it is the plain string in the uncheck colour.
        int selectedCount = viewModel.getSelectedCount();
        String nextStepText = selectedCount > 0 ?
                getString(R.string.next_step) + "(" + selectedCount + ")" : getString(R.string.next_step);
        titleStatus3.setRightText(nextStepText);
        int colorRes = selectedCount > 0 ? getResources().getColor(com.torrelia.pay.R.color.navigation_check_color) :
                getResources().getColor(com.torrelia.pay.R.color.navigation_uncheck_color);
        titleStatus3.setRightTextColor(colorRes);
        return titleStatus3;
    }

    @Override
    public void onRightClick() {
        // The bundle carries only the group uuid, so CreateNameFragment treats this as a new group
        // and calls onSaveGroup here before it names the rows.
        if (viewModel.getSelectedCount() > 0) {
            CreateNameFragment createNameFragment = new CreateNameFragment();
            createNameFragment.setSaveListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("uuid", viewModel.getUuid());
            createNameFragment.setArguments(bundle);
            replaceFragment(com.torrelia.pay.R.id.content_layout, createNameFragment);
        } else {
            ToastUtils.showToast(getString(R.string.device_nocamare_select));
        }
    }

    @Override
    public void updateItem(int position, ListDeviceBean dataBean) {
        // A placeholder bean left by a deselect has no device ID; it maps to "", so the
        // shared-device check and the thumbnail branch below take the empty path.
        String deviceId = TextUtils.isEmpty(dataBean.getDeviceID()) ? "" : dataBean.getDeviceID();
        boolean isShareDevice = DeviceManager.getInstance().isSharedDevice(deviceId);
        AddedImagView imageView = null;
        // Slots 0 to 3 map to tiles image1 to image4; any other position leaves imageView null and
        // returns before the title is touched. The selected icon shows only for a device that is
        // selected and not shared.
        if (position == 0) {
            imageView = binding.image1.thumbnail;
            if (!isShareDevice && dataBean.isSelectStatu()) {
                binding.image1.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.image1.selectedIcon.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            imageView = binding.image2.thumbnail;
            if (!isShareDevice && dataBean.isSelectStatu()) {
                binding.image2.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.image2.selectedIcon.setVisibility(View.GONE);
            }
        } else if (position == 2) {
            imageView = binding.image3.thumbnail;
            if (!isShareDevice && dataBean.isSelectStatu()) {
                binding.image3.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.image3.selectedIcon.setVisibility(View.GONE);
            }
        } else if (position == 3) {
            imageView = binding.image4.thumbnail;
            if (!isShareDevice && dataBean.isSelectStatu()) {
                binding.image4.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                // Only slot 3 also marks its video status as off when its device is not shown as
                // selected.
                DeviceVideoStatus deviceVideoStatus = viewModel.videoState.video4.get();
                deviceVideoStatus.setDeviceStatus(false);
                viewModel.videoState.video4.set(deviceVideoStatus);
                binding.image4.selectedIcon.setVisibility(View.GONE);
            }
        }
        if (imageView == null) {
            return;
        }
        // An empty ID clears the tile; otherwise a default thumbnail shows, the view is tagged
        // with the device ID, and DeviceScreenshotLoader is asked for that device's screenshot.
        if (TextUtils.isEmpty(deviceId)) {
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageResource(com.torrelia.pay.R.mipmap.demo_video_thumbnail);
            imageView.setTag(deviceId);
            DeviceScreenshotLoader.getInstance().loadScreenshot(deviceId, imageView);
        }
        // 更新标题选中数量
        int selectedCount = viewModel.getSelectedCount();
        // The title colour follows the same count rule as createTitleStatus.
        if (selectedCount > 0) {
            titleText.setTextColor(getResources().getColor(com.hm.base.R.color.color_666666));
        } else {
            titleText.setTextColor(getResources().getColor(R.color.color_AAAAAA));
        }
        String nextStepText = selectedCount > 0 ?
                getString(R.string.next_step) + "(" + selectedCount + ")" : getString(R.string.next_step);
        titleText.setText(nextStepText);
        // Redraws the whole list so that row flags changed by the ViewModel become visible.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object, and so its fields, across recreation of the host activity.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays every slot, placeholders included, so the four tiles and the title match the
        // ViewModel each time the fragment starts again, for example after returning from
        // CreateNameFragment.
        List<ListDeviceBean> selectedDevices = viewModel.getSelectedDevices();
        for (int i = 0; i < selectedDevices.size(); i++) {
            updateItem(i, selectedDevices.get(i));
        }
    }

    @Override
    public void itemClick(View v, ListDeviceBean dataBean, int position) {
        // The selection logic lives in the ViewModel, which answers through updateItem.
        viewModel.onItemClick(v, dataBean, position);
    }

    @Override
    public void onSaveGroup() {
        // Writes the selected devices and the group record; CreateNameFragment calls this before
        // it renames the rows.
        viewModel.saveGroup();
    }
}
