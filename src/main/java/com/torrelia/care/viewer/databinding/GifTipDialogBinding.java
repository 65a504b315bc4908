/*
 * Binds a tip dialog layout with a GIF image, titles, a divider and an OK button. It resolves
 * those six views into a 7-slot array and hands them to the DeviceDirectExceptionBinding
 * superclass, binding no data. With no variables and no observed fields, the dirty flag only
 * records that an initial bind is pending, and executeBindings merely clears it.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

import pl.droidsonroids.gif.GifImageView;

public class GifTipDialogBinding extends DeviceDirectExceptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 6 hold these views and slot 0 is the root. The superclass constructor receives
    // them in the order GIF, content title, second content title, divider, OK button, title.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.content_title, 2);
    sViewsWithIds.put(R.id.content_gif, 3);
    sViewsWithIds.put(R.id.content_title_2, 4);
    sViewsWithIds.put(com.torrelia.care.R.id.line, 5);
    sViewsWithIds.put(R.id.ok_btn, 6);
  }

  @NonNull
  private final ConstraintLayout rootView;

  private long dirtyFlags = -1L;

  public GifTipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private GifTipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing observable is registered.
    super(bindingComponent, root, 0, (GifImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (View) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because executeBindings has nothing to update selectively;
      // hasPendingBindings reports true until it is cleared.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
