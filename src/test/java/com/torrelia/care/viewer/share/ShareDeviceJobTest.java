package com.torrelia.care.viewer.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Toasts;

/** Job 49: sharing a camera with another account by its e-mail address lets that account into the home; sharing with oneself is refused. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theInvitedAccountJoinsTheCamerasHome() throws Exception {
        String groupId = BoundCamera.bind("sharer@example.org", CAMERA);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        AtomicReference<String> friend = new AtomicReference<>();
        sdk.getUserInstance().registerByEmail("friend@example.org", "secret-2", new IResultCallback() {
            @Override
            public void onSuccess() {
                sdk.getUserInstance().getUserIdByEmail("friend@example.org", new IGetUserIdCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        friend.set(userId);
                    }

                    @Override
                    public void onError(int errorCode) {
                        friend.set("error " + errorCode);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                friend.set("error " + errorCode);
            }
        });
        Await.until("the friend's account", () -> friend.get() != null);

        // the share list hands its extras on to the page that invites
        ShareWaysActivity page = Robolectric.buildActivity(ShareWaysActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("deviceId", CAMERA)).setup().get();
        // the account's own address is refused
        ((EditText) page.findViewById(R.id.account_edit)).setText("sharer@example.org");
        page.findViewById(R.id.share_btn).performClick();
        String self = page.getString(R.string.share_to_self_tips);
        Await.until("the refusal", () -> self.equals(Toasts.latest()));
        ((EditText) page.findViewById(R.id.account_edit)).setText("friend@example.org");
        page.findViewById(R.id.share_btn).performClick();
        Await.until("the invitation", page::isFinishing);
        assertEquals(Set.of(friend.get()), Owner.membersOf(groupId));
    }
}
