/*
 * Wires slot 1 of the group live view. The constructor hands the activity, the slot number 1 and
 * eleven views from OneVideoLayoutBinding to GroupLiveVideoPresenter. It then puts itself and the
 * presenter's loadState into the layout's binding variables and shows the group's data.
 */
package com.torrelia.grouping.uihelp;

import com.torrelia.care.viewer.databinding.OneVideoLayoutBinding;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

/**
 * Helper for the first tile of the group live view (slot 1): GroupLiveVideoPresenter over the views of
 * OneVideoLayoutBinding.
 */
public class FirstVideoUiHelper extends GroupLiveVideoPresenter {

    public FirstVideoUiHelper(GroupLiveVideoActivity1 activity, LocalDataGroupBean localDataGroupBean, OneVideoLayoutBinding binding) {
        super(activity, 1, binding.closeContainer, binding.closeContainer, binding.rightPanel, binding.leftPanel, binding.thumbnailView, binding.overlayPanel,
                binding.progressBar, binding.snapshotView, binding.statusText, binding.timeText, binding.cameraPanel);
        binding.setGroupHelper(this);
        binding.setVideoHelper(loadState);
        // Runs last, once the binding holds both this helper and its load state.
        showGroupData(localDataGroupBean);
    }

    public void clearFirstBackground() {
        clearBackground();
    }
}
