/*
 * Holds the 45 views of a landscape live-video control screen. Through setVariable or its setters
 * it accepts four variables: a DeviceControlState, a device id string, a GroupLiveVideoActivity1
 * and a GroupingViewModel. The setters only store the value in the inherited field; they set no
 * dirty bit and request no rebind. executeBindings writes nothing to the views, and none of the
 * stored values is read in this class. The private constructor hands 44 views, slot 0 included, to
 * the superclass constructor and keeps slot 1, a LinearLayoutCompat, as its own field.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;
import com.torrelia.hubiotmodule.view.RockerView;

import devicecontrol.DeviceControlState;

public class LandscapeVideoBinding extends LandscapeLiveVideoControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so there are no nested bindings to create.
        sIncludes = null;
        // Maps 43 view ids to slots 2 through 44. Slots 0 and 1 have no entry here and are located
        // by mapBindings from their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.land_visual_doorbell_status, 2);
        sViewsWithIds.put(R.id.land_left_rocker_rl, 3);
        sViewsWithIds.put(R.id.land_left_rocker, 4);
        sViewsWithIds.put(R.id.land_left_control_up_pressed_iv, 5);
        sViewsWithIds.put(R.id.land_left_control_left_pressed_iv, 6);
        sViewsWithIds.put(R.id.land_left_control_down_pressed_iv, 7);
        sViewsWithIds.put(R.id.land_left_control_right_pressed_iv, 8);
        sViewsWithIds.put(R.id.land_right_rocker_rl, 9);
        sViewsWithIds.put(R.id.land_right_rocker, 10);
        sViewsWithIds.put(R.id.land_right_control_up_pressed_iv, 11);
        sViewsWithIds.put(R.id.land_right_control_left_pressed_iv, 12);
        sViewsWithIds.put(R.id.land_right_control_down_pressed_iv, 13);
        sViewsWithIds.put(R.id.land_right_control_right_pressed_iv, 14);
        sViewsWithIds.put(R.id.land_zoom_layout, 15);
        sViewsWithIds.put(R.id.land_small_zoom, 16);
        sViewsWithIds.put(R.id.land_big_zoom, 17);
        sViewsWithIds.put(R.id.relative_up, 18);
        sViewsWithIds.put(R.id.land_back_ll, 19);
        sViewsWithIds.put(R.id.land_camera_name, 20);
        sViewsWithIds.put(R.id.land_network_speed, 21);
        sViewsWithIds.put(R.id.screen_all_ll, 22);
        sViewsWithIds.put(R.id.screen_iv, 23);
        sViewsWithIds.put(R.id.change_inner_video_mode, 24);
        sViewsWithIds.put(R.id.move_position_3D, 25);
        sViewsWithIds.put(R.id.navigation_3d, 26);
        sViewsWithIds.put(R.id.navigation_3d_view, 27);
        sViewsWithIds.put(R.id.land_control_img_rl, 28);
        sViewsWithIds.put(R.id.land_control_img, 29);
        sViewsWithIds.put(R.id.view, 30);
        sViewsWithIds.put(R.id.land_quality_btn_ll, 31);
        sViewsWithIds.put(R.id.land_current_quality_tv, 32);
        sViewsWithIds.put(R.id.landCallTimerTv, 33);
        sViewsWithIds.put(R.id.relative_down, 34);
        sViewsWithIds.put(R.id.land_video_ic_buzzer_layout, 35);
        sViewsWithIds.put(R.id.land_video_ic_buzzer_countdown, 36);
        sViewsWithIds.put(R.id.landscape_cap_img, 37);
        sViewsWithIds.put(R.id.landscape_record_video, 38);
        sViewsWithIds.put(R.id.landscape_sound_image, 39);
        sViewsWithIds.put(R.id.landscape_mic_image, 40);
        sViewsWithIds.put(R.id.landMicSwitch, 41);
        sViewsWithIds.put(R.id.landCameraSwitch, 42);
        sViewsWithIds.put(R.id.position_3d_prompt_black_layout, 43);
        sViewsWithIds.put(R.id.position_3d_prompt_layout, 44);
    }

    /**
     * Only bit 0x10 (16) is set after construction, by invalidateAll; the variable setters never
     * touch the flags.
     */
    private long mDirtyFlags = -1L;
    /**
     * The view from slot 1, the one mapped view not handed to the superclass.
     */
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public LandscapeVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 slots: 0 and 1 plus the 43 id-mapped slots 2 through 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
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
            // executeBindings clears every bit regardless, so this value matters only in being
            // non-zero for hasPendingBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 49, 17, 51 and 58 pick the setter, and the cast decides whether the value fits. For
        // example, id 17 with a String stores deviceId and returns true, while id 17 with any
        // other type throws ClassCastException. An unknown id returns false with nothing stored. A
        // null value passes every cast and clears the field.
        if (49 == variableId) {
            setGroupDevice((DeviceControlState) variable);
        } else if (17 == variableId) {
            setDeviceId((String) variable);
        } else if (51 == variableId) {
            setActivity((com.torrelia.care.viewer.main.GroupLiveVideoActivity1) variable);
        } else if (58 == variableId) {
            setGroupingEditor((GroupingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setGroupDevice(@Nullable DeviceControlState GroupDevice) {
        // Plain assignment with no flag change, so hasPendingBindings stays false if it already
        // was false.
        this.groupDevice = GroupDevice;
    }

    @Override
    public void setDeviceId(@Nullable String DeviceId) {
        this.deviceId = DeviceId;
    }

    @Override
    public void setActivity(@Nullable GroupLiveVideoActivity1 Activity) {
        this.activity = Activity;
    }

    @Override
    public void setGroupingEditor(@Nullable GroupingViewModel GroupingEditor) {
        this.groupingEditor = GroupingEditor;
    }

    @Override
    protected void executeBindings() {
        // No expressions are evaluated; clearing the flags under the lock is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private LandscapeVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. Slot 0, the RelativeLayout, goes in as
        // the 25th argument. Every cast must match the view type at its slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[24]
                , (LinearLayout) bindings[19]
                , (AppCompatImageView) bindings[17]
                , (TextView) bindings[33]
                , (TextView) bindings[20]
                , (ImageView) bindings[42]
                , (ImageView) bindings[29]
                , (RelativeLayout) bindings[28]
                , (TextView) bindings[32]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (RockerView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[41]
                , (TextView) bindings[21]
                , (LinearLayout) bindings[31]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[14]
                , (ImageView) bindings[11]
                , (RockerView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (AppCompatImageView) bindings[16]
                , (AppCompatTextView) bindings[36]
                , (AppCompatImageView) bindings[35]
                , (View) bindings[2]
                , (LinearLayout) bindings[15]
                , (ImageView) bindings[37]
                , (ImageView) bindings[40]
                , (ImageView) bindings[38]
                , (ImageView) bindings[39]
                , (CheckBox) bindings[25]
                , (CheckBox) bindings[26]
                , (View) bindings[27]
                , (View) bindings[43]
                , (LinearLayoutCompat) bindings[44]
                , (ConstraintLayout) bindings[34]
                , (RelativeLayout) bindings[18]
                , (LinearLayout) bindings[22]
                , (ImageView) bindings[23]
                , (View) bindings[30]
        );
        // Clears the tags on zoomBar and on the slot 1 view, removing the markers that mapping
        // relied on.
        this.zoomBar.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[1];
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Marks one pending pass, which only resets the flags.
        invalidateAll();
    }
}
