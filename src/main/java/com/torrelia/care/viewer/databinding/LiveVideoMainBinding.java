/*
 * Holds a typed field for each view with an id in the live_video_main layout, so screen code
 * reaches bars, tabs, panels, the camera view and the zoom controls without lookups. Several
 * fields are bindings of included layouts, and their own views sit one level further down. The
 * constructor only stores its arguments. The inflate and bind overloads all funnel into
 * ViewDataBinding with the live_video_main layout id.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.MultiLightTimeView;

public abstract class LiveVideoMainBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat audioSwitch;

  /**
   * Binding of an included layout typed WeakAlarmMainBinding; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final WeakAlarmMainBinding bottomBarControl;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout controlBar;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final View cameraOverlay;

  @NonNull
  public final FrameLayout videoFrame;

  /**
   * recordControl, playbackControl, ptzControl and talkControl are all included-layout bindings,
   * typed InfraredSettingBinding, LiveVideoBottomMediaCtrlPanelBinding, LightSettingBinding and
   * LiveVideoBottomPtzCtrlPanelBinding. Go by the type, not the field name, when reaching their
   * views.
   */
  @NonNull
  public final InfraredSettingBinding recordControl;

  /**
   * Five fields share the LiveVideoBottomTabView type: recordTabs, presetTabs, playbackTabs,
   * talkTabs and liveTabs.
   */
  @NonNull
  public final LiveVideoBottomTabView recordTabs;

  @NonNull
  public final LinearLayout recordBar;

  @NonNull
  public final View recordDivider;

  @NonNull
  public final LiveVideoBottomTabView presetTabs;

  @NonNull
  public final LinearLayout soundBar;

  /**
   * presetBar is a LinearLayoutCompat, while the other bars are plain LinearLayout.
   * LinearLayoutCompat doesn't extend LinearLayout, so code typed for LinearLayout can't take it.
   */
  @NonNull
  public final LinearLayoutCompat presetBar;

  @NonNull
  public final LiveVideoBottomMediaCtrlPanelBinding playbackControl;

  @NonNull
  public final LiveVideoBottomTabView playbackTabs;

  @NonNull
  public final LightSettingBinding ptzControl;

  @NonNull
  public final LinearLayout ptzBar;

  /**
   * An AppCompatImageView rather than a plain ImageView like the other icons; it still extends
   * ImageView, so ImageView-typed code accepts it.
   */
  @NonNull
  public final AppCompatImageView fullscreenIcon;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final LinearLayout talkBar;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final LiveVideoBottomPtzCtrlPanelBinding talkControl;

  @NonNull
  public final LiveVideoBottomTabView talkTabs;

  @NonNull
  public final LiveVideoBottomTabView liveTabs;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final SubViewMoveLayout subViewLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout presetFrame;

  @NonNull
  public final ImageView presetIcon;

  @NonNull
  public final ImageView snapshotIcon;

  @NonNull
  public final ImageView snapshotImage;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ImageView talkIcon;

  @NonNull
  public final ImageView ptzIcon;

  @NonNull
  public final RelativeLayout recordPanel;

  @NonNull
  public final RelativeLayout talkPanel;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final RelativeLayout hintPanel;

  /**
   * timelinePanel and statusPanel are also included-layout bindings, typed
   * RecordOrCapturePromptLiveLayoutBinding and LiveVideoMiddleCtrlPanelBinding.
   */
  @NonNull
  public final RecordOrCapturePromptLiveLayoutBinding timelinePanel;

  @NonNull
  public final LiveVideoMiddleCtrlPanelBinding statusPanel;

  @NonNull
  public final LinearLayout zoomBar;

  @NonNull
  public final ChangeVideoZoomView zoomView;

  @NonNull
  public final View zoomDivider;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView ptzText;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView soundText;

  @NonNull
  public final TextView presetText;

  /**
   * zoomProgress and loadingBar are separate ProgressBar widgets; changing one does not affect the
   * other.
   */
  @NonNull
  public final ProgressBar zoomProgress;

  @NonNull
  public final MultiLightTimeView timeView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout zoomPanel;

  @NonNull
  public final RelativeLayout zoomContainer;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final RelativeLayout hintContainer;

  /**
   * Arguments are matched by position, and their order differs from the field declarations. Many
   * share a type such as View, TextView, ImageView, LinearLayout or LiveVideoBottomTabView, so a
   * swapped pair still compiles and silently binds the wrong view. Keep this order in step with
   * the concrete subclass that calls the constructor.
   */
  protected LiveVideoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioText, ImageView presetIcon, LinearLayout controlBar,
      ConstraintLayout mainLayout, View bottomDivider, TextView dateText,
      SubViewMoveLayout subViewLayout, CameraView cameraView, View cameraOverlay,
      ChangeVideoZoomView zoomView, LinearLayout recordBar, FrameLayout videoFrame,
      TextView ptzText, LiveVideoBottomTabView recordTabs, View recordDivider,
      TextView qualityText, LinearLayout soundBar, SwitchCompat audioSwitch,
      View footerDivider, View leftDivider, View rightDivider, ImageView snapshotIcon,
      LinearLayout ptzBar, TextView recordText, ImageView snapshotImage, LinearLayout talkBar,
      RelativeLayout recordPanel, LiveVideoBottomTabView presetTabs,
      InfraredSettingBinding recordControl, View topDivider, ImageView micIcon,
      LightSettingBinding ptzControl, TextView speedText, ImageView soundIcon,
      AppCompatImageView fullscreenIcon, ProgressBar zoomProgress, RelativeLayout talkPanel,
      LiveVideoBottomTabView playbackTabs, LiveVideoBottomMediaCtrlPanelBinding playbackControl,
      LiveVideoMiddleCtrlPanelBinding statusPanel, MultiLightTimeView timeView, TextView soundText,
      LiveVideoBottomTabView talkTabs, ImageView talkIcon, FrameLayout presetFrame,
      LinearLayoutCompat presetBar, LiveVideoBottomTabView liveTabs,
      LiveVideoBottomPtzCtrlPanelBinding talkControl, LinearLayout topBar,
      RecordOrCapturePromptLiveLayoutBinding timelinePanel, ImageView ptzIcon, RelativeLayout loadingPanel,
      TextView presetText, RelativeLayout hintPanel, LinearLayout zoomBar,
      ProgressBar loadingBar, RelativeLayout zoomPanel, View zoomDivider,
      RelativeLayout zoomContainer, ImageView hintIcon, RelativeLayout hintContainer,
      WeakAlarmMainBinding bottomBarControl) {
    // The base class gets the root view and the count of observed local fields before any field
    // here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioText = audioText;
    this.presetIcon = presetIcon;
    this.controlBar = controlBar;
    this.mainLayout = mainLayout;
    this.bottomDivider = bottomDivider;
    this.dateText = dateText;
    this.subViewLayout = subViewLayout;
    this.cameraView = cameraView;
    this.cameraOverlay = cameraOverlay;
    this.zoomView = zoomView;
    this.recordBar = recordBar;
    this.videoFrame = videoFrame;
    this.ptzText = ptzText;
    this.recordTabs = recordTabs;
    this.recordDivider = recordDivider;
    this.qualityText = qualityText;
    this.soundBar = soundBar;
    this.audioSwitch = audioSwitch;
    this.footerDivider = footerDivider;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.snapshotIcon = snapshotIcon;
    this.ptzBar = ptzBar;
    this.recordText = recordText;
    this.snapshotImage = snapshotImage;
    this.talkBar = talkBar;
    this.recordPanel = recordPanel;
    this.presetTabs = presetTabs;
    this.recordControl = recordControl;
    this.topDivider = topDivider;
    this.micIcon = micIcon;
    this.ptzControl = ptzControl;
    this.speedText = speedText;
    this.soundIcon = soundIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.zoomProgress = zoomProgress;
    this.talkPanel = talkPanel;
    this.playbackTabs = playbackTabs;
    this.playbackControl = playbackControl;
    this.statusPanel = statusPanel;
    this.timeView = timeView;
    this.soundText = soundText;
    this.talkTabs = talkTabs;
    this.talkIcon = talkIcon;
    this.presetFrame = presetFrame;
    this.presetBar = presetBar;
    this.liveTabs = liveTabs;
    this.talkControl = talkControl;
    this.topBar = topBar;
    this.timelinePanel = timelinePanel;
    this.ptzIcon = ptzIcon;
    this.loadingPanel = loadingPanel;
    this.presetText = presetText;
    this.hintPanel = hintPanel;
    this.zoomBar = zoomBar;
    this.loadingBar = loadingBar;
    this.zoomPanel = zoomPanel;
    this.zoomDivider = zoomDivider;
    this.zoomContainer = zoomContainer;
    this.hintIcon = hintIcon;
    this.hintContainer = hintContainer;
    // The included WeakAlarmMainBinding comes last in the argument list, although it is declared
    // second among the fields.
    this.bottomBarControl = bottomBarControl;
  }

  @NonNull
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component; the result has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each deprecated overload holds one inflateInternal call with live_video_main; the
    // non-deprecated overloads only add the default component and delegate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_video_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LiveVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root variant with root null and attachToRoot false, so the returned root gets no
    // layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_video_main, null, false, component);
  }

  public static LiveVideoMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from live_video_main with data binding.
    return (LiveVideoMainBinding)ViewDataBinding.bind(component, view, R.layout.live_video_main);
  }
}
