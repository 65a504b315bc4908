/*
 * Typed binding for the prompy_tone_activity layout, exposing its FrameLayout content container as
 * contentLayout. Each static factory ends in ViewDataBinding, either inflating the layout through
 * inflateInternal or binding an already inflated view, always with R.layout.prompy_tone_activity.
 * The concrete binding instance comes back cast to this type.
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.R;

public abstract class ActivityPromptToneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  protected ActivityPromptToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
  }

  /**
   * The convenience overloads pass DataBindingUtil's default component to the deprecated variants
   * below, so all paths share one inflate and one bind implementation.
   */
  @NonNull
  public static ActivityPromptToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPromptToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPromptToneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPromptToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
    return (ActivityPromptToneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prompy_tone_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPromptToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ActivityPromptToneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prompy_tone_activity, null, false, component);
  }

  @Deprecated
  public static ActivityPromptToneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPromptToneBinding) ViewDataBinding.bind(component, view, R.layout.prompy_tone_activity);
  }
}
