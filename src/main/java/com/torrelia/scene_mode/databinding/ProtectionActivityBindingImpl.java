/*
 * Keeps the protection screen's RecyclerView fed from ProtectionViewModel.protectionList.
 * setViewModel sets dirty bit 0x4 and requests a rebind. executeBindings then swaps the bits out
 * under the lock, reads the list if a view model is present, registers the list as observed slot 0
 * and passes it to ProtectionActivity.setAdapterForRv. Whole-list change notifications on that
 * list come back through onFieldChange, which sets bit 0x1 and leads to the same pass.
 */
package com.torrelia.scene_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.ProtectionActivity;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;

public class ProtectionActivityBindingImpl extends ProtectionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with an id but no binding expression get fixed slots here: title_layout goes to
        // index 2 and mode_title_tv to index 3 of the mapped array. Index 0 is the root and index
        // 1 is the RecyclerView.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.mode_title_tv, 3);
    }

    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public ProtectionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, one slot per mapped view: root, RecyclerView, title layout and
        // title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProtectionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the protection list. The array order
        // differs from the parameter order: bindings[3] is the title text and bindings[2] is the
        // title layout.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // The RecyclerView carries a binding tag in the layout so mapBindings can find it;
        // clearing the tag leaves getTag() on the view returning null.
        this.recyclerView.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view returns this instance.
        setRootTag(root);
        // Sets bit 0x8 so the first pass runs the adapter branch even before any view model is
        // set, passing a null list.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, and that includes the all-ones
            // starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: it replaces any pending bits with the single 0x8
            // bit, which passes the 0xd mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false, so the caller can tell the value was
        // ignored.
        if (BR.activity == variableId) {
            setActivity((com.torrelia.scene_mode.ProtectionActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ProtectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ProtectionActivity Activity) {
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable ProtectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model. notifyPropertyChanged tells listeners on this binding,
            // and requestRebind schedules the pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a bit set during the
            // pass stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<protection.ProtectionItem> viewModelList = null;
        com.torrelia.scene_mode.viewModel.ProtectionViewModel viewModel = mViewModel;

        // 0xd covers bits 0x1, 0x4 and 0x8: list changed, view model changed, or full invalidate.
        // Example: after setViewModel alone the flags are 0x4, and 0x4 & 0xd is 0x4, so the list
        // is re-read and the adapter reset. Bit 0x2 alone gives 0 and skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.protectionList
                    viewModelList = viewModel.protectionList;
                }
                // Re-registering on every pass moves the slot-0 listener onto the current list and
                // off the old one. With no view model the list is null and the slot is left empty.
                updateRegistration(0, viewModelList);


            if ((dirtyFlags & 0xdL) != 0) {

                // The list is null here when no view model is set, and setAdapterForRv receives it
                // as is.
                ProtectionActivity.setAdapterForRv(this.recyclerView, viewModelList);
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int mLocalFieldObsModified) {
        // Slot 0 is the only registered slot, and it always holds protectionList.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.databinding.ObservableArrayList<protection.ProtectionItem>) _localFieldObj, mLocalFieldObsModified);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.databinding.ObservableArrayList<protection.ProtectionItem> ViewModelList, int fieldId) {
        // Only a BR._all notification sets bit 0x1 and returns true, which makes the base class
        // schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.protectionList
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
