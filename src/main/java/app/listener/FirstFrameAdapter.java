/*
 * Subclasses supply onFrameReady, but onFirstVideoFrameShow does not forward to it, so a subclass
 * must also override that method wherever the renderer may call it.
 */
package app.listener;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;

import kotlin.NotImplementedError;

/**
 * 首帧显示回调的抽象类
 * 实现{@link ZJMediaRenderView.FirstVideoFrameShowCallback}。
 */
public abstract class FirstFrameAdapter implements ZJMediaRenderView.FirstVideoFrameShowCallback {

    /**
     * 首帧显示后的具体逻辑，由子类实现。
     */
    public abstract void onFrameReady(boolean flag,int tag);

    /**
     * 首帧显示回调，尚未实现，调用时抛出{@link NotImplementedError}。
     */
    @Override
    public void onFirstVideoFrameShow() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
