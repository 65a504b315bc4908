/*
 * Concrete binding for the infrared mode setting layout. Its constructor locates the root and
 * three radio buttons through mapBindings, hands the buttons to the base class and registers this
 * binding on the root. No view reads the setting variable, so executeBindings only clears the
 * dirty flags that invalidateAll sets. setVariable routes BR.setting to setSetting.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting;

public class ActivityInfraredModeSettingBindingImpl extends ActivityInfraredModeSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the three ids
    // fill slots 1 to 3 and mapBindings is asked for 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.auto_mode_rb, 1);
    sViewsWithIds.put(R.id.open_mode_rb, 2);
    sViewsWithIds.put(R.id.close_mode_rb, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 2, and
   * executeBindings resets it to 0, which hasPendingBindings reads as nothing pending.
   */
  private long mDirtyFlags = -1;

  public ActivityInfraredModeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityInfraredModeSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not the slot order: closeModeRb takes slot 3
    // and openModeRb slot 2, as the static map assigns them. A local field count of 0 means no
    // observables are tracked, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (AppCompatRadioButton) bindings[1]
        , (AppCompatRadioButton) bindings[3]
        , (AppCompatRadioButton) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests a rebind, so the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.setting == variableId) {
      setSetting((ActivityInfraredModeSetting) variable);
    }
    else {
      // Any other id gets false, so a generic caller can tell the variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSetting(@Nullable ActivityInfraredModeSetting Setting) {
    this.mSetting = Setting;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
