/*
 * Exercises preset and cruise handling on the bound PTZ camera through the SDK and the app's view
 * models. Before each test the camera is bound and given presets 101 "Door" and 102 "Gate".
 * listedModel mirrors those two into the companion-held list that PresetPositionViewModel uses.
 * cameraHas probes the camera by asking it to turn to a preset and treating a SUCCESS code as
 * presence. The tests cover moving to a preset, deleting all presets from both camera and list,
 * cursor position while renaming in PresetEditActivity's dialog, and re-sending a cruise switched
 * off without losing its delay.
 */
package com.torrelia.care.viewer.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/** The live view's presets (PresetPositionViewModel) on the PTZ camera's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PresetJobTest {

    private static final String PTZ_CAMERA = "SIMCAM000001";

    @Before
    public void bindCamera() throws Exception {
        BoundCamera.bind("pia@example.org", PTZ_CAMERA);
        // These ids and names must match those built in listedModel, since the view model acts on
        // the listed entries against the camera.
        BoundCamera.addPreset(PTZ_CAMERA, 101, "Door", false, 0);
        BoundCamera.addPreset(PTZ_CAMERA, 102, "Gate", false, 0);
    }

    private static PresetModel preset(int id, String name) {
        PresetModel model = new PresetModel();
        model.setDeviceID(PTZ_CAMERA);
        model.setPresetID(id);
        model.setName(name);
        return model;
    }

    /** The camera's presets as the live view's preset list holds them. */
    private static PresetPositionViewModel listedModel() {
        List<PresetModel> listed = new ArrayList<>(List.of(preset(101, "Door"), preset(102, "Gate")));
        // The list lives on the companion object, so it is shared by every instance and every
        // test. Each test resets it here before the model is built.
        PresetPositionViewModel.Companion.getPresetList().setValue(listed);
        return new PresetPositionViewModel();
    }

    /** Whether the camera still turns to the preset, i.e. still has it. */
    private static boolean cameraHas(int presetId) throws InterruptedException {
        // The SDK callback fills the code asynchronously. Polling until it is non-null turns the
        // turn request into a blocking yes/no probe.
        AtomicReference<Integer> code = new AtomicReference<>();
        ZJViewerSdk.getInstance().getPresetInstance(RuntimeEnvironment.getApplication())
                .ctrlPtzToPresetPoint(PTZ_CAMERA, presetId, BoundCamera.into(code));
        Await.until("turn", () -> code.get() != null);
        return code.get() == ErrorEnum.SUCCESS.intValue();
    }

    @Test
    public void tappingAPresetTurnsTheCameraThereAndReportsArrival() throws InterruptedException {
        PresetPositionViewModel model = listedModel();
        // Index 1 is "Gate", as listedModel orders the presets.
        PresetModel gate = PresetPositionViewModel.Companion.getPresetList().getValue().get(1);
        AtomicReference<Integer> status = new AtomicReference<>();
        model.moveToPreset(gate, new IPTZStatusCallback() {
            @Override
            public void onSuccess(int ptzStatus) {
                status.set(ptzStatus);
            }

            @Override
            public void onError(int errorCode) {
                // An error is recorded as -errorCode - 1000, so it shows up as a distinct value in
                // the failed check against 0. For example, errorCode 5 records -1005.
                status.set(-errorCode - 1000);
            }
        });
        Await.until("arrival", () -> status.get() != null);
        assertEquals(0, (int) status.get());
        assertEquals(Boolean.TRUE, model.getLoadingState().get());
    }

    @Test
    public void deleteAllRemovesEveryPresetFromTheCamera() throws InterruptedException {
        PresetPositionViewModel model = listedModel();
        // Confirming the preset exists first means the later false results show a deletion, not a
        // preset that was never there.
        assertTrue(cameraHas(101));
        AtomicReference<Integer> code = new AtomicReference<>();
        model.deleteAllPreset(BoundCamera.into(code));
        Await.until("delete all", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());
        assertFalse(cameraHas(101));
        assertFalse(cameraHas(102));
        assertTrue(PresetPositionViewModel.Companion.getPresetList().getValue().isEmpty());
    }

    @Test
    public void typingInTheMiddleOfAPresetNameKeepsTheCursorThere() {
        PresetEditActivity page = Robolectric.buildActivity(PresetEditActivity.class,
                new Intent().putExtra("deviceId", PTZ_CAMERA)).setup().get();
        // A fresh View carrying the edit button's id is passed to onViewClick in place of a real
        // row button. The dialog it opens is then fetched as the latest dialog.
        View edit = new View(page);
        edit.setId(R.id.edit_button);
        page.onViewClick(edit, preset(101, "Door"));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edit_name_et);

        // With the cursor after "D" (index 1), inserting "x" gives "Dxoor". The cursor must then
        // sit just past the inserted character, at 2.
        name.setSelection(1);
        name.getText().insert(1, "x");
        assertEquals("Dxoor", name.getText().toString());
        assertEquals(2, name.getSelectionStart());
    }

    @Test
    public void switchingACruiseOffKeepsItsDelayOnTheCamera() throws InterruptedException {
        CruiseBean cruise = new CruiseBean();
        cruise.setCruiseId(1);
        cruise.setName("Yard");
        cruise.setOpenFlag(1);
        // A delay of 15 is the value the final check expects to survive switching the cruise off.
        cruise.setDelayTime(15);
        AtomicReference<Integer> code = new AtomicReference<>();
        ZJViewerSdk.getInstance().newDeviceInstance(PTZ_CAMERA).addPtzCruise(cruise, BoundCamera.into(code));
        Await.until("cruise stored", () -> code.get() != null);

        // the cruise panel's switch: the listed cruise, flipped off, is sent back to the camera
        IntelligentCruiseViewModel cruises = new IntelligentCruiseViewModel();
        // The next line reads the companion's cruise LiveData at once, so the test depends on the
        // list being filled by the time this call returns.
        cruises.loadCruiseList(PTZ_CAMERA);
        IntelligentCruiseModel listed = IntelligentCruiseViewModel.Companion.getCruiseLiveData().getValue().get(0);
        listed.setOpenFlag(false);
        // Resetting the code makes the wait below see the second callback, not the value left by
        // the first.
        code.set(null);
        ZJViewerSdk.getInstance().newDeviceInstance(PTZ_CAMERA).addPtzCruise(cruises.toCruiseBean(listed), BoundCamera.into(code));
        Await.until("cruise switched", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());

        // Reads the camera's stored cruise back to confirm openFlag became 0 while delayTime
        // stayed 15.
        CruiseBean stored = ZJViewerSdk.getInstance().newDeviceInstance(PTZ_CAMERA).getPresetInfo().getCruiseList().get(0);
        assertEquals(0, stored.getOpenFlag());
        assertEquals(15, stored.getDelayTime());
    }
}
