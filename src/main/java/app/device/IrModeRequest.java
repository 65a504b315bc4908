/*
 * Sends the IR-mode command for the device, camera and mode held by its IrModeCallback and returns
 * the native result code.
 */
package app.device;

import com.evlevio.smarthome.viewer.business.impl.NativeCommand;

import request.RequestAction;

class IrModeRequest implements RequestAction {
  final IrModeCallback owner;

  IrModeRequest(IrModeCallback owner) {
    this.owner = owner;
  }

  @Override
  public int execute() {
    return NativeCommand.getInstance()
        .setCamIRMode(owner.device.deviceId, owner.camId, owner.mode.intValue());
  }
}
