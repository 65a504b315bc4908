/*
 * Callback receiving a WheelView and the index of its selected item.
 */
package app.wheel;

import com.torrelia.framwork.view.TimeSeletView.widget.WheelView;

public interface OnWheelSelectedListener {

	void onSelected(WheelView wheel, int itemIndex);
}
