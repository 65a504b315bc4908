/*
 * Process-wide singleton that the holder class builds lazily on the first getInstance call; init
 * and release have empty bodies.
 */
package com.torrelia.care.viewer.feedback;

import android.app.Application;

public class FeedbackManager {

    private static class InstanceHolder {
        private static FeedbackManager instance = new FeedbackManager();
    }

    private FeedbackManager() {}

    public void init(Application application) {

    }

    public void release() {

    }

    public static FeedbackManager getInstance() {
        return FeedbackManager.InstanceHolder.instance;
    }
}
