/*
 * Declares the binding for added_group_image4_layout. The static bind and inflate factories build
 * an instance through ViewDataBinding. A concrete subclass receives the two views in its
 * constructor and implements setVideoStatus, and getVideoStatus returns whatever was last stored.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/**
 * Binding for added_group_image4_layout: one selectedIcon and its AddedImagView, driven by
 * videoStatus.
 */
public abstract class AddedGroupImage4Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout selectedIcon;
    @NonNull
    public final AddedImagView thumbnail;

    /**
     * Null until setVideoStatus is called. Expressions reading it must tolerate null.
     */
    @Bindable
    protected DeviceVideoStatus videoStatus;

    /**
     * Views are assigned by parameter position: the LinearLayout becomes selectedIcon and the
     * AddedImagView becomes thumbnail, while i is passed on to ViewDataBinding unchanged.
     */
    protected AddedGroupImage4Binding(Object obj, View view, int i, LinearLayout linearLayout, AddedImagView addedImagView) {
        super(obj, view, i);
        this.selectedIcon = linearLayout;
        this.thumbnail = addedImagView;
    }

    /**
     * Uses the DataBindingComponent set through DataBindingUtil.setDefaultComponent, or null if
     * none was set.
     */
    public static AddedGroupImage4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddedGroupImage4Binding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes view is the root of added_group_image4_layout.
        return (AddedGroupImage4Binding) ViewDataBinding.bind(obj, view, R.layout.added_group_image4_layout);
    }

    @NonNull
    public static AddedGroupImage4Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddedGroupImage4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is false, viewGroup still supplies layout parameters for the
        // inflated root.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddedGroupImage4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (AddedGroupImage4Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.added_group_image4_layout, viewGroup, attachToParent, obj);
    }

    @NonNull
    @Deprecated
    public static AddedGroupImage4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is passed, so the inflated root is left detached and gets no layout parameters
        // from a container.
        return (AddedGroupImage4Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.added_group_image4_layout, null, false, obj);
    }

    @Nullable
    public DeviceVideoStatus getVideoStatus() {
        return this.videoStatus;
    }

    public abstract void setVideoStatus(@Nullable DeviceVideoStatus deviceVideoStatus);
}
