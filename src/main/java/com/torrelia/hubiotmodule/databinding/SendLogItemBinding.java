/*
 * Describes a send_log_item_layout row as six public view fields plus two bindable variables: the
 * row's SendLogListModel and the SendLogActivity that receives its clicks. Setting those variables
 * is left abstract for the concrete subclass, while the getters return whatever the subclass
 * stored. The static factories mirror one another: the variants without a component pass the
 * default component to bind or inflateInternal with this layout's id, then cast the result.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

public abstract class SendLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceId;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView firmwareView;

  /**
   * Protected so the concrete setter can assign it. It stays null until setModel is called.
   */
  @Bindable
  protected SendLogListModel model;

  /**
   * Also assigned by the subclass setter. Views read it only when a click arrives.
   */
  @Bindable
  protected SendLogActivity activity;

  /**
   * The subclass must supply the views in this order. deviceId, nameView and firmwareView are all
   * TextView, so a swap compiles silently.
   */
  protected SendLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceId, ConstraintLayout rootLayout, TextView nameView, CheckBox selectCheckBox,
      RelativeLayout statusLayout, TextView firmwareView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceId = deviceId;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.selectCheckBox = selectCheckBox;
    this.statusLayout = statusLayout;
    this.firmwareView = firmwareView;
  }

  /**
   * Binds an existing row view, such as one inflated elsewhere for a list item, using the default
   * component.
   */
  public static SendLogItemBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendLogItemBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds for a view inflated from send_log_item_layout.
    return (SendLogItemBinding)ViewDataBinding.bind(component, view, R.layout.send_log_item_layout);
  }

  @NonNull
  public static SendLogItemBinding inflateView(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's layout params are not resolved against its container.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SendLogItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, parent is normally the containing list with attachToParent false, so the
    // params resolve without attaching.
    return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendLogItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent and attachToParent arguments pass through unchanged to inflateInternal.
    return (SendLogItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.send_log_item_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SendLogItemBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the parent-taking variant, but with a null parent and no attach.
    return (SendLogItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.send_log_item_layout, null, false, component);
  }

  @Nullable
  public SendLogListModel getModel() {
    // Returns null before any model is bound or after setModel(null).
    return this.model;
  }

  @Nullable
  public SendLogActivity getActivity() {
    return this.activity;
  }

  /**
   * The concrete setter also registers the model for change notifications, so later property
   * changes refresh the row.
   */
  public abstract void setModel(@Nullable SendLogListModel model);

  public abstract void setActivity(@Nullable SendLogActivity activity);
}
