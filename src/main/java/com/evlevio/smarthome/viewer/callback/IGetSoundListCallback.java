package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;

import java.util.List;

/**
 * Sounds stored on a device, with its total and free space.
 */
public interface IGetSoundListCallback extends IBaseCallback {

    void onGetSoundList(int totalSpace, int freeSpace, List<RingFileBn> soundList);
}
