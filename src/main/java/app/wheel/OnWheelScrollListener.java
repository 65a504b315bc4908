/*
 * Callback receiving the scrolled WheelView with x and y values.
 */
package app.wheel;

import com.torrelia.framwork.view.TimeSeletView.widget.WheelView;

public interface OnWheelScrollListener {

    void onScrolled(WheelView wheel, int x, int y);
}
