package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.constant.SoundType;

import java.util.List;

/**
 * Prompt sounds kept on the cloud for one device: upload, list, rename, delete, text to voice,
 * and telling the device to download one.
 */
public interface IZJViewerSound {

    ITask delCloudSoundFile(List<RingFileBn> soundList, IResultCallback callback);

    ITask getCloudSoundList(IGetSoundListCallback callback);

    ITask modifyCloudSoundInfo(String fileId, String newName, IResultCallback callback);

    ITask noticeDevDownloadSound(String deviceId, String fileId, IResultCallback callback);

    ITask turnTextToVoice(String voiceType, String voiceText, IGetSoundListCallback callback);

    ITask uploadSoundFile(String soundfileName, SoundType soundType, IUploadFileCallback callback);
}
