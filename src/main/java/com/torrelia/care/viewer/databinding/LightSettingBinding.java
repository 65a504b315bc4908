/*
 * Exposes typed references to the views of the light_setting layout and one bindable variable
 * holding a GroupLiveVideoActivity1. Six container views each come with an icon view, named for
 * auto, ir, and open 1, 3, 6 and 10. Alongside them are a cancel button, a title, twelve text
 * labels and six dividers. The static inflate and bind methods return the concrete subclass, which
 * fills these fields. No view here is driven by a binding expression, so callers work with the
 * fields directly.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class LightSettingBinding extends ViewDataBinding {
  /**
   * The container views are typed as plain View, so only View methods such as setting a click
   * listener or visibility are available without a cast.
   */
  @NonNull
  public final View lightAutoLayout;

  @NonNull
  public final ImageView lightAutoIcon;

  @NonNull
  public final Button lightCancelButton;

  @NonNull
  public final View lightIrLayout;

  @NonNull
  public final ImageView lightIrIcon;

  @NonNull
  public final View lightOpen1Layout;

  @NonNull
  public final View lightOpen10Layout;

  @NonNull
  public final ImageView lightOpen10Icon;

  @NonNull
  public final ImageView lightOpen1Icon;

  @NonNull
  public final View lightOpen3Layout;

  @NonNull
  public final ImageView lightOpen3Icon;

  @NonNull
  public final View lightOpen6Layout;

  @NonNull
  public final ImageView lightOpen6Icon;

  /**
   * Root of the inflated tree, taken by the subclass from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel10;

  @NonNull
  public final TextView textLabel11;

  @NonNull
  public final TextView textLabel12;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  /**
   * The dividers are filled from slots 2 to 7, which hold the ids view1 to view6.
   */
  @NonNull
  public final View lightDivider1;

  @NonNull
  public final View lightDivider2;

  @NonNull
  public final View lightDivider3;

  @NonNull
  public final View lightDivider4;

  @NonNull
  public final View lightDivider5;

  @NonNull
  public final View lightDivider6;

  /**
   * Stored by setActivity and returned by getActivity. No binding in the subclass reads it, so
   * setting it changes no view.
   */
  @Bindable
  protected GroupLiveVideoActivity1 activity;

  /**
   * Parameters arrive in the order the subclass casts them from its bindings array, not in slot
   * order. For example, lightAutoLayout comes from slot 12 while rootLayout comes from slot 0.
   */
  protected LightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lightAutoLayout, ImageView lightAutoIcon, Button lightCancelButton, View lightIrLayout,
      ImageView lightIrIcon, View lightOpen1Layout, View lightOpen10Layout,
      ImageView lightOpen10Icon, ImageView lightOpen1Icon, View lightOpen3Layout,
      ImageView lightOpen3Icon, View lightOpen6Layout, ImageView lightOpen6Icon,
      RelativeLayout rootLayout, TextView titleLabel, TextView textLabel1, TextView textLabel10,
      TextView textLabel11, TextView textLabel12, TextView textLabel2, TextView textLabel3,
      TextView textLabel4, TextView textLabel5, TextView textLabel6, TextView textLabel7,
      TextView textLabel8, TextView textLabel9, View lightDivider1, View lightDivider2,
      View lightDivider3, View lightDivider4, View lightDivider5, View lightDivider6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lightAutoLayout = lightAutoLayout;
    this.lightAutoIcon = lightAutoIcon;
    this.lightCancelButton = lightCancelButton;
    this.lightIrLayout = lightIrLayout;
    this.lightIrIcon = lightIrIcon;
    this.lightOpen1Layout = lightOpen1Layout;
    this.lightOpen10Layout = lightOpen10Layout;
    this.lightOpen10Icon = lightOpen10Icon;
    this.lightOpen1Icon = lightOpen1Icon;
    this.lightOpen3Layout = lightOpen3Layout;
    this.lightOpen3Icon = lightOpen3Icon;
    this.lightOpen6Layout = lightOpen6Layout;
    this.lightOpen6Icon = lightOpen6Icon;
    this.rootLayout = rootLayout;
    this.titleLabel = titleLabel;
    this.textLabel1 = textLabel1;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.lightDivider1 = lightDivider1;
    this.lightDivider2 = lightDivider2;
    this.lightDivider3 = lightDivider3;
    this.lightDivider4 = lightDivider4;
    this.lightDivider5 = lightDivider5;
    this.lightDivider6 = lightDivider6;
  }

  /**
   * Abstract; the subclass only stores the value, setting no dirty flag and sending no change
   * notification.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 Activity);

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    return activity;
  }

  /**
   * Uses the default binding component. The root supplies layout parameters and is attached to
   * only when attachToRoot is true.
   */
  @NonNull
  public static LightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LightSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.light_setting and builds its binding in one step, returning it already
    // typed as LightSettingBinding.
    return ViewDataBinding.<LightSettingBinding>inflateInternal(inflater, R.layout.light_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and does not attach, so the caller places getRoot() into its own hierarchy.
    return ViewDataBinding.<LightSettingBinding>inflateInternal(inflater, R.layout.light_setting, null, false, bindingComponent);
  }

  public static LightSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LightSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated. The cast relies on that view having come from
    // light_setting.
    return (LightSettingBinding)bind(bindingComponent, view, R.layout.light_setting);
  }
}
