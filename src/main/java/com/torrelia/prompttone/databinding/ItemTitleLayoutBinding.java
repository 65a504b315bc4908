/*
 * Typed binding for the item_title_layout layout, exposing its two TextViews as titleTextTv and
 * titleEndTv. Every static factory ends in ViewDataBinding, either inflating
 * R.layout.item_title_layout through inflateInternal or binding an existing view to it. The
 * default component is supplied when none is given.
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.R;

public abstract class ItemTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleEndTv;

  @NonNull
  public final TextView titleTextTv;

  /**
   * The end view comes first, then the title text, so a subclass must pass its mapped views in
   * that order.
   */
  protected ItemTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleEndTv, TextView titleTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleEndTv = titleEndTv;
    this.titleTextTv = titleTextTv;
  }

  /**
   * Forwards to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from item_title_layout rather than inflating a new one.
   */
  public static ItemTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
    return (ItemTitleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_title_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return (ItemTitleLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_title_layout, null, false, component);
  }

  @Deprecated
  public static ItemTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTitleLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_title_layout);
  }
}
