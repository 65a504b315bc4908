/*
 * Paging callbacks for a RecyclerView: scroll-state changes, per-scroll dx and dy deltas, and the
 * newly selected page position.
 */
package viewpager.indicator;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerScrollListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onPageScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int position);
}
