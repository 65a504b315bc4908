/*
 * Binds a ProtectionItem and a ProtectionViewModel to a row of two text views. The secondary text
 * is shown only while the item reports isOpenItem, and a click on either text is forwarded to the
 * view model. Setters and observed item changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and applies only the view updates they cover.
 * The two click listeners carry ids 1 and 2 and call back into onItemClick, which reads the
 * current item and view model at click time.
 */
package com.torrelia.scene_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;
import protection.ProtectionItem;

public class IotOpenItemBinding extends ProtectionInitButtonBinding implements com.torrelia.scene_mode.generated.callback.ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private final View.OnClickListener openClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    /**
     * Bit 0x1 marks a new item, 0x2 a new view model, 0x4 a change to the item's openItem property
     * and 0x8 a full rebind. The constructor's invalidateAll replaces the initial all-ones value
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    public IotOpenItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views from the layout. Slot 0 is the root ConstraintLayout, and slots 1
        // and 2 are the text views handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IotOpenItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used as slot 0 for the item in setItem.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.initTextPrimary.setTag(null);
        this.initTextSecondary.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // These ids pick the case in onItemClick.
        openClickListener = new com.torrelia.scene_mode.generated.callback.ViewClickListener(this, 1);
        closeClickListener = new com.torrelia.scene_mode.generated.callback.ViewClickListener(this, 2);
        // Schedules the first bind, which is when the click listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits become just 0x8. Because 0x8 is inside the
            // 0xd mask, a full rebind also recomputes the secondary text's visibility.
            mDirtyFlags = 8;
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
        // Unknown variable ids leave the binding untouched and return false.
        if (BR.item == variableId) {
            setItem((ProtectionItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ProtectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ProtectionItem Item) {
        // Registering the item in slot 0 lets its property notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ProtectionViewModel ViewModel) {
        // The view model is not observed. Its bit 0x2 lies outside both the 0xd and 0x8 checks, so
        // a new view model changes no view and is only read when a click arrives.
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
        // A whole-object notification counts as a new item (0x1), and an openItem change sets 0x4.
        // Any other property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.openItem) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelOpenItemVISIBLEGONE = 0;
        boolean modelOpenItem = false;
        ProtectionItem Item = mItem;

        // 0xd is 0x1|0x4|0x8, meaning the item was replaced, its openItem changed, or a full
        // rebind is due. A null item leaves modelOpenItem false, so the view ends up GONE. An item
        // whose isOpenItem is true gives VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            if (Item != null) {
                modelOpenItem = Item.isOpenItem();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (modelOpenItem) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            modelOpenItemVISIBLEGONE = ((modelOpenItem) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are set only on a full rebind, not on every item change.
        if ((dirtyFlags & 0x8L) != 0) {
            // The primary text gets listener id 2 and the secondary text gets id 1.
            this.initTextPrimary.setOnClickListener(closeClickListener);
            this.initTextSecondary.setOnClickListener(openClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.initTextSecondary.setVisibility(modelOpenItemVISIBLEGONE);
        }
    }

    @Override
    public final void onItemClick(int viewId, View source) {
        // Both ids call onProtectionItemClick with the clicked view and the current item, which
        // may be null. With no view model set, the click does nothing.
        ProtectionItem item = mItem;
        ProtectionViewModel vm = mViewModel;
        switch (viewId) {
            case 1:
                boolean b = vm != null;
                if (b) {
                    vm.onProtectionItemClick(source, item);
                }
                break;
            case 2:
                boolean vmItem = vm != null;
                if (vmItem) {
                    vm.onProtectionItemClick(source, item);
                }
                break;
        }
    }

}
