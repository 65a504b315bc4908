package com.torrelia.care.viewer.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import standin.Await;
import standin.Toasts;

/** Sharing a camera with another account by its e-mail address lets that account into the home; sharing with oneself is refused. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theInvitedAccountJoinsTheCamerasHome() throws Exception {
        String groupId = BoundCamera.bind("sharer@example.org", CAMERA);
        String friend = BoundCamera.registerFriend("friend@example.org", "secret-2");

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
        assertEquals(Set.of(friend), Owner.membersOf(groupId));
    }
}
