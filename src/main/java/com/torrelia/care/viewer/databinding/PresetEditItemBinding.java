/*
 * Declares the typed view holder for one preset row. The row has edit, delete and watch buttons,
 * the preset image and name, two divider lines, and two bindable values: a PresetModel and the
 * PresetEditListAdapter that handles clicks. A subclass implements setPresetModel and setAdapter.
 * The static inflate and bind methods create the holder for preset_edit_item_layout or attach it
 * to an existing view, using the default binding component when none is given.
 */
package com.torrelia.care.viewer.databinding;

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

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

public abstract class PresetEditItemBinding extends ViewDataBinding {
  /**
   * Supplies the name and watched state of the row; a null model shows no name and the unwatched
   * icon.
   */
  @Bindable
  protected PresetModel mPresetModel;

  /**
   * Receives every button click in the row; when it is null, clicks are ignored.
   */
  @Bindable
  protected PresetEditListAdapter mAdapter;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView presetImageIv;

  @NonNull
  public final AppCompatTextView presetName;

  @NonNull
  public final AppCompatImageView watchButton;

  /**
   * Subclasses must pass the views in this fixed order; swapping two arguments of the same type
   * still compiles but fills the wrong field.
   */
  protected PresetEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView editButton, AppCompatImageView deleteButton, View topLine, View bottomLine,
      AppCompatImageView presetImageIv, AppCompatTextView presetName, AppCompatImageView watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.presetImageIv = presetImageIv;
    this.presetName = presetName;
    this.watchButton = watchButton;
  }

  public abstract void setPresetModel(@Nullable PresetModel presetModel);

  @Nullable
  public PresetModel getPresetModel() {
    return mPresetModel;
  }

  public abstract void setAdapter(@Nullable PresetEditListAdapter adapter);

  @Nullable
  public PresetEditListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static PresetEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PresetEditItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.preset_edit_item_layout, null, false, component);
  }

  @NonNull
  public static PresetEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PresetEditItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.preset_edit_item_layout, root, attachToRoot, component);
  }

  public static PresetEditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetEditItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from preset_edit_item_layout.
    return (PresetEditItemBinding)bind(component, view, R.layout.preset_edit_item_layout);
  }
}
