/*
 * Declares the binding type for the added_group_fragment layout. It holds final references to the
 * layout's views, including four nested bindings for the included image layouts, and two bindable
 * variables, a fragment handler and a grouping view model, whose setters subclasses must
 * implement. The static inflate overloads build the view hierarchy from the layout resource. bind
 * attaches to a view that was already inflated from that same layout. Both go through
 * ViewDataBinding with either a supplied binding component or the DataBindingUtil default.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.add_grouping.AddedGroupFragment;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;

public abstract class AddedGroupFragmentBinding extends ViewDataBinding {
  /**
   * Child bindings for the four included image layouts; the concrete subclass forwards lifecycle
   * owner, invalidation and pending-binding checks to each of them.
   */
  @NonNull
  public final AddedGroupImage1Binding image1;

  @NonNull
  public final AddedGroupImage2LayoutBinding image2;

  @NonNull
  public final AddedGroupImage3LayoutBinding image3;

  @NonNull
  public final AddedGroupImage4Binding image4;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Backing fields for the two bindable variables; the getters only read them, and any rebinding
   * is left to the abstract setters.
   */
  @Bindable
  protected AddedGroupFragment mHandler;

  @Bindable
  protected GroupingViewModel mViewModel;

  /**
   * Receives the views already located by the subclass; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected AddedGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddedGroupImage1Binding image1, AddedGroupImage2LayoutBinding image2,
      AddedGroupImage3LayoutBinding image3, AddedGroupImage4Binding image4,
      RelativeLayout parentLayout, TextView line, View line1, View line2, LinearLayout lineLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.parentLayout = parentLayout;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.lineLayout = lineLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setHandler(@Nullable AddedGroupFragment handler);

  @Nullable
  public AddedGroupFragment getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable GroupingViewModel viewModel);

  @Nullable
  public GroupingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates against the optional parent; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.added_group_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from added_group_fragment; the cast assumes the library returns
   * a binding of this type for that layout id.
   */
  public static AddedGroupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddedGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddedGroupFragmentBinding) ViewDataBinding.bind(component, view, R.layout.added_group_fragment);
  }
}
