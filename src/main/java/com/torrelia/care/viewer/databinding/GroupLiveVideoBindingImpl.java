/*
 * Binds the group live-video layout to three variables (a VideoStateBean, a
 * GroupLiveVideoActivity1 and a GroupingViewModel) and to twelve included layout bindings. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits, pushes only the changed values into headerBar, footerBar and
 * itemView, and then flushes every included binding. Seven ClickCallback listeners all route back
 * into onClick, which hands the clicked view to the activity. The constructor must run mapBindings
 * first, because every superclass field and contained binding it registers comes from that slot
 * array.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.bean.Device;

/**
 * Implementing ClickCallbackListener lets each ClickCallback built in the constructor call back
 * onClick with its own fixed id, so one method serves all seven clickable views.
 */
public class GroupLiveVideoBindingImpl extends GroupLiveVideoMainBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    /**
     * For parent slots 0, 2, 4 and 5, lists which layouts are included there and which slot of the
     * 42-entry bindings array each included binding fills; for example, the four video layouts
     * under slot 2 fill slots 13 to 16.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot in the
     * bindings array; they fill slots 11, 12 and 25 to 41.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    
    // one bit per included binding and variable; 0x8000 requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * The view in slot 0, which the superclass constructor is not given, so this class keeps its
     * own reference in order to clear its tag.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout mLandRecordLayout;
    /**
     * The view in slot 5, the parent that sIncludes gives the bottom media and PTZ control panels;
     * like slot 0 it is not passed to the superclass.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout mBottomLayout;
    /**
     * Each of the seven callbacks below is a ClickCallback with a fixed id from 1 to 7, built once
     * in the constructor and attached to its view only when a full rebind runs.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback7;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        // The 42 must match the count passed to mapBindings, because both size the same slot
        // array, with indices 0 to 41.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Slot 0 is the root; its four includes fill slots 17, 18, 23 and 24, in the same order as
        // the layout names.
        sIncludes.setIncludes(
            0, new String[]{"landscapelivevideocontrol", "record_or_capture_prompt_live_layout", "weak_alarm_main", "light_setting"},
            new int[]{17, 18, 23, 24}, new int[]{com.torrelia.care.viewer.R.layout.landscapelivevideocontrol, com.torrelia.care.viewer.R.layout.record_or_capture_prompt_live_layout, com.torrelia.care.viewer.R.layout.weak_alarm_main, com.torrelia.care.viewer.R.layout.light_setting});
        sIncludes.setIncludes(
            2, new String[]{"one_video_layout", "two_video_layout", "three_video_layout", "four_video_layout"},
            new int[]{13, 14, 15, 16}, new int[]{com.torrelia.care.viewer.R.layout.one_video_layout, com.torrelia.care.viewer.R.layout.two_video_layout, com.torrelia.care.viewer.R.layout.three_video_layout, com.torrelia.care.viewer.R.layout.four_video_layout});
        sIncludes.setIncludes(
            4, new String[]{"group_live_video_middle_ctrl_panel", "infrared_setting"},
            new int[]{19, 22}, new int[]{com.torrelia.care.viewer.R.layout.group_live_video_middle_ctrl_panel, com.torrelia.care.viewer.R.layout.infrared_setting});
        sIncludes.setIncludes(
            5, new String[]{"live_video_bottom_media_ctrl_panel", "live_video_bottom_ptz_ctrl_panel"},
            new int[]{20, 21}, new int[]{com.torrelia.care.viewer.R.layout.live_video_bottom_media_ctrl_panel, com.torrelia.care.viewer.R.layout.live_video_bottom_ptz_ctrl_panel});
        // Every slot used here (11, 12 and 25 to 41) lies outside the tagged-view slots 0 to 10
        // and the include slots 13 to 24, so no two views share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.land_record_capture_prompt_layout, 11);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.dac_layout, 12);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.title_rl, 25);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.back_ll, 26);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.camera_name, 27);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.quality_btn_ll, 28);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.current_quality_tv, 29);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.group_name_layout, 30);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.group_name, 31);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.share_text, 32);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.control_content_layout, 33);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.added_preset_icon, 34);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.bottom_ll, 35);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.disable_view, 36);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.device_close_rl, 37);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.open_device_tv, 38);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.device_switch, 39);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.device_list_fragment, 40);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.new_light_setting, 41);
    }
    
    
    public GroupLiveVideoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree once and fills the 42 slots; the private constructor
        // then casts each slot to the type it expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private GroupLiveVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local fields, and it matches onFieldChange cases 0 to 11,
        // one for each included binding.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (android.view.View) bindings[36]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[9]
            , (com.torrelia.care.viewer.databinding.FourVideoLayoutBinding) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.torrelia.care.viewer.databinding.InfraredSettingBinding) bindings[22]
            , (android.view.View) bindings[11]
            , (com.torrelia.care.viewer.databinding.LandscapeLiveVideoControlBinding) bindings[17]
            , (com.torrelia.care.viewer.databinding.LightSettingBinding) bindings[24]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[7]
            , (com.torrelia.care.viewer.databinding.LiveVideoBottomMediaCtrlPanelBinding) bindings[20]
            , (com.torrelia.care.viewer.databinding.GroupLiveVideoMiddleCtrlPanelBinding) bindings[19]
            , (com.torrelia.framwork.view.MultiLightTimeView) bindings[41]
            , (com.torrelia.care.viewer.databinding.OneVideoLayoutBinding) bindings[13]
            , (android.widget.TextView) bindings[38]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[8]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[6]
            , (com.torrelia.care.viewer.databinding.LiveVideoBottomPtzCtrlPanelBinding) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (com.torrelia.care.viewer.databinding.RecordOrCapturePromptLiveLayoutBinding) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (com.torrelia.care.viewer.databinding.ThreeVideoLayoutBinding) bindings[15]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.torrelia.care.viewer.databinding.TwoVideoLayoutBinding) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.torrelia.care.viewer.databinding.WeakAlarmMainBinding) bindings[23]
            );
        // Clearing the tag removes the marker the layout used to locate this bound view, now that
        // mapBindings has placed it in its slot.
        this.bottomTabA.setTag(null);
        this.bottomTabB.setTag(null);
        // Registering an include as a contained binding makes this binding its parent, so rebind
        // requests from the include go through here.
        setContainedBinding(this.fourVideoLayout);
        this.sideLayout.setTag(null);
        setContainedBinding(this.panelView);
        setContainedBinding(this.gridCell);
        setContainedBinding(this.listCell);
        this.mLandRecordLayout = (android.widget.RelativeLayout) bindings[0];
        this.mLandRecordLayout.setTag(null);
        this.mBottomLayout = (android.widget.RelativeLayout) bindings[5];
        this.mBottomLayout.setTag(null);
        this.bottomTabC.setTag(null);
        setContainedBinding(this.headerBar);
        setContainedBinding(this.footerBar);
        setContainedBinding(this.playbackView);
        this.tabOne.setTag(null);
        this.tabTwo.setTag(null);
        setContainedBinding(this.toolbarRow);
        setContainedBinding(this.itemView);
        this.iconView.setTag(null);
        this.rightLayout.setTag(null);
        setContainedBinding(this.hintView);
        setContainedBinding(this.menuView);
        this.menuRoot.setTag(null);
        setContainedBinding(this.menuPanel);
        // Links the root view to this binding, so a lookup from the root view returns this object.
        setRootTag(root);
        // The callbacks are built only after the super call, because each one holds a reference to
        // this.
        this.mCallback6 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 6);
        this.mCallback2 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 2);
        this.mCallback3 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 3);
        this.mCallback4 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 4);
        this.mCallback7 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 7);
        this.mCallback5 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 5);
        this.mCallback1 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        // Starts with a full-rebind mark, so the first executeBindings attaches the listeners and
        // pushes all three variables into the includes.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.playbackView.setLifecycleOwner(lifecycleOwner);
        this.menuView.setLifecycleOwner(lifecycleOwner);
        this.hintView.setLifecycleOwner(lifecycleOwner);
        this.fourVideoLayout.setLifecycleOwner(lifecycleOwner);
        this.gridCell.setLifecycleOwner(lifecycleOwner);
        this.itemView.setLifecycleOwner(lifecycleOwner);
        this.footerBar.setLifecycleOwner(lifecycleOwner);
        this.headerBar.setLifecycleOwner(lifecycleOwner);
        this.toolbarRow.setLifecycleOwner(lifecycleOwner);
        this.panelView.setLifecycleOwner(lifecycleOwner);
        this.menuPanel.setLifecycleOwner(lifecycleOwner);
        this.listCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock, then asks each include in turn, and
        // returns true at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playbackView.hasPendingBindings()) {
            return true;
        }
        if (menuView.hasPendingBindings()) {
            return true;
        }
        if (hintView.hasPendingBindings()) {
            return true;
        }
        if (fourVideoLayout.hasPendingBindings()) {
            return true;
        }
        if (gridCell.hasPendingBindings()) {
            return true;
        }
        if (itemView.hasPendingBindings()) {
            return true;
        }
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        if (toolbarRow.hasPendingBindings()) {
            return true;
        }
        if (panelView.hasPendingBindings()) {
            return true;
        }
        if (menuPanel.hasPendingBindings()) {
            return true;
        }
        if (listCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit rather than ORing it in; any variable bits it drops are still
                // covered, because each mask that executeBindings tests includes 0x8000.
                mDirtyFlags = 0x8000L;
        }
        // The includes are marked as well, so a full rebind here also rebinds every included
        // layout in full.
        playbackView.invalidateAll();
        menuView.invalidateAll();
        hintView.invalidateAll();
        fourVideoLayout.invalidateAll();
        gridCell.invalidateAll();
        itemView.invalidateAll();
        footerBar.invalidateAll();
        headerBar.invalidateAll();
        toolbarRow.invalidateAll();
        panelView.invalidateAll();
        menuPanel.invalidateAll();
        listCell.invalidateAll();
        // Schedules executeBindings instead of running it now, so several changes made close
        // together are applied in one pass.
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The field is read once into a local, so the null check and the call both use the
                // same reference even if setActivity runs in between.
                GroupLiveVideoActivity1 activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                GroupLiveVideoActivity1 activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                GroupLiveVideoActivity1 activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                GroupLiveVideoActivity1 activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                GroupLiveVideoActivity1 activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                GroupLiveVideoActivity1 activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                GroupLiveVideoActivity1 activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            setVideoState((com.torrelia.grouping.data.bean.VideoStateBean) variable);
        }
        else if (51 == variableId) {
            setActivity((GroupLiveVideoActivity1) variable);
        }
        else if (58 == variableId) {
            setPresenter((com.torrelia.grouping.ui.add_grouping.GroupingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable GroupLiveVideoActivity1 GroupActivity) {
        // The field is written before the bit is set, so an executeBindings pass that sees the bit
        // also reads the new value.
        this.activity = GroupActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Uses the same id that setVariable maps to the activity, so observers of this binding
        // learn which property changed.
        notifyPropertyChanged(51);
        // The dirty bit alone would not trigger anything; this call schedules the pass that reads
        // it.
        super.requestRebind();
    }
    @Override
    public void setVideoState(@androidx.annotation.Nullable com.torrelia.grouping.data.bean.VideoStateBean Device) {
        // Bit 0x1000 makes the next pass read the group id again and send it to
        // headerBar.setDeviceId.
        this.videoState = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@androidx.annotation.Nullable com.torrelia.grouping.ui.add_grouping.GroupingViewModel GroupViewModel) {
        // Bit 0x4000 makes the next pass send this view model to headerBar.setViewModel.
        this.presenter = GroupViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLightSetting((com.torrelia.care.viewer.databinding.LightSettingBinding) object, fieldId);
            case 1 :
                return onChangeRecordPromptLayout((com.torrelia.care.viewer.databinding.RecordOrCapturePromptLiveLayoutBinding) object, fieldId);
            case 2 :
                return onChangeOneVideo((com.torrelia.care.viewer.databinding.OneVideoLayoutBinding) object, fieldId);
            case 3 :
                return onChangeTwoVideo((com.torrelia.care.viewer.databinding.TwoVideoLayoutBinding) object, fieldId);
            case 4 :
                return onChangeMiddleCtrlPanel((com.torrelia.care.viewer.databinding.GroupLiveVideoMiddleCtrlPanelBinding) object, fieldId);
            case 5 :
                return onChangeThreeVideo((com.torrelia.care.viewer.databinding.ThreeVideoLayoutBinding) object, fieldId);
            case 6 :
                return onChangeFourVideo((com.torrelia.care.viewer.databinding.FourVideoLayoutBinding) object, fieldId);
            case 7 :
                return onChangeLandControl((com.torrelia.care.viewer.databinding.LandscapeLiveVideoControlBinding) object, fieldId);
            case 8 :
                return onChangeMediaCtrlPanel((com.torrelia.care.viewer.databinding.LiveVideoBottomMediaCtrlPanelBinding) object, fieldId);
            case 9 :
                return onChangeWeakAlarmMain((com.torrelia.care.viewer.databinding.WeakAlarmMainBinding) object, fieldId);
            case 10 :
                return onChangeInfraredSetting((com.torrelia.care.viewer.databinding.InfraredSettingBinding) object, fieldId);
            case 11 :
                return onChangePtzCtrlPanel((com.torrelia.care.viewer.databinding.LiveVideoBottomPtzCtrlPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 4 uses bit 0x10; the bit position equals the localFieldId, as for every include
     * handler below.
     */
    private boolean onChangeMiddleCtrlPanel(GroupLiveVideoMiddleCtrlPanelBinding GroupDizzyCrtlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOneVideo(OneVideoLayoutBinding OneVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePtzCtrlPanel(LiveVideoBottomPtzCtrlPanelBinding ptzCtrlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordPromptLayout(RecordOrCapturePromptLiveLayoutBinding RecordPromptLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThreeVideo(ThreeVideoLayoutBinding ThreeVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTwoVideo(TwoVideoLayoutBinding TwoVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeakAlarmMain(WeakAlarmMainBinding quickAlarmMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourVideo(FourVideoLayoutBinding FourVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfraredSetting(InfraredSettingBinding infraredSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandControl(LandscapeLiveVideoControlBinding landControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLightSetting(LightSettingBinding lightSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaCtrlPanel(LiveVideoBottomMediaCtrlPanelBinding MediaCtrlPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed in one locked step, so a setter that runs during this
        // pass sets fresh bits and causes another pass, and none of its changes are lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String DeviceGetGroupId = null;
        com.torrelia.grouping.data.bean.VideoStateBean Device = this.videoState;
        GroupLiveVideoActivity1 GroupActivity = this.activity;
        com.torrelia.grouping.ui.add_grouping.GroupingViewModel GroupViewModel = this.presenter;

        // 0x9000 is the video-state bit 0x1000 or the full-rebind bit 0x8000. With a null
        // VideoStateBean the group id stays null, and headerBar receives null.
        if ((dirtyFlags & 0x9000L) != 0) {



                    if (Device != null) {
                        // read Device.getGroupId()
                        DeviceGetGroupId = Device.getGroupId();
                    }
        }
        // Listeners are attached only on a full rebind: bottomTabA gets 7, bottomTabB 6,
        // bottomTabC 4, tabOne 5, tabTwo 3, iconView 2 and rightLayout 1.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.bottomTabA.setOnClickListener(mCallback7);
            this.bottomTabB.setOnClickListener(mCallback6);
            this.bottomTabC.setOnClickListener(mCallback4);
            this.tabOne.setOnClickListener(mCallback5);
            this.tabTwo.setOnClickListener(mCallback3);
            this.iconView.setOnClickListener(mCallback2);
            this.rightLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9000L) != 0) {

            this.headerBar.setDeviceId(DeviceGetGroupId);
        }
        // 0xc000 is the presenter bit 0x4000 or 0x8000. For example, after only setVideoState the
        // flags are 0x1000: ANDed with 0x9000 that gives 0x1000, so setDeviceId runs; ANDed with
        // 0xc000 or 0xa000 it gives 0, so the view model and the activity are not sent again.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.headerBar.setViewModel(GroupViewModel);
        }
        // 0xa000 is the activity bit 0x2000 or 0x8000; the same activity goes to both footerBar
        // and itemView.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.footerBar.setActivity(GroupActivity);
            this.itemView.setActivity(GroupActivity);
        }
        // Each include is flushed only after its variables have been set above, so it applies the
        // new values in this same pass.
        executeBindingsOn(playbackView);
        executeBindingsOn(menuView);
        executeBindingsOn(hintView);
        executeBindingsOn(fourVideoLayout);
        executeBindingsOn(gridCell);
        executeBindingsOn(itemView);
        executeBindingsOn(footerBar);
        executeBindingsOn(headerBar);
        executeBindingsOn(toolbarRow);
        executeBindingsOn(panelView);
        executeBindingsOn(menuPanel);
        executeBindingsOn(listCell);
    }
}
