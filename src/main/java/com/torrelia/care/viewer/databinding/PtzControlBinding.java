/*
 * Concrete binding for the PTZ control panel. It finds twelve views, eleven by id plus the root
 * ConstraintLayout, and passes them to the LivePtzPanelBinding constructor. It binds no variables
 * and sets no listeners, so its rebind cycle tracks a single invalidate bit and only clears it.
 * Callers work with the view fields directly.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;

public class PtzControlBinding extends LivePtzPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets its own slot, 1 to 11, in the array that mapBindings fills. Slot 0 holds the
    // root ConstraintLayout.
    sViewsWithIds.put(R.id.rocker_view, 1);
    sViewsWithIds.put(R.id.control_up_pressed_iv, 2);
    sViewsWithIds.put(R.id.control_left_pressed_iv, 3);
    sViewsWithIds.put(R.id.control_down_pressed_iv, 4);
    sViewsWithIds.put(R.id.control_right_pressed_iv, 5);
    sViewsWithIds.put(R.id.fish_zoom_layout, 6);
    sViewsWithIds.put(R.id.imageView23, 7);
    sViewsWithIds.put(R.id.direction_up_imgBtn, 8);
    sViewsWithIds.put(R.id.direction_down_imgBtn, 9);
    sViewsWithIds.put(R.id.lens_button, 10);
    sViewsWithIds.put(R.id.camre_double_device_line, 11);
  }

  private long dirtyFlags = -1L;

  public PtzControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size: slot 0 plus the eleven id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private PtzControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not in slot order. For example, slot
    // 11 goes first and the root, slot 0, is the eleventh argument.
    super(bindingComponent, root, 0
        , (View) bindings[11]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[2]
        , (ImageButton) bindings[9]
        , (ImageButton) bindings[8]
        , (Group) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (RockerView) bindings[1]
        );
    // Clears the tag that mapBindings used to find the root. setRootTag then ties this binding to
    // root.
    this.panelLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only dirty bit this binding uses.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored, and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no variables or listeners, a rebind only clears the flag, so hasPendingBindings then
    // returns false.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
