/*
 * Typed handle on the infrared mode setting layout. It holds three radio buttons as public final
 * fields and one bindable ActivityInfraredModeSetting variable. Every static inflate and bind
 * overload ends in the ViewDataBinding helpers inflateInternal or bind, passing
 * R.layout.activity_infrared_mode_setting and DataBindingUtil's default component when the caller
 * gives none. The concrete subclass supplies setSetting and the binding pass.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting;

public abstract class ActivityInfraredModeSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton autoModeRb;

  @NonNull
  public final AppCompatRadioButton closeModeRb;

  @NonNull
  public final AppCompatRadioButton openModeRb;

  /**
   * Stays null until setSetting stores a value; getSetting returns it as is.
   */
  @Bindable
  protected ActivityInfraredModeSetting mSetting;

  /**
   * All three buttons share one type, so swapped arguments still compile; the subclass must pass
   * them in exactly this order.
   */
  protected ActivityInfraredModeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatRadioButton autoModeRb, AppCompatRadioButton closeModeRb,
      AppCompatRadioButton openModeRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoModeRb = autoModeRb;
    this.closeModeRb = closeModeRb;
    this.openModeRb = openModeRb;
  }

  public abstract void setSetting(@Nullable ActivityInfraredModeSetting setting);

  @Nullable
  public ActivityInfraredModeSetting getSetting() {
    return mSetting;
  }

  @NonNull
  public static ActivityInfraredModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates with no
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInfraredModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfraredModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_infrared_mode_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityInfraredModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.activity_infrared_mode_setting, null, false, bindingComponent);
  }

  public static ActivityInfraredModeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfraredModeSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast narrows it to
    // this type.
    return (ActivityInfraredModeSettingBinding)bind(bindingComponent, view, R.layout.activity_infrared_mode_setting);

  }
}
