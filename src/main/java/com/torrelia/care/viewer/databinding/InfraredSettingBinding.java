/*
 * Gives typed access to the views of the infrared_setting layout and holds one bindable variable,
 * activity, of type GroupLiveVideoActivity1. Instances come from the inflate overloads, which all
 * reach inflateInternal with that layout id, or from bind on an inflated root. A concrete subclass
 * finds the views and passes them to the protected constructor. setActivity is left abstract for
 * that subclass to implement, while getActivity only returns the stored field.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class InfraredSettingBinding extends ViewDataBinding {
  /**
   * Not assigned in this class. It pairs with the subclass's setActivity and is returned as is by
   * getActivity, so it can be null.
   */
  @Bindable
  protected GroupLiveVideoActivity1 activity;

  @NonNull
  public final View settingsPanel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View overlayView;

  /**
   * <p>This constructor is not called directly. The correct way to get an instance
   * of this class is to call {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * with LayoutInflater or {@link #bind(View)} if the layout has
   * been inflated programmatically.</p>
   */
  protected InfraredSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View settingsPanel, ImageView iconView, Button saveButton, View divider, ImageView arrowIcon,
      TextView titleText, TextView valueText, TextView unitText, TextView hintText,
      TextView statusText, View topDivider, View bottomDivider, View overlayView) {
    // ViewDataBinding receives the component, the root and the local field count first, and only
    // then are the views stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsPanel = settingsPanel;
    this.iconView = iconView;
    this.saveButton = saveButton;
    this.divider = divider;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.overlayView = overlayView;
  }

  /**
   * The concrete binding supplies the body. The annotation allows a null activity.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    // Returns the field directly, with no rebind and no null check.
    return activity;
  }

  @NonNull
  public static InfraredSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the inflated root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfraredSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfraredSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates infrared_setting through ViewDataBinding. The cast assumes that layout id maps to a
    // subclass of this type.
    return (InfraredSettingBinding)inflateInternal(inflater, R.layout.infrared_setting, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static InfraredSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false leave the view unattached.
    return (InfraredSettingBinding)inflateInternal(inflater, R.layout.infrared_setting, null, false, bindingComponent);
  }

  public static InfraredSettingBinding bind(@NonNull View view) {
    // view must be the root of an inflated infrared_setting layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfraredSettingBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds under this layout id with the given component and casts the result to this type.
    return (InfraredSettingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.infrared_setting);
  }
}
