/*
 * Abstract binding for the base_device_setting_info_layout resource. It holds fourteen view
 * references that are fixed at construction, plus one bindable Context variable. Static factories
 * create a binding for that layout or attach one to it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and fills in
 * DataBindingUtil's default component when none is given. Concrete subclasses implement
 * setContext, which must write the protected context field that getContext reads.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class BaseDeviceSettingInfoBinding extends ViewDataBinding {

  /**
   * Subclasses pass in the views they found in the layout. localFieldCount goes to ViewDataBinding
   * and sets how many observable slots this binding can track. The views are stored once, so the
   * public final fields never change afterwards.
   */
  protected BaseDeviceSettingInfoBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView iconFirst
        , AppCompatImageView iconSecond
        , AppCompatTextView titleFirst
        , RelativeLayout layoutFirst
        , AppCompatTextView titleSecond
        , AppCompatImageView iconThird
        , View dividerFirst
        , AppCompatTextView titleThird
        , AppCompatTextView titleFourth
        , RelativeLayout layoutSecond
        , AppCompatImageView iconFourth
        , AppCompatTextView titleFifth
        , Button actionButton
        , View dividerSecond
        ) {
    super(bindingComponent, root, localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.titleFirst = titleFirst;
    this.layoutFirst = layoutFirst;
    this.titleSecond = titleSecond;
    this.iconThird = iconThird;
    this.dividerFirst = dividerFirst;
    this.titleThird = titleThird;
    this.titleFourth = titleFourth;
    this.layoutSecond = layoutSecond;
    this.iconFourth = iconFourth;
    this.titleFifth = titleFifth;
    this.actionButton = actionButton;
    this.dividerSecond = dividerSecond;

  }
  @NonNull
  public final AppCompatImageView iconFirst;
  @NonNull
  public final AppCompatImageView iconSecond;
  @NonNull
  public final AppCompatTextView titleFirst;
  @NonNull
  public final RelativeLayout layoutFirst;
  @NonNull
  public final AppCompatTextView titleSecond;
  @NonNull
  public final AppCompatImageView iconThird;
  @NonNull
  public final View dividerFirst;
  @NonNull
  public final AppCompatTextView titleThird;
  @NonNull
  public final AppCompatTextView titleFourth;
  @NonNull
  public final RelativeLayout layoutSecond;
  @NonNull
  public final AppCompatImageView iconFourth;
  @NonNull
  public final AppCompatTextView titleFifth;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final View dividerSecond;
  /**
   * Written only by a subclass's setContext. Until a setter runs it stays null, and null is also
   * an accepted value that getContext simply returns.
   */
  @Bindable
  protected Context context;
  public abstract void setContext(@Nullable Context Context);

  public @Nullable Context getContext() {
    return context;
  }
  @NonNull
  public static BaseDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form delegates with the default component and ends at inflateInternal
    // with no parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BaseDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static BaseDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for base_device_setting_info_layout being a subclass
    // of this type.
    return (BaseDeviceSettingInfoBinding)inflateInternal(inflater, R.layout.base_device_setting_info_layout, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static BaseDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BaseDeviceSettingInfoBinding)inflateInternal(inflater, R.layout.base_device_setting_info_layout, null, false, component);
  }
  public static BaseDeviceSettingInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view tree of this layout instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static BaseDeviceSettingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Same layout id as the inflate path, so a view tree of this layout yields the same binding
    // type as inflating it.
    return (BaseDeviceSettingInfoBinding)bind(component, view, R.layout.base_device_setting_info_layout);
  }
}
