/*
 * Untitled screen that hosts HelpAndFeedbackFragment in its fragment_view container.
 */
package com.torrelia.care.viewer.feedback;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.feedback.fragment.HelpAndFeedbackFragment;
import com.torrelia.care.viewer.main.BaseActivity;

public class HelpAndFeedbackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.help_and_feedback_activity);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        HelpAndFeedbackFragment userSettingsFragment = new HelpAndFeedbackFragment();
        ft.add(R.id.fragment_view, userSettingsFragment);
        ft.commit();
    }
}
