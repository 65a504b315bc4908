/*
 * Shows one fragment at a time in face_container. On creation it shows the label list, and
 * showSamples later swaps in one label's samples. Each fragment gets the device id as its
 * "deviceId" argument.
 */
package com.torrelia.face_manage;

import android.os.Bundle;

import com.torrelia.care.viewer.R;
import com.torrelia.face_manage.fragment.FaceManagerFragment;
import com.torrelia.face_manage.fragment.FaceSampleFragment;
import com.torrelia.framwork.base.BasicActivity;

/**
 * Face management of the device named by the "deviceId" extra: the auto-input switch and the face
 * labels; a tapped label's samples open over them.
 */
public class FaceManagerActivity extends BasicActivity {

    /**
     * Kept from the intent so that showSamples can hand the same device to the sample fragment.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.face_manager_activity);
        setTitleContent(R.string.face_manage_title);
        deviceId = getIntent().getStringExtra("deviceId");
        FaceManagerFragment fragment = new FaceManagerFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.face_container, fragment).commit();
    }

    /**
     * Takes a label's id. The transaction goes on the back stack, so Back removes the samples and
     * shows the label list again.
     */
    public void showSamples(String labelId) {
        FaceSampleFragment fragment = new FaceSampleFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("labelId", labelId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.face_container, fragment)
                .addToBackStack(null).commit();
    }
}
