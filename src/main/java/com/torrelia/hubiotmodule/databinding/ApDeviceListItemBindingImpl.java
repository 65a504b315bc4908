/*
 * Locates every view of an AP device row, attaches six click listeners, and routes each click to a
 * presenter method with the current ApDirectConnectBean. The constructor maps the inflated
 * hierarchy into a 22-slot array and hands the slots to the superclass in field order. It then
 * creates six ClickCallback objects with source ids 1 to 6 and calls invalidateAll. mDirtyFlags,
 * guarded by the binding's lock, records which variables changed; executeBindings snapshots and
 * clears it. Clicks read presenter and bean only when they happen, so later setter calls need no
 * rewiring of listeners.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

/**
 * @description APDeviceListItem布局绑定实现
 */
public class ApDeviceListItemBindingImpl extends ApDeviceListItemBinding  implements com.torrelia.hubiotmodule.generated.callback.ClickCallback.Listener {

    /**
     * The row includes no other layouts, so null is handed to mapBindings.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots 7 to 21 are views
        // found by id. Slots 0 to 6 hold the root and the six clickable views, which mapBindings
        // locates without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.visual_doorbell_status, 7);
        sViewsWithIds.put(R.id.device_status_icon, 8);
        sViewsWithIds.put(R.id.device_name_layout_llc, 9);
        sViewsWithIds.put(R.id.device_name, 10);
        sViewsWithIds.put(R.id.share_device_prompt, 11);
        sViewsWithIds.put(R.id.device_ai_cloud_service_icon, 12);
        sViewsWithIds.put(R.id.not_current_ap_device, 13);
        sViewsWithIds.put(R.id.power_mode, 14);
        sViewsWithIds.put(R.id.wifi_force_du_signal, 15);
        sViewsWithIds.put(R.id.screenshot_Update_Time, 16);
        sViewsWithIds.put(R.id.device_message_icon, 17);
        sViewsWithIds.put(R.id.red_icon, 18);
        sViewsWithIds.put(R.id.share_device_layout, 19);
        sViewsWithIds.put(R.id.device_move_settign, 20);
        sViewsWithIds.put(R.id.below_line, 21);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each callback is fixed at construction. Its number is the source id that onClick2 switches
     * on; for example, mCallback2 leads to case 2, openLiveVideo.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * 22 is the slot count: slot 0 is the root ConstraintLayout and the highest slot used is 21,
     * below_line.
     */
    public ApDeviceListItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects, so a layout whose view types differ
     * throws ClassCastException here. A local field count of 0 means no observable fields are
     * tracked, which matches onFieldChange.
     */
    private ApDeviceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[15]
            );
        // The root and slots 1 to 6 were located through their tags; those tags are cleared once
        // the views are held in fields.
        this.deviceLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.selectIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.actionButton.setTag(null);
        this.bottomLayout.setTag(null);
        // Records this binding on the root view, so a later lookup on the same view returns this
        // instance instead of building another.
        setRootTag(root);
        // listeners
        mCallback4 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 4);
        mCallback2 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 2);
        mCallback6 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 6);
        mCallback3 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 3);
        mCallback1 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 1);
        mCallback5 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 5);
        // Replaces the initial all-ones flags with 0x4 and schedules a rebind. The first
        // executeBindings therefore attaches all six listeners even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any setter until executeBindings clears the flags. For
        // example, after setApDirectConnectBean alone the flags are 0x2 and this returns true.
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
                // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. executeBindings
                // reads only 0x4, so dropping them changes nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Dispatches on the variable id to the typed setters and returns false for any other id. A
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper) variable);
        }
        else if (BR.apDirectConnectBean == variableId) {
            setApDirectConnectBean((com.torrelia.hubiotmodule.apModle.ApDirectConnectBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@androidx.annotation.Nullable com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper Presenter) {
        // Stores the value first, then sets bit 0x1 under the lock, notifies property listeners
        // and schedules a rebind. That rebind leaves the listeners alone unless 0x4 is also set.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setApDirectConnectBean(@androidx.annotation.Nullable com.torrelia.hubiotmodule.apModle.ApDirectConnectBean ApDirectConnectBean) {
        // Same steps as setPresenter with bit 0x2. The new bean takes effect on the next click,
        // because the handlers read the field at click time.
        this.apDirectConnectBean = ApDirectConnectBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.apDirectConnectBean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing happen in one locked step, so a bit that a concurrent setter adds
        // lands in the next pass rather than being cleared unseen. Example: after the constructor
        // and setPresenter the flags are 0x5, and 0x5 & 0x4 is nonzero, so the listeners attach. A
        // later 0x2 alone skips the block.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are attached only on a full invalidation
        if ((dirtyFlags & 0x4L) != 0) {

            // Reattaching on every full invalidation replaces the same listener objects, so
            // repeated invalidateAll calls never stack duplicates.
            this.deviceLayout.setOnClickListener(mCallback5);
            this.statusLayout.setOnClickListener(mCallback4);
            this.selectIcon.setOnClickListener(mCallback2);
            this.statusIcon.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback3);
            this.bottomLayout.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick2(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to presenter actions: 1 showMoreDialog, 2 openLiveVideo, 3
        // openApReconnect, 4 openTimeLine, 5 openMessage, 6 openDeviceSetting. Any other id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter = this.presenter;
                // apDirectConnectBean
                com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean = this.apDirectConnectBean;



                // Only the presenter is null-checked: a null presenter drops the click, while a
                // null bean is passed straight to showMoreDialog.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.showMoreDialog(apDirectConnectBean);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter = this.presenter;
                // apDirectConnectBean
                com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean = this.apDirectConnectBean;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from selectIcon, the view that mCallback2 is attached to.
                    presenter.openLiveVideo(apDirectConnectBean);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter = this.presenter;
                // apDirectConnectBean
                com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean = this.apDirectConnectBean;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from actionButton through mCallback3.
                    presenter.openApReconnect(apDirectConnectBean);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter = this.presenter;
                // apDirectConnectBean
                com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean = this.apDirectConnectBean;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from statusLayout through mCallback4.
                    presenter.openTimeLine(apDirectConnectBean);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter = this.presenter;
                // apDirectConnectBean
                com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean = this.apDirectConnectBean;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from deviceLayout through mCallback5.
                    presenter.openMessage(apDirectConnectBean);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper presenter = this.presenter;
                // apDirectConnectBean
                com.torrelia.hubiotmodule.apModle.ApDirectConnectBean apDirectConnectBean = this.apDirectConnectBean;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Reached from bottomLayout through mCallback6.
                    presenter.openDeviceSetting(apDirectConnectBean);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): apDirectConnectBean
        flag 2 (0x4L): null
    flag mapping end*/
}
