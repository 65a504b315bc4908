/*
 * An ImageView that starts disabled from every constructor and becomes enabled on a finger lift,
 * reporting its own view id to an optional VideoStateCallback each time a touch ends.
 */
package com.torrelia.grouping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import callback.VideoStateCallback;

@SuppressLint("AppCompatCustomView")
public class AddedImagView extends ImageView {

    private VideoStateCallback callBack;

    public AddedImagView(Context context) {
        super(context);
        setEnabled(false);
    }

    public AddedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }

    public AddedImagView(Context context, AttributeSet attrs, int uiMode) {
        super(context, attrs, uiMode);
        setEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only the end of a gesture counts; down and move events go straight to the superclass
        // without enabling the view or firing the callback.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            setEnabled(true);
            if(callBack != null){
                callBack.onViewTouched(getId());
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setOnVideoStateCallBack(VideoStateCallback callBack){
        this.callBack = callBack;
    }
}
