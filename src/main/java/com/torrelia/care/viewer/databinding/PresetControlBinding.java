/*
 * Binds the preset control panel. The two divider views get click callbacks 1 and 2, which forward
 * to the current PresetClickListener, and their click setup is reapplied from the view model's
 * loading state. Setters and the observed loading field set bits in dirtyFlags under the instance
 * lock. executeBindings reads and clears those bits, re-registers the observable in slot 0 and
 * reapplies the listeners. Field changes arrive through onFieldChange, which marks bit 1 so the
 * next pass reads the new value.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;
import com.torrelia.hubiotmodule.camera_device.viewModel.PresetViewModel;

public class PresetControlBinding extends NoCruiseSupportLayoutBinding implements ClickCallbackListener {

    // Layout中包含的子Layout
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Fills slots 3 to 6 of the seven-slot bindings array; slots 0 to 2 hold the root and the two
     * dividers, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.direction_recovery_iv, 3);
        viewIdMap.put(R.id.position_correction_tv, 4);
        viewIdMap.put(R.id.edit_preset_iv, 5);
        viewIdMap.put(R.id.preset_edit_tv, 6);
    }

    @Nullable
    private final View.OnClickListener directionClickListener;
    @Nullable
    private final View.OnClickListener positionClickListener;

    /**
     * Bit 1 means the loading field changed, 2 means presetItem, 4 means the view model and 8
     * means invalidateAll; the initial -1 keeps bindings pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public PresetControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    /**
     * Only fieldId 0, the id ObservableField.set notifies with, marks bit 1; any other id returns
     * false and causes no rebind.
     */
    private boolean onFieldChanged(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        // Both dividers reach the same listener, and the id separates them only here; with no
        // listener set, the click is dropped.
        switch (id) {
            case 1:
                // listener_presetItem
                PresetClickListener presetItem = this.mPresetItem;
                if (presetItem != null) {
                    presetItem.onClick(view);
                }
                break;
            case 2:
                // listener_presetItem
                PresetClickListener presetItem2 = this.mPresetItem;
                if (presetItem2 != null) {
                    presetItem2.onClick(view);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (39 == variableId) {
            // 39 and 40 are the ids the setters notify with, and a value of the wrong type throws
            // ClassCastException.
            setPresetItem((PresetClickListener) variable);
        } else if (40 == variableId) {
            setPresetViewModel((PresetPositionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PresetViewModel presetViewModel = this.mPresetViewModel;

        boolean isWholeViewDisable = false;
        // The mask is 13 = 1|4|8, so a loading change, a new view model or invalidateAll rebinds.
        // A presetItem change alone does not (2 & 13 = 0), because onClick reads mPresetItem at
        // click time.
        if ((dirtyFlags & 13L) != 0) {
            ObservableField<Boolean> wholeViewDisable = presetViewModel != null ? presetViewModel.getLoadingState() : null;
            // Moves observation in slot 0 to the current field, or clears it when the field is
            // null, so a replaced view model stops driving this layout.
            updateRegistration(0, wholeViewDisable);
            // safeUnbox turns a null field or a null value into false.
            isWholeViewDisable = ViewDataBinding.safeUnbox(wholeViewDisable != null ? wholeViewDisable.get() : null);
        }

        if ((dirtyFlags & 13L) != 0) {
            // setOnClick installs the listener and sets the view's clickable flag from the
            // loading-state boolean.
            ViewBindingAdapter.setOnClick(this.divider1, directionClickListener, isWholeViewDisable);
            ViewBindingAdapter.setOnClick(this.divider2, positionClickListener, isWholeViewDisable);
        }
    }

    @Override
    public void setPresetItem(@Nullable PresetClickListener presetItem) {
        this.mPresetItem = presetItem;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setPresetViewModel(@Nullable PresetPositionViewModel presetViewModel) {
        this.mPresetViewModel = presetViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    private PresetControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which matches updateRegistration(0, ...) in
        // executeBindings.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (View) bindings[1], (ImageView) bindings[5], (View) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        this.rootLayout.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases that onClick switches on.
        this.directionClickListener = new ClickCallback(this, 1);
        this.positionClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Unchecked cast: slot 0 only holds the ObservableField<Boolean> registered in
                // executeBindings.
                return onFieldChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
}
