package app.listener;

/**
 * A device's default play mode (single, double or immersive view) was picked.
 */
public interface ScreenModeListener {
    void onScreenModeChanged(int mode);
}
