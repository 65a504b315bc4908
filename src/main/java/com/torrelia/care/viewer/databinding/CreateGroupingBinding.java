/*
 * Binds a name-entry screen to a CreateNameFragment handler, which is supplied through
 * setAddGroupingHandler or variable id 6. A new handler sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies the handler's groupName into nameEdit, and on a full invalidation
 * (bit 0x2) it also attaches the text watcher and the confirm button listener. Typed text flows
 * back into handler.groupName through the inverse listener, and confirm clicks reach
 * handler.onClick through this class's onClick. Each later read and write of the dirty flags
 * happens inside a synchronized block on this binding.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.add_grouping.CreateNameFragment;

public class CreateGroupingBinding extends CreateNameFragmentBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 3 to 5 of the mapBindings array are found by these ids. Slots 0 to 2 (root,
        // nameEdit, confirmButton) are not listed here, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_name_prompt, 3);
        sViewsWithIds.put(R.id.edit_input_layout, 4);
        sViewsWithIds.put(R.id.edit_inpu_promapt, 5);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    // Writes the edited text back into the handler's group name
    private InverseBindingListener mEditTextAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once executeBindings has attached the watcher. With no
            // handler the edit is dropped, and because no dirty bit is set here, storing the text
            // starts no rebind that would write it back into the field.
            String handlerGroupName = TextViewBindingAdapter.getTextString(nameEdit);
            com.torrelia.grouping.ui.add_grouping.CreateNameFragment handler = addGroupingHandler;
            boolean handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {
                handler.groupName = (handlerGroupName);
            }
        }
    };
    /**
     * Built in the constructor with this binding and id 1, and attached to confirmButton only on a
     * full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bit 0x1 means a new handler and bit 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public CreateGroupingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // Assigns instead of ORing. A pending 0x1 can be dropped because 0x2 alone also passes
            // the 0x3 test that refreshes the text.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAddGroupingHandler(@Nullable CreateNameFragment AddGroupingHandler) {
        this.addGroupingHandler = AddGroupingHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setAddGroupingHandler((CreateNameFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is ignored, so every click routed here goes to the handler along with the
        // clicked view, or is dropped when no handler is set.
        com.torrelia.grouping.ui.add_grouping.CreateNameFragment addGroupingHandler = this.addGroupingHandler;
        boolean addGroupingHandlerJavaLangObjectNull = (addGroupingHandler) != (null);

        if (addGroupingHandlerJavaLangObjectNull) {
            addGroupingHandler.onClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String groupName = null;
        int groupNameLength = 0;
        com.torrelia.grouping.ui.add_grouping.CreateNameFragment addGroupingHandler = this.addGroupingHandler;
        boolean messageHandlerJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            messageHandlerJavaLangObjectNull = (addGroupingHandler) != (null);
            if (messageHandlerJavaLangObjectNull) {
                groupName = addGroupingHandler.groupName;
            }
            // groupName stays null, and its length stays 0, when the handler or its name is null.
            // A groupName of "Home" gives length 4, which becomes the cursor position below.
            if (groupName != null) {
                groupNameLength = groupName.length();
            }
        }

        if (((dirtyFlags & 0x3L) != 0)) {
            TextViewBindingAdapter.setText(this.nameEdit, groupName);
            // Keep the cursor at the end of the bound text
            this.nameEdit.setSelection(groupNameLength);
        }
        // Attached only on full invalidation. After a later handler change (flags 0x1) the
        // existing watcher and listener keep working, because they read the handler field when
        // they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, mEditTextAndroidTextAttrChanged);
            this.confirmButton.setOnClickListener(mCallback);
        }
    }

    private CreateGroupingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (EditText) bindings[1]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (Button) bindings[2]
        );
        this.nameEdit.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        mCallback = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        // Sets bit 0x2 so the first pass attaches the watcher and the click listener.
        invalidateAll();
    }
}
