/*
 * Holds the views of the activity_multiple_play_back layout as public final fields, each assigned
 * once by the protected constructor from a concrete subclass. The static factories either bind an
 * already inflated view or inflate the layout. The factories that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the variants that take one. Those variants call
 * ViewDataBinding.bind or inflateInternal with this layout's resource id and cast the result to
 * this type. The cast holds only when the view tree really comes from this layout.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator;

public abstract class ActivityMultiplePlayBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ChannelSelectIndicator channelIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatImageView leftArrow;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * Unlike the other fields, this is a nested binding object rather than a view, so the views it
   * covers are reached through its own fields.
   */
  @NonNull
  public final MultiscreenLandVideoControlBinding controlBinding;

  @NonNull
  public final AppCompatImageButton fullscreenButton;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatImageButton zoomInButton;

  @NonNull
  public final AppCompatImageButton zoomOutButton;

  @NonNull
  public final AppCompatImageButton soundButton;

  @NonNull
  public final AppCompatImageButton captureButton;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final AppCompatImageButton recordButton;

  @NonNull
  public final AppCompatButton switchButton;

  @NonNull
  public final AppCompatImageButton stopButton;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final AppCompatImageButton prevButton;

  @NonNull
  public final AppCompatImageButton playButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A subclass must pass the views in exactly this parameter order. Several neighbours share a
   * type (for example the run of AppCompatImageButton parameters), so swapping two of them still
   * compiles but wires the wrong view to a field. _localFieldCount goes straight to the superclass
   * as the number of observed local fields.
   */
  protected ActivityMultiplePlayBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backButton,
      ChannelSelectIndicator channelIndicator, AppCompatTextView titleText, AppCompatTextView timeText,
      AppCompatImageView leftArrow, AppCompatImageView rightArrow,
      MultiscreenLandVideoControlBinding controlBinding, AppCompatImageButton fullscreenButton,
      RelativeLayout toolbarLayout, AppCompatImageButton zoomInButton,
      AppCompatImageButton zoomOutButton, AppCompatImageButton soundButton,
      AppCompatImageButton captureButton, AppCompatImageView loadingIcon,
      LinearLayoutCompat bottomBar, AppCompatImageButton recordButton, AppCompatButton switchButton,
      AppCompatImageButton stopButton, AppCompatTextView durationText, RelativeLayout bottomLayout,
      AppCompatImageButton nextButton, AppCompatImageButton prevButton,
      AppCompatImageButton playButton, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.channelIndicator = channelIndicator;
    this.titleText = titleText;
    this.timeText = timeText;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.controlBinding = controlBinding;
    this.fullscreenButton = fullscreenButton;
    this.toolbarLayout = toolbarLayout;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.soundButton = soundButton;
    this.captureButton = captureButton;
    this.loadingIcon = loadingIcon;
    this.bottomBar = bottomBar;
    this.recordButton = recordButton;
    this.switchButton = switchButton;
    this.stopButton = stopButton;
    this.durationText = durationText;
    this.bottomLayout = bottomLayout;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.playButton = playButton;
    this.viewPager = viewPager;
  }

  /**
   * Attaches to a view tree that is already inflated, rather than inflating a new one, and uses
   * the default binding component.
   */
  public static ActivityMultiplePlayBackBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiplePlayBackBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the given layout id. The cast fails unless the
    // view was inflated from activity_multiple_play_back.
    return (ActivityMultiplePlayBackBinding)ViewDataBinding.bind(component, view, R.layout.activity_multiple_play_back);
  }

  @NonNull
  public static ActivityMultiplePlayBackBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMultiplePlayBackBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass attachToParent as true only when the inflated root should be added to parent
    // immediately. With false, parent only supplies layout params.
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMultiplePlayBackBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Delegates to inflateInternal, which inflates the layout and returns the binding for its
    // root. The cast depends on that binding belonging to this layout.
    return (ActivityMultiplePlayBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiple_play_back, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMultiplePlayBackBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attach set to false is what distinguishes this from the
    // parent-taking variant.
    return (ActivityMultiplePlayBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiple_play_back, null, false, component);
  }
}
