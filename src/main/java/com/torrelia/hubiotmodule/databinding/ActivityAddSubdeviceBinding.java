/*
 * Gives typed access to the views of the activity_add_subdevice layout, plus factories that create
 * or attach that binding. The abstract class only stores view references; inflateView and bindView
 * hand the work to ViewDataBinding, which produces the concrete binding for the layout. Each
 * non-deprecated overload fills in DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated counterpart, so every path ends at the same layout id.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class ActivityAddSubdeviceBinding extends ViewDataBinding {
 @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textDeviceId;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final AppCompatTextView textAction;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final AppCompatButton buttonAdd;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so
   * showing or hiding groupEmpty or groupContent changes every view each one lists.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final Group groupContent;

  /**
   * Receives views already found in the inflated layout and keeps them in final fields, so they
   * never change for this binding; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityAddSubdeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textTitle, TextView textSubtitle,
      AppCompatTextView textDeviceName, AppCompatTextView textDeviceId,
      AppCompatTextView textStatus, TextView textTip, LinearLayout layoutSearch,
      AppCompatTextView textAction, ImageView imageAdd, LinearLayout layoutBottom,
      AppCompatButton buttonAdd, Group groupEmpty, ImageView imageEmpty, Group groupContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDeviceName = textDeviceName;
    this.textDeviceId = textDeviceId;
    this.textStatus = textStatus;
    this.textTip = textTip;
    this.layoutSearch = layoutSearch;
    this.textAction = textAction;
    this.imageAdd = imageAdd;
    this.layoutBottom = layoutBottom;
    this.buttonAdd = buttonAdd;
    this.groupEmpty = groupEmpty;
    this.imageEmpty = imageEmpty;
    this.groupContent = groupContent;
  }

  /**
   * Inflates with no parent and attachToParent false, so the returned root is detached and the
   * caller must add it to a view tree.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSubdeviceBinding inflateView(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSubdeviceBinding>inflateInternal(inflater, R.layout.activity_add_subdevice, null, false, component);
  }

  /**
   * Passing a parent lets the inflater use its layout params; attachToParent true also adds the
   * root to that parent.
   */
  @Deprecated
  @NonNull
  public static ActivityAddSubdeviceBinding inflateView(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSubdeviceBinding>inflateInternal(inflater, R.layout.activity_add_subdevice, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAddSubdeviceBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddSubdeviceBinding inflateView(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_add_subdevice and binds it instead of inflating
   * new views; the result is cast to this type.
   */
  @Deprecated
  public static ActivityAddSubdeviceBinding bindView(@NonNull View view, @Nullable Object component) {
    return (ActivityAddSubdeviceBinding)bind(component, view,R.layout.activity_add_subdevice);
  }

  public static ActivityAddSubdeviceBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }
}
