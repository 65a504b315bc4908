/*
 * Binding for a dialog layout with a title, a subtitle, a WheelView channel selector, a divider
 * and cancel and OK buttons; it holds no variables and binds no values. The constructor maps 7
 * views, with slot 0 as the ConstraintLayout root and slots 1 to 6 found through sViewsWithIds,
 * and passes six of them to ChannelSelectDialogBinding by position. mDirtyFlags only records that
 * a first pass is pending until executeBindings clears it.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.WheelView;
import com.torrelia.hubiotmodule.R;

public class DialogChannelSelectBindingImpl extends ChannelSelectDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_title, 1);
    sViewsWithIds.put(R.id.sub_title, 2);
    sViewsWithIds.put(R.id.channel_selector, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.cancel_btn, 5);
    sViewsWithIds.put(R.id.ok_btn, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogChannelSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogChannelSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order: slot 5, cancel_btn, goes first, then slot 3,
    // the WheelView.
    super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (WheelView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            );
    // The root is not among the parent's fields, so it is kept here and its tag cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag 0x1L: invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;

/**
 * This binding holds no variables; the value is ignored and true is returned for any id.
 */
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }


  /**
   * Only clears the flag; there are no expressions to evaluate, so hasPendingBindings becomes
   * false after the first pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
