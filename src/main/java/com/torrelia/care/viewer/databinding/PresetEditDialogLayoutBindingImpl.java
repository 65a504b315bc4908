/*
 * Routes clicks on the dialog's title, confirm and save texts to the bound PresetClickListener.
 * Three click callbacks are built once with source ids 1 to 3 and attached during a full rebind;
 * each click reads the listener field at that moment and drops the click when it is null.
 * setPresetListener marks 0x1 and requests a rebind, but executeBindings acts only on the
 * full-rebind bit 0x2, so a new listener takes effect on the next click without reattaching
 * anything.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class PresetEditDialogLayoutBindingImpl extends PresetEditDialogLayoutBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only line1 and line2 are found by id, into slots 4 and 5; slots 0 to 3 hold the root and the
     * three texts, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.line1, 4);
        viewIdMap.put(R.id.line2, 5);
    }
    /**
     * Every bit is set until invalidateAll narrows it to 0x2; 0x1 is the listener bit.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 2, attached to saveText.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 3, attached to titleText.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source id 1, attached to confirmText.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public PresetEditDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, confirmText, saveText, titleText, line1 and line2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private PresetEditDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first, as titleText, because the order follows the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.confirmText.setTag(null);
        // The root ConstraintLayout has no public field, so it is held here so that its tag can be
        // cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 2);
        mCallback6 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 3);
        mCallback7 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites a pending 0x1, which loses nothing since executeBindings ignores that
            // bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the only id accepted; any other id returns false and leaves the listener
        // unchanged.
        if (39 == variableId) {
            setPresetListener((com.torrelia.care.viewer.preset.PresetClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresetListener(@Nullable com.torrelia.care.viewer.preset.PresetClickListener PresetListener) {
        this.presetListener = PresetListener;
        synchronized(this) {
            // executeBindings does not check 0x1, so the rebind attaches no listener, yet onClick
            // still sees the new value on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under one lock, so a bit set during binding carries over to the
            // next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on each full rebind and reuses the same three listener objects each time.
            this.confirmText.setOnClickListener(mCallback7);
            this.saveText.setOnClickListener(mCallback5);
            this.titleText.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Read once per click, so a listener set after binding receives later clicks.
        com.torrelia.care.viewer.preset.PresetClickListener presetListener = this.presetListener;
        boolean presetListenerJavaLangObjectNull = false;
        boolean presetListenerJavaLangObjectNull1 = false;

        // All three cases call the same method with the clicked view, so the listener tells title,
        // confirm and save apart by that argument. Example: tapping saveText fires callback id 2,
        // and case 2 checks the listener for null and then calls onClick(saveText).
        switch(sourceId) {
            case 1: {
                // presetListener != null
                presetListenerJavaLangObjectNull = (presetListener) != (null);
                if (presetListenerJavaLangObjectNull) {

                    presetListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presetListener != null
                presetListenerJavaLangObjectNull1 = (presetListener) != (null);
                if (presetListenerJavaLangObjectNull1) {

                    presetListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // presetListener != null
                presetListenerJavaLangObjectNull = (presetListener) != (null);
                if (presetListenerJavaLangObjectNull) {

                    presetListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
