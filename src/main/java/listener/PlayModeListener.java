package listener;

/**
 * Told which play mode (single, double or immersion of VideoPlayModeSelector) the user picked.
 */
public interface PlayModeListener {
    void onPlayModeChanged(int selectedMode);
}
