/*
 * Drives two sensor flows under Robolectric. The first binds a hub camera, opens its settings,
 * follows the add-sensor row through the code-entry page and the naming page, and checks that the
 * SDK's hub list and the settings list agree. It then deletes the sensor from its edit page and
 * hands that page's result back to the settings page. The second binds a gateway, waits for the
 * main screen's gateway card, and follows one tap to the gateway's sensor list and another to a
 * sensor's details intent. Each page is built from the intent the previous page started, so the
 * order of clicks and getNextStartedActivity calls matters.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.gateway.GatewayQuariZoDetailsActivity;
import com.torrelia.care.viewer.gateway.GatewayQuariZoListActivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.bean.GatewayDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Await;

/** Sensors of a camera's hub (added, named, listed, removed from its settings) and a gateway's sensors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class HubSensorJobTest {
    /**
     * The hub camera's id. It is bound in the first test and used again with newIoTInstance to
     * read back the hub's sensor list.
     */
    private static final String HUB_CAMERA = "SIMHUB000005";

    @Test
    public void aSensorIsAddedNamedListedAndRemovedFromTheCamerasSettings() throws Exception {
        // bind returns the group id, which DeviceSettingActivity takes beside deviceId.
        String group = BoundCamera.bind("hubsensor@example.org", HUB_CAMERA);
        // The permission is granted before any page opens, so the scan page built later already
        // holds it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("deviceId", HUB_CAMERA).putExtra("groupId", group)).setup().get();
        ListView sensors = settings.findViewById(R.id.dac_listview);
        // With no sensor yet the list is hidden. It turns VISIBLE only once a sensor is listed,
        // and the wait further down relies on that.
        assertEquals(View.GONE, sensors.getVisibility());
        // the row beside it opens one-key protection, and reads so (not "Add sensors")
        TextView protection = (TextView) ((ViewGroup) settings.findViewById(R.id.add_quarizo_device_layout)).getChildAt(0);
        assertEquals(settings.getString(R.string.one_key_fortification_title), protection.getText().toString());

        // The click only records the started intent. getNextStartedActivity pops it so the scan
        // page can be built by hand with the same extras.
        settings.findViewById(R.id.add_sensor_rl).performClick();
        Intent scan = shadowOf(settings).getNextStartedActivity();
        assertEquals(CaptureOneActivity.class.getName(), scan.getComponent().getClassName());
        CaptureOneActivity capture = Robolectric.buildActivity(CaptureOneActivity.class, scan).setup().get();
        // the door sensor's label: its type (1, a door switch) and its id
        ((EditText) capture.findViewById(R.id.capture_code_et)).setText("1-70431");
        // The naming page is started asynchronously after confirm. The wait uses peek, which
        // leaves the intent queued, so the next line can still pop it.
        capture.findViewById(R.id.capture_confirm_btn).performClick();
        Await.until("the naming page", () -> shadowOf(capture).peekNextStartedActivity() != null);
        AddDACActivity naming = Robolectric.buildActivity(AddDACActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
        ((EditText) naming.findViewById(R.id.dac_name_et)).setText(" Back door ");
        // The name is typed with spaces around it, and the asserts below expect "Back door", so
        // saving must trim it.
        naming.findViewById(R.id.reset_next_btn).performClick();
        // The list belongs to the settings page built before the sensor existed, so this wait
        // shows that the page refreshes itself after the naming page saves.
        Await.until("the named sensor in the list", () -> sensors.getVisibility() == View.VISIBLE);
        // Reads the hub back from the SDK. It should hold one sensor, whose id 70431 is the part
        // after the dash in "1-70431", under the trimmed name.
        List<QuariZoBean> hub = ZJViewerSdk.getInstance().newIoTInstance(HUB_CAMERA).getIoTHubInfo().getIoTList();
        assertEquals(1, hub.size());
        assertEquals(70431L, hub.get(0).getIoTId());
        assertEquals("Back door", hub.get(0).getIoTName());
        // getView with a null convertView builds a fresh row from the adapter, so the shown name
        // is checked without laying out the ListView.
        View row = sensors.getAdapter().getView(0, null, sensors);
        assertEquals("Back door", ((TextView) row.findViewById(R.id.sensor_name_tv)).getText().toString());

        // Clicking the only row (position 0, id 0) starts the sensor's edit page.
        sensors.performItemClick(row, 0, 0);
        Intent edit = shadowOf(settings).getNextStartedActivity();
        EditDACActivity editPage = Robolectric.buildActivity(EditDACActivity.class, edit).setup().get();
        editPage.findViewById(R.id.delete_dac_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting goes through a confirmation AlertDialog. The positive button starts the
        // removal, and the page finishes only after it returns, hence the wait.
        Await.until("the sensor removed", editPage::isFinishing);
        assertEquals(0, ZJViewerSdk.getInstance().newIoTInstance(HUB_CAMERA).getIoTHubInfo().getIoTList().size());
        // The edit page was built separately, so its result is delivered to the settings page by
        // hand. Only after that does the list hide again.
        shadowOf(settings).receiveResult(edit, Activity.RESULT_OK, shadowOf(editPage).getResultIntent());
        assertEquals(View.GONE, sensors.getVisibility());
    }

    @Test
    public void theGatewayCardOpensTheGatewaysSensorsAndOneSensorsDetails() throws Exception {
        // Binding this gateway id gives an account whose gateway has two sensors behind it, as the
        // count of three below expects.
        BoundCamera.bind("gateway@example.org", "SIMGWY000006");
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        View card = main.findViewById(R.id.gateway_device_layout);
        Await.until("the gateway card", () -> card.getVisibility() == View.VISIBLE);
        // The recycler view's id comes from another module's R class, the one that holds the
        // card's layout.
        RecyclerView devices = card.findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        // one gateway: it and the two sensors behind it
        Await.until("the gateway and its sensors", () -> devices.getChildCount() == 3);
        // Child 0 is the gateway itself, and tapping it starts the gateway's sensor list.
        devices.getChildAt(0).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GatewayQuariZoListActivity.class.getName(), listIntent.getComponent().getClassName());
        GatewayQuariZoListActivity list = Robolectric.buildActivity(GatewayQuariZoListActivity.class, listIntent).setup().get();
        RecyclerView sensors = list.findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        // The two sensors are counted right after setup with no wait, so the list must already be
        // filled when the page is first laid out.
        assertEquals(2, sensors.getChildCount());
        assertEquals("Front door", ((TextView) sensors.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
        sensors.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(GatewayQuariZoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details page receives the tapped sensor as a serialized GatewayDeviceBean under
        // "intent_device", and its id must be that of the first sensor.
        assertEquals(60001L, ((GatewayDeviceBean) details.getSerializableExtra("intent_device")).getQuariZoId());
    }
}
