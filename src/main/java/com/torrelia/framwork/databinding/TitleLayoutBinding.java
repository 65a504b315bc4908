/*
 * Exposes the title layout's container and two text views together with a bindable BaseFragment,
 * and provides static methods to inflate the layout or attach to an existing view. The
 * implementing subclass provides setTitleData. getTitleData returns the field as it stands, which
 * is null until something assigns it.
 */
package com.torrelia.framwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;
import com.torrelia.framwork.base.BaseFragment;

public abstract class TitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleSubText;

  /**
   * Protected so the implementing subclass can assign and read it; getTitleData returns it
   * unchanged.
   */
  @Bindable
  protected BaseFragment titleData;

  /**
   * Views are passed positionally, so the subclass must supply them in exactly this order.
   */
  protected TitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout titleLayout, TextView titleText, TextView titleSubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.titleSubText = titleSubText;
  }

  public abstract void setTitleData(@Nullable BaseFragment titleData);

  @Nullable
  public BaseFragment getTitleData() {
    return titleData;
  }

  /**
   * Uses the default binding component and adds the result to root only when attachToRoot is true.
   */
  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, using the default binding component.
   */
  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from the title layout instead of inflating a new one.
   */
  public static TitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleLayoutBinding)bind(component, view, R.layout.title_layout);
  }
}
