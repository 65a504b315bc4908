/*
 * Holds typed references to six image buttons of the live_video_middle_ctrl_panel layout (left,
 * right, play, stop, snapshot and record), plus a bindable activity variable that layout
 * expressions can read. The bind and inflate overloads supply the default binding component when
 * none is given. They then delegate to ViewDataBinding with this layout id and cast the result to
 * this type. Reading the activity goes through getActivity, while storing it is left to the
 * concrete subclass through setActivity.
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

public abstract class LiveVideoMiddleCtrlPanelBinding extends ViewDataBinding {

    /**
     * Marked bindable so a change can be announced under its property id. Only subclasses write
     * it, through setActivity, and it stays null until they do.
     */
    @Bindable
    protected GroupLiveVideoActivity1 activity;
    @NonNull
    public final ImageButton leftImageButton;
    @NonNull
    public final ImageButton rightImageButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton btnStopPlay;
    @NonNull
    public final ImageButton snapshotImageButton;
    @NonNull
    public final ImageButton recordImageButton;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the concrete subclass will
     * register.
     */
    protected LiveVideoMiddleCtrlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton leftImageButton, ImageButton rightImageButton, ImageButton playButton, ImageButton btnStopPlay, ImageButton snapshotImageButton, ImageButton recordImageButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImageButton = leftImageButton;
        this.rightImageButton = rightImageButton;
        this.playButton = playButton;
        this.btnStopPlay = btnStopPlay;
        this.snapshotImageButton = snapshotImageButton;
        this.recordImageButton = recordImageButton;
    }

    public static LiveVideoMiddleCtrlPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveVideoMiddleCtrlPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.live_video_middle_ctrl_panel);
    }

    @NonNull
    public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_video_middle_ctrl_panel, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the root's layout parameters are not
        // resolved against any container.
        return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.live_video_middle_ctrl_panel, null, false, bindingComponent);
    }

    @Nullable
    public GroupLiveVideoActivity1 getActivity() {
        return this.activity;
    }

    /**
     * Callers set the activity only through this method, so whatever a subclass stores here is
     * what getActivity returns.
     */
    public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);
}
