/*
 * Downloads a fixed-length recording clip, from the cloud or from the device depending on an
 * intent flag, into an app cache file. While it downloads it shows a ring progress bar; when done
 * it shows play, delete and save controls, a thumbnail and the clip length. onCreate must run
 * initView, getData and downloadVideo in that order, because the download needs the start time and
 * file path that getData sets. The SDK's ITask is kept so cancel and onDestroy can stop the
 * transfer. The @ViewById fields are filled by the DownLoadVideoActivity_ subclass, so that
 * subclass is the one to launch.
 */
package com.torrelia.care.viewer.timeLine;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.torrelia.care.view.RingProgressBar;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.utiles.FileUtil;
import com.torrelia.framwork.utiles.TimeUtils;

import java.io.File;
import java.io.FileInputStream;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description 视频下载
 */
@EActivity
public class DownLoadVideoActivity extends BaseActivity {
    private String startTime;
    private String deviceId;
    /**
     * Clip length added to the parsed start time to form the end time.
     */
    private int duration = 30;
    private int cameraId;
    private String downloadPath;
    private ITask mITask;
    @ViewById
    ImageView download_thumbnail_iv;

    @ViewById
    ImageView download_video_play_iv;

    @ViewById
    ImageView cancel_download_iv;

    @ViewById
    ImageView delete_video_iv;

    @ViewById
    ImageView save_video_iv;

    @ViewById
    TextView download_status_tv;

    @ViewById
    TextView download_tips_tv;


    @ViewById
    RingProgressBar ringProgressBar;

    /**
     * Created in getData, reused by getVideoDuration and released in onDestroy.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    private boolean isCloudVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.download_video_main);
        setTitleContent(R.string.download_video_title);
        initView();
        getData();
        downloadVideo();
    }

    private void downloadVideo() {
        // The end time is startTime plus duration, parsed and formatted back through TimeUtils.
        // The same start, end and target path go to either the cloud or the local SDK call.
        String endTime = TimeUtils.formatTime(TimeUtils.parseTime(startTime) + duration);
        if (isCloudVideo) {
            mITask = ZJViewerSdk.getInstance().newRecordInstance(deviceId)
                    .downloadCloudRecord(startTime, endTime, downloadPath, new DownloadProgressCallback());
        } else {
            mITask = ZJViewerSdk.getInstance().newRecordInstance(deviceId)
                    .downloadLocalRecord(startTime, endTime, downloadPath, new DownloadProgressCallback());
        }
    }

    private void getData() {
        deviceId = getIntent().getStringExtra("deviceId");
        startTime = getIntent().getStringExtra("startTime");
        cameraId = getIntent().getIntExtra("cameraId", 0);
        isCloudVideo = getIntent().getBooleanExtra("is_cloud_video", false);
        mediaMetadataRetriever = new MediaMetadataRetriever();
        getDownloadPath();
    }

    private void getDownloadPath() {
        // Turns the start time into a compact yyyyMMddHHmmss stamp, so a path reads like
        // download/cloud/abc_<stamp>.mp4 for device abc. The same device and start always give the
        // same file name.
        String fileTime = TimeUtils.convertFormat(startTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
        if (isCloudVideo) {
            downloadPath = FileUtil.getDirectory("Care/app_cache/download/cloud").getAbsolutePath() + "/" + deviceId
                    + "_" + fileTime + ".mp4";
        } else {
            downloadPath = FileUtil.getDirectory("Care/app_cache/download/record").getAbsolutePath() + "/" + deviceId
                    + "_" + fileTime + ".mp4";
        }
    }

    private void initView() {
        ringProgressBar.setProgress(0);
        download_status_tv.setText(R.string.download_video_tips);
        cancel_download_iv.setOnClickListener(this);
        delete_video_iv.setOnClickListener(this);
        save_video_iv.setOnClickListener(this);
        download_video_play_iv.setOnClickListener(this);
    }

    class DownloadProgressCallback implements IDownloadProgressCallback {

        @Override
        public void onDownloadProgress(int downloadLen, int totalLen) {
            ZJLog.i(TAG, "onDownloadMedia downloadLen:" + downloadLen + ",totalLen:" + totalLen);
            // Percentage by float division, truncated; for example 512 of 2048 gives 25. With
            // totalLen 0 a positive downloadLen gives Infinity, which casts to Integer.MAX_VALUE
            // and takes the finished branch; 0 of 0 gives NaN, which casts to 0.
            int progress = (int) (downloadLen / (float) totalLen * 100);
            if (progress >= 100) {
                ringProgressBar.setProgress(100);
                ringProgressBar.setVisibility(View.GONE);
                download_video_play_iv.setVisibility(View.VISIBLE);
                cancel_download_iv.setVisibility(View.GONE);
                download_tips_tv.setVisibility(View.VISIBLE);
                delete_video_iv.setVisibility(View.VISIBLE);
                save_video_iv.setVisibility(View.VISIBLE);
                download_status_tv.setText(getVideoDuration(downloadPath));
                // Glide refuses to start a load for a destroyed activity, so the thumbnail is
                // skipped if the screen has already closed.
                if(!isDestroyed()){
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(DownLoadVideoActivity.this).load(downloadPath).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(download_thumbnail_iv);
                }
            } else {
                ringProgressBar.setProgress(progress);
            }
        }

        @Override
        public void onError(int errorCode) {

        }
    }

    private String getVideoDuration(String videoPath) {
        String duration = "";
        try {
            try (FileInputStream inputStream = new FileInputStream(new File(videoPath).getAbsolutePath())) {
                mediaMetadataRetriever.setDataSource(inputStream.getFD());
            }
            // Splits the duration in milliseconds into hours, minutes and seconds. For example,
            // 3725000 ms gives 3725 s, so h is 1, m is 62 - 60 = 2 and s is 3725 - 120 - 3600 = 5,
            // which uses the hour format. Input of 45000 ms gives 45 s and the seconds-only
            // format.
            int seconds = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            int h = seconds / 3600;
            int m = seconds / 60 - h * 60;
            int s = seconds - m * 60 - h * 3600;
            if (h > 0) {
                duration = String.format(getResources().getString(R.string.record_video_hour_min_sec), h, m, s);
            } else if (m > 0) {
                duration = String.format(getResources().getString(R.string.video_list_video_time_duration_label), m, s);
            } else {
                duration = String.format(getResources().getString(R.string.video_list_video_time_duration_label_sec), s);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e(TAG, "getVideoDuration error:" + e.toString());
            duration = "0";
        }
        return duration;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_video_play_iv:
                try {
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                    videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Exposes the file through a FileProvider content URI with read and write
                    // grants, so an external player can open it. A failure such as no matching app
                    // or a path outside the provider's roots is caught and only printed.
                    videoIntent.setDataAndType(FileProvider.getUriForFile(this,
                            "com.example.videoapp.fileprovider",
                            new File(downloadPath)),
                            "video/mp4");
                    startActivity(videoIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cancel_download_iv:
                if (isCloudVideo) {
                    mITask.cancelRequest();
                } else {
                    mITask.cancelRequest();
                }
                finish();
                break;
            case R.id.delete_video_iv:
                // Delete removes the downloaded file before closing; save just closes and leaves
                // the file at downloadPath.
                FileUtil.deleteFile(downloadPath);
                finish();
                break;
            case R.id.save_video_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the transfer even if it has already finished, then frees the metadata retriever;
        // errors from release are only printed.
        if (mITask != null) {
            mITask.cancelRequest();
        }
        if (mediaMetadataRetriever != null) {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
