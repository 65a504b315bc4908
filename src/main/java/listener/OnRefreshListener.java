package listener;

/**
 * Told that the protection settings shown were reloaded; the flag says whether they now differ
 * from what the screen was opened with.
 */
public interface OnRefreshListener {

    void onRefresh(boolean paramChanged);
}
