/*
 * Binding for a layout with a ConstraintLayout root, a select_layout LinearLayout and three text
 * views, chege_name, delete_item and cancel; it holds no variables and sets no listeners or
 * values. The five views are mapped once, with slot 0 as the root and slots 1 to 4 found through
 * sViewsWithIds, and passed to RenameAndRemoveBinding by position. Dirty tracking only marks one
 * pending pass, which executeBindings clears.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class ItemSelectBindingImpl extends RenameAndRemoveBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.select_layout, 1);
    sViewsWithIds.put(R.id.chege_name, 2);
    sViewsWithIds.put(R.id.delete_item, 3);
    sViewsWithIds.put(R.id.cancel, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are cancel (slot 4), chege_name (slot 2), delete_item (slot 3), then the
    // select_layout LinearLayout (slot 1).
    super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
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
   * Only clears the flag; with nothing to bind, hasPendingBindings becomes false after the first
   * pass.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
