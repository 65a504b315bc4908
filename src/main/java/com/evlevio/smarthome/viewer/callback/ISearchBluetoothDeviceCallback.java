/*
 * This does not extend IBaseCallback, so success and failure both come through onSearchResult,
 * told apart by resultCode.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.BluetoothDeviceModel;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.List;

/**
 * Result of a Bluetooth device search.
 */
public interface ISearchBluetoothDeviceCallback {

    void onSearchResult(ErrorEnum resultCode, List<BluetoothDeviceModel> deviceList);
}
