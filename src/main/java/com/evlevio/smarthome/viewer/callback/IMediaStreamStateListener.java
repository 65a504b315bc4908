package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

/**
 * State of the stream a render view plays.
 */
public interface IMediaStreamStateListener {

    void onMediaStreamState(int streamId, VODTypeEnum vodType);
}
