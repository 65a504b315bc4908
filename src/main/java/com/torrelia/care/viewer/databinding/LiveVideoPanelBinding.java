/*
 * Wires a live-video screen: mapBindings splits the inflated tree into 64 slots, and the private
 * constructor hands views and included child bindings to LiveVideoMainBinding while keeping two
 * references of its own. Eight included children are registered as contained, and they receive
 * every lifecycle owner, invalidate and execute call in one fixed order. A long bit set,
 * dirtyFlags, tracks pending work: bits 0x1 to 0x40 are set when one of seven child types reports
 * field 0, and 0x80 is set by invalidateAll. executeBindings clears the bits and runs all eight
 * children; no variable is bound at this level.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class LiveVideoPanelBinding extends LiveVideoMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixty-four slots in all: 0, 1 and 2 are parents of include tags, 8 to 15 are included
        // child bindings, and 3 to 7 plus 16 to 63 are views found by id; the same 64 goes to
        // mapBindings below, so both tables index one array.
        sIncludes = new ViewDataBinding.IncludedLayouts(64);
        // Slot 0 holds five includes, and each position of the three parallel arrays belongs
        // together: live_video_middle_ctrl_panel fills slot 9, landscapelivevideocontrol slot 12,
        // and infrared_setting, light_setting and weak_alarm_main slots 13, 14 and 15.
        sIncludes.setIncludes(0, new String []{"live_video_middle_ctrl_panel", "landscapelivevideocontrol", "infrared_setting", "light_setting", "weak_alarm_main"},
                new int[]{9, 12, 13, 14, 15}, new int[]{R.layout.live_video_middle_ctrl_panel, R.layout.landscapelivevideocontrol, R.layout.infrared_setting, R.layout.light_setting, R.layout.weak_alarm_main});
        // Slot 1 holds one include, placed in slot 8.
        sIncludes.setIncludes(1, new String []{"record_or_capture_prompt_live_layout"},
                new int[]{8}, new int[]{R.layout.record_or_capture_prompt_live_layout});
        // Slot 2 holds the two bottom panels, media in slot 10 and ptz in slot 11.
        sIncludes.setIncludes(2, new String []{"live_video_bottom_media_ctrl_panel", "live_video_bottom_ptz_ctrl_panel"},
                new int[]{10, 11}, new int[]{R.layout.live_video_bottom_media_ctrl_panel, R.layout.live_video_bottom_ptz_ctrl_panel});
        // A view whose id is listed here lands at that index of the bindings array, which is why
        // the constructor's casts use these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_device_status, 3);
        sViewsWithIds.put(R.id.device_traffic_tips, 4);
        sViewsWithIds.put(R.id.land_record_capture_prompt_layout, 5);
        sViewsWithIds.put(R.id.double_call_layout, 6);
        sViewsWithIds.put(R.id.dac_layout, 7);
        sViewsWithIds.put(R.id.video_bg_rl, 16);
        sViewsWithIds.put(R.id.recording_rl, 17);
        sViewsWithIds.put(R.id.recording_red_iv, 18);
        sViewsWithIds.put(R.id.recording_time_tv, 19);
        sViewsWithIds.put(R.id.last_image_iv, 20);
        sViewsWithIds.put(R.id.live_video_len_text, 21);
        sViewsWithIds.put(R.id.quality_btn_ll, 22);
        sViewsWithIds.put(R.id.current_quality_tv, 23);
        sViewsWithIds.put(R.id.sound_progress, 24);
        sViewsWithIds.put(R.id.loading_video_layout, 25);
        sViewsWithIds.put(R.id.loading_progressbar, 26);
        sViewsWithIds.put(R.id.load_video_img_icon, 27);
        sViewsWithIds.put(R.id.center_view, 28);
        sViewsWithIds.put(R.id.awaken_device_tv, 29);
        sViewsWithIds.put(R.id.device_close_rl, 30);
        sViewsWithIds.put(R.id.open_device_tv, 31);
        sViewsWithIds.put(R.id.device_switch, 32);
        sViewsWithIds.put(R.id.decoder_tv, 33);
        sViewsWithIds.put(R.id.connect_fail_view, 34);
        sViewsWithIds.put(R.id.title_rl, 35);
        sViewsWithIds.put(R.id.back_ll, 36);
        sViewsWithIds.put(R.id.back_icon_iv, 37);
        sViewsWithIds.put(R.id.setting_rl, 38);
        sViewsWithIds.put(R.id.play_mode_select, 39);
        sViewsWithIds.put(R.id.live_video_setting_iv, 40);
        sViewsWithIds.put(R.id.camera_name, 41);
        sViewsWithIds.put(R.id.double_screen_title_rl, 42);
        sViewsWithIds.put(R.id.double_screen_back_ll, 43);
        sViewsWithIds.put(R.id.double_screen_back_icon_iv, 44);
        sViewsWithIds.put(R.id.double_screen_setting_rl, 45);
        sViewsWithIds.put(R.id.video_paly_mode_iv, 46);
        sViewsWithIds.put(R.id.double_screen_live_video_setting_iv, 47);
        sViewsWithIds.put(R.id.double_screen_camera_name, 48);
        sViewsWithIds.put(R.id.control_content_layout, 49);
        sViewsWithIds.put(R.id.ptz_ability_layout, 50);
        sViewsWithIds.put(R.id.bottom_view, 51);
        sViewsWithIds.put(R.id.bottom_ll, 52);
        sViewsWithIds.put(R.id.ptz_imgBtn, 53);
        sViewsWithIds.put(R.id.mic_imgBtn, 54);
        sViewsWithIds.put(R.id.play_back_btn, 55);
        sViewsWithIds.put(R.id.dunction_imgBtn, 56);
        sViewsWithIds.put(R.id.dac_imgBtn, 57);
        sViewsWithIds.put(R.id.preset_bit_favorites, 58);
        sViewsWithIds.put(R.id.disable_view, 59);
        sViewsWithIds.put(R.id.new_light_setting, 60);
        sViewsWithIds.put(R.id.change_video_zoom, 61);
        sViewsWithIds.put(R.id.cameraRoot, 62);
        sViewsWithIds.put(R.id.cameraView, 63);
    }

    /**
     * Starts at -1, all 64 bits set, so the binding is pending from the start; the constructor's
     * invalidateAll then replaces it with 0x80.
     */
    private long dirtyFlags = -1;
    /**
     * Taken from slot 12 and kept here rather than passed to the superclass; it still takes part
     * in every lifecycle, invalidate and execute call.
     */
    @Nullable
    private final LandscapeLiveVideoControlBinding landscapeControl;
    /**
     * Slot 2, the parent of the two bottom panel includes; after construction only its tag is
     * touched.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * mapBindings walks root once and fills the 64-slot array from the two static tables; the
     * private constructor unpacks it.
     */
    public LiveVideoPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private LiveVideoPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 7 matches the seven cases in onFieldChange, and each cast must agree
        // with the slot tables; e.g. bindings[13] is the infrared_setting include and bindings[63]
        // the view with id cameraView.
        super(bindingComponent, root, 7
                , (android.widget.TextView) bindings[29]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.LinearLayout) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (android.view.View) bindings[51]
                , (android.widget.TextView) bindings[41]
                , (com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout) bindings[62]
                , (com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView) bindings[63]
                , (android.view.View) bindings[28]
                , (com.torrelia.care.view.zoom.ChangeVideoZoomView) bindings[61]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.FrameLayout) bindings[49]
                , (android.widget.TextView) bindings[23]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[57]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[33]
                , (android.widget.LinearLayout) bindings[30]
                , (androidx.appcompat.widget.SwitchCompat) bindings[32]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[59]
                , (android.view.View) bindings[6]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.TextView) bindings[48]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.RelativeLayout) bindings[42]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[56]
                , (com.torrelia.care.viewer.databinding.InfraredSettingBinding) bindings[13]
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[20]
                , (com.torrelia.care.viewer.databinding.LightSettingBinding) bindings[14]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[40]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (android.widget.ProgressBar) bindings[26]
                , (android.widget.RelativeLayout) bindings[25]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[54]
                , (com.torrelia.care.viewer.databinding.LiveVideoBottomMediaCtrlPanelBinding) bindings[10]
                , (com.torrelia.care.viewer.databinding.LiveVideoMiddleCtrlPanelBinding) bindings[9]
                , (com.torrelia.framwork.view.MultiLightTimeView) bindings[60]
                , (android.widget.TextView) bindings[31]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[55]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.FrameLayout) bindings[58]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[50]
                , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[53]
                , (com.torrelia.care.viewer.databinding.LiveVideoBottomPtzCtrlPanelBinding) bindings[11]
                , (android.widget.LinearLayout) bindings[22]
                , (com.torrelia.care.viewer.databinding.RecordOrCapturePromptLiveLayoutBinding) bindings[8]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.ProgressBar) bindings[24]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.view.View) bindings[3]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.torrelia.care.viewer.databinding.WeakAlarmMainBinding) bindings[15]
        );
        // Each included child is linked to this binding as its container, so the child's rebind
        // requests are routed through here.
        setContainedBinding(recordControl);
        setContainedBinding(ptzControl);
        // Slot 12 is the landscapelivevideocontrol include from slot 0's table.
        this.landscapeControl = (LandscapeLiveVideoControlBinding) bindings[12];
        setContainedBinding(landscapeControl);
        this.rootLayout = (RelativeLayout) bindings[2];
        // The tags on these views are set to null once mapping is done.
        this.rootLayout.setTag(null);
        setContainedBinding(playbackControl);
        setContainedBinding(statusPanel);
        setContainedBinding(talkControl);
        setContainedBinding(timelinePanel);
        this.zoomPanel.setTag(null);
        this.hintContainer.setTag(null);
        setContainedBinding(bottomBarControl);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last because it invalidates each child by reference; every child, including
        // landscapeControl, must already be assigned.
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to the superclass and then to all eight children, so LiveData observed
        // inside any included layout follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        timelinePanel.setLifecycleOwner(lifecycleOwner);
        statusPanel.setLifecycleOwner(lifecycleOwner);
        playbackControl.setLifecycleOwner(lifecycleOwner);
        talkControl.setLifecycleOwner(lifecycleOwner);
        landscapeControl.setLifecycleOwner(lifecycleOwner);
        recordControl.setLifecycleOwner(lifecycleOwner);
        ptzControl.setLifecycleOwner(lifecycleOwner);
        bottomBarControl.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock; the children are asked one by one outside it, and the
        // first pending child ends the check with true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (timelinePanel.hasPendingBindings()) {
            return true;
        }
        if (statusPanel.hasPendingBindings()) {
            return true;
        }
        if (playbackControl.hasPendingBindings()) {
            return true;
        }
        if (talkControl.hasPendingBindings()) {
            return true;
        }
        if (landscapeControl.hasPendingBindings()) {
            return true;
        }
        if (recordControl.hasPendingBindings()) {
            return true;
        }
        if (ptzControl.hasPendingBindings()) {
            return true;
        }
        if (bottomBarControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x80 instead of ORing, so child bits already set are dropped; the children
            // then invalidate themselves, and requestRebind schedules a pass that ends in
            // executeBindings.
            dirtyFlags = 128;
        }
        timelinePanel.invalidateAll();
        statusPanel.invalidateAll();
        playbackControl.invalidateAll();
        talkControl.invalidateAll();
        landscapeControl.invalidateAll();
        recordControl.invalidateAll();
        ptzControl.invalidateAll();
        bottomBarControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one child type and bit: 0 light setting (0x1), 1 record
        // prompt (0x2), 2 middle panel (0x4), 3 bottom media (0x8), 4 weak alarm (0x10), 5
        // infrared (0x20), 6 bottom ptz (0x40). Ids outside 0 to 6 return false.
        switch (localFieldId) {
            case 0: {
                return onChangeLightSetting((LightSettingBinding) object, fieldId);
            }
            case 1: {
                return onChangeRecordOrCapturePromptLiveLayout((RecordOrCapturePromptLiveLayoutBinding) object, fieldId);
            }
            case 2: {
                return onChangeLiveVideoMiddleCtrlPanel((LiveVideoMiddleCtrlPanelBinding) object, fieldId);
            }
            case 3: {
                return onChangeLiveVideoBottomMediaCtrlPanel((LiveVideoBottomMediaCtrlPanelBinding) object, fieldId);
            }
            case 4: {
                return onChangeWeakAlarmMain((WeakAlarmMainBinding) object, fieldId);
            }
            case 5: {
                return onChangeInfraredSetting((InfraredSettingBinding) object, fieldId);
            }
            case 6: {
                return onChangeLiveVideoBottomPtzCtrlPanel((LiveVideoBottomPtzCtrlPanelBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLightSetting(LightSettingBinding lightSetting, int fieldId) {
        // Only field id 0 counts as a change: with the flags at 0, it sets them to 0x1 and
        // hasPendingBindings turns true. Any other field id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordOrCapturePromptLiveLayout(RecordOrCapturePromptLiveLayoutBinding recordOrCapturePromptLiveLayout, int fieldId) {
        // Same rule on bit 0x2; ORing keeps bits set by other children, so flags at 0x1 become
        // 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVideoMiddleCtrlPanel(LiveVideoMiddleCtrlPanelBinding liveVideoMiddleCtrlPanel, int fieldId) {
        // Bit 0x4, set only for field id 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVideoBottomMediaCtrlPanel(LiveVideoBottomMediaCtrlPanelBinding liveVideoBottomMediaCtrlPanel, int fieldId) {
        // Bit 0x8; field ids other than 0 are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeakAlarmMain(WeakAlarmMainBinding weakAlarmMain, int fieldId) {
        // Bit 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfraredSetting(InfraredSettingBinding infraredSetting, int fieldId) {
        // Bit 0x20: with the flags at 0x80 after invalidateAll, a report from this child makes
        // them 0xA0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveVideoBottomPtzCtrlPanel(LiveVideoBottomPtzCtrlPanelBinding liveVideoBottomPtzCtrlPanel, int fieldId) {
        // Bit 0x40, the highest child bit, just below the 0x80 that invalidateAll uses.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit before any child runs, so a change reported during the pass sets a
        // fresh bit and stays pending; the bits are not read here, and all eight children execute
        // on every pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(timelinePanel);
        ViewDataBinding.executeBindingsOn(statusPanel);
        ViewDataBinding.executeBindingsOn(playbackControl);
        ViewDataBinding.executeBindingsOn(talkControl);
        ViewDataBinding.executeBindingsOn(landscapeControl);
        ViewDataBinding.executeBindingsOn(recordControl);
        ViewDataBinding.executeBindingsOn(ptzControl);
        ViewDataBinding.executeBindingsOn(bottomBarControl);
    }
}
