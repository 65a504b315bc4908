/*
 * Concrete binding for a layout with an icon and a text view under a LinearLayoutCompat root. It
 * accepts two variables by id, a PresetClickListener and a PresetPositionViewModel, and only
 * stores them. Neither setter sets a dirty bit or requests a rebind. executeBindings just clears
 * the flags without reading either field, so nothing in this class writes to the views.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;

public class NotPresetBinding extends NotPresetLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.not_preset_add_icon, 1);
        sViewsWithIds.put(R.id.not_preset_text_tv, 2);
    }

    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 4.
     */
    private long mDirtyFlags = -1L;

    public NotPresetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NotPresetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are declared, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings clears it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPresetEntity(@Nullable PresetClickListener PresetEntity) {
        // Stored only; the new value is not passed to any view.
        this.presetEntity = PresetEntity;
    }

    @Override
    public void setPresetViewModel(@Nullable PresetPositionViewModel PresetViewModel) {
        this.presetViewModel = PresetViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 39 selects the listener and id 40 the view model; any other id returns false.
        if (39 == variableId) {
            setPresetEntity((PresetClickListener) variable);
        }
        else if (40 == variableId) {
            setPresetViewModel((PresetPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all this pass does, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
}
