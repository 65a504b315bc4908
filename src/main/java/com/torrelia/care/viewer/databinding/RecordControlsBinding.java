/*
 * Binds a LinearLayout of six image buttons for sound, record, capture, infrared, light and full
 * screen, handing them to the LiveVideoMiddleCtrlPanelBinding superclass. Its one variable, the
 * activity, is stored but bound to no view, so executeBindings only clears the dirty flag.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class RecordControlsBinding extends LiveVideoMiddleCtrlPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 6; the superclass constructor receives them in the order capture, full screen,
    // infrared, light, record, sound.
    sViewsWithIds.put(R.id.sound_imgBtn, 1);
    sViewsWithIds.put(R.id.record_imgBtn, 2);
    sViewsWithIds.put(R.id.capture_imgBtn, 3);
    sViewsWithIds.put(R.id.infrared_imgBtn, 4);
    sViewsWithIds.put(R.id.light_imgBtn, 5);
    sViewsWithIds.put(R.id.fullScreen_imgBtn, 6);
  }

  @NonNull
  private final LinearLayout rootView;

  private long dirtyFlags = -1L;

  public RecordControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RecordControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing observable is registered.
    super(bindingComponent, root, 0, (ImageButton) bindings[3], (ImageButton) bindings[6], (ImageButton) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[2], (ImageButton) bindings[1]);
    this.rootView = (LinearLayout) bindings[0];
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
      // One bit marks that the initial bind is pending; hasPendingBindings reports true until
      // executeBindings clears it.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 51 is the only variable accepted; any other id returns false.
    if (51 == variableId) {
      setActivity((GroupLiveVideoActivity1) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 Activity) {
    // Stores only, with no dirty bit or rebind, since no view in this binding depends on it.
    this.activity = Activity;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
