/*
 * Typed handle for the protection_init_button layout, with two public TextViews and bindable
 * ProtectionItem and ProtectionViewModel variables. Subclasses build it from mapped views and
 * implement the two setters. Callers get instances either from the static inflate overloads, which
 * inflate the layout, or from bind, which wraps a view already inflated from it. Overloads without
 * a component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.scene_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;
import protection.ProtectionItem;

public abstract class ProtectionInitButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView initTextPrimary;

  @NonNull
  public final TextView initTextSecondary;

  @Bindable
  protected ProtectionItem mItem;

  @Bindable
  protected ProtectionViewModel mViewModel;

  /**
   * The two TextViews are stored in parameter order, primary then secondary, and _localFieldCount
   * passes straight to ViewDataBinding.
   */
  protected ProtectionInitButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView initTextPrimary, TextView initTextSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.initTextPrimary = initTextPrimary;
    this.initTextSecondary = initTextSecondary;
  }

  @NonNull
  public static ProtectionInitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionInitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must attach getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.protection_init_button, null, false, component);
  }

  @NonNull
  public static ProtectionInitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionInitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This follows LayoutInflater's rule: with attachToRoot true the new views join root;
    // otherwise root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.protection_init_button, root, attachToRoot, component);
  }

  public static ProtectionInitButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtectionInitButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a protection_init_button layout for the cast to hold.
    return (ProtectionInitButtonBinding)bind(component, view, R.layout.protection_init_button);
  }

  @Nullable
  public ProtectionItem getItem() {
    // Null until a subclass setter stores an item.
    return mItem;
  }

  @Nullable
  public ProtectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both setters are abstract, so whether a change refreshes the two TextViews depends on the
   * subclass.
   */
  public abstract void setItem(@Nullable ProtectionItem item);

  public abstract void setViewModel(@Nullable ProtectionViewModel viewModel);
}
