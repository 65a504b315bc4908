/*
 * Declares the shared base for bindings of the added_group_image2_layout layout: final references
 * to a LinearLayout and an AddedImagView, plus a protected videoStatus slot that a concrete
 * subclass's setter fills and getVideoStatus reads back. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
 * Abstract binding for R.layout.added_group_image2_layout. It holds an image container, an
 * AddedImagView and a bindable DeviceVideoStatus named videoStatus.
 */
public abstract class AddedGroupImage2LayoutBinding extends ViewDataBinding {

@NonNull
public final LinearLayout selectedIcon;

@NonNull
public final AddedImagView thumbnail;

@Bindable
protected DeviceVideoStatus videoStatus;

/**
 * The views arrive already resolved and are stored as they are. _localFieldCount goes to
 * ViewDataBinding, which sizes its tracking of observable fields from it.
 */
protected AddedGroupImage2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout selectedIcon
, AddedImagView thumbnail
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedIcon = selectedIcon;
    this.thumbnail = thumbnail;
}

/**
 * Left abstract so the concrete binding decides how storing a status marks the layout for
 * rebinding; getVideoStatus returns null until this has been called.
 */
public abstract void setVideoStatus(@Nullable DeviceVideoStatus StatusPara);

@Nullable
public DeviceVideoStatus getVideoStatus() {
    return videoStatus;
}

@NonNull
public static AddedGroupImage2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static AddedGroupImage2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static AddedGroupImage2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast needs the binding that data binding creates for this layout id to extend this
    // class; otherwise it throws ClassCastException.
    return (AddedGroupImage2LayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image2_layout, root, attachToRoot, component);
}

@Deprecated
@NonNull
public static AddedGroupImage2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (AddedGroupImage2LayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.added_group_image2_layout, null, false, component);
}

public static AddedGroupImage2LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static AddedGroupImage2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated from this layout instead of inflating a new one.
    return (AddedGroupImage2LayoutBinding) ViewDataBinding.bind(component, view, R.layout.added_group_image2_layout);
}
}
