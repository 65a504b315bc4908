/*
 * Binds the activity_ap_direct_connect layout to typed view fields and two bindable variables, a
 * view model and an action helper. The static inflate and bind methods either build the view tree
 * from that layout or wrap an existing one. Each casts the result to this type, and callers push
 * data into the views through the setters the subclass implements.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper;
import com.torrelia.hubiotmodule.apModle.viewModel.ApDirectViewModel;

public abstract class ApDirectConnectBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final RecyclerView apDeviceList;

  /**
   * Binding of the included layout; its own variables and views are reached through this field
   * rather than by looking up ids.
   */
  @androidx.annotation.NonNull
  public final NotApDirectConnectBinding notApDirectConnectLayout;

  /**
   * The shown subclass writes this in setApViewModel, which also marks it dirty and schedules a
   * rebind, so assigning it directly would not refresh any views.
   */
  @Bindable
  protected ApDirectViewModel mApViewModel;

  @Bindable
  protected ApDeviceActionHelper mApModel;

  protected ApDirectConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView apDeviceList, NotApDirectConnectBinding notApDirectConnectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apDeviceList = apDeviceList;
    this.notApDirectConnectLayout = notApDirectConnectLayout;
  }

  public abstract void setApViewModel(@androidx.annotation.Nullable ApDirectViewModel apViewModel);

  @androidx.annotation.Nullable
  public ApDirectViewModel getApViewModel() {
    return mApViewModel;
  }

  public abstract void setApModel(@androidx.annotation.Nullable ApDeviceActionHelper apModel);

  @androidx.annotation.Nullable
  public ApDeviceActionHelper getApModel() {
    return mApModel;
  }

  /**
   * Uses the default binding component and no parent, so the caller must add the returned root
   * view to a parent itself.
   */
  @androidx.annotation.NonNull
  public static ApDirectConnectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ApDirectConnectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast holds because the layout id is fixed to activity_ap_direct_connect; attachToRoot
    // follows LayoutInflater, so with true the tree is added to root.
    return (ApDirectConnectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ap_direct_connect, root, attachToRoot, bindingComponent);
  }

  @androidx.annotation.NonNull
  public static ApDirectConnectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ApDirectConnectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    return (ApDirectConnectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ap_direct_connect, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the view must
   * come from activity_ap_direct_connect or the cast fails.
   */
  public static ApDirectConnectBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApDirectConnectBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // An explicit component lets the caller choose which binding component serves this binding
    // instead of the default one.
    return (ApDirectConnectBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_ap_direct_connect);
  }
}
