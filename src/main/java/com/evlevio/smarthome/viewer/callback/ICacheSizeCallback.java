package com.evlevio.smarthome.viewer.callback;

/**
 * Size of the SDK's local cache.
 */
public interface ICacheSizeCallback extends IBaseCallback {

    void onGetDiskCacheSize(int cacheSize);
}
