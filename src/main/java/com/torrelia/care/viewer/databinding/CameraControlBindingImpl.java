/*
 * Drives the visibility of four direction arrows in a camera control panel from the
 * DeviceControlState held in controller. Calling setController, or setVariable with id 41, stores
 * the state, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings then takes and clears the bits under the object lock, reads four visibility
 * flags from the state, and shows or hides the arrows. The other panel views are only located here
 * and passed to the parent class.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.view.RockerView;
import devicecontrol.DeviceControlState;

public class CameraControlBindingImpl extends LiveVideoBottomPtzCtrlPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots 5 to 17 of the bindings array; mapBindings fills slots 0 to 4
        // from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.rocker_view, 5);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.fish_zoom_layout, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.imageView23, 7);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.direction_up_imgBtn, 8);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.direction_down_imgBtn, 9);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.lens_button, 10);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.camre_double_device_line, 11);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.plus_double_camer, 12);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.cut_double_camer, 13);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_device, 14);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.live_direction_recovery_view, 15);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.electronic_zoom_icon, 16);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.added_preset_icon, 17);
    }

    /**
     * Bit 0x1 marks a new controller and bit 0x2 a full invalidation; executeBindings treats
     * either one (mask 0x3) as a reason to refresh the arrows.
     */
    private long mDirtyFlags = -1L;

    public CameraControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 18 slots, which is the highest index in sViewsWithIds, 17, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CameraControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[17]
                , (View) bindings[11]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[13]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[8]
                , (Group) bindings[14]
                , (AppCompatTextView) bindings[16]
                , (Group) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (ImageView) bindings[12]
                , (ConstraintLayout) bindings[0]
                , (RockerView) bindings[5]
        );
        // Clears the tags that mapBindings used to find the arrows and the root; setRootTag then
        // links the root view back to this binding.
        this.upArrow.setTag(null);
        this.downArrow.setTag(null);
        this.leftArrow.setTag(null);
        this.rightArrow.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which shows the arrows from the controller, or hides all four
        // while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits instead of adding to them, so a pending 0x1 is dropped;
            // 0x2 alone still covers the arrow update because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 41 is the only variable accepted; any other id returns false so the caller knows
        // nothing was applied.
        if (41 == variableId) {
            setController((DeviceControlState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setController(@Nullable DeviceControlState Controller) {
        this.controller = Controller;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so a change inside the same DeviceControlState object
        // shows only after setController or invalidateAll runs again.
        return false;
    }


    // Update the UI using the values that were successfully stored in the last change.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one state object; with a null controller
        // every flag stays false and all four arrows become GONE.
        DeviceControlState Controller = this.controller;
        int thirdVisibility = 0;
        int firstVisibility = 0;
        int secondVisibility = 0;
        int fourthVisibility = 0;
        boolean secondVisible 	= false;
        boolean thirdVisible 	= false;
        boolean firstVisible 	= false;
        boolean fourthVisible 	= false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Controller != null) {
                secondVisible = Controller.isSecondControlVisible();
                thirdVisible = Controller.isThirdControlVisible();
                firstVisible = Controller.isFirstControlVisible();
                fourthVisible = Controller.isFourthControlVisible();
            }

            // The branch bits 0x4 to 0x200 change only the local copy; the view update below tests
            // just 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(secondVisible) {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x8L;
                    }
                }
                else {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x4L;
                    }
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(thirdVisible) {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x200L;
                    }
                }
                else {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(firstVisible) {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x20L;
                    }
                }
                else {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fourthVisible) {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x80L;
                    }
                }
                else {
                    if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            // A true flag gives VISIBLE and a false one GONE, so a hidden arrow takes no layout
            // space.
            secondVisibility = secondVisible ? (View.VISIBLE) : (View.GONE);
            thirdVisibility = thirdVisible ? (View.VISIBLE) : (View.GONE);
            firstVisibility = firstVisible ? (View.VISIBLE) : (View.GONE);
            fourthVisibility = fourthVisible ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing does not follow name order: upArrow takes the third flag, downArrow the
            // second, leftArrow the fourth and rightArrow the first.
            this.upArrow.setVisibility(thirdVisibility);
            this.downArrow.setVisibility(secondVisibility);
            this.leftArrow.setVisibility(fourthVisibility);
            this.rightArrow.setVisibility(firstVisibility);
        }
    }
}
