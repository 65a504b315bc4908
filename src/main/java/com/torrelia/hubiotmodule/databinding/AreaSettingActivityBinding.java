/*
 * Gives typed access to the views of the activity_area_setting layout: area add and delete
 * controls, a back area, a save label, a video container and a rocker with four pressed-direction
 * images. A subclass maps the views and passes them to the protected constructor, which stores
 * each one in a final field. The static bind and inflate methods are the entry points: they either
 * wrap an already inflated view or inflate the layout, and both route to the ViewDataBinding
 * helpers keyed by this layout's resource id.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.RockerView;

/**
 * Fields stay null-free after construction only if the subclass passes a view for each argument.
 */
public abstract class AreaSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addArea;

  @NonNull
  public final View areaSettingPromptLayout;

  @NonNull
  public final LinearLayoutCompat backLayout;

  @NonNull
  public final AppCompatImageView deleteArea;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final ImageView landLeftDownPressedIv;

  @NonNull
  public final ImageView landLeftLeftPressedIv;

  @NonNull
  public final ImageView landLeftRightPressedIv;

  @NonNull
  public final ImageView landLeftUpPressedIv;

  /**
   * The rocker itself, kept apart from the four images that show which direction is pressed.
   */
  @NonNull
  public final RockerView landLeftRocker;

  @NonNull
  public final RelativeLayout landLeftRockerLayout;

  @NonNull
  public final AppCompatImageView ptzViewSwitch;

  @NonNull
  public final AppCompatTextView saveTv;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * The argument order follows the field order. The four ImageView arguments share a type, so
   * swapping two of them would compile yet wire the wrong direction image.
   */
  protected AreaSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addArea, View areaSettingPromptLayout, LinearLayoutCompat backLayout,
      AppCompatImageView deleteArea, AppCompatTextView deviceNameTv, ImageView landLeftDownPressedIv,
      ImageView landLeftLeftPressedIv, ImageView landLeftRightPressedIv,
      ImageView landLeftUpPressedIv, RockerView landLeftRocker, RelativeLayout landLeftRockerLayout,
      AppCompatImageView ptzViewSwitch, AppCompatTextView saveTv, FrameLayout videoContainer) {
    // Sets up the base binding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addArea = addArea;
    this.areaSettingPromptLayout = areaSettingPromptLayout;
    this.backLayout = backLayout;
    this.deleteArea = deleteArea;
    this.deviceNameTv = deviceNameTv;
    this.landLeftDownPressedIv = landLeftDownPressedIv;
    this.landLeftLeftPressedIv = landLeftLeftPressedIv;
    this.landLeftRightPressedIv = landLeftRightPressedIv;
    this.landLeftUpPressedIv = landLeftUpPressedIv;
    this.landLeftRocker = landLeftRocker;
    this.landLeftRockerLayout = landLeftRockerLayout;
    this.ptzViewSwitch = ptzViewSwitch;
    this.saveTv = saveTv;
    this.videoContainer = videoContainer;
  }

  /**
   * Picks the default component, then defers to the deprecated overload.
   */
  public static AreaSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AreaSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to activity_area_setting for the returned binding to be of this type.
    return (AreaSettingActivityBinding)bind(component, view, R.layout.activity_area_setting);
  }

  @NonNull
  public static AreaSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and only the layout's own root attributes apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AreaSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose a parent for layout parameters and whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AreaSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the overload below, with the resource id fixed to this
    // layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_area_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AreaSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_area_setting, null, false, component);
  }
}
