package com.evlevio.smarthome.viewer.callback;

/**
 * The account's groups changed.
 */
public interface IGroupStatusListener extends IBaseListener {

    void onGroupStatusChange();
}
