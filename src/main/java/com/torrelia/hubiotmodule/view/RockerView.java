package com.torrelia.hubiotmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick for pan-tilt control: a round area with a knob the finger drags inside it. The angle
 * of the knob from the centre gives a direction, reported to an {@link OnDirectionListener}: onStart
 * when the finger goes down, onDirection while it moves, onFinish when it lifts. Near the centre no
 * direction is given.
 */
public class RockerView extends View {

    /** When onDirection is called. */
    public enum CallBackMode {
        /** On every move of the knob. */
        CALL_BACK_MODE_MOVE,
        /** Only when the direction changes. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    /** How the circle is cut into directions. */
    public enum DirectionMode {
        /** Four quarters centred on the axes: right, down, left, up, each 90° wide. */
        DIRECTION_4_ROTATE_45
    }

    public enum Direction {
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP,
        DIRECTION_DOWN
    }

    public interface OnDirectionListener {
        void onStart();

        void onDirection(Direction direction);

        void onFinish();
    }

    private static final int DEFAULT_SIZE_DP = 140;
    /** Share of the area radius the knob may move before a direction counts. */
    private static final float DEAD_ZONE = 0.2f;

    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rockerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable areaBackground;
    private float centerX;
    private float centerY;
    private float areaRadius;
    private float rockerRadius;
    private float rockerX;
    private float rockerY;
    private boolean enable = true;
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private DirectionMode directionMode = DirectionMode.DIRECTION_4_ROTATE_45;
    private OnDirectionListener onDirectionListener;
    /** The direction last reported in this gesture; null while the knob is near the centre. */
    private Direction lastDirection;
    private boolean touching;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        areaPaint.setColor(Color.parseColor("#33000000"));
        rockerPaint.setColor(Color.parseColor("#CCFFFFFF"));
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    public void setOnDirectionListener(DirectionMode mode, OnDirectionListener listener) {
        directionMode = mode;
        onDirectionListener = listener;
    }

    /** A disabled rocker ignores touches and stays in the centre; a gesture under way ends. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (!enable) {
            resetRocker();
        }
    }

    public void setAreaBackground(Drawable drawable) {
        areaBackground = drawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        areaRadius = Math.min(w, h) / 2f;
        rockerRadius = areaRadius / 3f;
        rockerX = centerX;
        rockerY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (areaBackground != null) {
            areaBackground.setBounds((int) (centerX - areaRadius), (int) (centerY - areaRadius),
                    (int) (centerX + areaRadius), (int) (centerY + areaRadius));
            areaBackground.draw(canvas);
        } else {
            canvas.drawCircle(centerX, centerY, areaRadius, areaPaint);
        }
        canvas.drawCircle(rockerX, rockerY, rockerRadius, rockerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDirection = null;
                touching = true;
                if (onDirectionListener != null) {
                    onDirectionListener.onStart();
                }
                moveRocker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveRocker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetRocker();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveRocker(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.hypot(dx, dy);
        float limit = areaRadius - rockerRadius;
        if (distance > limit && distance > 0) {
            rockerX = (float) (centerX + dx * limit / distance);
            rockerY = (float) (centerY + dy * limit / distance);
        } else {
            rockerX = x;
            rockerY = y;
        }
        invalidate();
        if (distance < areaRadius * DEAD_ZONE) {
            return;
        }
        dispatchDirection(directionOf(dx, dy));
    }

    /** The direction of a knob offset; the y axis points down, as on the screen. */
    private Direction directionOf(float dx, float dy) {
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        // DIRECTION_4_ROTATE_45: each direction takes the 90° centred on its axis.
        if (angle >= 315 || angle < 45) {
            return Direction.DIRECTION_RIGHT;
        } else if (angle < 135) {
            return Direction.DIRECTION_DOWN;
        } else if (angle < 225) {
            return Direction.DIRECTION_LEFT;
        }
        return Direction.DIRECTION_UP;
    }

    private void dispatchDirection(Direction direction) {
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == lastDirection) {
            return;
        }
        lastDirection = direction;
        if (onDirectionListener != null) {
            onDirectionListener.onDirection(direction);
        }
    }

    private void resetRocker() {
        rockerX = centerX;
        rockerY = centerY;
        invalidate();
        lastDirection = null;
        if (touching) {
            touching = false;
            if (onDirectionListener != null) {
                onDirectionListener.onFinish();
            }
        }
    }
}
