/*
 * Binds the recording screen's layout to a RecordFragment handler. The constructor maps the
 * inflated view tree into an array indexed by the numbers in sViewsWithIds and passes the typed
 * views to the superclass. It also wraps this object in a ViewClickListener. Setting the handler,
 * directly or through setVariable, sets a dirty bit and requests a rebind, and executeBindings
 * later consumes the flags and attaches the click callback to timeLayout. A click on timeLayout
 * returns through onViewClick, which forwards the view to whichever handler is current at that
 * moment.
 */
package com.torrelia.prompttone.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.BR;
import com.torrelia.prompttone.R;

public class RecordingPromptBinding extends com.torrelia.prompttone.databinding.RecodingFragmentBinding implements com.torrelia.prompttone.generated.callback.ViewClickListener.ClickHandler {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array given to the private constructor;
        // slot 0 (root) and slot 1 (timeLayout) are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_layout, 2);
        sViewsWithIds.put(R.id.time_tv, 3);
        sViewsWithIds.put(R.id.recoding_prompt, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.recoding_play, 6);
        sViewsWithIds.put(R.id.play_icon, 7);
        sViewsWithIds.put(R.id.play_text, 8);
        sViewsWithIds.put(R.id.recoding, 9);
        sViewsWithIds.put(R.id.delete_recoding, 10);
        sViewsWithIds.put(R.id.delete_icon, 11);
        sViewsWithIds.put(R.id.del_text, 12);
        sViewsWithIds.put(R.id.recoding_done, 13);
        sViewsWithIds.put(R.id.done_icon, 14);
        sViewsWithIds.put(R.id.white_text, 15);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener callback;

    public RecordingPromptBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Asks for 16 slots, one more than the highest index used here (15); the resulting array
        // feeds the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RecordingPromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so the indices here jump around;
        // each cast must match the view type at that slot in the layout, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.torrelia.prompttone.MyProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        this.timeLayout.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // One shared listener with id 1; clicks it receives come back to onViewClick on this
        // object.
        callback = new com.torrelia.prompttone.generated.callback.ViewClickListener(this, 1);
        // Raises the initial-pass bit and schedules the first executeBindings run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones starting value, means a rebind is still owed.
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
                // Assigns rather than ORs, so only bit 0x2 (listener setup) is left set;
                // executeBindings does not test the handler bit 0x1 in any case.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to here.
        return false;
    }

    @Override
    public final void onViewClick(int ignore, android.view.View view) {
        // The handler is read at click time, so a handler swapped in after binding takes effect
        // without a rebind, and a null handler makes the click a no-op; the listener id argument
        // goes unused.
        com.torrelia.prompttone.fragment.RecordFragment fragment = this.mHandler;
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onClick(view);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is accepted; any other id returns false, and a non-null value of the
        // wrong type throws ClassCastException.
        if (BR.fragment == variableId) {
            setHandler((com.torrelia.prompttone.fragment.RecordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@androidx.annotation.Nullable com.torrelia.prompttone.fragment.RecordFragment fragment) {
        // The field is written before the flag is raised, so the rebind requested below sees the
        // new handler.
        this.mHandler = fragment;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings tests only 0x2, so this rebind changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock; a setter that runs after this point sets
        // fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // True only after invalidateAll, so the listener is attached on the initial pass and not
        // again on each handler change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.timeLayout.setOnClickListener(callback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
