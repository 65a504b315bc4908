package com.torrelia.grouping.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.grouping.ui.add_grouping.AddedGroupFragment;

/**
 * Hosts the creation of a group of cameras (the device tab's "+" menu, "add group"): the device
 * picking page AddedGroupFragment, whose next step replaces it with CreateNameFragment in the same
 * content_layout.
 */
public class AddGroupActivity extends BasicActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_activity);
        // The picking page is retained across configuration changes, so it is added only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, new AddedGroupFragment())
                    .commit();
        }
    }
}
