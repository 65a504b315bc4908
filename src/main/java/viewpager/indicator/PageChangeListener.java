/*
 * Callback that receives the index of the page just turned to.
 */
package viewpager.indicator;

/**
 * 翻页监听
 */
public interface PageChangeListener{

    void onPageChanged(int pageIndex);
}
