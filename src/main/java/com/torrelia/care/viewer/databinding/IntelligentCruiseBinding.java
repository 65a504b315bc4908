/*
 * Concrete cruise-dialog binding that puts one click listener on closeBtn and forwards each click
 * to the current presetItem together with the current cruiseModel. The constructor maps a
 * three-slot view array, clears view tags, creates the listener and calls invalidateAll, so the
 * later executeBindings attaches the listener. The setters only store a value, set a dirty bit and
 * request a rebind. onClick reads both fields when the click happens, so new values take effect
 * without reattaching anything.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

public class IntelligentCruiseBinding extends CruiseDialogBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The stop_in_cruise_tv id fills slot 2 of the array that mapBindings returns. Slot 1 is
    // passed on as an AppCompatImageButton and slot 0 as the root.
    sViewsWithIds.put(R.id.stop_in_cruise_tv, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bit 0x1 is presetItem, 0x2 is cruiseModel and 0x4 is a full invalidate. Starting at -1 marks
   * every bit dirty.
   */
  private long dirtyFlags = -1L;

  public IntelligentCruiseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IntelligentCruiseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.closeBtn.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickCallback(this, 1);
    // Sets the 0x4 bit so that the first executeBindings attaches clickListener to closeBtn.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Any id other than 39 or 15 returns false, which reports that this binding has no such
    // variable.
    if (39 == variableId) {
        setPresetItem((PresetClickListener) variable);
    }
    else if (15 == variableId) {
        setCruiseModel((IntelligentCruiseModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresetItem(@Nullable PresetClickListener Listener) {
    this.presetItem = Listener;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  @Override
  public void setCruiseModel(@Nullable IntelligentCruiseModel CruiseModel) {
    this.cruiseModel = CruiseModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Only a full invalidate reattaches the listener. Bits 0x1 and 0x2 need no view update because
    // onClick reads the fields when the click happens.
    if ((dirtyFlags & 0x4L) != 0) {
        this.closeBtn.setOnClickListener(clickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // presetItem != null
    boolean presetItemJavaLangObjectNull = false;
    // presetItem
    PresetClickListener Listener = presetItem;
    // cruiseModel
    IntelligentCruiseModel CruiseModel = cruiseModel;

    presetItemJavaLangObjectNull = (Listener) != (null);
    // With no presetItem the click is dropped. cruiseModel is passed on even when it is null.
    if (presetItemJavaLangObjectNull) {
        Listener.onViewClick(callbackArg_0, CruiseModel);
    }
  }
}
