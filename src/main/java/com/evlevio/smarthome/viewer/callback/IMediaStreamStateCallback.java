/*
 * Both outcomes are tagged with a stream id and a VOD type.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

/**
 * State changes of a media stream.
 */
public interface IMediaStreamStateCallback extends IBaseCallback {

    void onSuccess(int streamId, VODTypeEnum vodType, int result);

    /**
     * This overloads the inherited onError(int errorCode), so implementers must define both error
     * methods.
     */
    void onError(int streamId, VODTypeEnum vodType, int result);
}
