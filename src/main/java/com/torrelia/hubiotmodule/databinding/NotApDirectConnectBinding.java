/*
 * Abstract binding for the not_ap_direct_connect_layout resource, exposing its connect button, tip
 * text and close icon as final fields set at construction. It declares two bindable variables, an
 * ApDirectViewModel and an ApDeviceActionHelper. Their setters are left to a subclass, which must
 * store them in the protected fields read by getViewModel and getHandler. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id, using DataBindingUtil's default component when none is passed.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper;
import com.torrelia.hubiotmodule.apModle.viewModel.ApDirectViewModel;

public abstract class NotApDirectConnectBinding extends ViewDataBinding {

  /**
   * localFieldCount is forwarded to ViewDataBinding as the number of observable slots; the three
   * views are fixed here for the binding's lifetime.
   */
  protected NotApDirectConnectBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton connectButton
        , AppCompatTextView tipText
        , AppCompatImageView closeIcon
        ) {
    super(bindingComponent, root, localFieldCount);
    this.connectButton = connectButton;
    this.tipText = tipText;
    this.closeIcon = closeIcon;

  }
  @NonNull
  public final AppCompatButton connectButton;
  @NonNull
  public final AppCompatTextView tipText;
  @NonNull
  public final AppCompatImageView closeIcon;
  /**
   * Null until a subclass setter stores a value.
   */
  @Bindable
  protected ApDirectViewModel viewModel;
  public abstract void setViewModel(@Nullable ApDirectViewModel Viewmodel);

  public @Nullable ApDirectViewModel getViewModel() {
    return viewModel;
  }
  /**
   * Same contract as viewModel: written only by the subclass's setHandler.
   */
  @Bindable
  protected ApDeviceActionHelper handler;
  public abstract void setHandler(@Nullable ApDeviceActionHelper Handler);

  public @Nullable ApDeviceActionHelper getHandler() {
    return handler;
  }
  @NonNull
  public static NotApDirectConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static NotApDirectConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static NotApDirectConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding made for this layout is a subclass of this type.
    return (NotApDirectConnectBinding)inflateInternal(inflater, R.layout.not_ap_direct_connect_layout, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static NotApDirectConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NotApDirectConnectBinding)inflateInternal(inflater, R.layout.not_ap_direct_connect_layout, null, false, component);
  }
  public static NotApDirectConnectBinding bind(@NonNull View view) {
    // Wraps an existing view tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static NotApDirectConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotApDirectConnectBinding)bind(component, view, R.layout.not_ap_direct_connect_layout);
  }
}
