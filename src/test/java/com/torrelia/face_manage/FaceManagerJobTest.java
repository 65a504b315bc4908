/*
 * Runs FaceManagerActivity for one bound camera against the SDK's AI face-label calls and
 * EngineState's record of that camera. The first test seeds a label through createFaceLabel,
 * checks the list shows it, turns auto-input on, then confirms delete-all. It reads the library
 * back through getFaceLabelList so that both the view and the camera are checked. The second test
 * adds a person through FaceEnrollActivity using a bitmap returned as the phone camera's result,
 * renames them with a long press, and reopens the screen to see the name held. onlyName waits for
 * a one-row list and lays it out before reading it, because a RecyclerView makes its rows only
 * during layout.
 */
package com.torrelia.face_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/** Face management from the device settings' face row, on the engine stand-in's face library. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FaceManagerJobTest {

    private static final String CAMERA = "SIMLMP000008";   // the floodlight that recognises faces

    @Test
    public void autoInputGoesToTheCameraAndDeleteAllEmptiesTheLibrary() throws Exception {
        BoundCamera.bind("faces@example.org", CAMERA);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        // The holder stays null until either callback runs, and Await polls it. The callback may
        // run off the test thread, and a lambda needs an effectively final holder.
        AtomicReference<String> label = new AtomicReference<>();
        sdk.newAIInstance(CAMERA).createFaceLabel("", "Mia", 0, "", "", new ICreateFaceLabelCallback() {
            @Override
            public void onSuccess(String labelId) {
                label.set(labelId);
            }

            @Override
            public void onError(int errorCode) {
                // A failure still fills the holder, so the wait below ends and the name check
                // fails on the error text instead of waiting.
                label.set("error " + errorCode);
            }
        });
        Await.until("label", () -> label.get() != null);

        FaceManagerActivity activity = Robolectric.buildActivity(FaceManagerActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        RecyclerView labels = activity.findViewById(R.id.face_label_rv);
        assertEquals("Mia", onlyName(labels));

        CompoundButton autoInput = activity.findViewById(R.id.auto_input_switch);
        // The switch is marked pressed before the click, in the state a finger's tap leaves it in.
        autoInput.setPressed(true);
        autoInput.performClick();
        // Boolean.TRUE.equals gives false while the setting is still unset (null), so the wait
        // keeps polling.
        Await.until("auto-input on the camera", () -> Boolean.TRUE.equals(EngineState.setting(CAMERA, "autoInputFace")));

        activity.findViewById(R.id.face_delete_all_btn).performClick();
        // The delete-all tap shows a confirmation, which is the latest alert dialog; its right
        // button confirms.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getWindow().getDecorView().findViewById(R.id.right_btn).performClick();
        Await.until("the emptied list", () -> labels.getAdapter().getItemCount() == 0);
        AtomicReference<List<FaceLabelBean>> left = new AtomicReference<>();
        // The library is read from the SDK, not the screen, so an empty result shows that the
        // camera lost the labels as well as the list.
        sdk.newAIInstance(CAMERA).getFaceLabelList(1, 100, "", new IFaceLabelCallback() {
            @Override
            public void onSuccess(List<FaceLabelBean> list) {
                left.set(list);
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("error " + errorCode);
            }
        });
        Await.until("the library", () -> left.get() != null);
        assertTrue(left.get().isEmpty());
    }

    @Test
    public void aPictureFromThePhonesCameraAddsAPersonTheCameraKnows() throws Exception {
        BoundCamera.bind("enrol@example.org", CAMERA);
        // The camera permission is granted up front; the test expects the enrolment screen to
        // start an image capture at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceManagerActivity manager = Robolectric.buildActivity(FaceManagerActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        RecyclerView labels = manager.findViewById(R.id.face_label_rv);

        manager.findViewById(R.id.face_add_btn).performClick();
        // The add button starts FaceEnrollActivity for a result; the same intent builds that
        // activity and later keys the result handed back to the manager.
        ShadowActivity.IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
        FaceEnrollActivity enrol = Robolectric.buildActivity(FaceEnrollActivity.class, add.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(enrol).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 120×160 bitmap comes back under "data", the extra in which an ACTION_IMAGE_CAPTURE
        // result carries its thumbnail.
        shadowOf(enrol).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        Await.until("the enrolment", enrol::isFinishing);
        // Separately built activities don't pass results to each other, so the finished
        // enrolment's result code is delivered to the manager by hand.
        shadowOf(manager).receiveResult(add.intent, shadowOf(enrol).getResultCode(), null);

        Await.until("the new person in the list", () -> labels.getAdapter().getItemCount() == 1);
        // The person must show both in the list and in the camera's own face count.
        assertEquals(1, EngineState.faces(CAMERA));   // the camera recognises the person's face

        // a long press on the person asks for the name; the camera keeps it, so face management shows it again
        labels.measure(0, 0);
        // Laying out the list creates row 0 so it can take the long press.
        labels.layout(0, 0, 1000, 1000);
        labels.getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.propmt_dialog_edit)).setText("Ann");
        ask.findViewById(R.id.propmt_dialog_right).performClick();
        // The name dialog closes only once the camera has answered, so the list is read after
        // that.
        Await.until("the camera's answer", () -> !ask.isShowing());
        assertEquals("Ann", onlyName(labels));
        // A fresh activity reloads the list, so "Ann" here comes from the camera, not from the
        // first screen's adapter.
        FaceManagerActivity reopened = Robolectric.buildActivity(FaceManagerActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        assertEquals("Ann", onlyName(reopened.findViewById(R.id.face_label_rv)));
    }

    /** The name under the one person face management lists, once the list has them. */
    private static String onlyName(RecyclerView labels) throws InterruptedException {
        // The wait comes first because the adapter fills from an asynchronous answer; a count
        // other than 1 keeps it polling.
        Await.until("the label list", () -> labels.getAdapter().getItemCount() == 1);
        // Measuring and laying out makes the RecyclerView create row 0, which would otherwise be
        // absent.
        labels.measure(0, 0);
        labels.layout(0, 0, 1000, 1000);
        return ((TextView) labels.getChildAt(0).findViewById(R.id.photo_name)).getText().toString();
    }
}
