package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.HmSdkHelper;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import standin.Await;

/** Me → Help → Send logs, with the app's log and a camera's log ticked, packs the logs into an encrypted archive and hands it to the mail to support. */
@RunWith(RobolectricTestRunner.class)
public class SendLogJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void sendingTheAppLogAndACameraLogPacksThem() throws Exception {
        // the app's start (HmSdkHelper) turns the engine's debug mode on: the engine keeps its log, the app log
        Field helper = HmSdkHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        HmSdkHelper.getInstance(RuntimeEnvironment.getApplication());
        BoundCamera.bind("lena@example.org", CAMERA);
        File logs = new File(AppUtils.getAppDirPath(RuntimeEnvironment.getApplication()), "log");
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
        // the camera's row downloads its log
        list.getChildAt(1).findViewById(R.id.select_cb).performClick();
        Await.until("the camera's log", () -> page.getString(R.string.success).equals(
                ((TextView) list.getChildAt(1).findViewById(R.id.send_log_item_status)).getText().toString()));
        // the title bar's right-hand "Send"
        View title = ((ViewGroup) page.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        ((TitleLayoutBinding) DataBindingUtil.getBinding(title)).titleSubText.performClick();
        File zip = new File(logs.getParentFile(), "log.zip");
        // the archive is handed to the mail to support
        Await.until("the mail", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
        List<String> packed = new ArrayList<>();
        for (Object entry : new ZipFile(zip).getFileHeaders()) {
            packed.add(((FileHeader) entry).getFileName());
        }
        assertTrue(packed.toString(), packed.contains("log/engine.log") && packed.contains("log/deviceLog/" + CAMERA + "/" + CAMERA + ".log"));
    }
}
