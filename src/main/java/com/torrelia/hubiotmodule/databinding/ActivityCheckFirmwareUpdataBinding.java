/*
 * Holds the four views of the activity_check_firmware_updata layout and one bindable
 * ActivityCheckFirmwareUpdata variable. Its static factories either inflate that layout or wrap a
 * view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id and casts the result to this type. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The setter is abstract,
 * so the concrete subclass decides how a new value marks the bindings for refresh.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

/**
 * @description 固件升级页面视图
 */
public abstract class ActivityCheckFirmwareUpdataBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull public final android.widget.ImageView firmwareIcon;
  @androidx.annotation.NonNull public final android.widget.TextView currentVersionTv;
  @androidx.annotation.NonNull public final android.widget.TextView newVersionTv;
  @androidx.annotation.NonNull public final android.widget.TextView statusTv;
  /**
   * Stays null until a subclass's setFirmwareUpdata stores a value; getFirmwareUpdata returns
   * whatever is held, so callers must handle null before the first set.
   */
  @androidx.databinding.Bindable
  protected com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata firmwareUpdata;

  /**
   * The views arrive already located in the inflated hierarchy and are stored as given.
   * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields.
   */
  protected ActivityCheckFirmwareUpdataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView firmwareIcon, android.widget.TextView currentVersionTv,
      android.widget.TextView newVersionTv, android.widget.TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firmwareIcon = firmwareIcon;
    this.currentVersionTv = currentVersionTv;
    this.newVersionTv = newVersionTv;
    this.statusTv = statusTv;
  }

  public abstract void setFirmwareUpdata(
      @androidx.annotation.Nullable com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata firmwareUpdata);

  @androidx.annotation.Nullable
  public com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata getFirmwareUpdata() {
    return firmwareUpdata;
  }

  @androidx.annotation.NonNull
  public static ActivityCheckFirmwareUpdataBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters.
    return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ActivityCheckFirmwareUpdataBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false, with the default component.
    return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityCheckFirmwareUpdataBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The cast holds because the layout id passed here is the one this binding type belongs to.
    return (ActivityCheckFirmwareUpdataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_firmware_updata, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityCheckFirmwareUpdataBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the returned root view is detached and gets
    // no layout parameters from a parent.
    return (ActivityCheckFirmwareUpdataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_firmware_updata, null, false, component);
  }

  public static ActivityCheckFirmwareUpdataBinding bindView(@androidx.annotation.NonNull View view) {
    // Wraps a view that already contains the activity_check_firmware_updata hierarchy instead of
    // inflating a new one.
    return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckFirmwareUpdataBinding bindView(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build for the given view.
    return (ActivityCheckFirmwareUpdataBinding)ViewDataBinding.bind(component, view, R.layout.activity_check_firmware_updata);
  }
}
