/*
 * Base binding for the bind_phone_number_dialog layout. It holds five view fields and one bindable
 * variable, a UserFragment used as the click handler. TitleContentDialogBinding extends it: it
 * stores the handler in setClickHandler and sends clicks from confirmText and messageText to that
 * handler's onClick. Instances come from inflate, which reaches inflateInternal with the layout
 * id, or from bind on an inflated root.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.UserFragment;

/**
 * 封装的电话对话框
 */
public abstract class PhoneNumberDialogBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setClickHandler and read at click time, so it can be null when a
   * click arrives.
   */
  @Bindable
  protected UserFragment clickHandler;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  protected PhoneNumberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmText, TextView cancelText, View divider, TextView titleText,
      TextView messageText) {
    // The base is set up first, then the views are stored in the order they are passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.divider = divider;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Nullable
  public UserFragment getClickHandler() {
    return clickHandler;
  }

  /**
   * TitleContentDialogBinding implements this: it stores the value, sets dirty bit 0x1 and
   * requests a rebind.
   */
  public abstract void setClickHandler(@Nullable UserFragment clickHandler);

  public static PhoneNumberDialogBinding bind(@NonNull View view) {
    // view must be the root of an inflated bind_phone_number_dialog layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneNumberDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds under that layout id with the given component and casts the result to this type.
    return (PhoneNumberDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.bind_phone_number_dialog);
  }

  @NonNull
  public static PhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the dialog view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates bind_phone_number_dialog. The cast assumes the layout maps to a subclass such as
    // TitleContentDialogBinding.
    return (PhoneNumberDialogBinding)inflateInternal(inflater, R.layout.bind_phone_number_dialog, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false leave the view unattached.
    return (PhoneNumberDialogBinding)inflateInternal(inflater, R.layout.bind_phone_number_dialog, null, false, bindingComponent);
  }
}
