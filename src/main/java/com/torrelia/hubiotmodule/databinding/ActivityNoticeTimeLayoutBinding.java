/*
 * Binds the activity_notice_time_layout screen: header views, start, end, repeat and summary rows,
 * a confirm icon, and two TimeWheelLayout pickers with their labels. Besides view references it
 * carries one layout variable, the SettingTimeSelectActivity, which the layout can use once
 * setActivity has supplied it. The static factories follow the usual data-binding set: deprecated
 * overloads take an explicit component, the others pass DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity;

public abstract class ActivityNoticeTimeLayoutBinding extends ViewDataBinding {
  @Bindable
  protected SettingTimeSelectActivity activity;

  @NonNull
  public final LinearLayoutCompat layoutContainer;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final LinearLayoutCompat layoutStartTime;

  @NonNull
  public final LinearLayoutCompat layoutEndTime;

  @NonNull
  public final LinearLayoutCompat layoutRepeat;

  @NonNull
  public final LinearLayoutCompat layoutSummary;

  @NonNull
  public final AppCompatImageView imageConfirm;

  /**
   * Two separate wheel pickers, so start and end times are read independently from wheelStartTime
   * and wheelEndTime.
   */
  @NonNull
  public final TimeWheelLayout wheelStartTime;

  @NonNull
  public final TimeWheelLayout wheelEndTime;

  @NonNull
  public final AppCompatTextView textStartLabel;

  @NonNull
  public final AppCompatTextView textEndLabel;

  /**
   * Fixes every view reference at construction; the activity variable is the only field left
   * mutable, and it is filled later through setActivity.
   */
  protected ActivityNoticeTimeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat layoutContainer, AppCompatImageView imageBack,
      AppCompatTextView textTitle, LinearLayoutCompat layoutStartTime,
      LinearLayoutCompat layoutEndTime, LinearLayoutCompat layoutRepeat,
      LinearLayoutCompat layoutSummary, AppCompatImageView imageConfirm,
      TimeWheelLayout wheelStartTime, TimeWheelLayout wheelEndTime, AppCompatTextView textStartLabel,
      AppCompatTextView textEndLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.imageBack = imageBack;
    this.textTitle = textTitle;
    this.layoutStartTime = layoutStartTime;
    this.layoutEndTime = layoutEndTime;
    this.layoutRepeat = layoutRepeat;
    this.layoutSummary = layoutSummary;
    this.imageConfirm = imageConfirm;
    this.wheelStartTime = wheelStartTime;
    this.wheelEndTime = wheelEndTime;
    this.textStartLabel = textStartLabel;
    this.textEndLabel = textEndLabel;
  }

  @Nullable
  public SettingTimeSelectActivity getActivity() {
    return activity;
  }

  /**
   * Abstract: the concrete binding for this layout supplies the body, and a null argument is
   * allowed.
   */
  public abstract void setActivity(@Nullable SettingTimeSelectActivity activity);

  /**
   * Inflates detached from any parent; the caller is responsible for placing the returned root.
   */
  @Deprecated
  @NonNull
  public static ActivityNoticeTimeLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeTimeLayoutBinding>inflateInternal(inflater, R.layout.activity_notice_time_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoticeTimeLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeTimeLayoutBinding>inflateInternal(inflater, R.layout.activity_notice_time_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityNoticeTimeLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoticeTimeLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of activity_notice_time_layout instead of creating new views.
   */
  @Deprecated
  public static ActivityNoticeTimeLayoutBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNoticeTimeLayoutBinding)bind(component, view, R.layout.activity_notice_time_layout);
  }

  /**
   * Same as above with the default binding component filled in.
   */
  public static ActivityNoticeTimeLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }
}
