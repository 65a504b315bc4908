/*
 * Exposes the event-alert settings layout's RecyclerView and an AlertEventViewModel property, and
 * offers static ways to inflate that layout or attach to it. Each overload without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated
 * counterpart. That counterpart calls into ViewDataBinding with
 * R.layout.activity_event_alert_setting. Storing the model is left to a subclass through
 * setViewModel.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.eventalert.AlertEventViewModel;

import com.torrelia.hubiotmodule.R;

public abstract class ActivityEventAlertSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected AlertEventViewModel mViewModel;

  protected ActivityEventAlertSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root. When
    // root is null, layout params declared on the layout's root element are not applied.
    return ViewDataBinding.<ActivityEventAlertSettingBinding>inflateInternal(inflater, R.layout.activity_event_alert_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEventAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityEventAlertSettingBinding>inflateInternal(inflater, R.layout.activity_event_alert_setting, null, false, component);
  }

  public static ActivityEventAlertSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventAlertSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree that was already inflated from this layout. The cast assumes the binding
    // created for that layout id is this class.
    return (ActivityEventAlertSettingBinding)bind(component, view, R.layout.activity_event_alert_setting);
  }

  @Nullable
  public AlertEventViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AlertEventViewModel viewModel);
}
