/*
 * Hosts one of two fragments in the content_layout container, picked in onCreate from the
 * launching Intent: a cycle-count picker when the "selectCycle" extra equals "selectCycle",
 * otherwise the prompt-tone settings fragment. Both get the Intent's eventID and deviceID through
 * one shared argument Bundle. While the activity lives, PushManager2.fullScreenAlert stays false,
 * and onDestroy sets it back to true.
 */
package com.torrelia.prompttone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import org.androidannotations.annotations.EActivity;

import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.push.PushManager2;
import com.torrelia.prompttone.fragment.CycleNumFragment;
import com.torrelia.prompttone.fragment.PromptToneSettingFragment;

@EActivity
public class PromptToneActivity extends BasicActivity {

    private PromptToneSettingFragment mFragment;
    private CycleNumFragment mSelectCycleNumFragment;

    @Override
    public void onBackPressed() {
        // Only the settings fragment is consulted: any audition it is playing stops first, and the
        // activity closes only when getDetailFragment() returns null, so back does not close it
        // while a detail fragment is present.
        if (mFragment != null) {
            mFragment.stopAudition();

            if (mFragment.getDetailFragment() == null) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared before any fragment is added and set back in onDestroy, so the flag spans the
        // activity's whole lifetime.
        PushManager2.fullScreenAlert = false;

        com.torrelia.prompttone.databinding.ActivityPromptToneBinding binding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.prompy_tone_activity, null, false);
        setContentView(true, binding.getRoot());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();

        Intent intent = getIntent();
        String source = intent.getStringExtra("selectCycle");

        // A missing eventID arrives as -1.
        bundle.putInt("eventID", intent.getIntExtra("eventID", -1));

        // The cycle branch needs an exact match, so a null or any other value of the extra falls
        // through to the settings fragment.
        if (!TextUtils.isEmpty("selectCycle") && "selectCycle".equals(source)) {
            mSelectCycleNumFragment = new CycleNumFragment();
            bundle.putString("deviceID", getIntent().getStringExtra("deviceID"));
            bundle.putBoolean("isNotSave", intent.getBooleanExtra("isNotSave",false));
            // The fragment reads the count under "loopCnt", taken from the "task_count" extra with
            // 1 as the default; isNotSave defaults to false.
            bundle.putInt("loopCnt",intent.getIntExtra("task_count",1));
            mSelectCycleNumFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.content_layout, mSelectCycleNumFragment);

        } else {
            mFragment = new PromptToneSettingFragment();
            mFragment.setFragmentActivity(this);
            bundle.putString("deviceID", getIntent().getStringExtra("deviceID"));
            mFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.content_layout, mFragment);
        }
        fragmentTransaction.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mSelectCycleNumFragment != null) {
            mSelectCycleNumFragment = null;
        }
        if (mFragment != null) {
            mFragment = null;
        }

        PushManager2.fullScreenAlert = true;
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
