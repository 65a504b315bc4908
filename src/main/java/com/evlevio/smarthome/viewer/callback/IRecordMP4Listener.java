package com.evlevio.smarthome.viewer.callback;

/**
 * Result of recording a stream to an MP4 file.
 */
public interface IRecordMP4Listener extends IBaseListener {

    void onRecordResult(int result, String fileName);
}
