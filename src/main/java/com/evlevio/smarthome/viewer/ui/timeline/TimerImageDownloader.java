/*
 * Fetches a device's locally stored images one at a time, in list order, through an image instance
 * the SDK creates for the device id. Each downloaded file path goes into a caller-supplied map,
 * keyed by the image time at minute precision. startDownload stores the list, map and listener,
 * resets the counters and starts one worker thread. The worker waits on the ready flag and issues
 * one request. That request's callback runs onImageDownloaded, which advances the index, reports
 * percent progress and then either re-arms ready or stops the worker. Requests are kept so a new
 * start or destroy can cancel them.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimerImageDownloader {

    private String logTag = "TimerImageDownloader";
    private IZJViewerImage viewerImage;
    private Thread downloadThread;
    private final Object lock = new Object();
    /**
     * Images whose request has not finished yet: set to the list size on start and decremented
     * once per success or error.
     */
    private volatile int pendingCount;
    /**
     * Index of the next image to request, also used as the numerator of the progress percentage.
     */
    private volatile int currentIndex;
    private List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Caller-owned map, cleared by startDownload and filled by the success callback.
     */
    private Map<String, String> imagePaths;
    private List<ITask> tasks = new ArrayList<>();
    private ProgressListener progressListener;
    private boolean running = true;

    public TimerImageDownloader(String devId) {
        viewerImage = ZJViewerSdk.getInstance().newImageInstance(devId);
    }

    public void pause() {
    }

    public void resume() {

    }

    // Set when the next image may be requested; cleared while a download is in flight
    private volatile boolean ready = true;

    private void startDownloadThread() {
        // Only one worker exists at a time; a repeated start while it is alive reuses it, and it
        // then reads the replaced list and counters.
        if (downloadThread != null) {
            return;
        }
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        // Claiming the flag keeps a single request in flight; until a callback
                        // sets it again the worker polls every 5 ms.
                        if (ready) {
                            ready = false;
                        } else {
                            Thread.sleep(5);
                            continue;
                        }
                        // With no index left to request, the worker reports through
                        // onImageDownloaded and ends.
                        if (currentIndex >= imageBeans.size()) {
                            onImageDownloaded();
                            return;
                        }
                        final ImageBean imageBean = imageBeans.get(currentIndex);
                        ITask task = viewerImage.downloadLocalImage(imageBean.getImageName(), new IImageLocalCallback() {
                            @Override
                            public void onError(int i) {
                                ZJLog.e(logTag, "downloadImage onError index: " + currentIndex + ",errorCode:" + i);
                                onImageDownloaded();
                            }

                            @Override
                            public void onSuccess(String s) {
                                String key = "";
                                // In right-to-left layouts the key is the first 17 characters of
                                // the time (through the minute in a "yyyy-MM-dd HH:mm:ss" string)
                                // plus "00" seconds; a too-short string prints the exception.
                                if (ZJUtil.isRtl()) {
                                    try {
                                        key = imageBean.getImageTime().substring(0, 17) + "00";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Otherwise ZJUtil reformats the time into the same pattern
                                    // with seconds fixed at 00.
                                    key = ZJUtil.dateString2dateStringGMT(imageBean.getImageTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:00");
                                }
                                imagePaths.put(key, s);
                                onImageDownloaded();
                            }
                        });
                        // Kept so that startDownload and destroy can cancel outstanding requests.
                        tasks.add(task);
                    }
                    ZJLog.e(logTag, "stop download thread");
                } catch (Exception e) {
                    stopThread();
                    e.printStackTrace();
                }
            }
        });
        downloadThread.start();
        downloadThread.setName("TimerDownloader");
    }

    private void onImageDownloaded() {
        // Called from the request callbacks; the lock keeps the counter updates, progress report
        // and re-arming of ready together.
        synchronized (lock) {
            pendingCount--;
            currentIndex++;
            // Truncated percent: 3 of 8 images gives 3/8*100 = 37.5, reported as 37.
            int curProgress = (int) ((float) currentIndex / (float) imageBeans.size() * 100);
            progressListener.onProgress(curProgress);
            // Once every image has finished, the worker is stopped; otherwise ready lets it
            // request the next index.
            if (pendingCount <= 0) {
                stopThread();
                ZJLog.e(logTag, "downloadImage: complete! ######################## index:" + currentIndex + ",totalSize:" + pendingCount);
            } else {
                ready = true;
            }
        }
    }

    private void stopThread() {
        ZJLog.i(logTag, "stop");
        // Interrupting ends the worker's loop, and clearing the field lets a later startDownload
        // create a fresh thread.
        if (downloadThread != null && downloadThread.isAlive()) {
            downloadThread.interrupt();
            downloadThread = null;
        }
    }

    public void startDownload(List<ImageBean> imageBeans, Map<String, String> imagePaths, ProgressListener listener) {
        // Invalid input returns without touching any state or the caller's map.
        if (imageBeans == null || imageBeans.size() == 0 || imagePaths == null || listener == null) {
            return;
        }
        this.imageBeans = imageBeans;
        this.imagePaths = imagePaths;
        this.progressListener = listener;
        // Requests from an earlier run are cancelled before the counters are reset.
        if (tasks != null && tasks.size() > 0) {
            for (ITask task : tasks) {
                task.cancelRequest();
            }
        }
        pendingCount = imageBeans.size();
        imagePaths.clear();
        currentIndex = 0;
        ZJLog.e(logTag, "downloadImage: start ---------------------------- totalSize: " + pendingCount + ",index:" + currentIndex);
        // Set before starting, so the worker issues the first request at once.
        ready = true;
        startDownloadThread();
    }

    public void destroy() {
        try {
            ZJLog.i(logTag, "destroy");
            stopThread();
            // Cancels outstanding requests after stopping the worker, then empties the task list
            // and the caller's own image list passed to startDownload.
            if (tasks != null && tasks.size() > 0) {
                for (ITask task : tasks) {
                    task.cancelRequest();
                }
                tasks.clear();
            }
            if (imageBeans != null) {
                imageBeans.clear();
            }
            pendingCount = 0;
            currentIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives progress as an integer percent of images finished, after each success or error.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
