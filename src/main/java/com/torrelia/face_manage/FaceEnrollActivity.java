package com.torrelia.face_manage;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.FaceEnrollHelper;
import com.torrelia.framwork.base.BasicActivity;

/**
 * Adds a face to the face library of the device named by the "deviceId" extra: the phone's camera
 * takes a picture, shown framed by a see-through circle while FaceEnrollHelper enrols it as a new
 * person or, with a "labelId" extra, as one more picture of that person. Ends with RESULT_OK once
 * the camera has the face.
 */
public class FaceEnrollActivity extends BasicActivity implements FaceEnrollHelper.FaceEnrolledListener {

    private FaceEnrollHelper enrollHelper;
    private final ActivityResultLauncher<Void> takePicture =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPicture);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.face_enroll_activity);
        String labelId = getIntent().getStringExtra("labelId");
        setTitleContent(labelId == null ? R.string.face_add_person : R.string.face_add_picture);
        enrollHelper = new FaceEnrollHelper(this, getIntent().getStringExtra("deviceId"), null,
                labelId == null ? FaceEnrollHelper.MODE_LABEL : FaceEnrollHelper.MODE_SAMPLE, labelId, this, null);
        if (savedInstanceState == null) {
            requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), () -> takePicture.launch(null));
        }
    }

    private void onPicture(Bitmap picture) {
        if (picture == null) {   // the camera was left without a picture
            finish();
            return;
        }
        ImageView face = findViewById(R.id.face_iv);
        face.setImageBitmap(picture);
        PathMaskDrawable mask = new PathMaskDrawable(this, new ColorDrawable(0x99000000), face.getWidth() / 2,
                face.getHeight() / 2, Math.min(face.getWidth(), face.getHeight()) / 3);
        mask.setStrokeColorRes(android.R.color.white);
        findViewById(R.id.face_mask).setBackground(mask);
        // A camera app's picture is neither mirrored nor turned: it is enrolled as it is.
        enrollHelper.setFaceBitmap(picture);
        enrollHelper.enrollFace(true);
    }

    @Override
    public void onFaceEnrolled(String fileId, String labelId) {
        setResult(RESULT_OK);
        finish();
    }
}
