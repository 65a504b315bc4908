/*
 * Every status change arrives together with an integer error code in the same call.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;

/**
 * Connection to the server changed.
 */
public interface IServerStatusListener extends IBaseListener {

    void onServerStatusChange(ServerStatusEnum serverStatus, int errorCode);
}
