/*
 * Exposes the views of video_save_prompt_layout, together with one bindable Context variable and
 * static factories that inflate or bind that layout. line1, line2 and line3 are typed as plain
 * View, so only View methods are available on them without a cast. The context getter reads the
 * protected field, while setContext is abstract and left to the concrete class. All factories end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.video_save_prompt_layout.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class VideoSavePromptBinding extends ViewDataBinding {
  /**
   * Written only through setContext, so getContext returns null until a context has been set.
   */
  @Bindable
  protected Context context;

  @NonNull
  public final AppCompatImageView closePrompt;

  @NonNull
  public final AppCompatTextView landRecordPrompt;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final AppCompatTextView shareFileText;

  @NonNull
  public final AppCompatTextView viewFileText;

  /**
   * Called only from a subclass after it has located the views. The subclass for this layout
   * passes zero for _localFieldCount.
   */
  protected VideoSavePromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closePrompt, AppCompatTextView landRecordPrompt, View line1, View line2,
      View line3, AppCompatTextView shareFileText, AppCompatTextView viewFileText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePrompt = closePrompt;
    this.landRecordPrompt = landRecordPrompt;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.shareFileText = shareFileText;
    this.viewFileText = viewFileText;
  }

  @Nullable
  public Context getContext() {
    return context;
  }

  /**
   * Abstract so the concrete class decides whether setting a context marks a dirty bit; that class
   * only stores the value.
   */
  public abstract void setContext(@Nullable Context context);

  @NonNull
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With a null root and false, the prompt comes back
    // detached from any parent.
    return (VideoSavePromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_save_prompt_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoSavePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return (VideoSavePromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_save_prompt_layout, null, false, component);
  }

  public static VideoSavePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSavePromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses an existing hierarchy built from this layout instead of inflating a new one.
    return (VideoSavePromptBinding)ViewDataBinding.bind(component, view, R.layout.video_save_prompt_layout);
  }
}
