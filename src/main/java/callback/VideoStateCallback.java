package callback;

/**
 * Hears which tile of a group view the user touched (the tile view's id).
 */
public interface VideoStateCallback {

    void onViewTouched(int viewId);
}
