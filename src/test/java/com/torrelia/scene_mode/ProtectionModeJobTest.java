/*
 * Exercises one-key protection against the simulated cloud. AKeyProtectionActivity is opened for
 * the camera, and its mode rows and protection switch are clicked. The result is read back through
 * ProtectionManager, which reports the camera's current mode and its mode parameters. The edit
 * flow is played by hand: the test captures the intent AKeyProtectionActivity starts, builds
 * ProtectionActivity from it, and hands that activity's result back. This is needed because
 * Robolectric records started activities instead of launching them.
 */
package com.torrelia.scene_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.google.gson.Gson;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.scene_mode.databinding.ProtectionActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Toasts;

/**
 * One-key protection (the settings' protection row, deviceId extra) switches the camera's protection mode
 * and sends what a mode switches on as edited on ProtectionActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class ProtectionModeJobTest {

    /**
     * The same id is used for binding, for the deviceId extra and for every ProtectionManager
     * query.
     */
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void pickedModesReachTheCamera() throws Exception {
        ZJViewerSdk sdk = bindCamera();
        // ProtectionManager is used only to read and seed what the camera holds, never to drive
        // the screen.
        ProtectionManager protection = (ProtectionManager) sdk.getSystemService(ZJViewerSdk.PROTECTION_SERVICE);
        AKeyProtectionActivity activity = Robolectric.buildActivity(AKeyProtectionActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();

        activity.findViewById(R.id.away_protection_item).performClick();
        // Tapping the away row must switch the camera's mode to AWAY, set the open flag to 1 and
        // select the away radio on screen.
        Await.until("away on the camera", () -> protection.getCurProtectionMode(CAMERA) == ProtectionModeEnum.AWAY);
        assertEquals(1, protection.getProtectionModeParam(CAMERA).getOpenFlag());
        assertTrue(activity.findViewById(R.id.away_protection_radio).isSelected());

        // Home's settings, edited on ProtectionActivity: the buzzer (the fifth detection row) goes on.
        activity.findViewById(R.id.home_edit_rl).performClick();
        // Robolectric only records the started intent, so the intent is taken from the shadow and
        // used to build the edit screen below.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProtectionActivity home = Robolectric.buildActivity(ProtectionActivity.class, edit).setup().get();
        RecyclerView rows = laidOutRows(home);
        // getChildAt counts laid-out children from the first one, which is the adapter's first row
        // here because the list has only just been laid out and has not been scrolled.
        rows.getChildAt(5).findViewById(R.id.open_type).performClick();
        // Leaving with Back is what sets the result that is passed on in the next step.
        home.onBackPressed();
        // receiveResult hands the edit screen's result code and intent to AKeyProtectionActivity
        // as its activity result, as the framework would after a finish.
        shadowOf(activity).receiveResult(edit, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        Await.until("home's buzzer on the camera",
                () -> protection.getProtectionModeParam(CAMERA).getHome().getBuzzerFlag() == 1);
        // Editing home's settings sends them to the camera but must leave the current mode at
        // AWAY.
        assertEquals(ProtectionModeEnum.AWAY, protection.getCurProtectionMode(CAMERA));

        // The switch is marked pressed before the click so that it is in the state a real touch
        // would leave it in.
        activity.findViewById(R.id.sMoRen).setPressed(true);
        activity.findViewById(R.id.sMoRen).performClick();
        Await.until("protection off", () -> protection.getCurProtectionMode(CAMERA) == ProtectionModeEnum.CLOSE);
        // Turning protection off sets the mode to CLOSE and the open flag to 0.
        assertEquals(0, protection.getProtectionModeParam(CAMERA).getOpenFlag());
    }

    @Test
    public void aSwitchTheCameraRefusesShowsProtectionAsItWas() throws Exception {
        bindCamera();
        AKeyProtectionActivity activity = Robolectric.buildActivity(AKeyProtectionActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        CompoundButton protectionSwitch = activity.findViewById(R.id.sMoRen);
        // The switch's state is recorded before the request that is meant to fail.
        boolean before = protectionSwitch.isChecked();

        // Unplugging the camera makes the switch request fail.
        EngineState.unplug(CAMERA);
        protectionSwitch.setPressed(true);
        protectionSwitch.performClick();
        Await.until("the refusal told", () -> activity.getString(R.string.warnning_request_failed).equals(Toasts.latest()));
        // After the failure, the switch must show the state it had before.
        assertEquals(before, protectionSwitch.isChecked());
    }

    @Test
    public void anEditIsSentThoughAHubRowIsThenLeftAsItWas() throws Exception {
        ZJViewerSdk sdk = bindCamera();
        ProtectionManager protection = (ProtectionManager) sdk.getSystemService(ZJViewerSdk.PROTECTION_SERVICE);
        // Home watches the camera hub's door sensor.
        ProtectionModeParam withSensor = protection.getProtectionModeParam(CAMERA);
        withSensor.getHome().getHubList().add(new Gson().fromJson("{\"type\":1,\"id\":1,\"status\":1}", ProtectionModeParam.HubBean.class));
        AtomicReference<Integer> set = new AtomicReference<>();
        // Writing them with mode AWAY gives home a watched hub device before the screen opens. The
        // callback fills set when the call completes, and the await below polls for it.
        protection.setProtectionMode(CAMERA, ProtectionModeEnum.AWAY, withSensor, BoundCamera.into(set));
        Await.until("the door sensor watched at home", () -> set.get() != null);
        AKeyProtectionActivity activity = Robolectric.buildActivity(AKeyProtectionActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();

        // Home's buzzer goes on, then the door sensor's sheet is answered "open", as it already was.
        activity.findViewById(R.id.home_edit_rl).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProtectionActivity home = Robolectric.buildActivity(ProtectionActivity.class, edit).setup().get();
        RecyclerView rows = laidOutRows(home);
        rows.getChildAt(5).findViewById(R.id.open_type).performClick();
        // Row 7 may lie outside the laid-out area, so the list scrolls to it and the Looper is
        // idled before its holder is looked up.
        rows.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        // iot_open is the sheet's "open" answer, which matches the status the hub entry already
        // has.
        ShadowDialog.getLatestDialog().findViewById(R.id.iot_open).performClick();
        home.onBackPressed();
        shadowOf(activity).receiveResult(edit, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        // The buzzer change must still reach the camera even though the hub row's answer changed
        // nothing.
        Await.until("home's buzzer on the camera",
                () -> protection.getProtectionModeParam(CAMERA).getHome().getBuzzerFlag() == 1);
    }

    /** The screen's detection rows, laid out so that each row has its view. */
    private static RecyclerView laidOutRows(ProtectionActivity home) {
        // The binding is held in the private field mDataBinding, which is read by reflection to
        // reach its recyclerView.
        RecyclerView rows = ((ProtectionActivityBinding) ReflectionHelpers.getField(home, "mDataBinding")).recyclerView;
        // measure(0, 0) passes two zero MeasureSpecs, which means UNSPECIFIED mode with size 0.
        rows.measure(0, 0);
        // Laying the list out at 320 by 2000 pixels makes the RecyclerView create views for the
        // rows that fit in that height.
        rows.layout(0, 0, 320, 2000);
        return rows;
    }

    /** A fresh stand-in cloud, an account signed in and the camera bound to it. */
    private static ZJViewerSdk bindCamera() throws Exception {
        BoundCamera.bind("scenes@example.org", CAMERA);
        return ZJViewerSdk.getInstance();
    }
}
