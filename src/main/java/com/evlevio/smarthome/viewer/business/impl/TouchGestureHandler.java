/*
 * Turns raw touch events into drag, pinch-zoom and tap callbacks. onTouchEvent handles down, up,
 * cancel and extra-pointer actions itself, and it scales while a pinch is active. It then passes
 * every event to a GestureDetector whose listener reports scroll positions with velocity, double
 * taps and single taps. pointerMode is shared: once a second pointer lands it is 1, and scroll,
 * single tap and fling are ignored until the gesture ends. Each pinch scales relative to the scale
 * at its start, clamped to the range from setScaleRange.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.evlevio.smarthome.viewer.constant.VRTouchState;

public class TouchGestureHandler {
    private VelocityTracker velocityTracker;
    private GestureDetector gestureDetector;
    /**
     * The last applied scale; each new pinch starts from it.
     */
    private float currentScale = 1;
    private float lastX = 0;
    private float lastY = 0;
    private GestureListener listener;
    /**
     * Set to 1 when a second pointer goes down and back to 0 on up or cancel.
     */
    private int pointerMode = 0; // 指针操作模式
    private FlingVelocity velocity;
    private ZoomState zoomState = new ZoomState();
    private SingleTapListener singleTapListener;
    private float initialScale;
    /**
     * minScale and maxScale stay 0 until setScaleRange runs, and until then every pinch result is
     * clamped to 0.
     */
    private float minScale;
    private float maxScale;
    private float scaleSensitivity;
    private int touchId;

    public TouchGestureHandler(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap2();
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Reuses one tracker and clears it on each new gesture, so velocity from an
                // earlier drag does not carry over.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(e);
                // Returning true makes onTouchEvent return true for the down, so the caller sees
                // the gesture as consumed.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Suppresses panning while a pinch is active, and also after one of two pinch
                // fingers lifts, until the gesture ends.
                if (pointerMode == 1) {
                    return false;
                }
                // 记录滑动速度
                if (velocityTracker != null) {
                    velocityTracker.addMovement(e2);
                    // The argument 1000 gives the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                }
                if (listener != null && velocityTracker != null) {
                    // Reuses the FlingVelocity that ACTION_DOWN created, so the end report at
                    // ACTION_UP carries the last drag velocity.
                    if (velocity != null) {
                        velocity.setXVelocity(velocityTracker.getXVelocity());
                        velocity.setYVelocity(velocityTracker.getYVelocity());
                    } else {
                        velocity = new FlingVelocity(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());

                    }
                    lastX = e2.getX();
                    lastY = e2.getY();
                    listener.onTouch(lastX, lastY, velocity, VRTouchState.VRTouchStateMove.intValue());
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (pointerMode == 1) {
                    return false;
                }
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (pointerMode == 1) {
                    return false;
                }
                return true;
            }
        });
    }

    private class ZoomState {
        private float firstX, firstY, secondX, secondY;
        private float startSpan;
        private float previousScale;
        private float scale;

        public void setPoints(float x1, float y1, float x2, float y2) {
            firstX = x1;
            firstY = y1;
            secondX = x2;
            secondY = y2;
            startSpan = distance(x1, y1, x2, y2);
            // Anchors the pinch at the current scale so successive pinches build on each other.
            previousScale = currentScale;
        }

        public float computeScale(float span) {
            // A zero starting span, from two coincident points, is replaced by the first measured
            // span to avoid dividing by zero.
            if (startSpan == 0) {
                startSpan = span;
            }
            // 根据两次触摸间的距离（span）计算缩放比例
            float scaleFactor = (span / startSpan) - 1.0f;
            scale = previousScale + scaleFactor * scaleSensitivity;
            scale = Math.max(scale, minScale);
            scale = Math.min(scale, maxScale);
            return scale;
        }
    }


    private void initZoom(float x1, float y1, float x2, float y2) {
        zoomState.setPoints(x1, y1, x2, y2);
    }

    /**
     * Notifies the listener before storing the value.
     */
    private void applyScale(float mScale) {
        if (listener != null) {
            listener.onScale(mScale);
        }
        currentScale = mScale;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }


    public boolean onTouchEvent(MotionEvent event, int id) {
        this.touchId = id;
        // 获取触摸事件的动作
        int mode;
        // Masking strips the pointer index, so pointer down and up match whichever finger moved.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // 处理不同的触摸动作
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                mode = VRTouchState.VRTouchStateBegan.intValue();
                // Resets the velocity so a tap without any scroll ends with zero velocity.
                velocity = new FlingVelocity(0, 0);
                if (listener != null) {
                    listener.onTouch(lastX, lastY, velocity, mode);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Zooms only during a pinch, measuring the span between pointers 0 and 1.
                if (pointerMode == 1 && event.getPointerCount() > 1) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    float leng = distance(x1, y1, x2, y2);
                    onZoom(leng);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                lastX = event.getX();
                lastY = event.getY();
                // Cancel only records the position and ends pinch mode; it sends no end callback.
                if (listener != null && action == MotionEvent.ACTION_UP) {
                    mode = VRTouchState.VRTouchStateEnd.intValue();
                    listener.onTouch(lastX, lastY, velocity, mode);
                }
                pointerMode = 0;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerMode = 1;
                // Anchors the pinch on pointers 0 and 1; a third pointer going down re-anchors at
                // the current scale.
                initZoom(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                if (pointerMode == 1 && event.getPointerCount() > 2) {
                    // The shifted action is the index of the lifting finger. If finger 0 or 1 lifts
                    // while three or more are down, the pinch re-anchors on the two remaining
                    // lowest indices. A higher-indexed finger leaving keeps the anchor.
                    if ((event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {
                        initZoom(event.getX(1), event.getY(1), event.getX(2), event.getY(2));
                    } else if ((event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 1) {
                        initZoom(event.getX(0), event.getY(0), event.getX(2), event.getY(2));
                    }
                }
                break;
            }
        }
        // 将触摸事件交给GestureDetector处理
        return gestureDetector.onTouchEvent(event);
    }

    private void onZoom(float span) {
        // With scaling disabled, a pinch still suppresses scrolling but leaves the scale
        // unchanged.
        if (scaleEnabled) {
            float scale = zoomState.computeScale(span);
            applyScale(scale);
        }
    }


    public void setSingleTapListener(SingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public interface GestureListener {
        void onTouch(float x, float y, FlingVelocity velocity, int mode);

        void onScale(float scale);

        void onDoubleTap2();
    }

    public interface SingleTapListener {
        void onSingleTap(MotionEvent event);
    }

    /**
     * Starts false, so pinching does nothing until setScaleEnabled(true) is called.
     */
    private boolean scaleEnabled;

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /**
     * Clamps the initial scale into the range and applies it at once, for example min 1, max 4 and
     * initial 0.5 give 1; set the listener first if it should receive this value.
     */
    public void setScaleRange(ScaleRange range) {
        this.minScale = range.getMinScale();
        this.maxScale = range.getMaxScale();
        this.scaleSensitivity = range.getSensitivity();
        this.initialScale = range.getInitialScale();
        initialScale = Math.max(minScale, initialScale);
        initialScale = Math.min(maxScale, initialScale);
        applyScale(initialScale);
    }
}
