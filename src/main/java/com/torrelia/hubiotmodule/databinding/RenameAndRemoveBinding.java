/*
 * Holds typed references to three TextViews and a LinearLayout from the rename_and_remove layout.
 * It offers static factories that inflate a new instance of that layout or bind one that is
 * already inflated. Short overloads add the default binding component, and every path reaches
 * ViewDataBinding with the same layout id.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class RenameAndRemoveBinding extends ViewDataBinding {

@NonNull
public final TextView removeText;
@NonNull
public final TextView renameText;
@NonNull
public final TextView cancelText;
@NonNull
public final LinearLayout dialogLayout;

  protected RenameAndRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView removeText, TextView renameText, TextView cancelText, LinearLayout dialogLayout
    ) {
    // A subclass constructor supplies the views it has found. The local field count is passed on
    // to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.removeText = removeText;
    this.renameText = renameText;
    this.cancelText = cancelText;
    this.dialogLayout = dialogLayout;
  }

  @NonNull
  public static RenameAndRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenameAndRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RenameAndRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return (RenameAndRemoveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rename_and_remove, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RenameAndRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RenameAndRemoveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.rename_and_remove, null, false, component);
  }

  /**
   * For a view already inflated from rename_and_remove, using the default binding component.
   */
  public static RenameAndRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RenameAndRemoveBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RenameAndRemoveBinding)ViewDataBinding.bind(component, view, R.layout.rename_and_remove);
  }
}
