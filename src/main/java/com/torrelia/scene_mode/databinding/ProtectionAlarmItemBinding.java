/*
 * Typed handle for protection_alarm_item_layout. It holds two TextViews, a SwitchCompat and the
 * root ConstraintLayout as public fields, plus bindable ProtectionItem and ProtectionViewModel
 * variables whose setters a subclass implements. The static inflate and bind methods reach
 * ViewDataBinding with R.layout.protection_alarm_item_layout. The non-deprecated overloads first
 * fill in DataBindingUtil's default component, and the getters return whatever the subclass last
 * stored.
 */
package com.torrelia.scene_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;
import protection.ProtectionItem;

public abstract class ProtectionAlarmItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView iotName;

  @NonNull
  public final TextView iotTypeName;

  @NonNull
  public final SwitchCompat openTypeSwitch;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected ProtectionItem mItem;

  @Bindable
  protected ProtectionViewModel mViewModel;

  /**
   * Views arrive in the order iotName, iotTypeName, openTypeSwitch, rootLayout and are stored as
   * given, so a subclass must reorder its mapped array to match.
   */
  protected ProtectionAlarmItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView iotName, TextView iotTypeName, SwitchCompat openTypeSwitch,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iotName = iotName;
    this.iotTypeName = iotTypeName;
    this.openTypeSwitch = openTypeSwitch;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ProtectionAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent and no attachment, so the caller places getRoot() into its
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.protection_alarm_item_layout, null, false, component);
  }

  @NonNull
  public static ProtectionAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root with attachToRoot false supplies layout params from the parent without adding the
    // item view to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.protection_alarm_item_layout, root, attachToRoot, component);
  }

  public static ProtectionAlarmItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtectionAlarmItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a protection_alarm_item_layout.
    return (ProtectionAlarmItemBinding)bind(component, view, R.layout.protection_alarm_item_layout);
  }

  @Nullable
  public ProtectionItem getItem() {
    // Null until a setItem call stores an item.
    return mItem;
  }

  @Nullable
  public ProtectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so each concrete binding decides what storing these variables refreshes.
   */
  public abstract void setItem(@Nullable ProtectionItem item);

  public abstract void setViewModel(@Nullable ProtectionViewModel viewModel);
}
