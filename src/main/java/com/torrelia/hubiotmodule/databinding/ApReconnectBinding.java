/*
 * Holds typed references to the four views of the activity_ap_reconnect_layout layout, with static
 * factories that either inflate that layout or attach to a view hierarchy that already exists.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.activity_ap_reconnect_layout. The binding library
 * then creates the concrete subclass, which locates the views. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class ApReconnectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView apSsidName;

  @NonNull
  public final AppCompatImageView apSsidNameImgBg;

  @NonNull
  public final AppCompatTextView deviceApTv;

  @NonNull
  public final Button gotoLinkAp;

  /**
   * Called only from a subclass once the views are found. The subclass for this layout passes zero
   * for _localFieldCount because it observes no fields.
   */
  protected ApReconnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView apSsidName, AppCompatImageView apSsidNameImgBg, AppCompatTextView deviceApTv,
      Button gotoLinkAp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apSsidName = apSsidName;
    this.apSsidNameImgBg = apSsidNameImgBg;
    this.deviceApTv = deviceApTv;
    this.gotoLinkAp = gotoLinkAp;
  }

  @NonNull
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With a null root and false, the hierarchy comes
    // back detached and the caller must add it to a parent.
    return (ApReconnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ap_reconnect_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ApReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false, so the
    // returned root has no parent.
    return (ApReconnectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ap_reconnect_layout, null, false, component);
  }

  public static ApReconnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApReconnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps views that are already inflated instead of creating new ones, so it suits a view
    // inflated elsewhere from this same layout.
    return (ApReconnectBinding)ViewDataBinding.bind(component, view, R.layout.activity_ap_reconnect_layout);
  }
}
