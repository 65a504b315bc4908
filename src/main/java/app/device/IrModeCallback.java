/*
 * Continues setCamIRMode once the energy model is saved. On success it starts an IrModeRequest on
 * the held BaseTask with the caller's callback. On error it passes the code straight to that
 * callback, and the IR command is never sent.
 */
package app.device;

import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;

class IrModeCallback implements IResultCallback {
  final ViewerDeviceImpl device;
  final BaseTask task;
  final int camId;
  final IRModeEnum mode;
  final IResultCallback callback;

  IrModeCallback(
      ViewerDeviceImpl device,
      BaseTask task,
      int camId,
      IRModeEnum mode,
      IResultCallback callback) {
    this.device = device;
    this.task = task;
    this.camId = camId;
    this.mode = mode;
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    task.startRequest(new IrModeRequest(this), callback);
  }

  @Override
  public void onError(int i) {
    callback.onError(i);
  }
}
