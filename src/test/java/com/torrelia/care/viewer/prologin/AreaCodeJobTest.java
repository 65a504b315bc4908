/*
 * Follows the area-code flow across two activities. The login screen starts the country picker,
 * and the test clicks the row named Germany. The picker's result code and intent are then handed
 * back to the login screen by hand with receiveResult, since the two activities are built
 * separately. Afterwards the login screen's area code text must read "+49".
 */
package com.torrelia.care.viewer.prologin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.login.countryView.CountryItem;
import com.torrelia.login.tools.CareCountryPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Login screen → area code → a country: the login screen then dials with that country's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class AreaCodeJobTest {

    @Test
    public void theChosenCountrysCodeIsShownOnTheLoginScreen() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        login.findViewById(R.id.area_cede_layout).performClick();
        Intent asked = shadowOf(login).getNextStartedActivity();
        CareCountryPickerActivity picker = Robolectric.buildActivity(CareCountryPickerActivity.class, asked).setup().get();

        ListView list = picker.findViewById(com.torrelia.login.R.id.list_view);
        int germany = -1;
        // The loop stops at the first match. If no row is named Germany, `germany` stays -1 and
        // the click below gets an invalid position.
        for (int i = 0; i < list.getAdapter().getCount() && germany < 0; i++) {
            if ("Germany".equals(((CountryItem) list.getAdapter().getItem(i)).getName())) {
                germany = i;
            }
        }
        shadowOf(list).performItemClick(germany);
        ShadowActivity shownPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shownPicker.getResultCode());
        // The intent the login screen itself started is passed back, so the result is matched to
        // its own request.
        shadowOf(login).receiveResult(asked, shownPicker.getResultCode(), shownPicker.getResultIntent());
        assertEquals("+49", ((TextView) login.findViewById(R.id.area_cede_tv)).getText().toString());
    }
}
