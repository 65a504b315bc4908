package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Cloud;

/** Job 50: the nickname typed on the profile's nickname page is the one the cloud keeps for the account. */
@RunWith(RobolectricTestRunner.class)
public class EditNickNameJobTest {

    @Test
    public void theTypedNicknameIsKeptByTheCloud() throws Exception {
        Cloud.logIn();
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // the profile hands the page the nickname it shows
        EditNickNameActivity page = Robolectric.buildActivity(EditNickNameActivity.class,
                new Intent().putExtra("nick_name", Owner.nickNameOf(uid))).setup().get();
        ((EditText) page.findViewById(R.id.nickname_et)).setText("Grandpa");
        page.findViewById(R.id.update_nickname_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals("Grandpa", Owner.nickNameOf(uid));
    }
}
