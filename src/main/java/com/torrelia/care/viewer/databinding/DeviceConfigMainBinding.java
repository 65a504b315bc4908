/*
 * Gives typed access to the two included sub-bindings, both fixed at construction. The inflate
 * overloads end in ViewDataBinding.inflateInternal, and the bind overloads wrap a view that
 * already holds this layout.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * This binding is for R.layout.device_config_main. doorbellDeviceConfig and otherDeviceConfig are bindings of included
 * layouts, not plain views.
 */
public abstract class DeviceConfigMainBinding extends ViewDataBinding {
  @NonNull
  public final DoorbellDeviceConfigBinding doorbellDeviceConfig;

  @NonNull
  public final OtherDeviceConfigMainBinding otherDeviceConfig;

  protected DeviceConfigMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DoorbellDeviceConfigBinding doorbellDeviceConfig, OtherDeviceConfigMainBinding otherDeviceConfig) {
    // The base class keeps the root view and the local field count; this class adds only the two
    // final sub-bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.doorbellDeviceConfig = doorbellDeviceConfig;
    this.otherDeviceConfig = otherDeviceConfig;
  }

  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component, which inflates with no
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_config_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceConfigMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_config_main, null, false, component);
  }

  public static DeviceConfigMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceConfigMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from device_config_main with data binding.
    return (DeviceConfigMainBinding)ViewDataBinding.bind(component, view, R.layout.device_config_main);
  }
}
