/*
 * Wires slot 2 of the group live view. The constructor hands the activity, the slot number 2 and
 * eleven views from TwoVideoLayoutBinding to GroupLiveVideoPresenter. It then sets the layout's
 * uiHelper and videoState variables to itself and the presenter's loadState, and shows the group's
 * data.
 */
package com.torrelia.grouping.uihelp;

import com.torrelia.care.viewer.databinding.TwoVideoLayoutBinding;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

/**
 * Helper for the second tile of the group live view (slot 2): GroupLiveVideoPresenter over the views of
 * TwoVideoLayoutBinding.
 */
public class SecondVideoUiHelper extends GroupLiveVideoPresenter {

    public SecondVideoUiHelper(GroupLiveVideoActivity1 activity, LocalDataGroupBean localDataGroupBean, TwoVideoLayoutBinding binding) {
        super(activity, 2, binding.videoContainer4, binding.videoContainer4, binding.videoContainer1, binding.videoLayout1, binding.videoImage1, binding.videoContainer2,
                binding.videoProgress2, binding.videoImage2, binding.videoText1, binding.videoText2, binding.videoContainer3);
        binding.setUiHelper(this);
        binding.setVideoState(loadState);
        // Runs last, once the binding holds both this helper and its load state.
        showGroupData(localDataGroupBean);
    }

    public void clearSecondBackground() {
        clearBackground();
    }
}
