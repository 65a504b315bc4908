/*
 * Callback told when a WheelView's scrolling starts and when it finishes.
 */
package app.wheel;

import com.torrelia.framwork.view.TimeSeletView.widget.WheelView;

public interface OnWheelStateListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
