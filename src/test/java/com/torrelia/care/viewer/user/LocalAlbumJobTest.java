/*
 * Places one file in each of four directories the album reads, opens the album from the main
 * screen's Me tab, and then checks each kind in turn. For each, the test opens its list, checks
 * the single file's name, opens the file and deletes it with a long press. rows[i] and files[i]
 * pair by index. A picture opens as a chooser that wraps an ACTION_VIEW for images. A video starts
 * LocalFilePlayActivity, which must raise EngineState's count of file streams.
 */
package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.utiles.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.constant.CachePaths;
import standin.Await;

/**
 * Me → Local album lists, per kind, the recordings and snapshots made in live view and the
 * clips downloaded from the cloud and the card, where the app writes them; a video plays, a picture
 * opens in the phone's viewer, a long press deletes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class LocalAlbumJobTest {

    @Test
    public void eachListShowsItsFileWhichOpensAndDeletes() throws Exception {
        BoundCamera.bind("album@example.org", "SIMCAM000001");
        // FileUtil.getFilePath resolves each cache directory. The cloud clip sits in a
        // subdirectory of its own under the cloud download directory.
        File video = new File(FileUtil.getFilePath(CachePaths.LOCAL_VIDEO_DIR), "20261217120000.mp4");
        File picture = new File(FileUtil.getFilePath(CachePaths.LOCAL_PICTURE_DIR), "1797508800000_0.jpg");
        File cloud = new File(FileUtil.getFilePath(CachePaths.CLOUD_DOWNLOAD_DIR + "/20261217120000"), "clip.mp4");
        File record = new File(FileUtil.getFilePath(CachePaths.RECORD_DOWNLOAD_DIR), "SIMCAM000001_20261217120000.mp4");
        // The three videos are created through EngineState.videoFile, so the player later has
        // files it can open.
        EngineState.videoFile(video);
        EngineState.videoFile(cloud);
        EngineState.videoFile(record);
        // The picture is an actual 8x8 JPEG, so it can be decoded and opened as an image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        // The Me tab is opened first, since the album row is inside it.
        main.findViewById(R.id.user_layout).performClick();
        main.findViewById(R.id.loacal_album_layout).performClick();
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        int[] rows = {R.id.relayout_time_loacal_video, R.id.relayout_time_loacal_pic,
                R.id.download_cloud_layout, R.id.download_record_layout};
        File[] files = {video, picture, cloud, record};
        for (int i = 0; i < rows.length; i++) {
            album.findViewById(rows[i]).performClick();
            // visible() attaches the window, so the RecyclerView lays out its children and
            // getChildAt(0) returns a row.
            VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                    shadowOf(album).getNextStartedActivity()).setup().visible().get();
            // Idling the main looper lets the list finish loading before its items are counted.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView shown = list.findViewById(R.id.video_recycler_view);
            assertEquals(1, shown.getAdapter().getItemCount());
            View item = shown.getChildAt(0);
            assertEquals(files[i].getName(), ((TextView) item.findViewById(R.id.video_name_tv)).getText().toString());

            item.performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            // The comparison is by reference, which works because files holds the same objects as
            // picture.
            if (files[i] == picture) {
                // The started intent is a chooser, with the actual viewer intent carried under
                // EXTRA_INTENT.
                Intent view = open.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals("image/*", view.getType());
            } else {
                // Counts the file streams before opening, and the wait below requires one more.
                int playing = EngineState.streams(null, "file");
                ActivityController<LocalFilePlayActivity> play =
                        Robolectric.buildActivity(LocalFilePlayActivity.class, open).setup();
                Await.until("the file playing", () -> EngineState.streams(null, "file") > playing);
                // Tearing down the player ends its stream before the next file is tried.
                play.pause().stop().destroy();
            }

            // The long press asks for confirmation, and right_btn deletes the file.
            item.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
            assertFalse(files[i].exists());
            // The only file is gone, so the list must show its empty text.
            assertEquals(View.VISIBLE, list.findViewById(R.id.empty_tv).getVisibility());
        }
    }
}
