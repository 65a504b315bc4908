package com.evlevio.smarthome.viewer.callback;

/**
 * Data rate of the played video.
 */
public interface VideoRateLisener {

    void onVideoRate(long rate);
}
