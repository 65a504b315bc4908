/*
 * Declares the typed binding for the preset_edit_dialog_layout layout: a title text, views line1
 * and line2, confirm and save texts, and one bindable PresetClickListener whose setter is left
 * abstract. Static inflate overloads build the layout and bind overloads wrap an existing view,
 * all ending in ViewDataBinding with the default binding component unless one is supplied.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetClickListener;

public abstract class PresetEditDialogLayoutBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * May be null; the subclass forwards clicks on titleText, confirmText and saveText to it, and
   * drops them while it is null.
   */
  @Bindable
  protected PresetClickListener presetListener;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final TextView titleText;

  /**
   * line1 and line2 are both View, and confirmText and saveText are both AppCompatTextView, so
   * swapped arguments compile but bind the wrong views; the subclass passes slots 3, 4, 5, 1 and 2
   * in this order.
   */
  protected PresetEditDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, View line1, View line2,
      AppCompatTextView confirmText, AppCompatTextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.line2 = line2;
    this.confirmText = confirmText;
    this.saveText = saveText;
    this.titleText = titleText;
  }

  public abstract void setPresetListener(@Nullable PresetClickListener presetClickListener);

  @Nullable
  public PresetClickListener getPresetListener() {
    return presetListener;
  }

  @NonNull
  public static PresetEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated component overload with the default component, which inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PresetEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PresetEditDialogLayoutBinding>inflateInternal(inflater, R.layout.preset_edit_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PresetEditDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the dialog content is returned detached.
    return ViewDataBinding.<PresetEditDialogLayoutBinding>inflateInternal(inflater, R.layout.preset_edit_dialog_layout, null, false, component);
  }

  public static PresetEditDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetEditDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (PresetEditDialogLayoutBinding)bind(component, view, R.layout.preset_edit_dialog_layout);
  }
}
