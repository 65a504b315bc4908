/*
 * Gesture listener that passes each fling's vertical velocity to the given WheelView. It ignores
 * horizontal velocity and both motion events.
 */
package gesture.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torrelia.framwork.view.threeDWheel.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

	private final WheelView wheel;

	public WheelFlingListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.fling(velocityY);
		// Returning true marks the fling as consumed.
		return true;
	}
}
