/*
 * Keeps the list screen's RecyclerView adapter in step with EditQuariZoViewModel. setViewModel
 * sets bit 0x2 and asks for a rebind. executeBindings then reads quariZoList, registers it in
 * observer slot 0 and hands it to EditQuariZoActivity.setAdapterForRv. Any later whole-list
 * notification sets bit 0x1, so the same path runs again. The setters and the binding pass touch
 * mDirtyFlags only inside synchronized(this), so they share one bit set without losing updates.
 */
package com.torrelia.scene_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.BR;
import com.torrelia.scene_mode.EditQuariZoActivity;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.EditQuariZoViewModel;

/**
 * Binds the hub IoT list screen. Only the view model's quariZoList drives a view, the RecyclerView
 * adapter; the other mapped views are looked up but never bound.
 */
public class QuariZoListBindingImpl extends EditQuarizoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids give fixed slots 2 to 7 in the mapped array. Slot 0 is the root, and slot 1, the
        // RecyclerView, is found through its layout tag.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.hub_iot_prompt, 3);
        sViewsWithIds.put(R.id.quarizo_list_group, 4);
        sViewsWithIds.put(R.id.not_quarizo_img, 5);
        sViewsWithIds.put(R.id.not_quarizo_text, 6);
        sViewsWithIds.put(R.id.not_quarizo_group, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public QuariZoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one past the highest slot, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Reorders the mapped array into the base constructor's order. Slot 3 (hub_iot_prompt) is the
     * second argument, slots 4 and 7 are the two Groups, slot 5 is the image, slot 6 is the text
     * and slot 2 is the title layout.
     */
    private QuariZoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot. Slot 0 holds quariZoList once executeBindings
        // registers it.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tag that let mapBindings find the RecyclerView, so getTag() on it
        // returns null.
        this.quariZoRecyclerView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on the root view for later DataBindingUtil.getBinding or bind calls.
        setRootTag(root);
        // Sets bit 0x4 so the first pass installs an adapter even with no view model, passing a
        // null list.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The all-ones start value also counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs; 0x4 alone still falls inside the 0x7 mask that
            // executeBindings checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is left unset and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((EditQuariZoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditQuariZoViewModel ViewModel) {
        // Writes the base class's viewModel field, which executeBindings reads back.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model. notifyPropertyChanged then tells listeners on this
            // binding, and requestRebind schedules the pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means bits set during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.torrelia.scene_mode.model.EditQuariZoModel> viewModelList = null;
        com.torrelia.scene_mode.viewModel.EditQuariZoViewModel viewModel = this.viewModel;

        // 0x7 covers list change, view model change and full invalidate. Example: a list
        // notification sets 0x1, and 0x1 & 0x7 is 1, so the list is re-read and the adapter reset.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.quariZoList
                    viewModelList = viewModel.quariZoList;
                }
                // Always re-registers slot 0 with the current list, so a new view model's list
                // takes over the listener. A null list clears the slot.
                updateRegistration(0, viewModelList);


            if ((dirtyFlags & 0x7L) != 0) {

                // The list passed here is null when no view model is set.
                EditQuariZoActivity.setAdapterForRv(this.quariZoRecyclerView, viewModelList);
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object _localFieldObj, int mLocalFieldObsModified) {
        switch (localFieldId) {
            // Slot 0 only ever holds quariZoList.
            case 0 :
                return onChangeViewModelList((androidx.databinding.ObservableArrayList<com.torrelia.scene_mode.model.EditQuariZoModel>) _localFieldObj, mLocalFieldObsModified);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.databinding.ObservableArrayList<com.torrelia.scene_mode.model.EditQuariZoModel> ViewModelList, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true, which lets the base class schedule a rebind;
        // other ids change nothing.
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
        flag 0 (0x1L): viewModel.quariZoList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
