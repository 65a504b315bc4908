/*
 * Sends the set-name command for a DeviceNameTask through its retry task. execute stores the
 * result code of setDeviceName for the owner's device and name. onRequestSent registers the task
 * under that code with the name callback. onTimeout reports TIME_OUT.
 */
package app.device;

import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import request.TimedRequest;

class DeviceNameRequest implements TimedRequest {

  int resultCode;

  final DeviceNameTask owner;

  @Override
  public void onRequestSent() {
    this.owner.baseTask.setBaseCallback(this.owner.resultCallback);
    NativeInternal.getInstance().addCallback(this.resultCode, this.owner.baseTask);
  }

  DeviceNameRequest(DeviceNameTask owner) {
    this.owner = owner;
  }

  @Override
  public void onTimeout() {
    this.owner.resultCallback.onError(ErrorEnum.TIME_OUT.intValue());
  }

  @Override
  public int execute() {
    resultCode =
        NativeCommand.getInstance()
            .setDeviceName(this.owner.owner.deviceId, this.owner.deviceName);
    return resultCode;
  }
}
