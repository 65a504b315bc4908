/*
 * Base binding for the tone_setting_item_layout row. It exposes six views (item container, left
 * and right icons, divider, title and summary text) as public final fields and holds a SoundItem
 * and a ToneSelectionListener as bindable variables. A subclass passes the views to the
 * constructor and implements the two abstract setters, while the getters return the protected
 * fields. The static inflate and bind helpers load or wrap R.layout.tone_setting_item_layout, and
 * the overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.R;

import listener.ToneSelectionListener;
import s6.SoundItem;

public abstract class ToneSettingItemBinding extends ViewDataBinding {
  /**
   * Row data; a subclass setter writes it and getToneSetting reads it back.
   */
  @Bindable
  protected SoundItem mToneSetting;
  /**
   * Click target for the row, assigned through the abstract setter and returned by
   * getToneSettingHandler.
   */
  @Bindable
  protected ToneSelectionListener mToneSettingHandler;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its table of observed fields; the
   * views are stored in the order the subclass passes them.
   */
  protected ToneSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, ImageView leftIcon, ImageView rightIcon, View divider, TextView titleText,
      TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  /**
   * Abstract, so the subclass can set its own dirty bits and request a rebind when the item
   * changes.
   */
  public abstract void setToneSetting(@Nullable SoundItem toneSetting);

  @Nullable
  public SoundItem getToneSetting() {
    return mToneSetting;
  }

  public abstract void setToneSettingHandler(@Nullable ToneSelectionListener toneSettingHandler);

  @Nullable
  public ToneSelectionListener getToneSettingHandler() {
    return mToneSettingHandler;
  }

  @NonNull
  public static ToneSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToneSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tone_setting_item_layout, null, false, component);
  }

  @NonNull
  public static ToneSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent at once; false only uses parent to build the
    // root's layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToneSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tone_setting_item_layout, parent, attachToParent, component);
  }

  public static ToneSettingItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToneSettingItemBinding)ViewDataBinding.bind(component, view, R.layout.tone_setting_item_layout);
  }
}
