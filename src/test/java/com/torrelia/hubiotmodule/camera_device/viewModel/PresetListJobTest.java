package com.torrelia.hubiotmodule.camera_device.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/** Job 22: the presets saved on the PTZ camera (one of them watched) as the preset list loads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PresetListJobTest {

    private static final String PTZ_CAMERA = "SIMCAM000001";

    @Test
    public void loadedPresetsCarryTheirPictureAndTheWatchedOne() throws Exception {
        java.lang.reflect.Method reset = Class.forName("com.evlevio.smarthome.viewer.business.impl.StandInEngine")
                .getDeclaredMethod("resetCloud");
        reset.setAccessible(true);
        reset.invoke(null);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        assertTrue(sdk.initWithHost(RuntimeEnvironment.getApplication(), "company", "app",
                "127.0.0.1", "http://127.0.0.1/"));
        AtomicReference<Integer> code = new AtomicReference<>();
        sdk.getUserInstance().registerByEmail("pam@example.org", "pw-123456", into(code));
        Await.until("registration", () -> code.get() != null);
        code.set(null);
        sdk.getUserInstance().loginByEmail("pam@example.org", "pw-123456", into(code));
        Await.until("login", () -> code.get() != null);
        AtomicReference<String> group = new AtomicReference<>();
        sdk.getGroupManagerInstance().createGroup("Home", null, new ICreateGroupCallback() {
            @Override
            public void onSuccess(String groupId, String extra) {
                group.set(groupId);
            }

            @Override
            public void onError(int errorCode) {
                group.set("error " + errorCode);
            }
        });
        Await.until("group", () -> group.get() != null);
        code.set(null);
        sdk.newGroupInstance(group.get()).addDevice(PTZ_CAMERA, into(code));
        Await.until("binding", () -> code.get() != null);
        PresetManager presets = sdk.getPresetInstance(RuntimeEnvironment.getApplication());
        addPreset(presets, 101, "Door", true);
        addPreset(presets, 102, "Gate", false);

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

    private static void addPreset(PresetManager presets, int id, String name, boolean watched)
            throws InterruptedException {
        AtomicReference<Integer> added = new AtomicReference<>();
        presets.addOnePreset(PTZ_CAMERA, id, name, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888), 1.0,
                watched, 30, new PresetManager.IAddPresetCallback() {
                    @Override
                    public void onSuccess(PresetBean presetBean) {
                        added.set(ErrorEnum.SUCCESS.intValue());
                    }

                    @Override
                    public void onError(int errorCode) {
                        added.set(errorCode);
                    }
                });
        Await.until("preset " + name, () -> added.get() != null);
        assertEquals("preset " + name, ErrorEnum.SUCCESS.intValue(), (int) added.get());
    }

    private static IResultCallback into(AtomicReference<Integer> code) {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                code.set(ErrorEnum.SUCCESS.intValue());
            }

            @Override
            public void onError(int errorCode) {
                code.set(errorCode);
            }
        };
    }
}
