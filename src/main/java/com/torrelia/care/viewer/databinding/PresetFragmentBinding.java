/*
 * Gives typed access to the preset_fragment layout: two lists, several icons, a title, a scroll
 * container, a constraint Group and two included empty-state bindings. It also holds two bindable
 * variables, a PresetPositionViewModel and a PresetClickListener. The setters for those variables
 * are abstract and supplied by the concrete binding, while the getters read the protected fields
 * directly. Instances come from the inflate and bind overloads, which all use the preset_fragment
 * layout id.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;

public abstract class PresetFragmentBinding extends ViewDataBinding {
  /**
   * Null until a setter implementation stores a model, so getPresetViewModel can return null.
   */
  @Bindable
  protected PresetPositionViewModel mPresetViewModel;

  /**
   * Also null until a setter implementation stores a listener, so getPresetHandler can return
   * null.
   */
  @Bindable
  protected PresetClickListener mPresetHandler;

  @NonNull
  public final RelativeLayout presetContainer;

  /**
   * presetList and presetRecycler are two separate RecyclerViews of the same type, so swapping
   * them in the constructor call still compiles.
   */
  @NonNull
  public final RecyclerView presetList;

  @NonNull
  public final AppCompatTextView presetTitle;

  @NonNull
  public final ScrollView presetScroll;

  @NonNull
  public final AppCompatImageView presetSettingsIcon;

  @NonNull
  public final RecyclerView presetRecycler;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once, and it can
   * override visibility set directly on one of them.
   */
  @NonNull
  public final Group presetGroup;

  @NonNull
  public final AppCompatImageView presetBackIcon;

  /**
   * presetEmptyState and presetEmptyItem are included-layout bindings typed NotPresetLayoutBinding
   * and NoCruiseSupportLayoutBinding; their inner views are reached through them.
   */
  @NonNull
  public final NotPresetLayoutBinding presetEmptyState;

  @NonNull
  public final NoCruiseSupportLayoutBinding presetEmptyItem;

  @NonNull
  public final AppCompatImageView presetAddIcon;

  @NonNull
  public final View presetDivider;

  /**
   * Arguments are matched by position and don't follow the field declaration order, so they must
   * stay in step with the concrete subclass's call.
   */
  protected PresetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView presetList, View presetDivider, AppCompatImageView presetAddIcon,
      NoCruiseSupportLayoutBinding presetEmptyItem, NotPresetLayoutBinding presetEmptyState,
      AppCompatImageView presetBackIcon, Group presetGroup, RecyclerView presetRecycler,
      AppCompatTextView presetTitle, AppCompatImageView presetSettingsIcon,
      ScrollView presetScroll, RelativeLayout presetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetList = presetList;
    this.presetDivider = presetDivider;
    this.presetAddIcon = presetAddIcon;
    this.presetEmptyItem = presetEmptyItem;
    this.presetEmptyState = presetEmptyState;
    this.presetBackIcon = presetBackIcon;
    this.presetGroup = presetGroup;
    this.presetRecycler = presetRecycler;
    this.presetTitle = presetTitle;
    this.presetSettingsIcon = presetSettingsIcon;
    this.presetScroll = presetScroll;
    this.presetContainer = presetContainer;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and applied; set it through
   * this method rather than the protected field.
   */
  public abstract void setPresetViewModel(@Nullable PresetPositionViewModel vm);

  @Nullable
  public PresetPositionViewModel getPresetViewModel() {
    return mPresetViewModel;
  }

  public abstract void setPresetHandler(@Nullable PresetClickListener presetHandler);

  @Nullable
  public PresetClickListener getPresetHandler() {
    // Returns whatever the subclass's setter last stored, or null if it was never set.
    return mPresetHandler;
  }

  @NonNull
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each deprecated overload holds one inflateInternal call with preset_fragment; the others
    // only add DataBindingUtil's default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.preset_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PresetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.preset_fragment, null, false, component);
  }

  public static PresetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from preset_fragment with data binding.
    return (PresetFragmentBinding)ViewDataBinding.bind(component, view, R.layout.preset_fragment);
  }
}
