/*
 * Binds a layout's root ConstraintLayout and its button, text and image views to the typed fields
 * of NotApDirectConnectBinding, and accepts an ApDirectViewModel and an ApDeviceActionHelper as
 * layout variables. The constructor maps the views by id, tags the root, then calls invalidateAll,
 * which sets the dirty flag and requests a rebind. executeBindings later clears that flag without
 * writing to any view. The setters only store references, so hasPendingBindings stays false after
 * the first rebind until invalidateAll runs again.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper;
import com.torrelia.hubiotmodule.apModle.viewModel.ApDirectViewModel;

public class ApDirectConnectBindingImpl2 extends NotApDirectConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each child id a slot in the bindings array. Slot 0 is the root, so the three ids
        // take slots 1 to 3 and mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.not_ap_direct_img, 1);
        sViewsWithIds.put(R.id.not_ap_direct_connect_tv, 2);
        sViewsWithIds.put(R.id.goto_ap_direct_connect, 3);
    }
 
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
 
    // runtime
    private long mDirtyFlags = -1L;

    public ApDirectConnectBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApDirectConnectBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in superclass parameter order: slot 3 is the button, slot 2 the text
        // view and slot 1 the image view. The 0 is the count of observed fields, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it. Any nonzero value counts as pending, including the initial -1 and the 4 set by
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

 
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel and BR.handler are accepted, and any other id returns false. A
        // non-null object of the wrong type fails the cast with ClassCastException, while null is
        // stored as is.
        if (BR.viewModel == variableId) {
            setViewModel((ApDirectViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ApDeviceActionHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ApDirectViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so a new value
        // changes nothing on screen by itself.
        this.viewModel = ViewModel;
    }
    @Override
    public void setHandler(@Nullable ApDeviceActionHelper Handler) {
        this.handler = Handler;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every dirty bit. No view is updated here, so this only ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
