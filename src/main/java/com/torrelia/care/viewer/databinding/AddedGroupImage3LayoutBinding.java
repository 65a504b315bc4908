/*
 * Holds the views and the single bindable value of the added_group_image3_layout layout, plus
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.added_group_image3_layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are fixed by the constructor, while
 * videoStatus changes only through the subclass's setVideoStatus.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/**
 * Binding for added_group_image3_layout. It exposes one selectedIcon, one AddedImagView and a single
 * bindable videoStatus.
 */
public abstract class AddedGroupImage3LayoutBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout selectedIcon;

    @androidx.annotation.NonNull
    public final AddedImagView thumbnail;

    /**
     * This field is null until the concrete setter stores a value. getVideoStatus only reads it
     * and never creates a default.
     */
    @androidx.databinding.Bindable
    protected DeviceVideoStatus videoStatus;

    /**
     * selectedIcon and thumbnail are kept exactly as passed. The base class receives _localFieldCount
     * unchanged.
     */
    protected AddedGroupImage3LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout selectedIcon, AddedImagView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedIcon = selectedIcon;
        this.thumbnail = thumbnail;
    }

    /**
     * The concrete subclass implements this, and getVideoStatus returns whatever value it last
     * stored, null included.
     */
    public abstract void setVideoStatus(@androidx.annotation.Nullable DeviceVideoStatus videoStatus);

    @androidx.annotation.Nullable
    public DeviceVideoStatus getVideoStatus() {
        return this.videoStatus;
    }

    @androidx.annotation.NonNull
    public static AddedGroupImage3LayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with a null parent and
        // attachToRoot false, so the returned root view has no parent until the caller adds it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static AddedGroupImage3LayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, LayoutInflater adds the new view to root;
        // with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static AddedGroupImage3LayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast holds because inflateInternal builds the binding for this layout id; pairing
        // another layout id with this class would end in a ClassCastException.
        return (AddedGroupImage3LayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image3_layout, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static AddedGroupImage3LayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (AddedGroupImage3LayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image3_layout, null, false, component);
    }

    public static AddedGroupImage3LayoutBinding bind(@androidx.annotation.NonNull View view) {
        // Creates no views: it wraps a view that was already inflated from
        // added_group_image3_layout, using the default component, which stays null unless
        // DataBindingUtil.setDefaultComponent was called.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddedGroupImage3LayoutBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (AddedGroupImage3LayoutBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.added_group_image3_layout);
    }
}
