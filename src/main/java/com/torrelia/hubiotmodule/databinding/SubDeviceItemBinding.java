/*
 * Binding for sub_device_item_layout, one row with a root and content container, an icon, a
 * divider, a radio button, an action area and a name text. It declares no variables, so row
 * content is written straight onto these fields. Construction and the inflate and bind factories
 * follow the same pattern as the other bindings: the concrete class fills the final view fields,
 * and the short overloads add DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class SubDeviceItemBinding extends ViewDataBinding {
    @NonNull
  public final LinearLayoutCompat layoutRoot;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final AppCompatImageView imageIcon;

  /**
   * Typed as a plain View, so only generic View calls such as setting visibility are available
   * without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final AppCompatRadioButton radioSelect;

  @NonNull
  public final LinearLayoutCompat layoutAction;

  @NonNull
  public final AppCompatTextView textName;

  /**
   * All seven views arrive from the concrete binding and stay fixed in final fields.
   */
  protected SubDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutRoot, LinearLayoutCompat layoutContent, AppCompatImageView imageIcon,
      View viewDivider, AppCompatRadioButton radioSelect, LinearLayoutCompat layoutAction,
      AppCompatTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.layoutContent = layoutContent;
    this.imageIcon = imageIcon;
    this.viewDivider = viewDivider;
    this.radioSelect = radioSelect;
    this.layoutAction = layoutAction;
    this.textName = textName;
  }

  @Deprecated
  @NonNull
  public static SubDeviceItemBinding inflateView(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
    return ViewDataBinding.<SubDeviceItemBinding>inflateInternal(inflater, R.layout.sub_device_item_layout, null, false, component);
  }

  /**
   * For list rows, pass the list as parent with attachToParent false: the row gets the parent's
   * layout params but is not added, leaving attachment to the list.
   */
  @Deprecated
  @NonNull
  public static SubDeviceItemBinding inflateView(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SubDeviceItemBinding>inflateInternal(inflater, R.layout.sub_device_item_layout, parent, attachToParent, component);
  }

  @NonNull
  public static SubDeviceItemBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubDeviceItemBinding inflateView(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses views already inflated from sub_device_item_layout rather than creating new ones.
   */
  @Deprecated
  public static SubDeviceItemBinding bindView(@NonNull View view, @Nullable Object component) {
    return (SubDeviceItemBinding)bind(component, view,R.layout.sub_device_item_layout);
  }

  public static SubDeviceItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }
}
