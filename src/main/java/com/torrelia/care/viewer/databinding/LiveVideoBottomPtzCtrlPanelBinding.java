/*
 * Declares the typed binding for the live_video_bottom_ptz_ctrl_panel layout: eighteen views held
 * as final fields, among them four arrow images, two zoom buttons, a RockerView and two Groups,
 * plus one bindable DeviceControlState named controller whose setter is left abstract. Static
 * inflate overloads build the layout and bind overloads wrap an existing view, each ending in
 * ViewDataBinding with the default binding component unless one is passed. The subclass decides
 * how and when controller reaches the views.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;
import devicecontrol.DeviceControlState;

public abstract class LiveVideoBottomPtzCtrlPanelBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  /**
   * May be null; getController returns whatever the subclass's setter last stored.
   */
  @Bindable
  protected DeviceControlState controller;

  /**
   * A Group applies its visibility to every view it references, so hiding controlGroup hides those
   * views together; presetGroup works the same way.
   */
  @NonNull
  public final Group controlGroup;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView lensButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final Group presetGroup;

  @NonNull
  public final ImageView presetImage;

  @NonNull
  public final AppCompatTextView presetText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RockerView rocker;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView upArrow;

  @NonNull
  public final ImageButton zoomInButton;

  @NonNull
  public final ImageButton zoomOutButton;

  /**
   * The parameter order differs from the field order. With seven ImageViews, three TextViews and
   * two each of ImageButton and Group among the parameters, a swapped argument compiles yet binds
   * the wrong view to a field.
   */
  protected LiveVideoBottomPtzCtrlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, View divider, ImageView upArrow,
      ImageView downArrow, ImageView leftArrow, ImageView rightArrow, ImageView centerImage,
      ImageButton zoomInButton, ImageButton zoomOutButton, Group controlGroup,
      AppCompatTextView presetText, Group presetGroup, ImageView presetImage, TextView lensButton,
      TextView labelText, ImageView iconImage, ConstraintLayout rootLayout,
      RockerView rocker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.controlGroup = controlGroup;
    this.downArrow = downArrow;
    this.centerImage = centerImage;
    this.iconImage = iconImage;
    this.lensButton = lensButton;
    this.labelText = labelText;
    this.leftArrow = leftArrow;
    this.presetGroup = presetGroup;
    this.presetImage = presetImage;
    this.presetText = presetText;
    this.rootLayout = rootLayout;
    this.rocker = rocker;
    this.rightArrow = rightArrow;
    this.titleText = titleText;
    this.upArrow = upArrow;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  public abstract void setController(@Nullable DeviceControlState controller);

  @Nullable
  public DeviceControlState getController() {
    return controller;
  }

  @NonNull
  public static LiveVideoBottomPtzCtrlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated component overload with the default component, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoBottomPtzCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and fills in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoBottomPtzCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveVideoBottomPtzCtrlPanelBinding>inflateInternal(inflater, R.layout.live_video_bottom_ptz_ctrl_panel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveVideoBottomPtzCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the panel is returned detached for the caller to add.
    return ViewDataBinding.<LiveVideoBottomPtzCtrlPanelBinding>inflateInternal(inflater, R.layout.live_video_bottom_ptz_ctrl_panel, null, false, component);
  }

  public static LiveVideoBottomPtzCtrlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoBottomPtzCtrlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (LiveVideoBottomPtzCtrlPanelBinding)bind(component, view, R.layout.live_video_bottom_ptz_ctrl_panel);
  }
}
