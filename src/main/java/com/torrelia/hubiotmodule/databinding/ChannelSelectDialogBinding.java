/*
 * Holds typed references to the wheel view, four text views and the divider of the
 * channel_select_dialog_layout resource, and offers static factories that inflate or bind that
 * layout. Each short overload passes the default binding component to a longer one. Every path
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that single layout id.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.WheelView;
import com.torrelia.hubiotmodule.R;

public abstract class ChannelSelectDialogBinding extends ViewDataBinding {

@NonNull
public final AppCompatTextView cancelText;
@NonNull
public final WheelView wheelView;
@NonNull
public final AppCompatTextView confirmText;
@NonNull
public final View divider;
@NonNull
public final AppCompatTextView titleText;
@NonNull
public final AppCompatTextView unitText;

  protected ChannelSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatTextView cancelText, WheelView wheelView, AppCompatTextView confirmText
    , View divider, AppCompatTextView titleText, AppCompatTextView unitText) {
    // Receives views that a subclass constructor has already found and keeps them as final public
    // fields. The local field count goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.wheelView = wheelView;
    this.confirmText = confirmText;
    this.divider = divider;
    this.titleText = titleText;
    this.unitText = unitText;
  }

  @NonNull
  public static ChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return (ChannelSelectDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.channel_select_dialog_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChannelSelectDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.channel_select_dialog_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ChannelSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelSelectDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChannelSelectDialogBinding)ViewDataBinding.bind(component, view, R.layout.channel_select_dialog_layout);
  }
}
