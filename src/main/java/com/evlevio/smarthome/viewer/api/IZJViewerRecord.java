package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;

/**
 * Records of one device: calendar, lists and downloads.
 */
public interface IZJViewerRecord {

    ITask downloadCloudRecord(String startTime, String endTime, int type, String filePath,
                              IDownloadProgressCallback callback);

    ITask downloadLocalRecord(String startTime, String endTime, int type, String filePath,
                              IDownloadProgressCallback callback);

    ITask getCloudRecordCalendar(String date, IRecordCalendarCallback l);

    ITask getCloudRecordList(String date, IRecordListCallback l);

    ITask getLocalRecordCalendar(String date, IRecordCalendarCallback l);

    ITask getLocalRecordList(String date, int page, IRecordListCallback l);

    ITask downloadCloudRecord(String startTime, String endTime, String filePath,
                              IDownloadProgressCallback callback);

    ITask downloadLocalRecord(String startTime, String endTime, String filePath,
                              IDownloadProgressCallback callback);
}
