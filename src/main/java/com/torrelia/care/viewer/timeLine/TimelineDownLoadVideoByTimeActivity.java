/*
 * Downloads recorded video for one device, camera and time range, from cloud storage or from the
 * device's own record, into a new timestamped folder, and shows a ring progress bar while it
 * arrives. The SDK progress callback calls downloadSuccess once progress reaches 100%.
 * downloadSuccess sorts the folder's files, renames and measures them, and shows them as pages
 * with a duration and a thumbnail. The isJpegEncType flag comes from DeviceManager and sets the
 * folder suffix, file names, duration source, thumbnail decoding and the player a clip opens in.
 * Cancel, back and delete remove the folder, while save leaves it in place.
 */
package com.torrelia.care.viewer.timeLine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.torrelia.care.modelBean.LocalVideoBean;
import com.torrelia.care.view.RingProgressBar;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.user.LocalFilePlayActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.FileUtil;
import com.torrelia.framwork.utiles.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimelineDownLoadVideoByTimeActivity extends BaseActivity {
    ImageView cancel_download_iv;
    ImageView delete_video_iv;
    ImageView save_video_iv;
    ViewPager video_pager;
    RingProgressBar ringProgressBar;
    /** 下载状态提示 */
    TextView download_status_tv;
    TextView download_tips_tv;
    View download_bg;
    /**
     * Set from the intent in getData. startTime and endTime may be swapped there so that startTime
     * sorts first.
     */
    private String deviceId;
    private String startTime;
    private String endTime;
    private int cameraId;
    /**
     * Download handle returned by the SDK. It is cancelled on cancel, on back and in onDestroy.
     */
    private ITask mITask;
    private boolean isCloudVideo;
    private File videoDir;
    /**
     * One retriever is shared for every non-JPEG file's duration. It is created in getData and
     * released in onDestroy.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    //是否为jpeg 编码格式
    private boolean isJpegEncType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.time_line_download_video_by_time_main);
        setTitleContent(R.string.download_video_title);
        // Order matters: getData writes into download_tips_tv, so views must be bound first, and
        // downloadVideo needs the times and the videoDir that getData sets.
        initView();
        getData();
        downloadVideo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Guarded so a failed release cannot stop the download task from being cancelled on
            // the next line.
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mITask.cancelRequest();
    }

    private void initView() {
        cancel_download_iv = findViewById(R.id.cancel_download_iv);
        delete_video_iv = findViewById(R.id.delete_video_iv);
        save_video_iv = findViewById(R.id.save_video_iv);
        download_status_tv = findViewById(R.id.download_status_tv);
        download_tips_tv = findViewById(R.id.download_tips_tv);
        ringProgressBar = findViewById(R.id.ringProgressBar);
        video_pager = findViewById(R.id.video_pager);
        download_bg = findViewById(R.id.download_bg);
        ringProgressBar.setProgress(0);
        cancel_download_iv.setOnClickListener(this);
        delete_video_iv.setOnClickListener(this);
        save_video_iv.setOnClickListener(this);
    }

    private void getData() {
        deviceId = getIntent().getStringExtra("deviceId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        cameraId = getIntent().getIntExtra("cameraId", 0);
        isCloudVideo = getIntent().getBooleanExtra("is_cloud_video", false);
        String cloudTips =
            getResources().getString(R.string.download_has_downaloaded_to_album_tips_cloud);
        String deviceTips =
            getResources().getString(R.string.download_has_downaloaded_to_album_tips_device);
        // The cloud or device wording of the "saved to album" tip is chosen here but stays hidden
        // until downloadSuccess makes it visible.
        download_tips_tv.setText(!isCloudVideo ? deviceTips : cloudTips);
        mediaMetadataRetriever = new MediaMetadataRetriever();
        isJpegEncType =  DeviceManager.getInstance().isJpegDevice(deviceId);
        // Must run after isJpegEncType and isCloudVideo are set, because both pick the folder
        // path.
        getDownloadPath();
        // Plain string comparison. With "20240102" and "20240101" the two are swapped so the SDK
        // gets the earlier time first. A null startTime skips the swap.
        if (startTime != null && startTime.compareTo(endTime) > 0) {
            String s = startTime;
            startTime = endTime;
            endTime = s;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // Cancel stops the task and deletes whatever has been written so far, the same as pressing
        // back.
        case R.id.cancel_download_iv:
            canDownload();
            break;
        case R.id.delete_video_iv:
            FileUtil.deleteFile(videoDir);
            finish();
            break;
        // Save only closes the screen, so the downloaded files stay in videoDir.
        case R.id.save_video_iv:
            finish();
            break;
        default:
            break;
        }
    }

    private void downloadVideo() {
        if (isCloudVideo) {
            mITask = ZJViewerSdk.getInstance().newRecordInstance(deviceId).downloadCloudRecord(startTime, endTime,
                videoDir.getAbsolutePath(), new DownloadProgressListener());
        }else {
            mITask = ZJViewerSdk.getInstance().newRecordInstance(deviceId).downloadLocalRecord(startTime, endTime,
                    videoDir.getAbsolutePath(), new DownloadProgressListener());
        }
    }

    class DownloadProgressListener implements IDownloadProgressCallback {

        @Override
        public void onDownloadProgress(int downloadLen, int totalLen) {
            ZJLog.i(TAG, "onDownloadMedia downloadLen:" + downloadLen + ",totalLen:" + totalLen);
            // A zero total means the size is still unknown. Returning early also avoids dividing
            // by zero.
            if (totalLen == 0) {
                return;
            }
            // For example, 50 of 200 bytes gives 25. Any value of 100 or more, including a total
            // that is exceeded, goes to downloadSuccess instead of updating the ring.
            int progress = (int) (((float) downloadLen / (float) totalLen) * 100);
            if (progress < 100) {
                ringProgressBar.setProgress(progress);
            } else {
                downloadSuccess();
            }
        }

        @Override
        public void onError(int error) {

        }
    }

    /**
     * Switches the screen from the progress state to the result state, then builds one page per
     * file found in videoDir. An empty or unreadable folder leaves the pager with no adapter.
     */
    private void downloadSuccess() {
        ringProgressBar.setProgress(100);
        ringProgressBar.setVisibility(View.GONE);
        download_bg.setVisibility(View.INVISIBLE);
        download_status_tv.setVisibility(View.INVISIBLE);
        video_pager.setVisibility(View.VISIBLE);
        cancel_download_iv.setVisibility(View.GONE);
        download_tips_tv.setVisibility(View.VISIBLE);
        delete_video_iv.setVisibility(View.VISIBLE);
        save_video_iv.setVisibility(View.VISIBLE);

        File[] files = videoDir.listFiles();
        if (files != null && files.length != 0) {
            // Sorts in place, so the loop below visits files in name order and the pages follow
            // that order.
            compareFile(files);
            List<LocalVideoBean> videoList = new ArrayList<>();
            for (File file : files) {
                LocalVideoBean videoBean = new LocalVideoBean();
                if (isJpegEncType){
                    // Every ".mp4" in the absolute path is replaced, so "…/0001.mp4" becomes
                    // "…/0001_jpeg.mp4". The bean is filled from the new name even if renameTo
                    // returns false.
                    String newPath = file.getAbsolutePath().replace(".mp4", "_jpeg.mp4");
                    File renameFile = new File(newPath);
                    file.renameTo(renameFile);
                    videoBean.setFileName(renameFile.getName());
                    videoBean.setFilePath(renameFile.getAbsolutePath());
                    LocalFileParam localFileParam = ZJViewerSdk.getInstance().getStreamInstance().getLocalFileParam(renameFile.getAbsolutePath());
                    // The SDK duration is multiplied by 1000 to match the millisecond input that
                    // getVideoDuration expects. The stored width and height later size the
                    // thumbnail frame buffer.
                    videoBean.setDuration(getVideoDuration(localFileParam.getDuration() * 1000));
                    videoBean.setWidth(localFileParam.getWidth());
                    videoBean.setHeight(localFileParam.getHeight());
                    ZJLog.i(TAG,"file: " + file.toString() + " renameTo: " + renameFile.toString());
                }else {
                    videoBean.setFileName(file.getName());
                    videoBean.setFilePath(file.getAbsolutePath());
                    int duration = 0;
                    try (FileInputStream fileInputStream = new FileInputStream(file)) {
                        mediaMetadataRetriever.setDataSource(fileInputStream.getFD());
                        // METADATA_KEY_DURATION is in milliseconds. If the file cannot be read or
                        // the value does not parse, duration stays 0 and the page shows a
                        // zero-seconds label.
                        duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    videoBean.setDuration(getVideoDuration(duration));
                }
                videoBean.setVideoEncType(isJpegEncType ? VideoEncTypeEnum.JPEG : VideoEncTypeEnum.H264);
                videoList.add(videoBean);
            }
            VideoPagerAdapter adapter = new VideoPagerAdapter(videoList);
            video_pager.setAdapter(adapter);
        }
    }

    // Sorts the array in place by file name (the list is backed by the array)
    private void compareFile(File[] array) {
        List<File> list = Arrays.asList(array);
        // This is a JVM-wide system property, so it affects sorts elsewhere in the process, not
        // only this one.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
    }

    /**
     * Shows one downloaded clip per page. Each page's inflated view is its own key object, which
     * is why isViewFromObject compares the view with the object directly.
     */
    class VideoPagerAdapter extends PagerAdapter {
        private List<LocalVideoBean> videoList;

        public VideoPagerAdapter(List<LocalVideoBean> videoList) {
            this.videoList = videoList;
        }

        @Override public int getCount() {
            return videoList.size();
        }

        @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = View.inflate(TimelineDownLoadVideoByTimeActivity.this, R.layout.download_video_item,
                null);
            ImageView thumbnail_iv = view.findViewById(R.id.video_thumbnail_iv);
            ImageView play_iv = view.findViewById(R.id.video_play_iv);
            TextView video_duration_tv = view.findViewById(R.id.video_duration_tv);
            LocalVideoBean bean = videoList.get(position);
            video_duration_tv.setText(bean.getDuration());
            // Glide refuses requests tied to a destroyed activity, so thumbnails are skipped if a
            // page is built after teardown.
            if (!isDestroyed()) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.demo_video_thumbnail)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                if(bean.getVideoEncType()== VideoEncTypeEnum.JPEG){
                    // The buffer is sized once from the first JPEG clip's dimensions and reused
                    // for later pages. A 0×0 clip falls back to 640×480, which is 307200 bytes.
                    if (frameBuffer ==null){
                        int width = bean.getWidth();
                        int height = bean.getHeight();
                        if (width == 0 || height == 0){
                            width = 640;
                            height = 480;
                        }
                        frameBuffer = new byte[width * height];
                    }
                    // The SDK fills frameBuffer with the clip's first frame, and BitmapFactory
                    // decodes the whole buffer into the thumbnail.
                    ZJViewerSdk.getInstance().getStreamInstance()
                            .getLocalFileFirstFrame(bean.getFilePath(),frameBuffer,frameBuffer.length);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(frameBuffer, 0, frameBuffer.length);
                    Glide.with(TimelineDownLoadVideoByTimeActivity.this)
                            .load(bitmap)
                            .apply(requestOptions)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .into(thumbnail_iv);
                }else{
                    // For H.264 files, Glide is given the file path and extracts a frame itself.
                    Glide.with(TimelineDownLoadVideoByTimeActivity.this).load(bean.getFilePath())
                            .apply(requestOptions)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .into(thumbnail_iv);
                }
            }

            play_iv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    try {
                        // JPEG-encoded clips open in the in-app LocalFilePlayActivity. Other clips
                        // go to an external viewer through a FileProvider content URI with read
                        // and write grants, and the authority string must match a provider
                        // declared in the manifest.
                        if(bean.getVideoEncType()== VideoEncTypeEnum.JPEG){
                            startActivity(
                                    new Intent(TimelineDownLoadVideoByTimeActivity.this, LocalFilePlayActivity.class)
                                            .putExtra("intent_file_path", bean.getFilePath()));
                        }else{
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri videoUri = FileProvider.getUriForFile(TimelineDownLoadVideoByTimeActivity.this, "com.example.viewer.fileprovider", new File(bean.getFilePath()));
                            intent.setDataAndType(videoUri, "video/mp4");
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        // Catches failures such as no installed app for ACTION_VIEW, so a tap
                        // never crashes the screen.
                        e.printStackTrace();
                    }

                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
        /**
         * Owned by this adapter instance and shared by all its JPEG pages.
         */
        private byte[] frameBuffer;
    }

    /**
     * Stops the task, if one was started, before deleting videoDir so files are not written into
     * the removed folder, then closes the screen.
     */
    private void canDownload() {
        if (mITask != null) {
            mITask.cancelRequest();
        }
        FileUtil.deleteFile(videoDir);
        finish();
    }

    /**
     * Takes milliseconds and picks a format by the largest non-zero unit. For example, 3725000
     * gives hour 1, min 62−60=2 and sec 3725−3720=5, which uses the hour, minute and second
     * string. 65000 gives 1 min 5 sec, and 5000 gives the seconds-only string.
     */
    private String getVideoDuration(int videoTime) {
        try {
            int hour = videoTime / 1000 / 3600;
            int min = (videoTime / 1000 / 60) - (hour * 60);
            int sec = (videoTime / 1000) - ((videoTime / 1000 / 60) * 60);
            if (hour > 0) {
                return String.format(getResources().getString(R.string.record_video_hour_min_sec), hour, min, sec);

            } else if (min > 0) {
                return String.format(getResources().getString(
                    R.string.video_list_video_time_duration_label), min, sec);
            } else {
                return String.format(getResources().getString(R.string.video_list_video_time_duration_label_sec), sec);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "getVideoDuration error:" + e.toString());
            // Returned if a format string does not match its arguments or a resource is missing.
            return "0";
        }
    }

    @Override
    public void goBack() {
        // Back is treated as cancel, so leaving mid-download discards the partial files.
        canDownload();
    }

    private void getDownloadPath(){
        // The folder name is the current time string, plus "_jpeg" for JPEG devices. Cloud and
        // device downloads go under separate "cloud" and "record" parents.
        String current = TimeUtils.getCurrentTimeString();
        String jpegtype = "";
        if (isJpegEncType){
            jpegtype = "_jpeg";
        }
        if (isCloudVideo){
            videoDir = FileUtil.createDir("Care/app_cache/download/cloud/" + current +jpegtype);
        }else{
            videoDir = FileUtil.createDir("Care/app_cache/download/record/" + current +jpegtype);
        }
    }
}
