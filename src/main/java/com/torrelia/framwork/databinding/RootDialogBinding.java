/*
 * Holds typed handles to the root dialog layout's views and its single bindable MenuItemInfo, plus
 * static methods that inflate the layout or attach to an existing view. The concrete subclass
 * supplies setDialogData. getDialogData returns the last item set, or null if none has been set.
 */
package com.torrelia.framwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.MenuItemInfo;
import com.torrelia.framwork.R;

public abstract class RootDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * The subclass reads this on each rebind to fill the views and on each click to forward the
   * click to the item.
   */
  @Bindable
  protected MenuItemInfo dialogData;

  /**
   * Views arrive in a fixed positional order that the subclass fills from its mapped bindings
   * array.
   */
  protected RootDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftButton, TextView rightButton, View divider, TextView titleText,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.divider = divider;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  public abstract void setDialogData(@Nullable MenuItemInfo dialogData);

  @Nullable
  public MenuItemInfo getDialogData() {
    return dialogData;
  }

  /**
   * Adds the inflated tree to root only when attachToRoot is true; in both cases the default
   * binding component is used.
   */
  @NonNull
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.root_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RootDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.root_dialog_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated from the root dialog layout instead of creating a new one.
   */
  public static RootDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RootDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (RootDialogBinding)bind(component, view, R.layout.root_dialog_layout);
  }
}
