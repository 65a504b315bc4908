/*
 * Wires the layout's left and right panels to a HelpAndFeedbackFragment through two click
 * callbacks. The constructor maps four view slots, creates one ClickCallback per panel with source
 * ids 1 and 2, and requests a full rebind. executeBindings attaches those callbacks only on a full
 * rebind. At click time, onClick reads the current fragment and passes it the clicked view.
 * setFeedbackFragment only stores the fragment and sets bit 0, because the listeners look the
 * fragment up on every click.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;

public class FeedbackBinding extends HelpAndFeedbackFragmentBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * line1 is the only view found by id and takes slot 3; slots 1 and 2 are the tagged left and
     * right layouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line1, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    // bit 0: feedbackFragment changed, bit 1: full rebind pending
    private long mDirtyFlags = -1L;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns a 4-element array: slot 0 the root ConstraintLayout, 1 and 2 the panels, 3 the
        // line1 view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0, (View) bindings[3], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Each callback carries its source id back into onClick; ids 1 and 2 pair with layoutLeft
        // and layoutRight in executeBindings.
        mCallback2 = new ClickCallback(this, 2);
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
            // Bit 1 alone marks a full rebind, the only case in which executeBindings sets the
            // listeners.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, since no local field is observed.
        return false;
    }

    @Override
    public void setFeedbackFragment(@Nullable com.torrelia.care.viewer.feedback.fragment.HelpAndFeedbackFragment FeedbackFragment) {
        this.feedbackFragment = FeedbackFragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (51 == variableId) {
            setFeedbackFragment((com.torrelia.care.viewer.feedback.fragment.HelpAndFeedbackFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torrelia.care.viewer.feedback.fragment.HelpAndFeedbackFragment feedbackFragment = this.feedbackFragment;
                // feedbackFragment != null
                boolean feedbackFragmentJavaLangObjectNull = false;

                feedbackFragmentJavaLangObjectNull = (feedbackFragment) != (null);
                // A click that arrives before any fragment is set does nothing.
                if (feedbackFragmentJavaLangObjectNull) {
                    feedbackFragment.onClick(callbackArg);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torrelia.care.viewer.feedback.fragment.HelpAndFeedbackFragment feedbackFragment = this.feedbackFragment;
                // feedbackFragment != null
                boolean feedbackFragmentJavaLangObjectNull = false;

                feedbackFragmentJavaLangObjectNull = (feedbackFragment) != (null);
                if (feedbackFragmentJavaLangObjectNull) {
                    feedbackFragment.onClick(callbackArg);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 2, and 2 & 2 = 2, so both listeners are set. After
        // setFeedbackFragment alone the flags are 1, and 1 & 2 = 0, so the existing listeners
        // stay; they still reach the new fragment through the field.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutLeft.setOnClickListener(mCallback1);
            this.layoutRight.setOnClickListener(mCallback2);
        }
    }
}
