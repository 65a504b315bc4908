/*
 * Declares the binding for the group_live_video_middle_ctrl_panel layout: six ImageButton
 * references plus one bindable activity variable. Each inflate and bind overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and forwards to a fuller overload.
 * Those overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. The concrete binding class created by those calls supplies setActivity.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class GroupLiveVideoMiddleCtrlPanelBinding extends ViewDataBinding {
    /**
     * Holds the value passed to setActivity and returned by getActivity; it is null until
     * setActivity is called.
     */
    @Bindable
    protected GroupLiveVideoActivity1 mActivity;
    @NonNull
    public final ImageButton captureButton;
    @NonNull
    public final ImageButton fullScreenButton;
    @NonNull
    public final ImageButton infraredButton;
    @NonNull
    public final ImageButton lightButton;
    @NonNull
    public final ImageButton recordButton;
    @NonNull
    public final ImageButton soundButton;


    /**
     * The button views arrive already looked up by the subclass, in this parameter order.
     * _localFieldCount is passed through to ViewDataBinding as the number of observed slots.
     */
    protected GroupLiveVideoMiddleCtrlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton captureButton
            , ImageButton fullScreenButton
            , ImageButton infraredButton
            , ImageButton lightButton
            , ImageButton recordButton
            , ImageButton soundButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureButton = captureButton;
        this.fullScreenButton = fullScreenButton;
        this.infraredButton = infraredButton;
        this.lightButton = lightButton;
        this.recordButton = recordButton;
        this.soundButton = soundButton;
    }

    @Nullable
    public GroupLiveVideoActivity1 getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

    @NonNull
    public static GroupLiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with no parent and attachToRoot
        // false, so the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupLiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupLiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout id.
        return (GroupLiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_live_video_middle_ctrl_panel, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GroupLiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GroupLiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.group_live_video_middle_ctrl_panel, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static GroupLiveVideoMiddleCtrlPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupLiveVideoMiddleCtrlPanelBinding bind(@NonNull View view, @Nullable Object component) {
        return (GroupLiveVideoMiddleCtrlPanelBinding) ViewDataBinding.bind(component, view, R.layout.group_live_video_middle_ctrl_panel);
    }
}
