package com.evlevio.smarthome.viewer.business.impl;

/**
 * Runnable that, after a short delay following a lens switch, queues the zoom adjustment onto the GL thread.
 */
class DelayedZoomTask implements Runnable {
    final GLRenderer renderer;
    final int targetLens;
    final boolean click;

    DelayedZoomTask(GLRenderer renderer, int targetLens, boolean click) {
        this.renderer = renderer;
        this.targetLens = targetLens;
        this.click = click;
    }

    @Override
    public void run() {
        // Moves from the main thread to the GL thread, because the task writes state that
        // onDrawFrame reads.
        renderer.glSurfaceView.queueEvent(new ZoomApplyTask(this));
    }
}
