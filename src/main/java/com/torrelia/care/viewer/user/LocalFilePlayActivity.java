/*
 * Plays one local media file: the path comes from the intent_file_path extra and goes straight to
 * LocalFilePlayView, which is released in onDestroy.
 */
package com.torrelia.care.viewer.user;

import android.os.Bundle;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ui.LocalFilePlayView;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BasicActivity;

import org.jetbrains.annotations.Nullable;

public class LocalFilePlayActivity extends BasicActivity {
    private LocalFilePlayView localFilePlayView;

    @Override
    public boolean isSettingStatusBar() {
        // Returning false opts this screen out of the base class's status bar setup.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_file_play_main);
        // A missing extra yields null, which is passed to startPlay and logged without a check.
        String path = getIntent().getStringExtra("intent_file_path");
        localFilePlayView = (LocalFilePlayView) findViewById(R.id.local_Play_view);
        localFilePlayView.startPlay(path);
        ZJLog.i("LocalFilePlayActivity", "localFilePlayView startPlay: " + path);
    }

    @Override
    protected void onDestroy() {
        if (localFilePlayView != null) {
            // The player is released before super.onDestroy, while the activity is still intact.
            localFilePlayView.destroy();
        }
        super.onDestroy();
    }
}
