/*
 * A ZJMediaRenderView that enables itself and reports its view id to an optional
 * VideoStateCallback when a touch ends; unlike AddedImagView, its constructors leave the enabled
 * state as the superclass sets it.
 */
package com.torrelia.grouping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;

import callback.VideoStateCallback;

public class ChildHMMediaRenderView extends ZJMediaRenderView {

    private VideoStateCallback callBack;

    public ChildHMMediaRenderView(Context context) {
        super(context);
    }

    public ChildHMMediaRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            setEnabled(true);
            if(callBack != null){
                callBack.onViewTouched(getId());
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Only one callback is held; passing null stops the reports.
     */
    public void setOnVideoStateCallBack(VideoStateCallback callBack){
        this.callBack = callBack;
    }
}
