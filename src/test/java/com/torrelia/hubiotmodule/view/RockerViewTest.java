/*
 * Feeds synthetic touch events to a 300 by 300 RockerView in state-change callback mode and
 * records each listener call. A drag must yield start, each new direction once and finish, and a
 * disabled rocker must yield nothing. Events go through dispatchTouchEvent, the same entry point
 * real input uses.
 */
package com.torrelia.hubiotmodule.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The PTZ rocker of the live views: in state-change mode a drag reports each new direction once,
 * the release ends the move, and a disabled rocker reports nothing (the cruise guard relies on it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RockerViewTest {

    @Test
    public void dragReportsEachDirectionOnceAndReleaseFinishes() {
        RockerView rocker = new RockerView(RuntimeEnvironment.getApplication());
        rocker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measure and layout give the view its size, so its centre is at 150, 150 and each move is
        // judged from there.
        rocker.layout(0, 0, 300, 300);
        List<String> calls = new ArrayList<>();
        rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onDirection(RockerView.Direction direction) {
                calls.add(direction.name());
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });

        touch(rocker, MotionEvent.ACTION_DOWN, 150, 150);
        touch(rocker, MotionEvent.ACTION_MOVE, 155, 152);   // inside the dead zone
        // This move is 110 right and 10 down from the centre, mostly horizontal, so it reads as
        // right.
        touch(rocker, MotionEvent.ACTION_MOVE, 260, 160);   // right
        touch(rocker, MotionEvent.ACTION_MOVE, 290, 140);   // still right
        // Here the offset is 10 left and 130 up, so the vertical part wins.
        touch(rocker, MotionEvent.ACTION_MOVE, 140, 20);    // up (the screen's y grows downwards)
        touch(rocker, MotionEvent.ACTION_UP, 140, 20);
        // The second right move adds nothing because the direction did not change, and the
        // dead-zone move adds nothing either.
        assertEquals(List.of("start", "DIRECTION_RIGHT", "DIRECTION_UP", "finish"), calls);

        calls.clear();
        // Disabled, the rocker must report no call for a drag to the left, start and finish
        // included.
        rocker.setEnable(false);
        touch(rocker, MotionEvent.ACTION_DOWN, 150, 150);
        touch(rocker, MotionEvent.ACTION_MOVE, 20, 150);
        touch(rocker, MotionEvent.ACTION_UP, 20, 150);
        assertEquals(List.of(), calls);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the final 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched.
        event.recycle();
    }
}
