package callback;

/**
 * Hears how a tile's live view fares: each retry of its stream, and when playing starts or stops.
 */
public interface LiveViewCallback {

    void onRetry(int retryCount);

    void onPlayStateChanged(boolean isPlaying);
}
