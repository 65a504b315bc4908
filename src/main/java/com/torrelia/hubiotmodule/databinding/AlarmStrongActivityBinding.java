/*
 * Declares typed, public handles to every view in the alarm_strong_activity layout, plus the
 * binding of a nested status layout, so callers reach views without findViewById. A concrete
 * subclass finds the views and hands them to the protected constructor, which only stores them.
 * The static bind methods wrap a view that is already inflated, and the inflate methods create the
 * layout first. The overloads without a component argument pass the library's default component,
 * and every path ends in the ViewDataBinding helpers with this layout's resource id.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.RoundRectLayout;
import com.torrelia.framwork.widget.RCImageView;
import com.torrelia.hubiotmodule.R;

/**
 * Abstract because the lookup of views in the tree is left to a subclass; all fields are final and
 * set once in the constructor.
 */
public abstract class AlarmStrongActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundRectLayout roundRectLayout;

  @NonNull
  public final ImageView thumbnailIv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView batteryTipTv;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView signalIv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Group controlGroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Holds a whole child binding rather than a view, so the nested layout's own views are reached
   * through it, for example titleBar's fields.
   */
  @NonNull
  public final DoorbellAlarmVideoPlayStatusBinding titleBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final LinearLayoutCompat titleContainer;

  @NonNull
  public final AppCompatTextView subtitleTv;

  @NonNull
  public final RCImageView snapshotIv;

  @NonNull
  public final Group snapshotGroup;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group playbackGroup;

  @NonNull
  public final ZJMediaRenderView mediaRenderView;

  @NonNull
  public final TextView countdownTv;

  /**
   * Takes the views in the same order as the fields are declared. Callers must pass each one in
   * its matching position, since the types alone do not tell same-typed views such as timeTv and
   * dateTv apart.
   */
  protected AlarmStrongActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundRectLayout roundRectLayout, ImageView thumbnailIv, View statusBarView,
      TextView batteryTipTv, BatteryView batteryView, ImageView signalIv, View dividerView,
      TextView nameTv, Group controlGroup, ConstraintLayout rootLayout, RelativeLayout bottomLayout,
      DoorbellAlarmVideoPlayStatusBinding titleBar, AppCompatTextView titleTv,
      LinearLayoutCompat titleContainer, AppCompatTextView subtitleTv, RCImageView snapshotIv,
      Group snapshotGroup, View maskView, ImageView muteIv, TextView timeTv, TextView dateTv,
      ConstraintLayout contentLayout, Group playbackGroup, ZJMediaRenderView mediaRenderView,
      TextView countdownTv) {
    // The superclass must be set up first; _localFieldCount is the number of observable fields the
    // subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.roundRectLayout = roundRectLayout;
    this.thumbnailIv = thumbnailIv;
    this.statusBarView = statusBarView;
    this.batteryTipTv = batteryTipTv;
    this.batteryView = batteryView;
    this.signalIv = signalIv;
    this.dividerView = dividerView;
    this.nameTv = nameTv;
    this.controlGroup = controlGroup;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.titleContainer = titleContainer;
    this.subtitleTv = subtitleTv;
    this.snapshotIv = snapshotIv;
    this.snapshotGroup = snapshotGroup;
    this.maskView = maskView;
    this.muteIv = muteIv;
    this.timeTv = timeTv;
    this.dateTv = dateTv;
    this.contentLayout = contentLayout;
    this.playbackGroup = playbackGroup;
    this.mediaRenderView = mediaRenderView;
    this.countdownTv = countdownTv;
  }

  /**
   * Uses the default component, so it only differs from the two-argument form in not needing one
   * supplied.
   */
  public static AlarmStrongActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmStrongActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout resource on the given view and casts it to this type.
    return (AlarmStrongActivityBinding)bind(component, view, R.layout.alarm_strong_activity);
  }

  @NonNull
  public static AlarmStrongActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters come only from its own
    // attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlarmStrongActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new root is added to root; with a null root, nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmStrongActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates alarm_strong_activity and returns its binding; the result is declared non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.alarm_strong_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlarmStrongActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.alarm_strong_activity, null, false, component);
  }
}
