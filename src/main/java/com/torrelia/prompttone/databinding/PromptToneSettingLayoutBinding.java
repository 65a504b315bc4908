/*
 * Typed binding for the prompt_tone_setting_layout layout, exposing its RecyclerView. The static
 * factories all reach ViewDataBinding with R.layout.prompt_tone_setting_layout, either inflating
 * it through inflateInternal or binding an existing view. They supply DataBindingUtil's default
 * component when the caller gives none.
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.prompttone.R;

public abstract class PromptToneSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds only the RecyclerView reference, which the subclass supplies after mapping the layout's
   * views.
   */
  protected PromptToneSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Delegates to the deprecated four-argument overload, so inflating has a single code path.
   */
  @NonNull
  public static PromptToneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromptToneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static PromptToneSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromptToneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
    // The result is cast to this type; the concrete binding for this layout extends it.
    return (PromptToneSettingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prompt_tone_setting_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PromptToneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller places the returned root.
    return (PromptToneSettingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prompt_tone_setting_layout, null, false, component);
  }

  @Deprecated
  public static PromptToneSettingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PromptToneSettingLayoutBinding) ViewDataBinding.bind(component, view, R.layout.prompt_tone_setting_layout);
  }
}
