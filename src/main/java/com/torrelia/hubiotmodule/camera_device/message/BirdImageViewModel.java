/*
 * Downloads an event's cloud pictures into bitmaps and crops the bird regions of one picture into
 * birdModels, with selectedFace following the first kept crop. downloadBirdImages fetches
 * asynchronously and, on success, replaces bitmaps and crops picture 0; extractBirdImages reads
 * bitmaps by picture index, so the bitmaps must be loaded first. All three holders are observable,
 * so bound views follow each clear and refill.
 */
package com.torrelia.hubiotmodule.camera_device.message;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AiIdentifyBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.torrelia.hubiotmodule.camera_device.message.bean.BirdRecognitionModel;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @ClassName：BirdImageViewModel
 * @Function：鸟识别ViewModel
 */
public final class BirdImageViewModel extends ViewModel {
    //图片下载重试次数
    private int retryCount = 3;

    /**
     * Read by a face's picIndex, so positions must follow the picture order of the download.
     */
    @NotNull
    private final ObservableArrayList<Bitmap> bitmaps = new ObservableArrayList();

    /**
     * Holds only crops whose face has a non-empty identify list, or a single null entry when no
     * face belongs to the picture.
     */
    @NotNull
    private final ObservableArrayList<BirdRecognitionModel> birdModels = new ObservableArrayList();

    /**
     * Face of the first crop kept in birdModels, or null when none is kept.
     */
    @NotNull
    private final ObservableField<EventBean.FaceInfo> selectedFace = new ObservableField();

    /**
     * Runs only with a non-empty device id and an event. retryCount is shared across calls: errors
     * retry up to three times, then reset it to 3; success also resets it to 3.
     */
    public final void downloadBirdImages(@Nullable String deviceId, @Nullable EventBean eventBean) {
        if ((TextUtils.isEmpty(deviceId) ^ true) && eventBean != null) {
            ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadCloudImage(eventBean.getPicFileID(), eventBean.getCreateTime(), (IImageCloudCallback) (new IImageCloudCallback() {
                @Override
                public void onError(int errorCode) {
                    // From 3, failures count down 3→2→1→0 with a new attempt each time, so one
                    // call makes at most four attempts; the failure at 0 only restores the counter
                    // for the next call.
                    if (BirdImageViewModel.this.retryCount > 0) {
                        BirdImageViewModel.this.retryCount--;
                        BirdImageViewModel.this.downloadBirdImages(deviceId, eventBean);
                    } else {
                        BirdImageViewModel.this.retryCount = 3;
                    }

                }

                @Override
                public void onSuccess(@Nullable String fileID, @Nullable List<Bitmap> bitmapList) {
                    // Reset before the empty check, so even an empty result restores the full
                    // retry budget.
                    BirdImageViewModel.this.retryCount = 3;
                    Collection<Bitmap> bitmapCollection = bitmapList;
                    if (bitmapCollection == null || bitmapCollection.isEmpty()) {
                        return;
                    }
                    // Replacing rather than appending keeps list positions equal to picIndex
                    // values.
                    BirdImageViewModel.this.getBitmaps().clear();
                    BirdImageViewModel.this.getBitmaps().addAll(bitmapList);
                    // Faces are cropped when at least one bitmap arrived, starting with
                    // picture index 0.
                    if (bitmapList.size() > 0) {
                        BirdImageViewModel.this.extractBirdImages(0, eventBean);
                    }

                }
            }));
        }

    }

    public final void extractBirdImages(int picIndex, @Nullable EventBean bean) {
        // Crops from a previous picture are dropped before new ones are made.
        this.birdModels.clear();
        List<EventBean.FaceInfo> faceInfoList;
        if (bean != null && (faceInfoList = bean.getFaceInfoList()) != null && faceInfoList.size() == 0) {
            this.selectedFace.set(null);
        }

        boolean found = false;
        List<EventBean.FaceInfo> faceInfos;
        if (bean != null && (faceInfos = bean.getFaceInfoList()) != null) {
            for (EventBean.FaceInfo it : faceInfos) {
                if (picIndex == it.getPicIndex()) {
                    Bitmap bitmap = this.bitmaps.get(it.getPicIndex());
                    try {
                        // Only relative coordinates (0..1) can be cropped
                        if (it.getPointX() <= 1.0 && it.getPointY() <= 1.0) {
                            // right and bottom are the far edges in pixels; e.g. pointX 0.8 and
                            // width 0.3 on a 1000-pixel-wide bitmap give right 1100, so cropWidth
                            // is clamped to 1000 - 800 = 200 instead of 300.
                            double right = it.getPointX() * bitmap.getWidth() + it.getWidth() * bitmap.getWidth();
                            double bottom = it.getPointY() * bitmap.getHeight() + it.getHeight() * bitmap.getHeight();

                            // Clamp the crop area to the bitmap bounds
                            double cropWidth;
                            if (right > bitmap.getWidth()) {
                                cropWidth = bitmap.getWidth() - it.getPointX() * bitmap.getWidth();
                            } else {
                                cropWidth = it.getWidth() * bitmap.getWidth();
                            }

                            double cropHeight;
                            if (bottom > bitmap.getHeight()) {
                                cropHeight = bitmap.getHeight() - it.getPointY() * bitmap.getHeight();
                            } else {
                                cropHeight = it.getHeight() * bitmap.getHeight();
                            }

                            // The cast truncates the relative origin to whole pixels, the top-left
                            // corner of the region createBitmap copies.
                            int left = (int) (it.getPointX() * bitmap.getWidth());
                            int top = (int) (it.getPointY() * bitmap.getHeight());
                            Bitmap birdBitmap = Bitmap.createBitmap(bitmap, left, top, (int) cropWidth, (int) cropHeight);
                            BirdRecognitionModel model = new BirdRecognitionModel();
                            // The index is the count of models already kept, so kept crops are
                            // numbered 0, 1, 2 without gaps.
                            model.setIndex(this.birdModels.size());
                            model.setBitmap(birdBitmap);
                            model.setFaceInfo(it);
                            if (model.getIndex() == 0) {
                                this.selectedFace.set(it);
                            }

                            Collection<AiIdentifyBean> identifyList = it.getIdentifyList();
                            // A crop without identification results is discarded, though it may
                            // already have set selectedFace above.
                            if (identifyList != null && !identifyList.isEmpty()) {
                                this.birdModels.add(model);
                            }
                        }
                    } catch (Exception e) {
                        if (bitmap != null) {
                            ZJLog.d("getBirdImage", "it = " + it + "  bitmapH = " + bitmap.getHeight() + "   bitmapW = " + bitmap.getWidth());
                        } else {
                            ZJLog.d("getBirdImage", "it = " + it + "  bitmap is null");
                        }
                    } finally {
                        // Runs after each matching face, so a selectedFace set by a crop that was
                        // not kept is cleared while no model exists.
                        if (this.birdModels.size() == 0) {
                            this.selectedFace.set(null);
                        }
                    }
                    // Set even when the crop failed or was skipped, so the null placeholder below
                    // appears only when no face refers to picIndex.
                    found = true;
                }
            }
        }

        // Also reached when bean or its face list is null; birdModels then holds exactly one null
        // entry.
        if (!found) {
            this.selectedFace.set(null);
            this.birdModels.add((BirdRecognitionModel) null);
        }
    }

    @NotNull
    public final ObservableField<EventBean.FaceInfo> getSelectedFace() {
        return this.selectedFace;
    }

    @NotNull
    public final ObservableArrayList<BirdRecognitionModel> getBirdModels() {
        return this.birdModels;
    }

    @NotNull
    public final ObservableArrayList<Bitmap> getBitmaps() {
        return this.bitmaps;
    }
}
