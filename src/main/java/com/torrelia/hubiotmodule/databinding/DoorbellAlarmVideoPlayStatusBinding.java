/*
 * Binding for the doorbell_alarm_video_play_status_layout layout, holding a root row, a status row
 * with an icon and text, and a duration text. It declares no layout variables, so any content has
 * to be put on these views directly. Every inflateView and bindView overload resolves to that one
 * layout id, with the shorter overloads supplying DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

/**
 * The class name does not follow the layout file name, so look for
 * doorbell_alarm_video_play_status_layout when searching for the XML.
 */
public abstract class DoorbellAlarmVideoPlayStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textDuration;

  /**
   * Stores the five views handed in by the concrete binding; none can be replaced afterwards.
   */
  protected DoorbellAlarmVideoPlayStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutRoot, LinearLayout layoutStatus, ImageView imageStatus,
      TextView textStatus, TextView textDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.layoutStatus = layoutStatus;
    this.imageStatus = imageStatus;
    this.textStatus = textStatus;
    this.textDuration = textDuration;
  }

  @Deprecated
  @NonNull
  public static DoorbellAlarmVideoPlayStatusBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoorbellAlarmVideoPlayStatusBinding>inflateInternal(inflater, R.layout.doorbell_alarm_video_play_status_layout, null, false, component);
  }

  /**
   * With attachToParent false, parent only supplies layout params and the root is returned
   * unattached.
   */
  @Deprecated
  @NonNull
  public static DoorbellAlarmVideoPlayStatusBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DoorbellAlarmVideoPlayStatusBinding>inflateInternal(inflater, R.layout.doorbell_alarm_video_play_status_layout, parent, attachToParent, component);
  }

  @NonNull
  public static DoorbellAlarmVideoPlayStatusBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoorbellAlarmVideoPlayStatusBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use on a view already inflated from this layout; it binds rather than inflates.
   */
  @Deprecated
  public static DoorbellAlarmVideoPlayStatusBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (DoorbellAlarmVideoPlayStatusBinding)bind(component, view, R.layout.doorbell_alarm_video_play_status_layout);
  }

  public static DoorbellAlarmVideoPlayStatusBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }
}
