/*
 * Runs face enrollment against an AI client bound to one device. enrollFace shows a loading dialog
 * and creates a group first if none was given. The face bitmap is then saved as a JPEG on a worker
 * thread and uploaded to the cloud. Label mode then creates a label from the uploaded file; sample
 * mode adds the file to an existing label. The chain continues in FaceSampleCallback and
 * DeploySampleCallback, which read this class's package-private fields (mode, activity, aiClient,
 * loadingHelper and enrollListener). setFaceBitmap has to be called before enrollFace.
 */
package com.torrelia.framwork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.FileUtil;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.StringUtils;

public class FaceEnrollHelper {
    /**
     * MODE_LABEL creates a new label and then adds the sample to it. MODE_SAMPLE adds the sample
     * to the labelId given to the constructor.
     */
    public static final int MODE_LABEL = 0;
    public static final int MODE_SAMPLE = 1;

    int mode;
    Activity activity;


    private String deviceId;
    /**
     * An empty value makes enrollFace create a group first. The id that comes back replaces it and
     * is used for all later steps.
     */
    private String groupId;
    IZJViewerAI aiClient;
    DialogManager loadingHelper;
    FaceEnrolledListener enrollListener;

    public interface FaceEnrolledListener {
        void onFaceEnrolled(String fileId, String labelId);
    }



    public FaceEnrollHelper(Activity context, String deviceId, String groupId, int mode, String labelId, FaceEnrolledListener enrollListener, RotationProvider rotationProvider) {
        this.activity = context;
        this.deviceId = deviceId;
        this.groupId = groupId;
        this.mode = mode;
        this.labelId = labelId;
        this.enrollListener = enrollListener;
        this.rotationProvider = rotationProvider;
        // Bound to deviceId, and shared with FaceSampleCallback for the add, deploy and delete
        // calls.
        aiClient = ZJViewerSdk.getInstance().newAIInstance(deviceId);
        this.loadingHelper = DialogManager.getInstance();
    }

    private String buildFaceFilePath() {
        String faceId = AppUtils.createFileName() + ".jpg";
        return FileUtil.Companion.getDirPath("/Face") + "/" + faceId;

    }

    /**
     * Runs off the calling thread. setFaceBitmap must have been called first, since faceBitmap is
     * read here.
     */
    private void uploadFaceImage(final boolean filp) {
        final String filePath = buildFaceFilePath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = faceBitmap;
                // With filp true the bitmap is saved as it is. Otherwise it is rotated by the
                // provider's degrees (0 when no provider is set) and then flipped.
                if (!filp) {
                    int rotationDegrees = 0;
                    if (rotationProvider != null) {
                        rotationDegrees = rotationProvider.getRotationDegrees();
                    }
                    // The field is left untouched, so a retry transforms the original image again.
                    bitmap = StringUtils.rotateBitmap(rotationDegrees, bitmap);
                    bitmap = StringUtils.flipBitmap(bitmap);
                }

                StringUtils.saveBitmap(bitmap, filePath);
                ZJViewerSdk.getInstance().getUserInstance().uploadFaceImageToCloud(filePath, deviceId, new IUploadFileCallback() {
                    @Override
                    public void onError(int errorCode) {
                        "errorCode = ".concat(String.valueOf(errorCode));
                        // If the activity is already destroyed, the callback returns before
                        // dismissing the dialog or showing a toast.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        loadingHelper.dismiss();
                        KdToast.showFaildToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess(final String fileId) {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        // The local JPEG is removed only after a successful upload. The error path
                        // leaves it in the Face directory.
                        FileUtil.Companion.deleteFile(filePath);
                        if (mode == MODE_SAMPLE) {
                            addFaceSample(labelId, fileId);
                        } else {
                            createFaceLabel(fileId);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Entry point of the enrollment chain. filp is passed through to uploadFaceImage and decides
     * whether the bitmap is rotated and flipped before saving.
     */
    public void enrollFace(final boolean filp) {
        loadingHelper.showLoading(activity);
        if (TextUtils.isEmpty(groupId)) {
            aiClient.createAIGroup("default", new ICreateAIGroupCallback() {
                @Override
                public void onSuccess(String groupId) {
                    // Stored on the helper so that addFaceSample and createFaceLabel use the new
                    // group.
                    FaceEnrollHelper.this.groupId = groupId;
                    uploadFaceImage(filp);

                }

                @Override
                public void onError(int errorCode) {
                    "errorCode = ".concat(String.valueOf(errorCode));
                    loadingHelper.dismiss();
                    KdToast.showFaildToast(R.string.warnning_request_failed);
                }


            });

        } else {
            uploadFaceImage(filp);
        }
    }


    private void addFaceSample(String labelId, String fileId) {
        // The callback receives the file and label ids so it can build the sample bean to deploy,
        // or delete the label if the add fails.
        aiClient.addFaceSampleToLabel(this.groupId, labelId, fileId, new FaceSampleCallback(this, fileId, labelId));
    }

    private void createFaceLabel(final String fileId) {
        // The label is created in the current group from the uploaded file. Its new id then flows
        // into addFaceSample together with the same fileId.
        ZJViewerSdk.getInstance().newAIInstance(this.deviceId).createFaceLabel(this.groupId, "", 20, "", fileId, new ICreateFaceLabelCallback() {
            @Override
            public void onError(int errorCode) {
                "errorCode = ".concat(String.valueOf(errorCode));
                loadingHelper.dismiss();
                KdToast.showFaildToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess(String labelId) {
                addFaceSample(labelId, fileId);
            }


        });
    }


    private Bitmap faceBitmap;
    private String labelId;

    public void setFaceBitmap(Bitmap img) {
        // A null bitmap is ignored, so any earlier bitmap stays in place.
        if (img == null) return;
        this.faceBitmap = img;
    }


    private RotationProvider rotationProvider;

    /**
     * Supplies the rotation, in degrees, that is applied before saving when enrollFace is called
     * with filp false.
     */
    public interface RotationProvider {
        int getRotationDegrees();
    }

}
