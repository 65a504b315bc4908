/*
 * Binds one send-log list row to a SendLogListModel and forwards its clicks to SendLogActivity.
 * mapBindings fills 8 slots: slots 0–6 are views tagged in the layout, and slot 7 (status) is
 * found by id. The model is observed as local field 0, so each model property change sets its own
 * dirty bit and requests a rebind. Three ClickCallback listeners route clicks through onClick2 to
 * the activity together with the current model. executeBindings snapshots and clears the dirty
 * bits, calls only the model getters whose bits are set, and writes the matching text and
 * visibility.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;
import com.torrelia.hubiotmodule.generated.callback.ClickCallback;

public class SendLogItemBindingImpl extends SendLogItemBinding implements ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // status is the only view located by id rather than by tag, and it lands in slot 7.
    viewsWithIds.put(R.id.status, 7);
  }
  // views
  @NonNull
  private final TextView downloadStatusText;
  @NonNull
  private final ProgressBar downloadProgress;
  // listeners
  @Nullable
  private final View.OnClickListener selectClickListener;
  @Nullable
  private final View.OnClickListener downloadClickListener;
  /**
   * The listeners are created once in the constructor and attached only on a pass that carries the
   * invalidate bit 0x80.
   */
  @Nullable
  private final View.OnClickListener rootClickListener;

  /**
   * Bit layout: 0x1 whole model, 0x2 activity, 0x4 downloadStatus, 0x8 downloadStatusVisible, 0x10
   * downloadVisible, 0x20 name, 0x40 firmwareVersion, 0x80 invalidate-all. Starting at -1 keeps
   * hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public SendLogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: indices 0–6 for tagged views plus index 7 for status.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private SendLogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared: the model, observed at index 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (CheckBox) bindings[1]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[6]
        );
    // Clearing the marker tags that mapBindings used leaves each view's tag free.
    this.deviceId.setTag(null);
    this.rootLayout.setTag(null);
    this.downloadStatusText = (TextView) bindings[2];
    this.downloadStatusText.setTag(null);
    this.downloadProgress = (ProgressBar) bindings[3];
    this.downloadProgress.setTag(null);
    this.nameView.setTag(null);
    this.selectCheckBox.setTag(null);
    this.firmwareView.setTag(null);
    setRootTag(root);
    // listeners
    this.selectClickListener = new ClickCallback(this, 2);
    this.downloadClickListener = new ClickCallback(this, 3);
    this.rootClickListener = new ClickCallback(this, 1);
    // Sets 0x80 so the first pass attaches the listeners and fills every view.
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
      // Every view mask in executeBindings includes 0x80, so this forces a full refresh, and
      // listener attachment happens only under this bit.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

    @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is the slot setModel registers through updateRegistration(0, ...). Any other index
    // is ignored.
    switch (localFieldId) {
      case 0 :
        return onModelChanged((SendLogListModel) object, fieldId);
    }
    return false;
  }
  private boolean onModelChanged(SendLogListModel Model, int fieldId) {
    // BR._all sets 0x1, which every view mask contains, so all model-driven views refresh.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.downloadStatus) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.downloadStatusVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.downloadVisible) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.name) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.firmwareVersion) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    // Unrelated properties return false, so they trigger no rebind.
    return false;
  }

  @Override
  public final void onClick2(int sourceId, View callbackArg_0) {
    // All three ids make the same call, so the handler tells the views apart by the View argument.
    // The model and activity are read at click time. A null activity makes the click a no-op, and
    // a null model is passed through as null.
    switch(sourceId) {
      case 1: {
        SendLogListModel model = this.model;
        SendLogActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg_0, model);
        }
        break;
      }
      case 2: {
        SendLogListModel model = this.model;
        SendLogActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg_0, model);
        }
        break;
      }
      case 3: {
        SendLogListModel model = this.model;
        SendLogActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg_0, model);
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Two ids are accepted: BR.model and BR.sendLogActivity. The activity field is bound under the
    // sendLogActivity name.
    boolean variableSet = true;
      if (BR.model == variableId) {
          setModel((SendLogListModel) variable);
      } else if (BR.sendLogActivity == variableId) {
          setActivity((SendLogActivity) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable SendLogListModel Model) {
    // Detaches the listener from any previous model and attaches it to the new one. A null
    // argument just stops observing.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
      // 0x1 makes every model-driven view refresh on the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable SendLogActivity Activity) {
    // The activity is not registered for observation, so changes inside it never trigger a rebind.
    this.activity = Activity;
    synchronized(this) {
      // 0x2 falls outside every view mask (0xfd excludes it), so this alone updates no view,
      // because clicks read the field directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.sendLogActivity);
    super.requestRebind();
  }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a property change arriving mid-pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendLogListModel model = this.model;
        boolean modelIsDownloadVisible = false;
        boolean modelIsDownloadStatusVisible = false;
        java.lang.String modelDownloadStatus = null;
        int modelIsDownloadStatusVisibleViewVISIBLEViewGONE = 0;
        int modelIsDownloadVisibleViewVISIBLEViewGONE = 0;
        java.lang.String modelFirmwareVersion = null;
        java.lang.String modelName = null;
        java.lang.String modelUiDeviceID = null;

        // 0xfd covers every bit except the activity bit 0x2, so model reads are skipped when only
        // the activity changed.
        if ((dirtyFlags & 0xfdL) != 0) {
            // 0x91 is the invalidate bit, the whole-model bit and downloadVisible. For example, a
            // lone downloadVisible change (0x10) passes this test but not the 0x85 test, so only
            // the progress bar is touched.
            if ((dirtyFlags & 0x91L) != 0) {
                if (model != null) {
                    modelIsDownloadVisible = model.isDownloadVisible();
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (modelIsDownloadVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // A null model leaves the flag false, so the progress bar becomes GONE rather than
                // keeping its old state.
                modelIsDownloadVisibleViewVISIBLEViewGONE = modelIsDownloadVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x85 adds downloadStatus (0x4). With a null model the text stays null and the view
            // is cleared.
            if ((dirtyFlags & 0x85L) != 0) {
                if (model != null) {
                    modelDownloadStatus = model.getDownloadStatus();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    modelFirmwareVersion = model.getFirmwareVersion();
                }
            }
            // Worked case: a name change sets 0x20. Then 0x20 & 0xa1 is nonzero and getName runs,
            // while the 0x85, 0x89, 0x91, 0xc1 and 0x81 tests all fail, so only nameView is
            // rewritten.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (model != null) {
                    modelName = model.getName();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (model != null) {
                    modelIsDownloadStatusVisible = model.isDownloadStatusVisible();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (modelIsDownloadStatusVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                modelIsDownloadStatusVisibleViewVISIBLEViewGONE = modelIsDownloadStatusVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x81 has no property-specific bit, so the device id refreshes only when the whole
            // model changes or on invalidate-all.
            if ((dirtyFlags & 0x81L) != 0) {
                if (model != null) {
                    modelUiDeviceID = model.getUiDeviceID();
                }
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.deviceId, modelUiDeviceID);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners are attached only under 0x80, that is, on the first pass or after
            // invalidateAll.
            this.rootLayout.setOnClickListener(rootClickListener);
            this.downloadStatusText.setOnClickListener(downloadClickListener);
            this.selectCheckBox.setOnClickListener(selectClickListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.downloadStatusText, modelDownloadStatus);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The visibility value was computed under the same 0x89 mask, so it is never applied
            // while still at its default of 0.
            this.downloadStatusText.setVisibility(modelIsDownloadStatusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.downloadProgress.setVisibility(modelIsDownloadVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, modelName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.firmwareView, modelFirmwareVersion);
        }
    }
}
