/*
 * Declares record access for one device. It covers cloud and local calendars, lists, and downloads
 * of a time range to a file path with progress callbacks. Each returns an ITask.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;

/**
 * Records of one device: calendar, lists and downloads.
 */
public interface IZJViewerRecord {

    /**
     * Overload with an int type between endTime and filePath. The overload further down leaves it
     * out.
     */
    ITask downloadCloudRecord(String startTime, String endTime, int type, String filePath,
                              IDownloadProgressCallback callback);

    ITask downloadLocalRecord(String startTime, String endTime, int type, String filePath,
                              IDownloadProgressCallback callback);

    ITask getCloudRecordCalendar(String date, IRecordCalendarCallback callback);

    ITask getCloudRecordList(String date, IRecordListCallback callback);

    ITask getLocalRecordCalendar(String date, IRecordCalendarCallback callback);

    /**
     * Only the local list takes a page number. The cloud list below it takes just a date.
     */
    ITask getLocalRecordList(String date, int page, IRecordListCallback callback);

    ITask downloadCloudRecord(String startTime, String endTime, String filePath,
                              IDownloadProgressCallback callback);

    /**
     * Overload of downloadLocalRecord without the int type.
     */
    ITask downloadLocalRecord(String startTime, String endTime, String filePath,
                              IDownloadProgressCallback callback);
}
