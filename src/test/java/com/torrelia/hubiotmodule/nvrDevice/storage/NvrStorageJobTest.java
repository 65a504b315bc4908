/*
 * Follows the NVR's channel page to its local storage page, opens the first disk and checks the
 * size texts on the disk info page. Each next page is built from the intent the previous one
 * started, so the extras passed along are the ones the screens really send.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.NVRSubdeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the NVR's channel page, its local storage lists the disks and a disk shows its use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NvrStorageJobTest {

    private static final String NVR = "SIMNVR000004";

    @Test
    public void aDiskOfTheNvrShowsItsSizeAndUse() throws Exception {
        BoundCamera.bind("stella@example.org", NVR);
        NVRSubdeviceListActivity channels = Robolectric.buildActivity(NVRSubdeviceListActivity.class,
                new Intent().putExtra("deviceId", NVR)).setup().get();
        channels.findViewById(R.id.nvr_more_look_back).performClick();
        Intent opened = shadowOf(channels).getNextStartedActivity();
        assertEquals(NVRLocalStorageActivity.class.getName(), opened.getComponent().getClassName());

        NVRLocalStorageActivity storage = Robolectric.buildActivity(NVRLocalStorageActivity.class, opened)
                .setup().get();
        // Runs the storage page's posted work so the disk list is filled before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView disks = storage.findViewById(R.id.storage_info_list);
        // Without measure and layout the list has no attached rows, and position 0 has no view
        // holder to click.
        disks.measure(0, 0);
        disks.layout(0, 0, 480, 800);
        disks.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent disk = shadowOf(storage).getNextStartedActivity();

        StorageInfoActivity info = Robolectric.buildActivity(StorageInfoActivity.class, disk).setup().get();
        // the stand-in NVR's one disk: 953869 MB, a third of it used
        assertEquals("931.51G", ((TextView) info.findViewById(R.id.total_size_tv)).getText().toString());
        assertEquals("621.01G", ((TextView) info.findViewById(R.id.residual_capacity_tv)).getText().toString());
    }
}
