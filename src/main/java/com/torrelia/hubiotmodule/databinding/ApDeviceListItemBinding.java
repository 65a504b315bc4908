/*
 * Exposes the twenty-one views of the ap_device_list_item_layout row as public final fields. It
 * also carries two bindable variables, an ApDeviceActionHelper presenter and an
 * ApDirectConnectBean, which ApDeviceListItemBindingImpl reads when a row view is clicked. Callers
 * get an instance from inflateView or bindView, then call setPresenter and setApDirectConnectBean;
 * the abstract setters are where the implementation records which variable changed. All factories
 * lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. They
 * fill in DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

/**
 * @description APDeviceListItem布局绑定
 */
public abstract class ApDeviceListItemBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull public final android.widget.RelativeLayout deviceLayout;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat statusLayout;
  /**
   * Typed as a plain View, like visualDoorbellStatus, so only View methods are available on it
   * without a cast.
   */
  @androidx.annotation.NonNull public final android.view.View belowLine;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatImageView deviceAiCloudIcon;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatImageView deviceMessageIcon;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat deviceMoveLayout;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatTextView deviceName;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat deviceNameLayout;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatImageView selectIcon;
  /**
   * A radio button rather than an image, so it carries a checked state as well as a drawable.
   */
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatRadioButton deviceStatusIcon;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat notCurrentApDevice;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatImageView statusIcon;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatTextView powerMode;
  @androidx.annotation.NonNull public final android.widget.TextView redIcon;
  @androidx.annotation.NonNull public final android.widget.TextView screenshotUpdateTime;
  @androidx.annotation.NonNull public final android.widget.Button actionButton;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat bottomLayout;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat shareDeviceLayout;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatTextView shareDevicePrompt;
  @androidx.annotation.NonNull public final android.view.View visualDoorbellStatus;
  @androidx.annotation.NonNull public final android.widget.ImageView wifiForceDuSignal;
  /**
   * Stays null until setPresenter runs; while it is null, ApDeviceListItemBindingImpl's click
   * handlers do nothing.
   */
  @androidx.databinding.Bindable
  protected com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter;

  /**
   * Handed unchanged, possibly null, to every presenter method that ApDeviceListItemBindingImpl
   * calls on a click.
   */
  @androidx.databinding.Bindable
  protected com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean;

  /**
   * The parameter order decides which view lands in which field. ApDeviceListItemBindingImpl
   * passes entries of its mapped bindings array in exactly this order, so reordering either side
   * assigns the wrong views or fails a cast there.
   */
  protected ApDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout deviceLayout, androidx.appcompat.widget.LinearLayoutCompat statusLayout,
      android.view.View belowLine, androidx.appcompat.widget.AppCompatImageView deviceAiCloudIcon,
      androidx.appcompat.widget.AppCompatImageView deviceMessageIcon,
      androidx.appcompat.widget.LinearLayoutCompat deviceMoveLayout,
      androidx.appcompat.widget.AppCompatTextView deviceName,
      androidx.appcompat.widget.LinearLayoutCompat deviceNameLayout,
      androidx.appcompat.widget.AppCompatImageView selectIcon,
      androidx.appcompat.widget.AppCompatRadioButton deviceStatusIcon,
      androidx.appcompat.widget.LinearLayoutCompat notCurrentApDevice,
      androidx.appcompat.widget.AppCompatImageView statusIcon,
      androidx.appcompat.widget.AppCompatTextView powerMode, android.widget.TextView redIcon,
      android.widget.TextView screenshotUpdateTime, android.widget.Button actionButton,
      androidx.appcompat.widget.LinearLayoutCompat bottomLayout,
      androidx.appcompat.widget.LinearLayoutCompat shareDeviceLayout,
      androidx.appcompat.widget.AppCompatTextView shareDevicePrompt, android.view.View visualDoorbellStatus,
      android.widget.ImageView wifiForceDuSignal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceLayout = deviceLayout;
    this.statusLayout = statusLayout;
    this.belowLine = belowLine;
    this.deviceAiCloudIcon = deviceAiCloudIcon;
    this.deviceMessageIcon = deviceMessageIcon;
    this.deviceMoveLayout = deviceMoveLayout;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.selectIcon = selectIcon;
    this.deviceStatusIcon = deviceStatusIcon;
    this.notCurrentApDevice = notCurrentApDevice;
    this.statusIcon = statusIcon;
    this.powerMode = powerMode;
    this.redIcon = redIcon;
    this.screenshotUpdateTime = screenshotUpdateTime;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.shareDeviceLayout = shareDeviceLayout;
    this.shareDevicePrompt = shareDevicePrompt;
    this.visualDoorbellStatus = visualDoorbellStatus;
    this.wifiForceDuSignal = wifiForceDuSignal;
  }

  /**
   * Abstract so the implementation can flag the presenter as changed and request a rebind. Until
   * it is set, clicks on the row have no effect.
   */
  public abstract void setPresenter(
      @androidx.annotation.Nullable com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter);

  @androidx.annotation.Nullable
  public com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper getPresenter() {
    return presenter;
  }

  /**
   * Its order relative to setPresenter does not matter, because the click handlers read both
   * fields only when a click happens.
   */
  public abstract void setApDirectConnectBean(
      @androidx.annotation.Nullable com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean);

  @androidx.annotation.Nullable
  public com.torrelia.hubiotmodule.apModle.ApDirectConnectBean getApDirectConnectBean() {
    return apDirectConnectBean;
  }

  @androidx.annotation.NonNull
  public static ApDeviceListItemBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters, which suits adapter item creation.
    return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ApDeviceListItemBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false, with the default component.
    return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ApDeviceListItemBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The cast holds because ap_device_list_item_layout is the layout this binding type belongs
    // to.
    return (ApDeviceListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ap_device_list_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ApDeviceListItemBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the row view returned is detached and has
    // no parent layout parameters.
    return (ApDeviceListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ap_device_list_item_layout, null, false, component);
  }

  public static ApDeviceListItemBinding bindView(@androidx.annotation.NonNull View view) {
    // Wraps an already inflated row view, for example one being reused, instead of inflating
    // again.
    return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApDeviceListItemBinding bindView(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (ApDeviceListItemBinding)ViewDataBinding.bind(component, view, R.layout.ap_device_list_item_layout);
  }
}
