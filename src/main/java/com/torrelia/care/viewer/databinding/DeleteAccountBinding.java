/*
 * Declares the typed view holder for the delete-account layout, with its two buttons and a
 * bindable DeleteAccountActivity that a subclass stores through setActivity. The static inflate
 * and bind methods create the holder for that layout or attach it to an existing view, and they
 * use the default binding component when none is given.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.user.DeleteAccountActivity;

public abstract class DeleteAccountBinding extends ViewDataBinding {
  /**
   * The click callbacks in the implementation read this at click time, and a null value means
   * clicks do nothing.
   */
  @Bindable
  protected DeleteAccountActivity mActivity;

  @NonNull
  public final Button confirm;

  @NonNull
  public final Button cancel;

  protected DeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirm, Button cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.cancel = cancel;
  }

  /**
   * Implementations store the activity and schedule a rebind; getActivity returns whatever was
   * last stored, which may be null.
   */
  public abstract void setActivity(@Nullable DeleteAccountActivity activity);

  @Nullable
  public DeleteAccountActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DeleteAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_activity, null, false, component);
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DeleteAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.delete_account_activity, root, attachToRoot, component);
  }

  public static DeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from delete_account_activity.
    return (DeleteAccountBinding)bind(component, view, R.layout.delete_account_activity);
  }
}
