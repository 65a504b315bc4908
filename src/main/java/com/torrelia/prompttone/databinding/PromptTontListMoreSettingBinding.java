/*
 * Typed binding for the prompt_tont_list_more_setting layout. It exposes a name TextView, confirm,
 * delete and cancel TextViews and a selectLayout container, plus two bindable variables: a name
 * string and a PromptToneSettingFragment handler. The getters read the protected fields directly,
 * while the setters are abstract so the concrete binding can store the value, mark it dirty and
 * schedule a rebind. The static factories inflate or bind R.layout.prompt_tont_list_more_setting
 * through ViewDataBinding, falling back to DataBindingUtil's default component.
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.R;
import com.torrelia.prompttone.fragment.PromptToneSettingFragment;

public abstract class PromptTontListMoreSettingBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setName and read when the name text is bound; it is null until set.
   */
  @Bindable
  protected String mName;

  /**
   * Receives clicks from the confirm, delete and cancel views; it is null until set.
   */
  @Bindable
  protected PromptToneSettingFragment mHandler;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView nameText;

  /**
   * The parameter order is cancel, confirm, delete, select layout, then name, and the subclass
   * must pass its mapped views in exactly this order.
   */
  protected PromptTontListMoreSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelText, TextView confirmText, TextView deleteText,
      LinearLayout selectLayout, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.deleteText = deleteText;
    this.selectLayout = selectLayout;
    this.nameText = nameText;
  }

  /**
   * Implemented by the subclass, which also flags the change for the next binding pass.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setHandler(@Nullable PromptToneSettingFragment handler);

  @Nullable
  public PromptToneSettingFragment getHandler() {
    return mHandler;
  }

  /**
   * Forwards to the deprecated overload with the default component.
   */
  @NonNull
  public static PromptTontListMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromptTontListMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PromptTontListMoreSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromptTontListMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
    return (PromptTontListMoreSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prompt_tont_list_more_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PromptTontListMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PromptTontListMoreSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.prompt_tont_list_more_setting, null, false, component);
  }

  @Deprecated
  public static PromptTontListMoreSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PromptTontListMoreSettingBinding) ViewDataBinding.bind(component, view, R.layout.prompt_tont_list_more_setting);
  }
}
