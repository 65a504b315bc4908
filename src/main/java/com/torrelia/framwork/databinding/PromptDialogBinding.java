/*
 * Declares the typed view handles and the two bindable variables for the prompt dialog layout,
 * plus static entry points that inflate that layout or attach to a view already inflated from it.
 * Callers get an instance from an inflate overload or from bind, then pass a DialogContentBean and
 * a StringActionListener through the abstract setters. The concrete subclass implements those
 * setters and pushes the bean's values into the views below. Both getters return the last value
 * set, so each is null until its setter runs.
 */
package com.torrelia.framwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.DialogContentBean;

import app.callback.StringActionListener;

public abstract class PromptDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final RelativeLayout leftButtonLayout;

  @NonNull
  public final RelativeLayout rightButtonLayout;

  @NonNull
  public final TextView rightButtonText;

  @NonNull
  public final TextView leftButtonText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View titleLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final EditText fileNameEdit;

  /**
   * The subclass reads this on every rebind and when submit is clicked; while it is null the views
   * keep their default state and submit does nothing.
   */
  @Bindable
  protected DialogContentBean dialogContent;

  /**
   * The subclass reads this only at click time, not during rebinds, so replacing it needs no view
   * update.
   */
  @Bindable
  protected StringActionListener listener;

  /**
   * Views arrive in a fixed positional order that the subclass must match from its mapped bindings
   * array; the subclass passes 0 for _localFieldCount.
   */
  protected PromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titleIcon, RelativeLayout leftButtonLayout, RelativeLayout rightButtonLayout,
      TextView rightButtonText, TextView leftButtonText, TextView contentText, TextView titleText,
      RelativeLayout titleLayout, RelativeLayout contentLayout, View titleLine, View bottomLine,
      ProgressBar loadingProgress, EditText fileNameEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleIcon = titleIcon;
    this.leftButtonLayout = leftButtonLayout;
    this.rightButtonLayout = rightButtonLayout;
    this.rightButtonText = rightButtonText;
    this.leftButtonText = leftButtonText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.contentLayout = contentLayout;
    this.titleLine = titleLine;
    this.bottomLine = bottomLine;
    this.loadingProgress = loadingProgress;
    this.fileNameEdit = fileNameEdit;
  }

  public abstract void setListener(@Nullable StringActionListener listener);

  @Nullable
  public StringActionListener getListener() {
    return listener;
  }

  public abstract void setDialogContent(@Nullable DialogContentBean dialogContent);

  @Nullable
  public DialogContentBean getDialogContent() {
    return dialogContent;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated tree is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.propmt_dialog_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so the root view gets no layout parameters until
   * something adds it to one.
   */
  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.propmt_dialog_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from the prompt dialog layout rather than inflating a new one.
   */
  public static PromptDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromptDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PromptDialogBinding)bind(component, view, R.layout.propmt_dialog_layout);
  }
}
