/*
 * Receives a WheelView's events: the selected position, the scroll distance, scroll state changes
 * and the end of a loop.
 */
package app.wheel2;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface WheelScrollListener {
    void onWheelSelected(WheelView wheel, int position);

    void onWheelScrolled(WheelView wheel, int distance);

    void onWheelScrollStateChanged(WheelView wheel, int state);

    void onWheelLoopFinished(WheelView wheel);
}
