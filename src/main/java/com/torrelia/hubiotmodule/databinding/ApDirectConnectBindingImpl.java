/*
 * Forwards the AP view model and the action helper into the included not_ap_direct_connect
 * layout's viewModel and handler. Each setter sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits, pushes only the changed values, then runs the
 * included binding's pending work in the same pass. The lifecycle owner, invalidation and
 * pending-binding checks are passed down to the included binding so both stay in step.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper;
import com.torrelia.hubiotmodule.apModle.viewModel.ApDirectViewModel;

public class ApDirectConnectBindingImpl extends ApDirectConnectBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 is the included layout's viewModel, 0x2 apViewModel, 0x4 apModel and 0x8 a full
   * rebind; it is read and written under this object's lock.
   */
  private long mDirtyFlags;

  static {
    // Three slots: slot 0, the root, includes not_ap_direct_connect_layout at slot 1, and the
    // device list is found by id at slot 2, matching the indices the constructor reads.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"not_ap_direct_connect_layout"}, new int[]{1}, new int[]{R.layout.not_ap_direct_connect_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ap_direct_device_list, 2);
  }

  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  public ApDirectConnectBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ApDirectConnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[2]
        , (NotApDirectConnectBinding) bindings[1]
        );
    // -1 sets every bit until invalidateAll below narrows the value to the full-rebind bit.
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    // This tag only served to locate the view while mapping bindings, so it is cleared afterwards.
    this.rootLayout.setTag(null);
    setContainedBinding(this.notApDirectConnectLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.notApDirectConnectLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included binding is checked outside the lock, so pending work there also counts as
    // pending here.
    if (notApDirectConnectLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 matches both masks in executeBindings (0xa and 0xc), so a full rebind pushes both
      // variables again.
      mDirtyFlags = 0x8L;
    }
    // Without this the included binding's views would keep values from before the invalidation.
    notApDirectConnectLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (BR.apViewModel == variableId) {
        setApViewModel((ApDirectViewModel) variable);
      }
      else if (BR.apModel == variableId) {
        setApModel((ApDeviceActionHelper) variable);
      }
      else {
        // Returning false tells the caller that this layout has no variable with that id.
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setApViewModel(@Nullable ApDirectViewModel ApViewModel) {
    this.mApViewModel = ApViewModel;
    synchronized(this) {
      // Example: with only 0x2 set, executeBindings finds 0x2 & 0xa nonzero and 0x2 & 0xc zero, so
      // only the included viewModel is updated.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.apViewModel);
    super.requestRebind();
  }
  @Override
  public void setApModel(@Nullable ApDeviceActionHelper ApModel) {
    this.mApModel = ApModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.apModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and resetting under the lock means that a setter called during the pass sets a
      // fresh bit and schedules another rebind, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ApDirectViewModel apViewModel = mApViewModel;
    ApDeviceActionHelper apModel = mApModel;

    if ((dirtyFlags & 0xaL) != 0) {
      this.notApDirectConnectLayout.setViewModel(apViewModel);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.notApDirectConnectLayout.setHandler(apModel);
    }
    // Runs the included binding's pending work now, so its views show the values set a few lines
    // above in this same pass.
    ViewDataBinding.executeBindingsOn(this.notApDirectConnectLayout);
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeNotApDirectConnectLayout((NotApDirectConnectBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNotApDirectConnectLayout(NotApDirectConnectBinding NotApDirectConnectLayout, int fieldId) {
    // Only a viewModel change on the included binding marks this binding dirty and reports true;
    // any other property id is ignored.
    if (fieldId == BR.viewModel) {
      synchronized(this) {
      mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
}
