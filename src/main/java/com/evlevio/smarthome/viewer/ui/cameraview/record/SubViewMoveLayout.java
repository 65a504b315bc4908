/*
 * Lets the user drag the layout's first child around inside the layout's own bounds. onMeasure
 * caches that child and its measured size, and onTouchEvent relies on that cache: with no child,
 * touches go straight to the superclass. A drag starts only when the press falls inside the child
 * and the child is narrower than the layout. Each move then shifts the child by the finger's
 * offset, clamps it to the layout and calls layout on it directly. The down point is updated after
 * each move so that offsets add up step by step.
 */
package com.evlevio.smarthome.viewer.ui.cameraview.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可拖动第一个子 View 的布局
 */
public class SubViewMoveLayout extends FrameLayout {

    private View moveView;
    /**
     * True only between a press that hit a draggable child and the next ACTION_UP.
     */
    private boolean canMove;
    private float downX;
    private float downY;
    private int moveViewWidth;
    private int moveViewHeight;

    public SubViewMoveLayout(@NonNull Context context) {
        super(context);
    }

    public SubViewMoveLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubViewMoveLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child's measured size is read after super.onMeasure, since before that it is not yet
        // set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            moveView = getChildAt(0);
            moveViewWidth = moveView.getMeasuredWidth();
            moveViewHeight = moveView.getMeasuredHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (moveView == null) {
            return super.onTouchEvent(event);
        }
        int moveViewLeft = moveView.getLeft();
        int moveViewTop = moveView.getTop();
        int moveViewRight = moveView.getRight();
        int moveViewBottom = moveView.getBottom();


        int viewGroupLeft = getLeft();
        int viewGroupRight = getRight();
        int viewGroupTop = getTop();
        int viewGroupBottom = getBottom();
        //将父布局边界换算为以自身左上角为原点的坐标
        if (viewGroupTop > 0) {
            viewGroupBottom -= viewGroupTop;
            viewGroupTop = 0;
        }
        if (viewGroupLeft > 0) {
            viewGroupRight -= viewGroupLeft;
            viewGroupLeft = 0;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                // The strict comparisons mean a press exactly on the child's edge does not start a
                // drag.
                boolean canMove = downX < moveViewRight && downX > moveViewLeft
                        && downY < moveViewBottom && downY > moveViewTop;
                // A child at least as wide as the layout cannot be dragged, and the touch then
                // goes to the superclass.
                this.canMove = moveViewRight - moveViewLeft < getWidth() && canMove;
                return this.canMove ? true : super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (this.canMove) {
                    float x = event.getX() - downX;
                    float y = event.getY() - downY;
                    // Moves under 5 px on both axes are taken in without moving the view, and the
                    // down point stays, so small offsets can add up until they pass the limit.
                    if (Math.abs(x) < 5 && Math.abs(y) < 5) { //xy都很小认为没有移动，防点击抖动
                        return true;
                    }
                    // Resetting the down point makes the next offset relative to this event, not
                    // to the first press.
                    this.downX = event.getX();
                    this.downY = event.getY();
                    int left = (int) (x + moveViewLeft);
                    int top = (int) (y + moveViewTop);

                    // The left and top sides are clamped first; the right and bottom clamp after
                    // it can push left or top below 0 when the child is bigger than the layout.
                    if (left < viewGroupLeft) {
                        left = 0;
                    }

                    if (top < viewGroupTop) {
                        top = 0;
                    }

                    int right = left + moveViewWidth;
                    int bottom = top + moveViewHeight;

                    // E.g. layout width 1000, child 300, left 800: right 1100 is cut to 1000 and
                    // left becomes 700.
                    if (right > viewGroupRight) {
                        right = viewGroupRight;
                        left = viewGroupRight - moveViewWidth;
                    }

                    if (bottom > viewGroupBottom) {
                        bottom = viewGroupBottom;
                        top = viewGroupBottom - moveViewHeight;
                    }

                    moveView.layout(left, top, right, bottom);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                // The down point is cleared, and consuming ACTION_UP ends a drag so it does not
                // reach the superclass.
                this.downX = 0;
                this.downY = 0;
                if (this.canMove) {
                    this.canMove = false;
                    return true;
                }
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
