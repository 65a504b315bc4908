package com.torrelia.care.viewer.JsBridge;

import java.lang.ref.WeakReference;

/**
 * Holds the JsCallback of the page shown now (a purchase or service page registers itself when it
 * loads and releases itself when it closes), so a bridge call always reaches the page in front.
 */
public class JsBridgeRegistry {

    private static final JsBridgeRegistry INSTANCE = new JsBridgeRegistry();

    private WeakReference<JsBridgeChromeClient.JsCallback> current = new WeakReference<>(null);

    public static JsBridgeRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(JsBridgeChromeClient.JsCallback callback) {
        current = new WeakReference<>(callback);
    }

    public synchronized void release(JsBridgeChromeClient.JsCallback callback) {
        if (current.get() == callback) {
            current.clear();
        }
    }
}
