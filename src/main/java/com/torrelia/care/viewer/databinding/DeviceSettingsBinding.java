/*
 * Holds references to the 48 views of a device-settings screen; it binds no variables and writes
 * nothing to the views. The private constructor receives the array from mapBindings, hands 46
 * views to the superclass constructor, and keeps the ScrollView in slot 0 and the RelativeLayout
 * in slot 1 as its own fields. invalidateAll and executeBindings only set and clear a single dirty
 * bit. After the first rebind pass, hasPendingBindings reports false until invalidateAll is called
 * again.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.WhiteLightTimeView;

public class DeviceSettingsBinding extends OtherDeviceConfigMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps 46 view ids to slots 2 through 47. Slots 0 and 1 are not listed: mapBindings finds
        // them from their layout tags, and the constructor then clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_position_select_layout, 2);
        sViewsWithIds.put(R.id.device_switch_layout, 3);
        sViewsWithIds.put(R.id.device_switch, 4);
        sViewsWithIds.put(R.id.double_screen_settings, 5);
        sViewsWithIds.put(R.id.double_screen_tips, 6);
        sViewsWithIds.put(R.id.double_screen_switch, 7);
        sViewsWithIds.put(R.id.double_screen_arrow_iv, 8);
        sViewsWithIds.put(R.id.double_screen_mode_tv, 9);
        sViewsWithIds.put(R.id.voice_rl, 10);
        sViewsWithIds.put(R.id.sound_acquisition_tv, 11);
        sViewsWithIds.put(R.id.audio_switch, 12);
        sViewsWithIds.put(R.id.volume_setting_layout, 13);
        sViewsWithIds.put(R.id.gorn_volume_tv, 14);
        sViewsWithIds.put(R.id.device_gorn_volume_tv, 15);
        sViewsWithIds.put(R.id.horn_volume_muted_iv, 16);
        sViewsWithIds.put(R.id.bell_volume_seekbar, 17);
        sViewsWithIds.put(R.id.device_position_rl, 18);
        sViewsWithIds.put(R.id.arrow_iv, 19);
        sViewsWithIds.put(R.id.device_position_tv, 20);
        sViewsWithIds.put(R.id.automatic_screen_layout, 21);
        sViewsWithIds.put(R.id.automatic_screen_title, 22);
        sViewsWithIds.put(R.id.automatic_screen_time, 23);
        sViewsWithIds.put(R.id.automatic_screen_arrow_iv, 24);
        sViewsWithIds.put(R.id.operating_light_layout, 25);
        sViewsWithIds.put(R.id.operating_light_switch, 26);
        sViewsWithIds.put(R.id.line55, 27);
        sViewsWithIds.put(R.id.turnOffDeviceScreenLayout, 28);
        sViewsWithIds.put(R.id.turnOffArrowIv, 29);
        sViewsWithIds.put(R.id.turnOffCurrValueTv, 30);
        sViewsWithIds.put(R.id.turnOffCurrTitle, 31);
        sViewsWithIds.put(R.id.wide_dynamic_layout, 32);
        sViewsWithIds.put(R.id.wide_dynamic_tv, 33);
        sViewsWithIds.put(R.id.filter_humanoid_switch, 34);
        sViewsWithIds.put(R.id.infrared_light_mode_layout, 35);
        sViewsWithIds.put(R.id.infrared_light_mode_arrow, 36);
        sViewsWithIds.put(R.id.infrared_light_status, 37);
        sViewsWithIds.put(R.id.multi_light_rl, 38);
        sViewsWithIds.put(R.id.end_view, 39);
        sViewsWithIds.put(R.id.multi_light_iv, 40);
        sViewsWithIds.put(R.id.multi_light_tv, 41);
        sViewsWithIds.put(R.id.multi_light_title, 42);
        sViewsWithIds.put(R.id.line6, 43);
        sViewsWithIds.put(R.id.setting_time_view, 44);
        sViewsWithIds.put(R.id.one_key_alarm_layout, 45);
        sViewsWithIds.put(R.id.one_key_alarm_arrow, 46);
        sViewsWithIds.put(R.id.device_position_select_bg, 47);
    }
    @NonNull
    private final RelativeLayout mContainer;
    @NonNull
    private final ScrollView mScrollView;

    /**
     * Only bit 0x1 is ever set after construction; the constructor's invalidateAll narrows the
     * starting -1 to 1.
     */
    private long mDirtyFlags = -1L;

    public DeviceSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the size of the bindings array: slots 0 and 1 plus the 46 id-mapped slots 2
        // through 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value, so a caller always gets true even though this
        // class keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observable fields, so no field change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to any view. Clearing the flags is the whole pass, and it makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private DeviceSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Each cast
        // must match the view found at that slot or construction fails with a ClassCastException;
        // for example, slot 44 must hold a WhiteLightTimeView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[19]
                , (SwitchCompat) bindings[12]
                , (ImageView) bindings[24]
                , (RelativeLayout) bindings[21]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[22]
                , (SeekBar) bindings[17]
                , (AppCompatTextView) bindings[15]
                , (RelativeLayout) bindings[18]
                , (ImageView) bindings[47]
                , (View) bindings[2]
                , (TextView) bindings[20]
                , (SwitchCompat) bindings[4]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (SwitchCompat) bindings[7]
                , (TextView) bindings[6]
                , (View) bindings[39]
                , (SwitchCompat) bindings[34]
                , (AppCompatTextView) bindings[14]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[36]
                , (RelativeLayout) bindings[35]
                , (AppCompatTextView) bindings[37]
                , (View) bindings[27]
                , (View) bindings[43]
                , (ImageView) bindings[40]
                , (RelativeLayout) bindings[38]
                , (TextView) bindings[42]
                , (TextView) bindings[41]
                , (AppCompatImageView) bindings[46]
                , (RelativeLayout) bindings[45]
                , (RelativeLayout) bindings[25]
                , (SwitchCompat) bindings[26]
                , (WhiteLightTimeView) bindings[44]
                , (TextView) bindings[11]
                , (ImageView) bindings[29]
                , (TextView) bindings[31]
                , (TextView) bindings[30]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[32]
                , (AppCompatTextView) bindings[33]
        );
        // Slots 0 and 1 are not passed to the superclass, so this class keeps them. Clearing their
        // tags removes the markers mapBindings used to find them.
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mContainer = (RelativeLayout) bindings[1];
        this.mContainer.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view.
        setRootTag(root);
        // Leaves one pending pass, which only clears the flag.
        invalidateAll();
    }
}
