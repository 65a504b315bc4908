/*
 * Holds sixteen view references for multiplexed_live_video_layout. They are linear layouts, text
 * and image views, a ProgressBar, a SwitchCompat, a CheckBox and a custom media render view. It
 * declares no bindable variables, so callers use it only to reach those views directly. Static
 * factories either inflate the layout or wrap an existing view, all ending in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. When no
 * component is given they use DataBindingUtil.getDefaultComponent(). The view instances come from
 * MultiplexedLiveVideoBindingImpl, which maps the hierarchy and passes each view to the
 * constructor.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

/**
 * @description 监控实况布局层
 */
public abstract class MultiplexedLiveVideoBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat addedLayout;
  @androidx.annotation.NonNull public final android.widget.TextView currentQualityTv;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat deviceCloseLayout;
  /**
   * Typed as a text view even though its name ends in Layout, so text methods apply to it
   * directly.
   */
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatTextView deviceOfflineLayout;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.SwitchCompat deviceSwitch;
  @androidx.annotation.NonNull public final android.widget.ImageView lastImageIv;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat loadVideoFail;
  @androidx.annotation.NonNull public final android.widget.ProgressBar loadingProgressbar;
  /**
   * Its type comes from a library outside Android and AndroidX. The layout must declare this exact
   * class at that position, or the cast in MultiplexedLiveVideoBindingImpl fails.
   */
  @androidx.annotation.NonNull public final com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView mediaRenderView;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.AppCompatTextView notVideo;
  @androidx.annotation.NonNull public final android.widget.CheckBox pauseAndPlayIcon;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat pausePlayLayout;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat qualityBtnLl;
  @androidx.annotation.NonNull public final android.widget.ImageView recordingRedIv;
  @androidx.annotation.NonNull public final android.widget.TextView recordingTimeTv;
  @androidx.annotation.NonNull public final androidx.appcompat.widget.LinearLayoutCompat videoTimerLayout;

  /**
   * The parameter order decides which view lands in which field. MultiplexedLiveVideoBindingImpl
   * passes its mapped slots in exactly this order, so a change on either side misplaces views or
   * fails a cast.
   */
  protected MultiplexedLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.LinearLayoutCompat addedLayout, android.widget.TextView currentQualityTv,
      androidx.appcompat.widget.LinearLayoutCompat deviceCloseLayout,
      androidx.appcompat.widget.AppCompatTextView deviceOfflineLayout,
      androidx.appcompat.widget.SwitchCompat deviceSwitch, android.widget.ImageView lastImageIv,
      androidx.appcompat.widget.LinearLayoutCompat loadVideoFail,
      android.widget.ProgressBar loadingProgressbar,
      com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView mediaRenderView,
      androidx.appcompat.widget.AppCompatTextView notVideo, android.widget.CheckBox pauseAndPlayIcon,
      androidx.appcompat.widget.LinearLayoutCompat pausePlayLayout,
      androidx.appcompat.widget.LinearLayoutCompat qualityBtnLl, android.widget.ImageView recordingRedIv,
      android.widget.TextView recordingTimeTv, androidx.appcompat.widget.LinearLayoutCompat videoTimerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedLayout = addedLayout;
    this.currentQualityTv = currentQualityTv;
    this.deviceCloseLayout = deviceCloseLayout;
    this.deviceOfflineLayout = deviceOfflineLayout;
    this.deviceSwitch = deviceSwitch;
    this.lastImageIv = lastImageIv;
    this.loadVideoFail = loadVideoFail;
    this.loadingProgressbar = loadingProgressbar;
    this.mediaRenderView = mediaRenderView;
    this.notVideo = notVideo;
    this.pauseAndPlayIcon = pauseAndPlayIcon;
    this.pausePlayLayout = pausePlayLayout;
    this.qualityBtnLl = qualityBtnLl;
    this.recordingRedIv = recordingRedIv;
    this.recordingTimeTv = recordingTimeTv;
    this.videoTimerLayout = videoTimerLayout;
  }

  @androidx.annotation.NonNull
  public static MultiplexedLiveVideoBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
    // parameters.
    return inflateView(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MultiplexedLiveVideoBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false, with the default component.
    return inflateView(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static MultiplexedLiveVideoBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The cast holds because multiplexed_live_video_layout is the layout this binding type belongs
    // to.
    return (MultiplexedLiveVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.multiplexed_live_video_layout, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static MultiplexedLiveVideoBinding inflateView(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so the returned view is detached from any
    // parent.
    return (MultiplexedLiveVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.multiplexed_live_video_layout, null, false, component);
  }

  public static MultiplexedLiveVideoBinding bindView(@androidx.annotation.NonNull View view) {
    // Wraps a view that already holds the live video hierarchy instead of inflating a new one.
    return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiplexedLiveVideoBinding bindView(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id selects which binding class is built for the view.
    return (MultiplexedLiveVideoBinding)ViewDataBinding.bind(component, view, R.layout.multiplexed_live_video_layout);
  }
}
