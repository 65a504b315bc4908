package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.databinding.TitleLayoutBinding;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import standin.Await;
import standin.Cloud;

/** Job 52: Me → Help → Send logs, with the app's log ticked, packs the logs into an encrypted archive and hands it to the mail to support. */
@RunWith(RobolectricTestRunner.class)
public class SendLogJobTest {

    @Test
    public void sendingTheAppLogPacksIt() throws Exception {
        Cloud.logIn();
        File logs = new File(AppUtils.getAppDirPath(RuntimeEnvironment.getApplication()), "log");
        logs.mkdirs();
        Files.writeString(new File(logs, "app.log").toPath(), "started\n");
        // FileProvider keeps, process-wide, the folders it was first asked about: an earlier test's files folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.send_log_layout).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        SendLogActivity page = Robolectric.buildActivity(SendLogActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.select_cb).performClick();
        // the title bar's right-hand "Send"
        View title = ((ViewGroup) page.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        ((TitleLayoutBinding) DataBindingUtil.getBinding(title)).titleSubText.performClick();
        File zip = new File(logs.getParentFile(), "log.zip");
        Await.until("the packed logs", () -> zip.length() > 0);
        // the archive is handed to the mail to support
        Await.until("the mail", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
