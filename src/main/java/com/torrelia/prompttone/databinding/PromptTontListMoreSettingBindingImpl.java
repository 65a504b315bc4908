/*
 * Concrete binding for prompt_tont_list_more_setting. It sets the name text from the name variable
 * and routes clicks on confirm, delete and cancel to the handler fragment. Each setter stores a
 * value, sets a dirty bit and requests a rebind; executeBindings() then takes and clears the bits
 * under the lock and applies only what they select. The click listeners look up the current
 * handler at click time, so changing the handler needs no rebind.
 */
package com.torrelia.prompttone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.prompttone.BR;
import com.torrelia.prompttone.R;
import com.torrelia.prompttone.fragment.PromptToneSettingFragment;
import com.torrelia.prompttone.generated.callback.ViewClickListener;

public class PromptTontListMoreSettingBindingImpl extends PromptTontListMoreSettingBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only select_layout is found by id, landing in slot 5. Slots 1 to 4 are the views whose
        // tags the constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.select_layout, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public PromptTontListMoreSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PromptTontListMoreSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameter order: 4 is cancel, 2 confirm, 3 delete, 5 the
        // select layout and 1 the name.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            );
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.deleteText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Callback ids: 1 confirm, 2 delete, 3 cancel. They match the listeners attached in executeBindings().
        mCallback3 = new ViewClickListener(this, 3);
        mCallback1 = new ViewClickListener(this, 1);
        mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x4 alone marks a full rebind, so the next executeBindings() attaches the click listeners and sets
            // the name.
            mDirtyFlags = 0x4L;
        }
         requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than BR.name and BR.handler return false. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((PromptToneSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        // The field is written before the flag under the same lock executeBindings() takes, so an executeBindings() that sees
        // 0x1 also sees the new name.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable PromptToneSettingFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings() has no branch for 0x2 alone, because onViewClick reads mHandler at
            // click time rather than a bound copy.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // only the three bound buttons forward their clicks
        if (sourceId != 1 && sourceId != 2 && sourceId != 3) {
            return;
        }
        // Read once into a local so the null check and the call use the same reference. If no
        // handler is set, the click is dropped.
        PromptToneSettingFragment handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClick(callbackArg_0);
        }
    }
    // dirty flags: 0x1L name, 0x2L handler, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String name = null;

        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter running during this pass
            // sets its bit again and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        name = mName;
        // Listeners are attached only on a full invalidate, such as the one the constructor
        // performs.
        if ((dirtyFlags & 0x4L) != 0) {
                this.cancelText.setOnClickListener(mCallback3);
                this.confirmText.setOnClickListener(mCallback1);
                this.deleteText.setOnClickListener(mCallback2);
            }
        // The 0x5 mask covers the name bit and the full-invalidate bit. Flags 0x1 or 0x4 reset the
        // text, while 0x2 alone leaves it untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(this.nameText, name);
            }
    }
    /**
     * These final fields are assigned in the constructor before invalidateAll(), so they exist by
     * the first binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

}
