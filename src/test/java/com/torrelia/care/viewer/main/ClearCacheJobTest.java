/*
 * Writes a 64 KB file into the app's external "Care" directory, opens the Me tab, and waits until
 * the cache size label shows that size as formatted by Formatter. Clear all in the clear-cache
 * dialog must bring the label to "0 KB", delete the file and close the dialog.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.text.format.Formatter;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.Await;

/** Me → Clear cache → Clear all empties the SDK's cache and shows its size as 0 KB. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class ClearCacheJobTest {

    @Test
    public void clearingAllEmptiesTheCache() throws Exception {
        BoundCamera.bind("tidy@example.org", "SIMCAM000001");
        File cached = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Care"), "snapshot.jpg");
        // 65536 zero bytes; the expected label is formatted from the same count, so the label
        // matches only if this file is all that is counted.
        Files.write(cached.toPath(), new byte[64 * 1024]);
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.user_layout).performClick();
        TextView size = screen.findViewById(R.id.cache_size_tv);
        String full = Formatter.formatFileSize(screen, 64 * 1024L);
        Await.until("the cache size " + full, () -> full.equals(size.getText().toString()));

        screen.findViewById(R.id.clear_cache_rl).performClick();
        // The dialog opened by the clear-cache row is the latest one shown, and its clear-all
        // entry is clicked next.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.clear_all_catch).performClick();
        Await.until("the emptied cache", () -> "0 KB".equals(size.getText().toString()));
        assertFalse(cached.exists());
        assertFalse(sheet.isShowing());
    }
}
