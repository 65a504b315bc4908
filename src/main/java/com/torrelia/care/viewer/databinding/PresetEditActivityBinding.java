/*
 * Exposes the single RecyclerView of the preset_edit_activity layout, which declares no bindable
 * variables, so callers use the field directly. The inflate and bind methods return the concrete
 * subclass built for that layout.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public abstract class PresetEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView presetEditRecycler;

  /**
   * The local field count is passed on to size the base class's tracking of observable fields; the
   * subclass passes 0.
   */
  protected PresetEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView presetEditRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetEditRecycler = presetEditRecycler;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static PresetEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PresetEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PresetEditActivityBinding>inflateInternal(inflater, R.layout.preset_edit_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PresetEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and does not attach, so the caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<PresetEditActivityBinding>inflateInternal(inflater, R.layout.preset_edit_activity, null, false, bindingComponent);
  }

  public static PresetEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetEditActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds when the view was inflated from preset_edit_activity.
    return (PresetEditActivityBinding)bind(bindingComponent, view, R.layout.preset_edit_activity);
  }
}
