/*
 * Typed handle on the device list item layout. It holds 22 views as public final fields set once
 * in the constructor: the RelativeLayout item container, nested layouts, images, texts, a radio
 * button and a check box. One bindable android Activity variable is also held. Every static
 * inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.device_list_item_layout, using DataBindingUtil's default component when none is given.
 * A subclass must pass the views to the constructor and implement setActivity.
 */
package com.torrelia.hubiotmodule.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class DeviceBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayoutCompat layoutLeft;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageStatus;

  @NonNull
  public final LinearLayoutCompat layoutRight;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat layoutAction;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final LinearLayoutCompat layoutCheck;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView imageBadge;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * textView and textView2 are plain TextView, unlike the AppCompatTextView fields titleText,
   * subtitleText and textCaption.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayoutCompat layoutInfo;

  @NonNull
  public final LinearLayoutCompat layoutDetail;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final View viewHighlight;

  /**
   * Plain ImageView, unlike the four AppCompatImageView fields above.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Typed as the platform Activity, so any activity can be bound. Null until setActivity stores
   * one.
   */
  @Bindable
  protected Activity mActivity;

  /**
   * Many parameters share a type, among them six LinearLayoutCompat and four AppCompatImageView,
   * so a swapped argument still compiles. A subclass must pass views in exactly this order, which
   * matches the field declarations.
   */
  protected DeviceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, LinearLayoutCompat layoutLeft, View viewDivider,
      AppCompatImageView imageIcon, AppCompatImageView imageStatus,
      LinearLayoutCompat layoutRight, AppCompatTextView titleText,
      LinearLayoutCompat layoutAction, AppCompatImageView imageArrow, View viewSeparator,
      AppCompatRadioButton radioButton, LinearLayoutCompat layoutCheck, CheckBox checkBox,
      AppCompatImageView imageBadge, AppCompatTextView subtitleText, TextView textView,
      TextView textView2, LinearLayoutCompat layoutInfo, LinearLayoutCompat layoutDetail,
      AppCompatTextView textCaption, View viewHighlight, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.layoutLeft = layoutLeft;
    this.viewDivider = viewDivider;
    this.imageIcon = imageIcon;
    this.imageStatus = imageStatus;
    this.layoutRight = layoutRight;
    this.titleText = titleText;
    this.layoutAction = layoutAction;
    this.imageArrow = imageArrow;
    this.viewSeparator = viewSeparator;
    this.radioButton = radioButton;
    this.layoutCheck = layoutCheck;
    this.checkBox = checkBox;
    this.imageBadge = imageBadge;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.textView2 = textView2;
    this.layoutInfo = layoutInfo;
    this.layoutDetail = layoutDetail;
    this.textCaption = textCaption;
    this.viewHighlight = viewHighlight;
    this.imageView = imageView;
  }

  /**
   * Abstract, so the concrete binding decides how the value reaches mActivity; getActivity only
   * reads that field.
   */
  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static DeviceBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates with no
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload funnels here or to the next overload, both with the same layout id.
    return inflateInternal(inflater, R.layout.device_list_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DeviceBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.device_list_item_layout, null, false, bindingComponent);
  }

  public static DeviceBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceBindingBase bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast narrows it to
    // this type.
    return (DeviceBindingBase)bind(bindingComponent, view, R.layout.device_list_item_layout);

  }
}
