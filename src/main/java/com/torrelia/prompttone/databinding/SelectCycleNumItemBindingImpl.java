/*
 * Concrete binding for one selectable cycle row, holding the root, the name text and the check
 * icon. It shows the bound CycleOption's name and shows the icon only when the option is selected.
 * Setters record which input changed in mDirtyFlags and request a rebind. executeBindings reads
 * and clears those flags, recomputes text and visibility only when the state bit or the initial
 * bit is set, and attaches the click callback only on the initial pass. A root click reaches
 * onViewClick, which passes the current CycleOption to the current adapter's onItemClick.
 */
package com.torrelia.prompttone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.prompttone.BR;
import com.torrelia.prompttone.generated.callback.ViewClickListener;

import adapter.CycleOptionAdapter;
import model.CycleOption;

public class SelectCycleNumItemBindingImpl extends SelectCycleNumItemBinding implements ViewClickListener.ClickHandler {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView nameText;
  @NonNull
  private final ImageView icon;
  @Nullable
  private final View.OnClickListener callback;

  public SelectCycleNumItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 root, 1 name text, 2 icon; no id table is supplied, and slots are read
    // straight from the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SelectCycleNumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.icon = (ImageView) bindings[2];
    this.icon.setTag(null);
    setRootTag(root);
    // Single listener with id 1 that routes root clicks back to onViewClick.
    callback = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x4 is the initial-pass bit; executeBindings tests it alone for the click listener and,
        // through mask 0x5, for the text and icon, so one pass refreshes every view.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onViewClick(int ignore, android.view.View view) {
    // Both fields are read at click time; a null state is still forwarded to the adapter, but a
    // null adapter drops the click.
    CycleOption cycleState = mCycleState;
    CycleOptionAdapter cycleItem = mCycleItem;
    boolean cycleItemJavaLangObjectNull = false;



    cycleItemJavaLangObjectNull = (cycleItem) != (null);
    if (cycleItemJavaLangObjectNull) {




      cycleItem.onItemClick(cycleState);
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.item carries the row state and BR.adapter the click target; other ids return false, and a
    // non-null value of the wrong type throws ClassCastException.
    if (BR.item == variableId) {
      setCycleState((CycleOption) variable);
    }
    else if (BR.adapter == variableId) {
      setCycleItem((CycleOptionAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCycleState(@Nullable CycleOption CycleState) {
    this.mCycleState = CycleState;
    synchronized(this) {
      // 0x1 marks the state as changed, which drives the text and icon update in the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Override
  public void setCycleItem(@Nullable CycleOptionAdapter CycleItem) {
    this.mCycleItem = CycleItem;
    synchronized(this) {
      // executeBindings does not test 0x2, because the adapter is only needed when a click
      // arrives.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CycleOption cycleState = mCycleState;
    java.lang.String cycleStateTheName = null;
    boolean cycleStateIsSelected = false;
    int iconAndroidVisibility = 0;

    // Mask 0x5 means the state changed or this is the initial pass; with a null state the name
    // stays null and the icon ends up GONE.
    if ((dirtyFlags & 0x5L) != 0) {



        if (cycleState != null) {
          // read cycleState.isSelected
          cycleStateIsSelected = cycleState.isSelected();
          // read cycleState.name
          cycleStateTheName = cycleState.getName();
        }
      // The 0x8 and 0x10 bits only record which branch was taken in this local copy; no later test
      // in this method reads them.
      if((dirtyFlags & 0x5L) != 0) {
        if(cycleStateIsSelected) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }


        // read cycleState.isSelected ? View.VISIBLE : View.GONE
        iconAndroidVisibility = ((cycleStateIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: after only setCycleState the flags are 0x1, so this step is skipped and the
    // listener set on the first pass stays in place.
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnClickListener(callback);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Text and icon are written together; a selected option gets its name shown and the icon
      // VISIBLE, an unselected one gets the icon GONE, so it takes no space.
      TextViewBindingAdapter.setText(this.nameText, cycleStateTheName);
      this.icon.setVisibility(iconAndroidVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): cycleState
      flag 1 (0x2L): cycleItem
      flag 2 (0x4L): null
      flag 3 (0x8L): cycleState.isSelected false
      flag 4 (0x10L): cycleState.isSelected true
  flag mapping end*/
}
