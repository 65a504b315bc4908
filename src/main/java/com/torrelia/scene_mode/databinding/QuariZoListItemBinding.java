/*
 * Typed handle for quarizo_list_item_layout. Four AppCompatTextViews, an arrow image and a
 * ConstraintLayout Group are public fields set once in the constructor. The static methods follow
 * one pattern: inflate overloads create the layout, detached or under a parent, and bind wraps an
 * existing view. The short forms add DataBindingUtil's default component and defer to the
 * deprecated long forms, which call ViewDataBinding with R.layout.quarizo_list_item_layout.
 */
package com.torrelia.scene_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.R;

/**
 * Base for quarizo_list_item_layout. It exposes the six views as fields and declares no bindable
 * variables.
 */
public abstract class QuariZoListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addQuariZoItem;

  @NonNull
  public final AppCompatTextView quariZoName;

  @NonNull
  public final AppCompatTextView quariZoStatus;

  @NonNull
  public final AppCompatTextView quariZoTypeName;

  @NonNull
  public final AppCompatImageView quariZoArrow;

  @NonNull
  public final Group itemGroup;

  /**
   * Fields are assigned in parameter order, so a subclass must pass its views in this order, which
   * differs from the id order it maps them with.
   */
  protected QuariZoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addQuariZoItem, AppCompatTextView quariZoName, AppCompatTextView quariZoStatus,
      AppCompatTextView quariZoTypeName, AppCompatImageView quariZoArrow, Group itemGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addQuariZoItem = addQuariZoItem;
    this.quariZoName = quariZoName;
    this.quariZoStatus = quariZoStatus;
    this.quariZoTypeName = quariZoTypeName;
    this.quariZoArrow = quariZoArrow;
    this.itemGroup = itemGroup;
  }

  @NonNull
  public static QuariZoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariZoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: with a null parent and attachToRoot false, the caller attaches
    // getRoot().
    return ViewDataBinding.inflateInternal(inflater, R.layout.quarizo_list_item_layout, null, false, component);
  }

  @NonNull
  public static QuariZoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuariZoListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only supplies layout params; with true, the
    // item is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.quarizo_list_item_layout, root, attachToRoot, component);
  }

  public static QuariZoListItemBinding bind(@NonNull View view) {
    // Uses the default component, and the deprecated overload below performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuariZoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the inflated root of quarizo_list_item_layout; the layout id here selects
    // which binding class is built.
    return (QuariZoListItemBinding)bind(component, view, R.layout.quarizo_list_item_layout);
  }
}
