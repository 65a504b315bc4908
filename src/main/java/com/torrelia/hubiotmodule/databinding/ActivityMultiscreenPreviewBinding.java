/*
 * Gives typed access to the views of the multiscreen preview layout and creates or attaches that
 * layout. Callers get an instance in one of two ways: the static inflate methods build a new view
 * tree from R.layout.activity_multiscreen_preview_layout, and bind wraps a view tree that already
 * exists. Both paths end in ViewDataBinding, which returns a concrete subclass. The constructor
 * stores each view it receives in a final field, so view references stay fixed for the life of the
 * binding. The bindable context is the only value meant to change afterwards, through setContext.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator;

public abstract class ActivityMultiscreenPreviewBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final AppCompatImageView backIv;
    @androidx.annotation.NonNull
    public final ChannelSelectIndicator channelIndicator;
    @androidx.annotation.NonNull
    public final AppCompatTextView dateAndTimeTv;
    @androidx.annotation.NonNull
    public final AppCompatImageView gestureNavigation;
    @androidx.annotation.NonNull
    public final AppCompatImageButton speakerBtn;
    /**
     * Holds the binding of an included layout rather than a plain view; the views inside that
     * include are reached through its own fields.
     */
    @androidx.annotation.NonNull
    public final MultiscreenLandVideoControlBinding landVideoControl;
    @androidx.annotation.NonNull
    public final AppCompatImageView landscapeScreenBtn;
    @androidx.annotation.NonNull
    public final AppCompatImageButton landSpeakerBtn;
    @androidx.annotation.NonNull
    public final MultiLightTimeView videoIcTimeView;
    /**
     * Also an included layout's binding, so its inner views are reached through that binding's
     * fields.
     */
    @androidx.annotation.NonNull
    public final MultiScreenPromptBinding notSubdeviceLayout;
    @androidx.annotation.NonNull
    public final AppCompatImageButton videoIcSpeedView;
    @androidx.annotation.NonNull
    public final AppCompatImageButton videoIcCalendarView;
    @androidx.annotation.NonNull
    public final ProgressBar loadingProgress;
    @androidx.annotation.NonNull
    public final AppCompatImageButton playbackIcDeleteView;
    @androidx.annotation.NonNull
    public final AppCompatTextView subDeviceNameTv;
    @androidx.annotation.NonNull
    public final RelativeLayout titleLayout;
    @androidx.annotation.NonNull
    public final ViewPager2 viewPager2;
    /**
     * Bindable value returned by getContext; it is protected so a subclass's setContext can store
     * it, and it stays null until something assigns it.
     */
    @androidx.databinding.Bindable
    protected Context context;

    /**
     * A subclass passes views already located in the inflated tree, in exactly this parameter
     * order, and _localFieldCount tells the base class how many observable values to track.
     * Several parameters share a type, such as the AppCompatImageButton views, so swapping two of
     * them would compile and silently bind the wrong view.
     */
    protected ActivityMultiscreenPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView backIv, ChannelSelectIndicator channelIndicator, AppCompatTextView dateAndTimeTv
            , AppCompatImageView gestureNavigation, AppCompatImageButton speakerBtn, MultiscreenLandVideoControlBinding landVideoControl
            , AppCompatImageView landscapeScreenBtn, AppCompatImageButton landSpeakerBtn, MultiLightTimeView videoIcTimeView
            , MultiScreenPromptBinding notSubdeviceLayout, AppCompatImageButton videoIcSpeedView
            , AppCompatImageButton videoIcCalendarView, ProgressBar loadingProgress
            , AppCompatImageButton playbackIcDeleteView, AppCompatTextView subDeviceNameTv, RelativeLayout titleLayout
            , ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.channelIndicator = channelIndicator;
        this.dateAndTimeTv = dateAndTimeTv;
        this.gestureNavigation = gestureNavigation;
        this.speakerBtn = speakerBtn;
        this.landVideoControl = landVideoControl;
        this.landscapeScreenBtn = landscapeScreenBtn;
        this.landSpeakerBtn = landSpeakerBtn;
        this.videoIcTimeView = videoIcTimeView;
        this.notSubdeviceLayout = notSubdeviceLayout;
        this.videoIcSpeedView = videoIcSpeedView;
        this.videoIcCalendarView = videoIcCalendarView;
        this.loadingProgress = loadingProgress;
        this.playbackIcDeleteView = playbackIcDeleteView;
        this.subDeviceNameTv = subDeviceNameTv;
        this.titleLayout = titleLayout;
        this.viewPager2 = viewPager2;
    }


    /**
     * Returns whatever the context field holds, which may be null.
     */
    @androidx.annotation.Nullable
    public Context getContext() {
        return context;
    }

    /**
     * Each subclass decides how the value is stored and whether the views are refreshed when it
     * changes.
     */
    public abstract void setContext(@androidx.annotation.Nullable Context context);

    @androidx.annotation.NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return ((ActivityMultiscreenPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiscreen_preview_layout, null, false, component));
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable
    Object component) {
        return ((ActivityMultiscreenPreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiscreen_preview_layout, root, attachToRoot, component));
    }

    /**
     * Wraps an existing view tree with the default binding component instead of inflating a new
     * one.
     */
    public static ActivityMultiscreenPreviewBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMultiscreenPreviewBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for this view.
        return (ActivityMultiscreenPreviewBinding) ViewDataBinding.bind(component, view, R.layout.activity_multiscreen_preview_layout);
    }
}
