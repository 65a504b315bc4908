/*
 * Wires slot 3 of the group live view. The constructor hands the activity, the slot number 3 and
 * eleven views from ThreeVideoLayoutBinding to GroupLiveVideoPresenter. It then sets the layout's
 * helper and state variables to itself and the presenter's loadState, and shows the group's data.
 */
package com.torrelia.grouping.uihelp;

import com.torrelia.care.viewer.databinding.ThreeVideoLayoutBinding;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

/**
 * Helper for the third tile of the group live view (slot 3): GroupLiveVideoPresenter over the views of
 * ThreeVideoLayoutBinding.
 */
public class ThirdVideoUiHelper extends GroupLiveVideoPresenter {

    public ThirdVideoUiHelper(GroupLiveVideoActivity1 activity, LocalDataGroupBean localDataGroupBean, ThreeVideoLayoutBinding binding) {
        super(activity, 3, binding.bottomStatusLayout, binding.bottomStatusLayout, binding.rightPanel, binding.leftPanel, binding.leftIcon, binding.centerPanel,
                binding.bottomProgress, binding.leftStatusIcon, binding.leftText, binding.bottomText, binding.bottomLayout);
        binding.setHelper(this);
        binding.setState(loadState);
        // Runs last, once the binding holds both this helper and its load state.
        showGroupData(localDataGroupBean);
    }

    public void clearThirdBackground() {
        clearBackground();
    }
}
