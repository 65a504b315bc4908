package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Cloud;

/** The nickname typed on the profile's nickname page is the one the cloud keeps for the account; an empty one is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class EditNickNameJobTest {

    @Test
    public void theTypedNicknameIsKeptByTheCloud() throws Exception {
        Cloud.logIn();
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // the profile hands the page the nickname it shows
        EditNickNameActivity page = Robolectric.buildActivity(EditNickNameActivity.class,
                new Intent().putExtra("nick_name", Owner.nickNameOf(uid))).setup().get();
        // an empty nickname isn't sent: the page asks for it again with the keyboard
        EditText input = page.findViewById(R.id.nickname_et);
        input.setText("");
        page.findViewById(R.id.update_nickname_btn).performClick();
        assertTrue(shadowOf(page.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        assertFalse(page.isFinishing());
        input.setText("Grandpa");
        page.findViewById(R.id.update_nickname_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals("Grandpa", Owner.nickNameOf(uid));
    }
}
