package com.torrelia.hubiotmodule.camera_device.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 22: the presets saved on the PTZ camera (one of them watched) as the preset list loads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PresetListJobTest {

    private static final String PTZ_CAMERA = "SIMCAM000001";

    @Test
    public void loadedPresetsCarryTheirPictureAndTheWatchedOne() throws Exception {
        BoundCamera.bind("pam@example.org", PTZ_CAMERA);
        BoundCamera.addPreset(PTZ_CAMERA, 101, "Door", true, 30);
        BoundCamera.addPreset(PTZ_CAMERA, 102, "Gate", false, 30);

        PresetViewModel model = new PresetViewModel();
        model.loadPresets(PTZ_CAMERA);
        shadowOf(Looper.getMainLooper()).idle();

        List<PresetModel> listed = PresetViewModel.Companion.getPresetLiveData().getValue();
        assertEquals(2, listed.size());
        PresetModel door = listed.get(0).getPresetID() == 101 ? listed.get(0) : listed.get(1);
        PresetModel gate = door == listed.get(0) ? listed.get(1) : listed.get(0);
        assertEquals("Door", door.getName());
        assertTrue(door.isWatched());
        assertEquals(30, door.getWatchedPollTime());
        assertFalse(gate.isWatched());
        assertFalse(TextUtils.isEmpty(gate.getFileID()));
        assertFalse(model.getEmptyState().get());
    }
}
