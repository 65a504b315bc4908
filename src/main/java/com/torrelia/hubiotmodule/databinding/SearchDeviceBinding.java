/*
 * Holds typed references to the twelve views of activity_search_device, with static factories that
 * inflate or bind that layout. The class declares no bindable variables, so it only exposes views.
 * Callers show content by writing to these fields directly. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, both using
 * R.layout.activity_search_device. DataBindingUtil.getDefaultComponent() is substituted when no
 * component is given.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class SearchDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView deviceTypeText;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one
   * setVisibility call on emptyGroup switches them all together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Like emptyGroup, this Group changes the visibility of all its referenced views at once.
   */
  @NonNull
  public final Group listGroup;

  @NonNull
  public final AppCompatTextView searchText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order; for example, actionButton is the tenth parameter but
   * the second field assigned. A subclass must therefore pass views positionally in parameter
   * order, or views land in the wrong fields and casts may fail.
   */
  protected SearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressText, AppCompatTextView countText, AppCompatTextView searchText,
      TextView deviceIdText, TextView deviceNameText, TextView deviceTypeText, AppCompatTextView titleText,
      ImageView iconView, LinearLayout listLayout, AppCompatButton actionButton, Group emptyGroup,
      Group listGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.actionButton = actionButton;
    this.countText = countText;
    this.deviceNameText = deviceNameText;
    this.deviceIdText = deviceIdText;
    this.deviceTypeText = deviceTypeText;
    this.emptyGroup = emptyGroup;
    this.iconView = iconView;
    this.listLayout = listLayout;
    this.listGroup = listGroup;
    this.searchText = searchText;
    this.titleText = titleText;
  }

  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to an inflate with a null root and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With a null root and false, the returned hierarchy
    // has no parent.
    return (SearchDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_device, null, false, component);
  }

  public static SearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated hierarchy of this layout instead of creating new views.
    return (SearchDeviceBinding)ViewDataBinding.bind(component, view, R.layout.activity_search_device);
  }
}
