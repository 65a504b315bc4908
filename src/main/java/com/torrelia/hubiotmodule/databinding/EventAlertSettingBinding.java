/*
 * Concrete binding for the event alert settings screen, holding a root ConstraintLayout and one
 * RecyclerView located by tag, since no id map or includes are used. Its one variable, an
 * AlertEventViewModel, supplies an observable list of AlertEventModel items. executeBindings reads
 * that list, registers it in observed slot 0, and hands it with the RecyclerView to
 * EventAlertSettingActivity.setAdapter. A change reported by the list sets bit 0x1, a new view
 * model 0x2 and invalidateAll 0x4, and any of these makes the next pass reread the list and call
 * setAdapter again.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.eventalert.AlertEventViewModel;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventAlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel;

public class EventAlertSettingBinding extends ActivityEventAlertSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Replaced by 0x4 through invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;

  public EventAlertSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root layout and 1 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
    private EventAlertSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        );
    this.recyclerView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0] ;
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  /**
   * Called for changes from the registered list. Only BR._all marks bit 0x1 and returns true, so
   * other field ids cause no rebind.
   */
  private boolean onChangeAlertEvents(ObservableArrayList<AlertEventModel> AlertEvents, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            this.dirtyFlags |= 1;

        } return true;
    }
    return false;
    }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Overwrites any earlier bits; 0x4 alone satisfies the 0x7 test in executeBindings.
            this.dirtyFlags = 0x4L;
        }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeAlertEvents((ObservableArrayList<AlertEventModel>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and reset happen under the lock, so a setViewModel call during the pass keeps its bit
      // for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    } // batch finished
    AlertEventViewModel viewModel = this.mViewModel;
    ObservableArrayList<AlertEventModel> alertEvents = null;
    // 0x7 matches any bit. setViewModel leaves 0x2, and 0x2 & 0x7 = 0x2, so the list is reread; a
    // list change leaves 0x1 and takes the same path.
    if ((dirtyFlags & 0x7L) != 0) {
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read ViewModel.events
          alertEvents = viewModel.getEvents();
        }
        // Registering here rather than once at construction ties slot 0 to whichever list the
        // current view model returns, so that list's later changes reach onFieldChange.
        updateRegistration(0, alertEvents);


    }
    if ((dirtyFlags & 0x7L) != 0) {

      // May receive null when no view model is set.
      EventAlertSettingActivity.setAdapter(this.recyclerView, alertEvents);
    }
    }
  }
  @Override
  public void setViewModel(@Nullable AlertEventViewModel Viewmodel) {
    this.mViewModel = Viewmodel;
    synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
    this.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AlertEventViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
}
