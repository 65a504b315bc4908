/*
 * One status check in a setDeviceName attempt, run on the owner's main-looper handler. Once the
 * device is CANUSE, it sends DeviceNameRequest through the shared LinkReadyRetryTask and stops
 * reposting. Otherwise it reposts itself after 1000 ms until the shared counter runs out. At that
 * point the name goes into EasySP under "sdk_device_name" plus the device id, and success is
 * reported.
 */
package app.device;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.LinkReadyRetryTask;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.util.EasySP;

class DeviceNameTask implements Runnable {
  final ViewerDeviceImpl owner;
  final int[] retryNum;
  final LinkReadyRetryTask baseTask;
  final String deviceName;
  final IResultCallback resultCallback;
  final Context context;

  @Override
  public void run() {
    // Decremented before the check, so a starting count of 6 allows six checks in all.
    --this.retryNum[0];
    if (ZJViewerSdk.getInstance().newDeviceInstance(owner.deviceId).getCurrDeviceStatus()
        == DeviceStatusEnum.CANUSE) {
      this.baseTask.runWithRetry(new DeviceNameRequest(this));
    } else if (this.retryNum[0] == 0) {
      // device never came online: keep the name locally
      String key = "sdk_device_name" + owner.deviceId;
      EasySP.init(this.context).putString(key, this.deviceName);
      this.resultCallback.onSuccess();
    } else {
      owner.handler.postDelayed(this, 1000L);
    }
  }

  DeviceNameTask(
      ViewerDeviceImpl owner,
      int[] retryNum,
      LinkReadyRetryTask baseTask,
      String deviceName,
      IResultCallback resultCallback,
      Context context) {
    this.owner = owner;
    this.retryNum = retryNum;
    this.baseTask = baseTask;
    this.deviceName = deviceName;
    this.resultCallback = resultCallback;
    this.context = context;
  }
}
