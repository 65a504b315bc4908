package com.evlevio.smarthome.viewer.callback;

/**
 * Progress of a record download; done when currentSize reaches totalSize.
 */
public interface IDownloadProgressCallback extends IBaseCallback {

    void onDownloadProgress(int currentSize, int totalSize);
}
