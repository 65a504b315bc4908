/*
 * Gives typed access to every view of group_live_video_main and to three bindable values: the
 * hosting activity, the video state and a GroupingViewModel. Several fields are themselves
 * bindings of included sub-layouts, so those parts are driven through the nested objects. The
 * constructor assigns all view fields once. The abstract setters store the bindable values, and
 * the getters return them unchanged. The static inflate and bind overloads mirror those of the
 * other binding classes here but target R.layout.group_live_video_main.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;

/**
 * Data binding class for group_live_video_main.
 */
public abstract class GroupLiveVideoMainBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView thumbnail;

    @androidx.annotation.NonNull
    public final LinearLayout controlBar;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final FrameLayout contentFrame;

    @androidx.annotation.NonNull
    public final TextView statusText;

    /**
     * bottomTabA, bottomTabB, bottomTabC, tabOne and tabTwo share the LiveVideoBottomTabView type,
     * so only the field name tells them apart.
     */
    @androidx.annotation.NonNull
    public final LiveVideoBottomTabView bottomTabA;

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final LinearLayout toolbarLayout;

    @androidx.annotation.NonNull
    public final FrameLayout overlayFrame;

    @androidx.annotation.NonNull
    public final SwitchCompat switchToggle;

    @androidx.annotation.NonNull
    public final View separator;

    @androidx.annotation.NonNull
    public final LiveVideoBottomTabView bottomTabB;

    /**
     * fourVideoLayout, playbackView, menuView and hintView hold the four-, one-, two- and
     * three-video layout bindings. Their own bindable values are set on those objects, for example
     * hintView.setState and hintView.setHelper from ThreeVideoLayoutBinding, and not through this
     * class.
     */
    @androidx.annotation.NonNull
    public final FourVideoLayoutBinding fourVideoLayout;

    @androidx.annotation.NonNull
    public final RelativeLayout sideLayout;

    @androidx.annotation.NonNull
    public final TextView timeText;

    @androidx.annotation.NonNull
    public final RelativeLayout layoutPanel;

    /**
     * panelView is typed InfraredSettingBinding and listCell LightSettingBinding. The field names
     * do not follow the types, so check the declared type before reaching into a nested view.
     */
    @androidx.annotation.NonNull
    public final InfraredSettingBinding panelView;

    @androidx.annotation.NonNull
    public final View dividerLine;

    /**
     * gridCell holds the landscape control binding, while headerBar, footerBar and toolbarRow hold
     * the media, middle and PTZ control panels in that order.
     */
    @androidx.annotation.NonNull
    public final LandscapeLiveVideoControlBinding gridCell;

    @androidx.annotation.NonNull
    public final LightSettingBinding listCell;

    @androidx.annotation.NonNull
    public final LiveVideoBottomTabView bottomTabC;

    @androidx.annotation.NonNull
    public final LiveVideoBottomMediaCtrlPanelBinding headerBar;

    @androidx.annotation.NonNull
    public final GroupLiveVideoMiddleCtrlPanelBinding footerBar;

    @androidx.annotation.NonNull
    public final MultiLightTimeView timeView;

    @androidx.annotation.NonNull
    public final OneVideoLayoutBinding playbackView;

    @androidx.annotation.NonNull
    public final TextView labelText;

    @androidx.annotation.NonNull
    public final LiveVideoBottomTabView tabOne;

    @androidx.annotation.NonNull
    public final LiveVideoBottomTabView tabTwo;

    @androidx.annotation.NonNull
    public final LiveVideoBottomPtzCtrlPanelBinding toolbarRow;

    @androidx.annotation.NonNull
    public final LinearLayout rowLayout;

    /**
     * itemView is the record-or-capture prompt binding, and menuPanel further down is the
     * weak-alarm binding; both are reached only through these fields.
     */
    @androidx.annotation.NonNull
    public final RecordOrCapturePromptLiveLayoutBinding itemView;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final RelativeLayout rightLayout;

    @androidx.annotation.NonNull
    public final TextView hintText;

    @androidx.annotation.NonNull
    public final ThreeVideoLayoutBinding hintView;

    @androidx.annotation.NonNull
    public final RelativeLayout menuLayout;

    @androidx.annotation.NonNull
    public final TwoVideoLayoutBinding menuView;

    @androidx.annotation.NonNull
    public final ConstraintLayout menuRoot;

    @androidx.annotation.NonNull
    public final WeakAlarmMainBinding menuPanel;

    /**
     * The three bindable fields are protected so that only the subclass setters write them, and
     * each stays null until its setter runs.
     */
    @androidx.databinding.Bindable
    protected GroupLiveVideoActivity1 activity;

    @androidx.databinding.Bindable
    protected VideoStateBean videoState;

    @androidx.databinding.Bindable
    protected GroupingViewModel presenter;

    protected GroupLiveVideoMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, LinearLayout controlBar, ConstraintLayout rootLayout, TextView titleText, FrameLayout contentFrame, TextView statusText, LiveVideoBottomTabView bottomTabA, View divider, LinearLayout toolbarLayout, FrameLayout overlayFrame, SwitchCompat switchToggle, View separator, LiveVideoBottomTabView bottomTabB, FourVideoLayoutBinding fourVideoLayout, RelativeLayout sideLayout, TextView timeText, RelativeLayout layoutPanel, InfraredSettingBinding panelView, View dividerLine, LandscapeLiveVideoControlBinding gridCell, LightSettingBinding listCell, LiveVideoBottomTabView bottomTabC, LiveVideoBottomMediaCtrlPanelBinding headerBar, GroupLiveVideoMiddleCtrlPanelBinding footerBar, MultiLightTimeView timeView, OneVideoLayoutBinding playbackView, TextView labelText, LiveVideoBottomTabView tabOne, LiveVideoBottomTabView tabTwo, LiveVideoBottomPtzCtrlPanelBinding toolbarRow, LinearLayout rowLayout, RecordOrCapturePromptLiveLayoutBinding itemView, ImageView iconView, RelativeLayout rightLayout, TextView hintText, ThreeVideoLayoutBinding hintView, RelativeLayout menuLayout, TwoVideoLayoutBinding menuView, ConstraintLayout menuRoot, WeakAlarmMainBinding menuPanel) {
        // Arguments are assigned by position. Many parameters share a type, such as TextView,
        // RelativeLayout or LiveVideoBottomTabView, so swapping two of them would still compile
        // but point fields at the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.controlBar = controlBar;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.statusText = statusText;
        this.bottomTabA = bottomTabA;
        this.divider = divider;
        this.toolbarLayout = toolbarLayout;
        this.overlayFrame = overlayFrame;
        this.switchToggle = switchToggle;
        this.separator = separator;
        this.bottomTabB = bottomTabB;
        this.fourVideoLayout = fourVideoLayout;
        this.sideLayout = sideLayout;
        this.timeText = timeText;
        this.layoutPanel = layoutPanel;
        this.panelView = panelView;
        this.dividerLine = dividerLine;
        this.gridCell = gridCell;
        this.listCell = listCell;
        this.bottomTabC = bottomTabC;
        this.headerBar = headerBar;
        this.footerBar = footerBar;
        this.timeView = timeView;
        this.playbackView = playbackView;
        this.labelText = labelText;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.toolbarRow = toolbarRow;
        this.rowLayout = rowLayout;
        this.itemView = itemView;
        this.iconView = iconView;
        this.rightLayout = rightLayout;
        this.hintText = hintText;
        this.hintView = hintView;
        this.menuLayout = menuLayout;
        this.menuView = menuView;
        this.menuRoot = menuRoot;
        this.menuPanel = menuPanel;
    }

    /**
     * activity, videoState and presenter are independent: setting one leaves the others untouched,
     * and no getter depends on another value being present.
     */
    public abstract void setActivity(@androidx.annotation.Nullable GroupLiveVideoActivity1 activity);

    @androidx.annotation.Nullable
    public GroupLiveVideoActivity1 getActivity() {
        return this.activity;
    }

    /**
     * getVideoState returns the exact VideoStateBean instance last passed here, so changes made to
     * that object later are visible through the getter.
     */
    public abstract void setVideoState(@androidx.annotation.Nullable VideoStateBean videoState);

    @androidx.annotation.Nullable
    public VideoStateBean getVideoState() {
        return this.videoState;
    }

    /**
     * Despite the name, presenter is typed GroupingViewModel, and getPresenter returns that same
     * instance or null.
     */
    public abstract void setPresenter(@androidx.annotation.Nullable GroupingViewModel presenter);

    @androidx.annotation.Nullable
    public GroupingViewModel getPresenter() {
        return this.presenter;
    }

    @androidx.annotation.NonNull
    public static GroupLiveVideoMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates to the deprecated two-argument overload with the default component, which
        // inflates with a null parent and attachToRoot false, so the caller must attach the
        // returned root.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static GroupLiveVideoMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true with a non-null root adds the new view to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static GroupLiveVideoMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast relies on inflateInternal building the binding for group_live_video_main; any
        // other layout id here would fail the cast.
        return (GroupLiveVideoMainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.group_live_video_main, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static GroupLiveVideoMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (GroupLiveVideoMainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.group_live_video_main, null, false, component);
    }

    public static GroupLiveVideoMainBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps an existing view already inflated from group_live_video_main instead of inflating
        // a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupLiveVideoMainBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (GroupLiveVideoMainBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.group_live_video_main);
    }
}
