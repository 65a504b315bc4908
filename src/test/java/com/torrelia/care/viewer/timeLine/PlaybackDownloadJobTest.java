/*
 * Opens the screen that downloads card recordings by time, for a 30-second window that began an
 * hour before now. The test then waits until the screen's pager becomes visible and checks the
 * finished state: one clip, the save button shown and the progress ring gone.
 */
package com.torrelia.care.viewer.timeLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.Await;

/** The timeline's download by time (TimelineDownLoadVideoByTimeActivity) fetches the SD card's clip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlaybackDownloadJobTest {

    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void halfAMinuteFromAnHourAgoComesDownAndShowsInThePager() throws Exception {
        BoundCamera.bind("tia@example.org", CAMERA);
        // The screen takes its start and end as text in this pattern, formatted in the default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // With a current time of 12:00:00, the start is 11:00:00 and the end, 30 seconds later, is
        // 11:00:30.
        long start = System.currentTimeMillis() - 3_600_000L;
        // is_cloud_video set to false asks for the card's recording rather than the cloud's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineDownLoadVideoByTimeActivity.class)
                .putExtra("deviceId", CAMERA)
                .putExtra("startTime", format.format(new Date(start)))
                .putExtra("endTime", format.format(new Date(start + 30_000L)))
                .putExtra("is_cloud_video", false);
        TimelineDownLoadVideoByTimeActivity screen =
                Robolectric.buildActivity(TimelineDownLoadVideoByTimeActivity.class, intent).setup().get();

        ViewPager pager = screen.findViewById(R.id.video_pager);
        // The pager shows only when the download ends, so every assert below sees the finished
        // screen.
        Await.until("the clip downloaded", () -> pager.getVisibility() == View.VISIBLE);
        assertNotNull("no clip in the pager", pager.getAdapter());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.save_video_iv).getVisibility());
        assertTrue(screen.findViewById(R.id.ringProgressBar).getVisibility() != View.VISIBLE);
    }
}
