package com.evlevio.smarthome.viewer.api;

/**
 * Handle of one SDK request, as returned by the IZJViewer* methods.
 */
public interface ITask {

    /**
     * Id of the request; negative when the request could not be issued.
     */
    int getTaskId();

    /**
     * Cancels the request. Its callback receives nothing afterwards.
     */
    void cancelRequest();
}
