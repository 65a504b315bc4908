/*
 * Declares the typed handle for the protection_activity layout. It holds three public view fields
 * that are fixed at construction and two bindable variables, an activity and a view model, whose
 * setters a concrete subclass supplies. Static factories either inflate the layout or attach to a
 * view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart, which hands
 * R.layout.protection_activity to ViewDataBinding.
 */
package com.torrelia.scene_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.scene_mode.ProtectionActivity;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;

public abstract class ProtectionActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final View titleLayout;

  @Bindable
  protected ProtectionActivity mActivity;

  @Bindable
  protected ProtectionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The view
   * arguments arrive already cast from the subclass's mapped array, so they are stored as given.
   */
  protected ProtectionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView modeTitle, View titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.modeTitle = modeTitle;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ProtectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, and the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.protection_activity, null, false, component);
  }

  @NonNull
  public static ProtectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This follows LayoutInflater's rule: with attachToRoot true the new views are added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.protection_activity, root, attachToRoot, component);
  }

  public static ProtectionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtectionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a protection_activity layout.
    return (ProtectionActivityBinding)bind(component, view, R.layout.protection_activity);
  }

  @Nullable
  public ProtectionActivity getActivity() {
    // Returns whatever setActivity last stored, or null before any call.
    return mActivity;
  }

  @Nullable
  public ProtectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both setters are abstract, so each concrete binding decides what storing a new value marks
   * dirty or refreshes.
   */
  public abstract void setActivity(@Nullable ProtectionActivity activity);

  public abstract void setViewModel(@Nullable ProtectionViewModel viewModel);
}
