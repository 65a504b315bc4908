/*
 * Base binding for the tone_setting_default_layout row. It exposes the check icon, divider and
 * title text as public final fields and holds a SoundItem and a ToneSelectionListener as bindable
 * variables. A subclass supplies the views to the constructor and implements the abstract setters,
 * which decide how changes reach the views. The static inflate and bind helpers resolve the layout
 * as R.layout.tone_setting_default_layout, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.R;

import listener.ToneSelectionListener;
import s6.SoundItem;

public abstract class ToneSettingDefaultBinding extends ViewDataBinding {
  /**
   * Receives the item's tone when the row is clicked; while it is null, clicks do nothing.
   */
  @Bindable
  protected ToneSelectionListener mToneSettingHandler;
  /**
   * The row's data item; its default-select and hide-divider flags drive the icon and divider
   * visibility.
   */
  @Bindable
  protected SoundItem mToneSetting;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its table of observed fields; the
   * subclass passes 1 for the SoundItem.
   */
  protected ToneSettingDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.divider = divider;
    this.titleText = titleText;
  }

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public abstract void setToneSettingHandler(@Nullable ToneSelectionListener toneSettingHandler);

  @Nullable
  public ToneSelectionListener getToneSettingHandler() {
    return mToneSettingHandler;
  }

  public abstract void setToneSetting(@Nullable SoundItem toneSetting);

  @Nullable
  public SoundItem getToneSetting() {
    return mToneSetting;
  }

  @NonNull
  public static ToneSettingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToneSettingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tone_setting_default_layout, null, false, component);
  }

  @NonNull
  public static ToneSettingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToneSettingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tone_setting_default_layout, parent, attachToParent, component);
  }

  public static ToneSettingDefaultBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneSettingDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToneSettingDefaultBinding)ViewDataBinding.bind(component, view, R.layout.tone_setting_default_layout);
  }
}
