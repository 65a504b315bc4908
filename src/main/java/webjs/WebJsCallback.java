package webjs;

/**
 * What a hosted web page reports to the screen that shows it: its loading progress and whether
 * Back should go back within the page (type 1) or leave it.
 */
public interface WebJsCallback {
    void onLoadingProgress(int progress);

    void canGoBack(int type);
}
