/*
 * Loads presets added to the bound PTZ camera through PresetViewModel and checks the list the view
 * model publishes. The list lives in a LiveData on the companion object, so every view model
 * instance shares it; the second test relies on that, expecting a load for a camera without
 * presets to replace the earlier list with an empty one. Each load is followed by idling the main
 * looper so the posted value is in place before it is read.
 */
package com.torrelia.hubiotmodule.camera_device.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/** The presets saved on the PTZ camera (one of them watched) as the preset list loads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PresetListJobTest {

    private static final String PTZ_CAMERA = "SIMCAM000001";
    private static final String OTHER_CAMERA = "SIMCAM000002";

    @Test
    public void loadedPresetsCarryTheirPictureAndTheWatchedOne() throws Exception {
        BoundCamera.bind("pam@example.org", PTZ_CAMERA);
        // Door is added as the watched preset with a poll time of 30 and Gate as an unwatched one,
        // as the assertions below expect.
        BoundCamera.addPreset(PTZ_CAMERA, 101, "Door", true, 30);
        BoundCamera.addPreset(PTZ_CAMERA, 102, "Gate", false, 30);

        PresetViewModel model = new PresetViewModel();
        model.loadPresets(PTZ_CAMERA);
        shadowOf(Looper.getMainLooper()).idle();

        List<PresetModel> listed = PresetViewModel.Companion.getPresetLiveData().getValue();
        assertEquals(2, listed.size());
        // The order of the two presets is not fixed, so Door is found by its id 101 and Gate by
        // elimination.
        PresetModel door = listed.get(0).getPresetID() == 101 ? listed.get(0) : listed.get(1);
        PresetModel gate = door == listed.get(0) ? listed.get(1) : listed.get(0);
        assertEquals("Door", door.getName());
        assertTrue(door.isWatched());
        assertEquals(30, door.getWatchedPollTime());
        assertFalse(gate.isWatched());
        // Even an unwatched preset must carry a picture file id.
        assertFalse(TextUtils.isEmpty(gate.getFileID()));
        // With presets loaded, the empty state flag is off.
        assertFalse(model.getEmptyState().get());
    }

    @Test
    public void aCameraWithoutPresetsListsNoneAfterOneWithPresets() throws Exception {
        String group = BoundCamera.bind("pia@example.org", PTZ_CAMERA);
        AtomicReference<Integer> code = new AtomicReference<>();
        // A second camera with no presets joins the same group; the callback stores the result
        // code, which the wait polls for.
        ZJViewerSdk.getInstance().newGroupInstance(group).addDevice(OTHER_CAMERA, BoundCamera.into(code));
        Await.until("the second camera", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());
        BoundCamera.addPreset(PTZ_CAMERA, 101, "Door", false, 0);

        new PresetViewModel().loadPresets(PTZ_CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PresetViewModel.Companion.getPresetLiveData().getValue().size());

        PresetViewModel other = new PresetViewModel();
        other.loadPresets(OTHER_CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        // The shared list is replaced rather than kept from the first camera's load, and the new
        // model's count is zero as well.
        assertTrue(PresetViewModel.Companion.getPresetLiveData().getValue().isEmpty());
        assertEquals(0, other.getPresetCount());
    }
}
