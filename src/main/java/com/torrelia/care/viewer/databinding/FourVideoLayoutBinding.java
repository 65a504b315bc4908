/*
 * Declares the shared base for bindings of four_video_layout: final references to the containers,
 * labels, images, progress bars and background of the layout, plus two bindable variables, a
 * DeviceLoadState called helper and a TwoVideoUiHelper called uiHelper. Both setters are abstract,
 * so a concrete binding decides how a new value reaches the views. The getters return the stored
 * fields, which stay null until a setter runs. The static inflate and bind overloads resolve the
 * layout through ViewDataBinding using four_video_layout, with the default component where none is
 * given.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;

import state.DeviceLoadState;

public abstract class FourVideoLayoutBinding extends ViewDataBinding {

@NonNull
public final LinearLayout topLeftContainer;

@NonNull
public final LinearLayout topRightContainer;

@NonNull
public final ImageView topLeftImage;

@NonNull
public final TextView topLeftLabel;

@NonNull
public final ProgressBar topLeftProgress;

@NonNull
public final ImageView leftTopStatusImage;

@NonNull
public final RelativeLayout topRightLayout;

@NonNull
public final LinearLayout bottomLeftContainer;

@NonNull
public final ImageView leftBottomImage;

@NonNull
public final RelativeLayout bottomLeftLayout;

@NonNull
public final TextView bottomLeftLabel;

@NonNull
public final ProgressBar bottomLeftProgress;

@NonNull
public final ImageView renderBg;

@NonNull
public final RelativeLayout rootLayout;

/**
 * The field named helper holds a DeviceLoadState, not a helper object; getHelper and setHelper use
 * that same type.
 */
@Bindable
protected DeviceLoadState helper;

/**
 * A second, independent variable; setting one of the two does not change the other field.
 */
@Bindable
protected TwoVideoUiHelper uiHelper;

/**
 * Each view argument is stored in the field of the same name in order. A concrete subclass must
 * pass them in exactly this parameter order.
 */
protected FourVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout topLeftContainer
, LinearLayout topRightContainer
, ImageView topLeftImage
, TextView topLeftLabel
, ProgressBar topLeftProgress
, ImageView leftTopStatusImage
, RelativeLayout topRightLayout
, LinearLayout bottomLeftContainer
, ImageView leftBottomImage
, RelativeLayout bottomLeftLayout
, TextView bottomLeftLabel
, ProgressBar bottomLeftProgress
, ImageView renderBg
, RelativeLayout rootLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLeftContainer = topLeftContainer;
    this.topRightContainer = topRightContainer;
    this.topLeftImage = topLeftImage;
    this.topLeftLabel = topLeftLabel;
    this.topLeftProgress = topLeftProgress;
    this.leftTopStatusImage = leftTopStatusImage;
    this.topRightLayout = topRightLayout;
    this.bottomLeftContainer = bottomLeftContainer;
    this.leftBottomImage = leftBottomImage;
    this.bottomLeftLayout = bottomLeftLayout;
    this.bottomLeftLabel = bottomLeftLabel;
    this.bottomLeftProgress = bottomLeftProgress;
    this.renderBg = renderBg;
    this.rootLayout = rootLayout;
}

/**
 * Abstract, so whether a change here triggers a rebind depends on the subclass; passing null is
 * allowed by the annotation.
 */
public abstract void setHelper(@Nullable DeviceLoadState HelperPara);

public abstract void setUiHelper(@Nullable TwoVideoUiHelper UiHelperPara);

@Nullable
public DeviceLoadState getHelper() {
    return helper;
}

@Nullable
public TwoVideoUiHelper getUiHelper() {
    return uiHelper;
}

@NonNull
public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null, and then attachToRoot has no parent
    // to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result to this type, which holds only when the binding created for
    // four_video_layout extends this class.
    return (FourVideoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.four_video_layout, root, attachToRoot, component);
}

@Deprecated
@NonNull
public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and carries no parent
    // layout parameters.
    return (FourVideoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.four_video_layout, null, false, component);
}

public static FourVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static FourVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from four_video_layout instead of inflating a new one.
    return (FourVideoLayoutBinding) ViewDataBinding.bind(component, view, R.layout.four_video_layout);
}
}
