/*
 * Binds one preset tile. The bottom line shows while the preset is being performed, and the
 * thumbnail shows only for a preset that is both watched and selected. The root's clickability
 * follows the view model's loading state, with clicks forwarded to the adapter. Setters store a
 * variable, set its dirty bit and schedule a rebind, while the loading-state ObservableField is
 * observed through slot 0. executeBindings snapshots the bits and uses masks to recompute only the
 * visibilities and click state whose inputs changed.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.care.viewer.preset.adapter.PresetAdapter;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.camera_device.viewModel.PresetViewModel;

public class PresetItemBinding2 extends PresetItemBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 3 to 6 come from these ids; slot 0 is the root, and slots 1 and 2 are the thumbnail
    // and bottom line whose tags the constructor clears.
    sViewsWithIds.put(R.id.preset_imge, 3);
    sViewsWithIds.put(R.id.preset_bottom_root, 4);
    sViewsWithIds.put(R.id.preset_name, 5);
    sViewsWithIds.put(R.id.frame, 6);
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Listener whose clicks come back to onClick with source id 1; it is created once in the
   * constructor and attached in executeBindings.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 loading state, 0x2 preset model, 0x4 index, 0x8 adapter, 0x10 selected, 0x20 view
   * model, 0x40 full invalidation; 0x80 to 0x1000 are only set on the local copy inside
   * executeBindings.
   */
  private long dirtyFlags = -1L;

  public PresetItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PresetItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the loading-state observable registered in slot 0.
    super(bindingComponent, root, 1, (View) bindings[2], (View) bindings[6], (View) bindings[4], (AppCompatImageView) bindings[3], (TextView) bindings[5], (ImageView) bindings[1]);
    this.bottomLine.setTag(null);
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.thumbImg.setTag(null);
    setRootTag(root);
    this.mCallback1 = new ClickCallback(this, 1);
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
      this.dirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
      case 0:
        break;
    } 
    // Only slot 0 is observed, so only it reaches this handler; any other slot returns false.
    return onSelectedChanged((ObservableField<Boolean>) object, fieldId);
  }

  private boolean onSelectedChanged(ObservableField<Boolean> Selected, int fieldId) {
    // Field id 0 is the whole-object change an ObservableField's set sends; bit 0x1 feeds the
    // click-state mask 0x61.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
        return true;
      } 
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Reads the current variables at click time rather than at bind time, so a later index or
    // model takes effect without a rebind. With no adapter the click is dropped, and the source id
    // is not consulted.
    PresetModel presetModel1 = this.presetModel;
    Integer presetIndex1 = this.presetIndex;
    PresetAdapter imageAdapter1 = this.imageAdapter;
    boolean callbackArg_02 = (imageAdapter1 != null);
    if (callbackArg_02)
      imageAdapter1.onItemClick(callbackArg_0, presetIndex1, presetModel1); 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    int i = variableId;
    // Ids 35, 38, 3, 30 and 58 map to the five variables; any other id returns false.
    if (35 == i) {
      setPresetModel((PresetModel)variable);
    } else if (38 == i) {
      setPresetIndex((Integer)variable);
    } else if (3 == i) {
      setImageAdapter((PresetAdapter)variable);
    } else if (30 == i) {
      setSelected((Boolean)variable);
    } else if (58 == i) {
      setViewModel((PresetPositionViewModel)variable);
    } else {
      return false;
    } 
    return true;
  }

  @Override
  public void setImageAdapter(@Nullable PresetAdapter ImageAdapter) {
    this.imageAdapter = ImageAdapter;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable Boolean Selected) {
    this.selected = Selected;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setPresetModel(@Nullable PresetModel PresetModel) {
    this.presetModel = PresetModel;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public void setPresetIndex(@Nullable Integer PresetIndex) {
    this.presetIndex = PresetIndex;
    synchronized (this) {
      // Bit 0x4 is tested by no mask in executeBindings, so this only schedules a pass that
      // changes no view; the index is used at click time.
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PresetPositionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    PresetModel presetModel1 = this.presetModel;
    Boolean selected1 = this.selected;
    PresetViewModel presetViewModel1 = this.viewModel;
    int thumbViewVisibility = 0;
    int topViewVisibility;
    boolean presetModelIsWatched;
    // 0x52 covers the preset model, selected and invalidation, the inputs of both visibilities; a
    // null model counts as neither performed nor watched.
    if ((dirtyFlags & 0x52L) != 0L) {
      if ((dirtyFlags & 0x42L) != 0L) {
        boolean presetModelIsBeingPerformed;
        if (presetModel1 != null) {
          presetModelIsBeingPerformed = presetModel1.isBeingPerformed();
        } else {
          presetModelIsBeingPerformed = false;
        } 
        if ((dirtyFlags & 0x42L) != 0L)
          if (presetModelIsBeingPerformed) {
            dirtyFlags |= 4096L;
          } else {
            dirtyFlags |= 2048L;
          }  
        // 0 is View.VISIBLE and 8 is View.GONE, so the bottom line shows only while the preset is
        // being performed.
        topViewVisibility = presetModelIsBeingPerformed ? 0 : 8;
      } else {
        topViewVisibility = 0;
      } 
      if (presetModel1 != null) {
        presetModelIsWatched = presetModel1.isWatched();
      } else {
        presetModelIsWatched = false;
      } 
      if ((dirtyFlags & 0x52L) != 0L) {
        if (presetModelIsWatched) {
          // 0x100 records that the model is watched, which lets the selected flag be read below.
          dirtyFlags |= 256L;
        } else {
          dirtyFlags |= 128L;
        } 
      } 
    } else {
      presetModelIsWatched = false;
      topViewVisibility = 0;
    } 
    boolean loadingState = false;
    if ((dirtyFlags & 0x61L) != 0L) {
      ObservableField<Boolean> loadState;
      if (presetViewModel1 != null) {
        loadState = presetViewModel1.getLoadingState();
      } else {
        loadState = null;
      } 
      updateRegistration(0, loadState);
      // safeUnbox turns a null field or null value into false, so a missing view model leaves the
      // root not clickable.
      loadingState = ViewDataBinding.safeUnbox(loadState != null ? loadState.get() : null);
    } 
    boolean showTivVisible = false;
    // Example: for a watched model with selected true, 0x100 is set, showTivVisible becomes true
    // and the thumbnail stays at 0, visible. With selected null or false, or an unwatched model,
    // it ends false and thumbViewVisibility is 8.
    if ((dirtyFlags & 0x100L) != 0L)
      showTivVisible = ViewDataBinding.safeUnbox(selected1); 
    if ((dirtyFlags & 0x52L) != 0L) {
      if (!presetModelIsWatched)
        showTivVisible = false; 
      if (showTivVisible) {
        dirtyFlags |= 1024L;
      } else {
        dirtyFlags |= 512L;
      } 
      if (!showTivVisible)
        thumbViewVisibility = 8; 
    } 
    if ((dirtyFlags & 0x42L) != 0L)
      this.bottomLine.setVisibility(topViewVisibility); 
    // Attaches the click listener and makes the root clickable only while the loading state is
    // true; this runs when the view model, that state or invalidation changed.
    if ((dirtyFlags & 0x61L) != 0L)
      ViewBindingAdapter.setOnClick(this.rootView, this.mCallback1, loadingState); 
    if ((dirtyFlags & 0x52L) != 0L)
      this.thumbImg.setVisibility(thumbViewVisibility); 
  }
}
