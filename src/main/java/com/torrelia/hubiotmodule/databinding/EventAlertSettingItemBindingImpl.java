/*
 * Concrete binding for the event alert item. It locates the views, stores three variables and
 * turns eventModel into the text shown in nameText. setVariable routes BR ids to the typed
 * setters. Only setEventModel sets a dirty bit, notifies observers and requests a rebind; listener
 * and context are simply stored. executeBindings snapshots and clears the flags under the lock,
 * then reads the event name outside it and applies it through TextViewBindingAdapter.setText.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class EventAlertSettingItemBindingImpl extends EventAlertSettingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only these two views need id entries. nameText and rootLayout take slots 1 and 0, and
        // the constructor clears their tags, so four slots are allocated in total.
        sViewsWithIds.put(R.id.switch_status, 2);
        sViewsWithIds.put(R.id.arrow, 3);
    }

    public EventAlertSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EventAlertSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imageView comes from slot 3 (R.id.arrow) and extraText from slot 2 (R.id.switch_status),
        // so the field names do not match the ids.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the full-rebind bit. executeBindings masks with 0x9L, so either this bit
                // or the eventModel bit 0x1L causes nameText to be refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves every variable untouched and returns false, so callers can tell the
        // id was rejected.
        if (BR.eventModel == variableId) {
            setEventModel((com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventAlertNavigator) variable);
        }
        else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventModel(@Nullable com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel EventModel) {
        this.eventModel = EventModel;
        synchronized(this) {
            // OR keeps bits that are already pending, so a full rebind requested by invalidateAll
            // is not lost when a model arrives before the next frame.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding are told eventModel changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.eventModel);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventAlertNavigator Listener) {
        // No dirty bit and no rebind here, so a new listener alone never causes executeBindings to
        // touch the views.
        this.listener = Listener;
    }
    @Override
    public void setContext(@Nullable android.content.Context context) {
        this.context = context;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means any setter that runs during the
            // update sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventModelEventName = null;
        com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel EventModel = this.eventModel;

        // Example: after setEventModel alone, dirtyFlags is 0x1 and 0x1 & 0x9 = 0x1, so the name
        // is read. After only setListener, dirtyFlags is 0 and nothing is read.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null model leaves eventModelEventName null, which then reaches nameText as
                // null text.
                if (EventModel != null) {
                    // read EventModel.eventName
                    eventModelEventName = EventModel.getEventName();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText compares the new value with the current text and
            // skips the set when they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, eventModelEventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventModel
        flag 1 (0x2L): listener
        flag 2 (0x4L): context
        flag 3 (0x8L): null
    flag mapping end*/
}
