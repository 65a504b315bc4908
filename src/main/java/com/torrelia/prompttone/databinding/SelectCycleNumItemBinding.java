/*
 * Base binding for the select_cycle_num_item layout, holding a CycleOption as the row's state and
 * a CycleOptionAdapter as its click target. The setters are abstract, so a subclass decides how a
 * change marks views for rebind, while the getters read the protected fields directly. Every
 * inflate and bind helper ends in a ViewDataBinding call keyed by R.layout.select_cycle_num_item,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.R;

import adapter.CycleOptionAdapter;
import model.CycleOption;

public abstract class SelectCycleNumItemBinding extends ViewDataBinding {
  /**
   * Row state; the concrete setter writes it, and it is read during binding for the row's name
   * text and icon visibility.
   */
  @Bindable
  protected CycleOption mCycleState;
  /**
   * Click target for the row; it is read when a click arrives, not during binding.
   */
  @Bindable
  protected CycleOptionAdapter mCycleItem;

  protected SelectCycleNumItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCycleState(@Nullable CycleOption cycleState);

  @Nullable
  public CycleOption getCycleState() {
    return mCycleState;
  }

  public abstract void setCycleItem(@Nullable CycleOptionAdapter cycleItem);

  @Nullable
  public CycleOptionAdapter getCycleItem() {
    return mCycleItem;
  }

  @NonNull
  public static SelectCycleNumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectCycleNumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_cycle_num_item, null, false, component);
  }

  @NonNull
  public static SelectCycleNumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent at once; false only uses parent to build the
    // root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectCycleNumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_cycle_num_item, parent, attachToParent, component);
  }

  public static SelectCycleNumItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectCycleNumItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectCycleNumItemBinding)ViewDataBinding.bind(component, view, R.layout.select_cycle_num_item);
  }
}
