/*
 * Binds the confirm and cancel buttons of the delete-account layout to a DeleteAccountActivity.
 * Each button gets its own ClickCallback with an id, 1 for confirm and 2 for cancel, and onClick
 * routes both ids to the activity's onClick with the tapped view. setActivity stores the activity
 * and sets dirty bit 0x1, invalidateAll sets bit 0x2, and executeBindings attaches the listeners
 * only when bit 0x2 is set.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DeleteAccountBindingImpl extends DeleteAccountBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all three views by their binding tags: slot 0 holds
        // the root, slot 1 confirm and slot 2 cancel.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;

    public DeleteAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
        );
        this.confirm.setTag(null);
        this.cancel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.confirmClickListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        this.cancelClickListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 makes executeBindings set the listeners, so the buttons respond only
            // after this has run once, as it does in the constructor.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 51 is the only variable accepted; other ids return false.
        if (51 == variableId) {
            setActivity((com.torrelia.care.viewer.user.DeleteAccountActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.torrelia.care.viewer.user.DeleteAccountActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 0x1 alone leads to no view work in executeBindings, because the layout displays
            // nothing from the activity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // Update the UI using the values that were successfully stored in the last change.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs on the first pass and after each invalidateAll; setting the same listener objects
        // again changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirm.setOnClickListener(this.confirmClickListener);
            this.cancel.setOnClickListener(this.cancelClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Both ids make the same activity.onClick call, so the activity tells confirm from cancel
        // by the view it receives.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.torrelia.care.viewer.user.DeleteAccountActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // The null check and the call use the local copy, so both act on one object even
                // if setActivity runs meanwhile; with no activity set, the click is ignored.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.torrelia.care.viewer.user.DeleteAccountActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
