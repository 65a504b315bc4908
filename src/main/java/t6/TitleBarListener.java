package t6;

/**
 * A screen with a title bar whose right-hand text (e.g. "Save") it handles.
 */
public interface TitleBarListener {

    void onRightClick();
}
