/*
 * Declares image access for one device. It covers live snapshots, local and cloud image lists and
 * calendars, and downloads by file name or file id. Each method takes a callback and returns an
 * ITask.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IImageCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;

/**
 * Images of one device: live pictures, local and cloud images.
 */
public interface IZJViewerImage {

    ITask getLiveStreamImage(PictureTypeEnum pictureType, ILiveImageCallback callback);

    ITask downloadLocalImage(String fileName, IImageLocalCallback callback);

    /**
     * The cloud list is keyed by a date string, and the calendars below by a month string.
     */
    ITask getCloudImageList(String date, IImageListCallback callback);

    /**
     * Overloaded with the last method of this interface. The two differ only in their callback
     * type, IImageCloudCallback versus IImageCloudDataCallback.
     */
    ITask downloadCloudImage(String fileId, String savePath, IImageCloudCallback callback);

    ITask getCloudImageCalendar(String month, IImageCalendarCallback callback);

    ITask downloadImageByFileId(String fileId, IImageLocalCallback callback);

    /**
     * Pages through local images from a beginTime string in the given int direction, filtered by
     * SnapTypeEnum.
     */
    ITask getLocalImageList(SnapTypeEnum snapType, String beginTime, int direction,
                            IImageListCallback callback);

    ITask getLocalImageCalendar(String month, IImageCalendarCallback callback);

    ITask downloadCloudImage(String fileId, String savePath, IImageCloudDataCallback callback);
}
