/*
 * Binds an infrared setting panel and forwards taps on its content layout to the bound activity.
 * setActivity stores the activity under bit 0x1, and invalidateAll sets bit 0x2. When bit 0x2 is
 * set, executeBindings attaches one shared click listener with callback id 1. A tap reaches
 * onClick, which reads the current activity field and calls its onClick with the tapped view only
 * if it is not null. Because the listener reads the field at tap time, replacing the activity
 * after the first bind needs no new listener.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class InfraredSettingBindingImpl extends InfraredSettingBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 2 to 14; slots 0 and 1 are the root and content layouts, which are
        // found through their tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.textView9, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.view14, 5);
        sViewsWithIds.put(R.id.ir_close_10, 6);
        sViewsWithIds.put(R.id.ir_auto, 7);
        sViewsWithIds.put(R.id.ir_cancel_btn, 8);
        sViewsWithIds.put(R.id.textView10, 9);
        sViewsWithIds.put(R.id.textView16, 10);
        sViewsWithIds.put(R.id.ir_close_10_iv, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.textView17, 13);
        sViewsWithIds.put(R.id.ir_auto_iv, 14);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener clickListener;

    public InfraredSettingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 15 slots cover indices 0 through 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InfraredSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is kept here instead of being passed to the base class, because executeBindings
        // sets its click listener.
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set here, not 0x1; executeBindings reads only 0x2, so this is enough
            // to attach the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 51 is the variable id for activity, and it is also the id passed to
        // notifyPropertyChanged in setActivity; other ids return false so the caller knows the
        // variable was not taken.
        if (51 == variableId) {
            setActivity((com.torrelia.care.viewer.main.GroupLiveVideoActivity1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable GroupLiveVideoActivity1 activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new activity causes no view update;
            // clicks pick it up by reading the field.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // activity
        com.torrelia.care.viewer.main.GroupLiveVideoActivity1 activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // A tap before setActivity, or after it is set to null, is ignored here.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock so that a change made during the
            // binding sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // True on the first bind and after any invalidateAll, so the listener is attached again
        // each time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
