/*
 * Maps a layout rooted in a ScrollView to the ten view fields of TransferDeviceActivityBinding. It
 * holds no variables or listeners, so a binding pass only clears the dirty flag.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class QrCodeBindingImpl extends TransferDeviceActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @androidx.annotation.NonNull
    private final ScrollView rootScrollView;

    public QrCodeBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private QrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // must match the id assigned in the static block.
        super(bindingComponent, root, 0, (TextView) bindings[2], (View) bindings[4], (View) bindings[10], (View) bindings[1], (LinearLayout) bindings[8], (View) bindings[5], (ImageView) bindings[7], (Button) bindings[9], (TextView) bindings[6], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing finer is tracked; it keeps hasPendingBindings true
            // until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No values are pushed to views; clearing the flag under the lock only ends the
            // pending state.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Ids fill slots 1 to 10 and the root takes slot 0, which is why mapBindings gets 11
        // slots.
        sViewsWithIds.put(R.id.prompt_layout, 1);
        sViewsWithIds.put(R.id.account_reminder_title, 2);
        sViewsWithIds.put(R.id.transfer_device_text_prompt, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.qr_code_layout, 5);
        sViewsWithIds.put(R.id.sweep_code_that, 6);
        sViewsWithIds.put(R.id.qrcode_iv, 7);
        sViewsWithIds.put(R.id.qr_code_failed_layout, 8);
        sViewsWithIds.put(R.id.refresh_qrcode_btn, 9);
        sViewsWithIds.put(R.id.line2, 10);
    }
}
