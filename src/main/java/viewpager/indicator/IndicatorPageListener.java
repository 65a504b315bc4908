/*
 * Scroll listener that updates a row of page-indicator ImageViews when a page is selected. It then
 * forwards all three scroll callbacks to an optional second listener set through setListener.
 */
package viewpager.indicator;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class IndicatorPageListener implements RecyclerScrollListener {
    private ArrayList<ImageView> indicators;
    /**
     * Index 0 holds the image for unselected pages and index 1 the image for the selected page, so
     * the array needs at least two entries.
     */
    private int[] imageResIds;
    private RecyclerScrollListener listener;

    public IndicatorPageListener(ArrayList<ImageView> indicators, int[] imageResIds) {
        this.indicators = indicators;
        this.imageResIds = imageResIds;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (listener!=null){
            listener.onScrollStateChanged(recyclerView,newState);
        }
    }

    @Override
    public void onPageScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (listener!=null){
            listener.onPageScrolled(recyclerView,dx,dy);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With three indicators and position 1, index 1 gets imageResIds[1] and indices 0 and 2
        // get imageResIds[0]. The position must be a valid index, and an empty list changes
        // nothing.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(position).setImageResource(imageResIds[1]);
            if (position != i) {
                indicators.get(i).setImageResource(imageResIds[0]);
            }
        }
        // Indicators are updated before the delegate hears about the selection.
        if (listener!=null){
            listener.onPageSelected(position);
        }
    }

    public void setListener(RecyclerScrollListener listener) {
        this.listener = listener;
    }
}
