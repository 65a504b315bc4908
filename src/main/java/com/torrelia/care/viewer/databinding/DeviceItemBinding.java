/*
 * Binds one device row from a ListDeviceBean: the name text, the state text and whether it is
 * enabled, and a radio button's checked state, with a click anywhere on the row passed to an
 * ItemClickListener. Setters record which variable changed in a bit mask and request a rebind.
 * executeBindings later reads and clears that mask under the object lock and updates only the
 * views the set bits touch. Position and the listener are not drawn into any view; onClick reads
 * them when the row is tapped.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.makeramen.roundedimageview.RoundedImageView;

import listener.ItemClickListener;

public class DeviceItemBinding extends AddedDeviceListItemBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // status bit map
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.shared_device, 5);
        sViewsWithIds.put(R.id.select_subscrible, 6);
    }

    public DeviceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into seven slots, which the private constructor casts
        // and passes to the parent in that parent's parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[4]
                , (RadioButton) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
        );
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickCallback(this, 1);
        // Sets the full-refresh bit, so the first executeBindings fills every view and attaches
        // the click listener.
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
            // Only bit 0x8 is set, yet every test in executeBindings includes it, so all views are
            // refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 38, 7 and 13 match the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException from the cast.
        if (38 == variableId) {
            setPosition((Integer) variable);
        } else if (7 == variableId) {
            setDevice((ListDeviceBean) variable);
        } else if (13 == variableId) {
            setDeviceInfo((ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are reserved (local field count 0), so there is never a field change
        // to react to.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // position
        Integer position = this.position;
        // device
        ListDeviceBean device = this.device;
        // deviceInfo
        ItemClickListener deviceInfo = this.deviceInfo;
        // deviceInfo != null
        boolean deviceInfoJavaLangObjectNull = false;


        // With no listener set, the click is dropped; position is passed as read and may be null.
        deviceInfoJavaLangObjectNull = (deviceInfo) != (null);
        if (deviceInfoJavaLangObjectNull) {



            deviceInfo.itemClick(callbackArg_0, device, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // device.getDeviceName()
        String deviceName = null;
        // device.getDeviceSateText()
        String deviceSateText = null;
        // device.isDeviceStatus()
        boolean deviceStatus = false;
        ListDeviceBean device = this.device;
        // device.isSelectStatu()
        boolean deviceSelectStatu = false;


        // 0xa combines the device bit 0x2 with the full-refresh bit 0x8, so a change to position
        // (0x1) or the listener (0x4) alone skips this block. With a null device, both texts
        // become null, the button is unchecked and the detail text is disabled.
        if ((dirtyFlags & 0xaL) != 0) {
                if (device != null) {
                    deviceSelectStatu = device.isSelectStatu();
                    deviceName = device.getDeviceName();
                    deviceSateText = device.getDeviceSateText();
                    deviceStatus = device.isDeviceStatus();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, deviceName);
            this.detailText.setEnabled(deviceStatus);
            TextViewBindingAdapter.setText(this.detailText, deviceSateText);
            CompoundButtonBindingAdapter.setChecked(this.selectButton, deviceSelectStatu);
        }
        // The row listener is attached only on a full refresh; it reads the current listener at
        // click time, so it never needs replacing.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {
            // Each setter marks its bit under the same lock executeBindings uses to read and clear
            // the mask, so a change made during a rebind is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setDevice(@Nullable ListDeviceBean Device) {
        this.device = Device;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setDeviceInfo(@Nullable ItemClickListener DeviceInfo) {
        this.deviceInfo = DeviceInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
}
