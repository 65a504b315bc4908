/*
 * Declares the typed binding for the cruising_task_layout layout: one RadioButton view and two
 * bindable variables, a cruise model and a cruise view model, whose setters are left to a subclass
 * that decides how each reaches the view. Static inflate overloads build the layout and bind
 * overloads wrap an existing view, each ending in ViewDataBinding with the default binding
 * component unless one is passed.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;

public abstract class CruisingTaskLayoutBinding extends ViewDataBinding {

  /**
   * Taken from slot 0 of the subclass's bindings array, so it is the layout's root view.
   */
  @NonNull
  public final RadioButton enableRadio;

  /**
   * May be null; the subclass reads isEnabled from it to set enableRadio's enabled state, and
   * treats null as disabled.
   */
  @Bindable
  protected IntelligentCruiseModel cruiseModel;

  @Bindable
  protected IntelligentCruiseViewModel cruiseViewModel;

  protected CruisingTaskLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton enableRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableRadio = enableRadio;
  }

  public abstract void setCruiseModel(@Nullable IntelligentCruiseModel cruiseModel);

  @Nullable
  public IntelligentCruiseModel getCruiseModel() {
    return cruiseModel;
  }

  public abstract void setCruiseViewModel(@Nullable IntelligentCruiseViewModel cruiseViewModel);

  @Nullable
  public IntelligentCruiseViewModel getCruiseViewModel() {
    return cruiseViewModel;
  }

  @NonNull
  public static CruisingTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated two-argument overload, so every inflate path ends in
    // inflateInternal with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CruisingTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CruisingTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CruisingTaskLayoutBinding>inflateInternal(inflater, R.layout.cruising_task_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CruisingTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<CruisingTaskLayoutBinding>inflateInternal(inflater, R.layout.cruising_task_layout, null, false, component);
  }

  public static CruisingTaskLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CruisingTaskLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of this layout id on the given view and casts the
    // result to this type.
    return (CruisingTaskLayoutBinding)bind(component, view, R.layout.cruising_task_layout);
  }
}
