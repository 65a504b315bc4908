/*
 * Holds typed references to the views of the cruising task item layout and two bindable variables
 * that feed it: a cruise model and a view model. The static inflate methods build the view tree
 * from R.layout.cruising_task_item_layout, and the bind methods wrap a view that is already
 * inflated. Either way, the object returned is the concrete subclass, which implements the two
 * setters. Callers go through those setters rather than the protected fields, so the subclass can
 * record each change and schedule a rebind.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.CruisingTaskScrollingView;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;
import com.torrelia.framwork.view.SwitchButton;

public abstract class CruisingTaskItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwitchButton intelligentCruiseSwitch;

  @NonNull
  public final AppCompatTextView intelligentCruiseText;

  @NonNull
  public final AppCompatImageView taskIconView;

  @NonNull
  public final CruisingTaskScrollingView cruisingTaskView;

  @NonNull
  public final TextView taskNumberText;

  /**
   * Returned by getCruiseModel and assigned in the subclass's setter. The subclass reads it both
   * when binding the switch and when handling a tap on the icon, so it may be null at either
   * point.
   */
  @Bindable
  protected IntelligentCruiseModel cruiseModel;

  @Bindable
  protected IntelligentCruiseViewModel viewModel;

  /**
   * Receives views already located in the inflated tree, in the order the subclass casts them out
   * of its bindings array. The local field count sizes the base class's tracking of observable
   * fields.
   */
  protected CruisingTaskItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SwitchButton intelligentCruiseSwitch,
      AppCompatTextView intelligentCruiseText, AppCompatImageView taskIconView,
      CruisingTaskScrollingView cruisingTaskView, TextView taskNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.intelligentCruiseSwitch = intelligentCruiseSwitch;
    this.intelligentCruiseText = intelligentCruiseText;
    this.taskIconView = taskIconView;
    this.cruisingTaskView = cruisingTaskView;
    this.taskNumberText = taskNumberText;
  }

  /**
   * Abstract so the subclass can mark the variable dirty and request a rebind as well as store it.
   * A null model is accepted.
   */
  public abstract void setCruiseModel(@Nullable IntelligentCruiseModel cruiseModel);

  @Nullable
  public IntelligentCruiseModel getCruiseModel() {
    return cruiseModel;
  }

  public abstract void setViewModel(@Nullable IntelligentCruiseViewModel viewModel);

  @Nullable
  public IntelligentCruiseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CruisingTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CruisingTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CruisingTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<CruisingTaskItemLayoutBinding>inflateInternal(inflater, R.layout.cruising_task_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CruisingTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<CruisingTaskItemLayoutBinding>inflateInternal(inflater, R.layout.cruising_task_item_layout, null, false, bindingComponent);
  }

  public static CruisingTaskItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CruisingTaskItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind looks up the binding for this layout id, so the cast holds only for a view
    // inflated from cruising_task_item_layout.
    return (CruisingTaskItemLayoutBinding)bind(bindingComponent, view, R.layout.cruising_task_item_layout);
  }
}
