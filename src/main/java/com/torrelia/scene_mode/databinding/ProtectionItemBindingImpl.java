/*
 * Concrete binding for the protection row. It maps the layout's views by id, keeps the model and
 * view model, and makes a tap anywhere on the root call the view model's onProtectionItemClick.
 * Dirty bits are 0x1 for the model, 0x2 for the view model and 0x4 for a full rebind.
 * executeBindings acts only on 0x4, so a new model or view model just changes what a later click
 * reads.
 */
package com.torrelia.scene_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;
import protection.ProtectionItem;

public class ProtectionItemBindingImpl extends ProtectionItemBinding implements com.torrelia.scene_mode.generated.callback.ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_icon, 1);
        sViewsWithIds.put(R.id.open_type, 2);
        sViewsWithIds.put(R.id.iot_type_name, 3);
        sViewsWithIds.put(R.id.iot_name, 4);
    }

    @Nullable
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public ProtectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProtectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds: 1 arrowIcon, 4 iotName, 3 iotTypeName, 2 openType,
        // 0 root.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        // Only one listener exists; onItemClick ignores its id.
        mCallback = new com.torrelia.scene_mode.generated.callback.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, so the next executeBindings reattaches the root's click listener.
            mDirtyFlags = 4;
        }
        requestRebind();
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The layout variable named item is stored through setModel.
            setModel((ProtectionItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ProtectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ProtectionItem Item) {
        // Slot 0 observes the model so whole-object notifications set bit 0x1.
        updateRegistration(0, Item);
        this.mModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProtectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChange((ProtectionItem) object, fieldId);
        }
        return false;
    }

    private boolean onModelChange(ProtectionItem Item, int fieldId) {
        // Only whole-object notifications count; specific properties return false and schedule
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1 and 0x2 are cleared here without touching any view.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int viewId, View source) {
        // Model and view model are read at click time, so values set after the listener was
        // attached are still used.
        ProtectionItem item = mModel;
        ProtectionViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onProtectionItemClick(source, item);
        }
    }

}
