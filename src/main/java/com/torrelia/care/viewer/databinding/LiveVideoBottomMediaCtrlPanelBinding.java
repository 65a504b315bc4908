/*
 * Declares the typed binding for the bottom media control panel: eleven views held as final fields
 * and two bindable variables, a device id string and a grouping view model, whose setters are left
 * abstract. Static inflate overloads build the layout and bind overloads wrap an existing view,
 * all reaching ViewDataBinding with the default binding component unless a component is passed.
 * The constructor takes the views positionally, so a subclass must supply them in its parameter
 * order, which differs from the field order.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;

/**
 * Binding for live_video_bottom_media_ctrl_panel. Views are exposed as final fields. deviceId and
 * viewModel are the only bindable variables, and the subclass decides when a change to either
 * reaches the views.
 */
public abstract class LiveVideoBottomMediaCtrlPanelBinding extends ViewDataBinding {

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it
   * changes them together.
   */
  @NonNull
  public final Group buzzerGroup;

  @NonNull
  public final AppCompatImageView buzzerImage;

  @NonNull
  public final View buzzerLayout;

  @NonNull
  public final AppCompatTextView buzzerText;

  @NonNull
  public final ImageView captureImage;

  @NonNull
  public final RelativeLayout captureLayout;

  @NonNull
  public final AppCompatTextView duplexingPrompt;

  /**
   * May be null. The subclass reads it only when actionImage is clicked, so a viewModel set after
   * binding still receives later clicks.
   */
  @Bindable
  protected com.torrelia.grouping.ui.add_grouping.GroupingViewModel viewModel;

  @NonNull
  public final ImageView recordVideoImage;

  @NonNull
  public final RelativeLayout recordVideoLayout;

  /**
   * May be null; read on each actionImage click and handed to the view model along with the
   * clicked view.
   */
  @Bindable
  protected String deviceId;

  /**
   * Several neighbouring parameters share a type (captureImage, actionImage and recordVideoImage
   * are all ImageView; duplexingPrompt and buzzerText are both AppCompatTextView), so swapped
   * arguments still compile but wire the wrong views to the fields.
   */
  protected LiveVideoBottomMediaCtrlPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView captureImage, RelativeLayout captureLayout,
      AppCompatTextView duplexingPrompt, ImageView actionImage, ImageView recordVideoImage,
      RelativeLayout recordVideoLayout, Group buzzerGroup, AppCompatImageView buzzerImage,
      View buzzerLayout, AppCompatTextView buzzerText, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionImage = actionImage;
    this.captureImage = captureImage;
    this.captureLayout = captureLayout;
    this.duplexingPrompt = duplexingPrompt;
    this.recordVideoImage = recordVideoImage;
    this.recordVideoLayout = recordVideoLayout;
    this.buzzerGroup = buzzerGroup;
    this.buzzerImage = buzzerImage;
    this.buzzerLayout = buzzerLayout;
    this.buzzerText = buzzerText;
    this.bottomLayout = bottomLayout;
  }

  public abstract void setDeviceId(@Nullable String deviceId);

  @Nullable
  public String getDeviceId() {
    return deviceId;
  }

  public abstract void setViewModel(@Nullable GroupingViewModel viewModel);

  @Nullable
  public GroupingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LiveVideoBottomMediaCtrlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated component overload with the default component, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoBottomMediaCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and fills in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoBottomMediaCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveVideoBottomMediaCtrlPanelBinding>inflateInternal(inflater, R.layout.live_video_bottom_media_ctrl_panel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveVideoBottomMediaCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the panel comes back detached, for the caller to add.
    return ViewDataBinding.<LiveVideoBottomMediaCtrlPanelBinding>inflateInternal(inflater, R.layout.live_video_bottom_media_ctrl_panel, null, false, component);
  }

  public static LiveVideoBottomMediaCtrlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoBottomMediaCtrlPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (LiveVideoBottomMediaCtrlPanelBinding)bind(component, view, R.layout.live_video_bottom_media_ctrl_panel);
  }
}
