package com.torrelia.prompttone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.prompttone.fragment.RecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/**
 * Job 39: from an alarm event's tone row (EventTypeSettingActivity passes deviceID and eventID), a tone picked and
 * saved becomes the sound of that event's buzzer on the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class PromptToneJobTest {

    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void aPickedToneIsSavedToTheCamerasMotionAlarm() throws Exception {
        ZJViewerSdk sdk = bindCamera();
        AlarmPolicyBean motion = new AlarmPolicyBean();
        motion.setPolicyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue());
        PolicyEventBean event = new PolicyEventBean();
        event.setEventId(EventTypeID.MOTION);
        event.setOpenFlag(true);
        event.getOutputList().add(new OutputBean(AIIoTTypeEnum.BUZZER.intValue(), 0, "{\"CtrlType\":\"0\"}"));
        motion.setPolicyEventList(new ArrayList<>(Collections.singletonList(event)));
        AtomicReference<Integer> set = new AtomicReference<>();
        sdk.newPolicyInstance(CAMERA).setAlarmPolicy(motion, BoundCamera.into(set));
        Await.until("the motion policy", () -> set.get() != null);

        PromptToneActivity activity = Robolectric.buildActivity(PromptToneActivity.class,
                new Intent().putExtra("deviceID", CAMERA).putExtra("eventID", EventTypeID.MOTION)).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until("the tone list", () -> find(root, activity.getString(R.string.prompt_tone_b1)) != null);

        // the recorder opens in the page's own container, and Back there returns to the list
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);    // its row lies below the fold
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        clickRow(root, activity.getString(R.string.prompt_tone_record));
        shadowOf(Looper.getMainLooper()).idle();
        RecordFragment recorder = (RecordFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(activity.findViewById(R.id.content_layout), recorder.requireView().getParent());
        recorder.handleBackPress();
        Await.until("the tone list again", () -> find(root, activity.getString(R.string.prompt_tone_b1)) != null);

        clickRow(root, activity.getString(R.string.prompt_tone_b1));
        find(root, activity.getString(R.string.save_btn)).performClick();

        Await.until("the tone on the camera", () -> "b1".equals(motionAlarmSound(sdk)));
    }

    private static void clickRow(View root, String text) {
        View row = find(root, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The sound the camera's motion alarm rings, from its buzzer output. */
    private static String motionAlarmSound(ZJViewerSdk sdk) {
        for (AlarmPolicyBean policy : sdk.newPolicyInstance(CAMERA).getAlarmPolicyInfo()) {
            if (policy.getPolicyId() != DefaultPolicyIDEnum.MOTION_ALARM.intValue() || policy.getPolicyEventList() == null) {
                continue;
            }
            for (PolicyEventBean event : policy.getPolicyEventList()) {
                for (OutputBean output : event.getOutputList()) {
                    if (output.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                        return JsonSerializer.fromJson(output.getParam(), BuzzerOutputParam.class).getSoundName();
                    }
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A fresh stand-in cloud, an account signed in and the camera bound to it. */
    private static ZJViewerSdk bindCamera() throws Exception {
        BoundCamera.bind("tones@example.org", CAMERA);
        return ZJViewerSdk.getInstance();
    }
}
