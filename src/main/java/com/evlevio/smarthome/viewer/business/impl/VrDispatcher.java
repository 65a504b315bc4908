package com.evlevio.smarthome.viewer.business.impl;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands work to the VR renderer's GL thread: posted tasks run at the start of its next frame.
 */
public class VrDispatcher {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void post(Runnable task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    /** Runs the tasks posted so far, on the calling (GL) thread. */
    void runPending() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}
