/*
 * Turns an IResultCallback success into execute(); errors are ignored, so subclasses only supply
 * execute.
 */
package app.callback;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

public abstract class SuccessAdapter implements IResultCallback {

    @Override
    public void onSuccess() {
        execute();
    }

    @Override
    public void onError(int exceptionID) {

    }

    public abstract void execute();
}
