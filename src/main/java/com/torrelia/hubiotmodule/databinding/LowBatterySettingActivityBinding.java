/*
 * Declares typed fields for the low_battery_setting_activity layout: title, subtitle and summary
 * texts, a battery view, several dividers, an icon with a value text, a RecyclerView and three
 * footer texts. A subclass maps these views and passes them to the protected constructor, which
 * stores them without further work. The static bind methods attach to a view that is already
 * inflated, and the inflate methods create the layout first. All of them route through the
 * ViewDataBinding helpers using this layout's resource id.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.framwork.view.BatteryView;
import com.torrelia.hubiotmodule.R;

/**
 * Holds views only; any list content must be supplied through recyclerView's adapter by the
 * caller.
 */
public abstract class LowBatterySettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final View middleDividerView;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView valueTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View footerDividerView;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView actionTv;

  /**
   * Views are taken in field order. Many arguments share TextView or View types, so a caller that
   * misplaces one still compiles and silently fills the wrong field.
   */
  protected LowBatterySettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTv, TextView subtitleTv, TextView summaryTv,
      BatteryView batteryView, View topDividerView, View middleDividerView, View bottomDividerView,
      ImageView iconIv, TextView valueTv, RecyclerView recyclerView, View footerDividerView,
      TextView leftTv, TextView rightTv, TextView actionTv) {
    // Base setup precedes the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.summaryTv = summaryTv;
    this.batteryView = batteryView;
    this.topDividerView = topDividerView;
    this.middleDividerView = middleDividerView;
    this.bottomDividerView = bottomDividerView;
    this.iconIv = iconIv;
    this.valueTv = valueTv;
    this.recyclerView = recyclerView;
    this.footerDividerView = footerDividerView;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.actionTv = actionTv;
  }

  /**
   * Wraps an inflated low-battery layout using the default component.
   */
  public static LowBatterySettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LowBatterySettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from low_battery_setting_activity.
    return (LowBatterySettingActivityBinding)bind(component, view, R.layout.low_battery_setting_activity);
  }

  @NonNull
  public static LowBatterySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LowBatterySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to the given parent at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LowBatterySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this resource id, so the layout cannot be swapped by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.low_battery_setting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LowBatterySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null parent and false for attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.low_battery_setting_activity, null, false, component);
  }
}
