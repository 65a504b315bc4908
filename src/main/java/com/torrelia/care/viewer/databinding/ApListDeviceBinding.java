/*
 * Binds the access-point list screen and forwards one Activity variable into an included
 * device-item binding. The constructor maps the inflated views into slots, hands them to the
 * ApListLayoutBinding base, registers the included binding and requests a first full rebind.
 * setActivity and child change notices set bits in mDirtyFlags under the object's lock.
 * executeBindings takes and clears those bits, pushes the Activity into the child when needed,
 * then runs the child's own pending bindings.
 */
package com.torrelia.care.viewer.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.databinding.DeviceBindingBase;

 public class ApListDeviceBinding extends ApListLayoutBinding   {
     @Nullable
     private static final ViewDataBinding.IncludedLayouts sIncludes;
     @Nullable
     private static final SparseIntArray sViewsWithIds;

     static {
         sIncludes = new ViewDataBinding.IncludedLayouts(10);
         // The include sits inside the view in slot 1, and its binding is stored in slot 2, which
         // the constructor later casts to DeviceBindingBase.
         sIncludes.setIncludes(1
                 , new String[]{"device_list_item_layout"}
                 , new int[]{2}
                 , new int[]{R.layout.device_list_item_layout});
         sViewsWithIds = new SparseIntArray();
         sViewsWithIds.put(R.id.ap_title, 3);
         sViewsWithIds.put(R.id.back_img, 4);
         sViewsWithIds.put(com.torrelia.pay.R.id.title_content, 5);
         sViewsWithIds.put(R.id.ap_disconnect, 6);
         sViewsWithIds.put(R.id.ap_link_ssid, 7);
         sViewsWithIds.put(R.id.switch_device_btn, 8);
         sViewsWithIds.put(R.id.config_setting_wifi_btn, 9);
     }

     // views
     @NonNull
     private final RelativeLayout rootLayout;

     // bit 0: included device item changed, bit 1: activity changed, bit 2: full rebind pending
     private long mDirtyFlags = -1L;

    public ApListDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and returns a 10-element array: slot 0 is the root, 1 the
        // content layout, 2 the included binding, and 3 to 9 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ApListDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
          super(bindingComponent, root, 1, (TextView) bindings[6], (TextView) bindings[7], (ConstraintLayout) bindings[3], (ImageView) bindings[4]
                  , (Button) bindings[9], (com.torrelia.hubiotmodule.databinding.DeviceBindingBase) bindings[2], (Button) bindings[8], (TextView) bindings[5]
                  , (LinearLayout) bindings[1]);
        // Registers the included binding so its changes come back through onFieldChange as local
        // field 0.
        setContainedBinding(deviceListItem);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDeviceListItemChanged((DeviceBindingBase) object, fieldId);
             default :
                 return false;
        }
    }
    private boolean onDeviceListItemChanged(DeviceBindingBase DeviceListItem, int fieldId) {
        switch (fieldId) {
            // Only property id 0 of the child sets bit 0 and reports a change; every other id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, since nothing else here passes it
        // on.
        deviceListItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own flags are
        // clear.
        if (deviceListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone stands for a full rebind and covers any
            // partial bits.
            mDirtyFlags = 4L;
        }
        deviceListItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes that arrive during the rest of the
            // method set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        Activity activity = this.activity;
        // Mask 0x6 covers bit 1 (Activity set) and bit 2 (full rebind). After invalidateAll the
        // flags are 4, and 4 & 6 = 4, so the Activity is pushed. After only a child change the
        // flags are 1, and 1 & 6 = 0, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.deviceListItem.setActivity(activity);
        }
        // Runs the child's pending bindings in this same pass, whether or not the Activity was
        // pushed.
        executeBindingsOn(deviceListItem);
    }

}
