/*
 * Keeps the radio button's enabled state in step with the cruise model. A dirty-flag word guarded
 * by this object's lock records what changed: setCruiseModel and invalidateAll set bits and
 * request a rebind, and executeBindings takes and clears the bits in one locked step. When the
 * model bit or the full-rebind bit is set, it reads isEnabled from the model and applies it to the
 * radio button. The cruise view model is only stored.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CruisingTaskLayoutBindingImpl extends CruisingTaskLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces it with the full-rebind bit 0x4; 0x1 marks a new cruise model.
     */
    private long dirtyFlags = -1L;

    public CruisingTaskLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array found by tag, since there is no id map; slot 0 is the
        // radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    private CruisingTaskLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[0]
            );
        // Clears the tag that let mapBindings locate the radio button.
        this.enableRadio.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending 0x1 is dropped, but 0x4 alone still passes
            // the 0x5 mask in executeBindings and the model is re-read.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 selects cruiseModel and 58 cruiseViewModel; any other id leaves both fields untouched
        // and returns false.
        if (35 == variableId) {
            setCruiseModel((com.torrelia.care.viewer.preset.model.IntelligentCruiseModel) variable);
        }
        else if (58 == variableId) {
            setCruiseViewModel((com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCruiseModel(@Nullable com.torrelia.care.viewer.preset.model.IntelligentCruiseModel CruiseModel) {
        this.cruiseModel = CruiseModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under the same id setVariable accepts for this property, then
        // schedules executeBindings.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setCruiseViewModel(@Nullable com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel CruiseViewModel) {
        // Stores the field only: no dirty bit, property notification or rebind follows, and
        // executeBindings does not read it.
        this.cruiseViewModel = CruiseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a bit a setter sets during binding
            // lands in the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.torrelia.care.viewer.preset.model.IntelligentCruiseModel cruiseModel = this.cruiseModel;
        boolean cruiseModelY = false;
        // cruiseModel != null
        boolean cruiseModelJavaLangObjectNull = false;

        // 0x5 covers the cruise model bit (0x1) and the full-rebind bit (0x4). Example: after
        // invalidateAll the flags are 0x4, 0x4 & 0x5 is nonzero, so the model is read; with a null
        // model cruiseModelY stays false and the radio button is disabled.
        if ((dirtyFlags & 0x5L) != 0) {
            cruiseModelJavaLangObjectNull = (cruiseModel) != (null);
            if (cruiseModelJavaLangObjectNull) {

                cruiseModelY = cruiseModel.isEnabled();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.enableRadio.setEnabled(cruiseModelY);
        }
    }
}
