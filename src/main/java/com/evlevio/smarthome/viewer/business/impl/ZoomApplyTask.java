/*
 * Runs on the GL thread after a successful lens switch. It rebases the renderer's zoomScale by
 * focalRatio so the visible magnification carries across lenses, or resets it to 1 for a click,
 * keeps it at or above 1, and then drops the snapshot so drawing returns to live frames.
 */
package com.evlevio.smarthome.viewer.business.impl;

/**
 * GL thread task that applies zoom scale adjustments after lens switch.
 */
class ZoomApplyTask implements Runnable {
    final DelayedZoomTask task;
    @Override
    public void run() {
        DelayedZoomTask outer = task;
        // e.g. with focalRatio 3, lens id 1 turns zoomScale 3.5 into 1.5, while the other branch
        // turns 1.5 back into 3.5.
        if (outer.targetLens == 1) {
            outer.renderer.subScaleEnabled = true;
            if (outer.click) {
                outer.renderer.zoomScale = 1.0f;
            } else {
                outer.renderer.zoomScale = (1.0f + outer.renderer.zoomScale) - task.renderer.focalRatio;
            }
        } else {
            outer.renderer.subScaleEnabled = false;
            if (outer.click) {//zoomScale 置为1
                outer.renderer.zoomScale = 1.0f;
            } else {
                outer.renderer.zoomScale = (outer.renderer.zoomScale - 1.0f) + task.renderer.focalRatio;
            }
        }
        if (outer.renderer.zoomScale < 1.0d) {
            outer.renderer.zoomScale = 1.0f;
        }
        outer.renderer.copyReady = false;
        outer.renderer.yBufferCopy.clear();
        outer.renderer.uBufferCopy.clear();
        outer.renderer.vBufferCopy.clear();
        outer.renderer.uvBufferCopy.clear();
    }

    ZoomApplyTask(DelayedZoomTask outer) {
        this.task = outer;
    }
}
