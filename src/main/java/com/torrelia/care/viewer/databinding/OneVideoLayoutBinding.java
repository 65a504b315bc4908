/*
 * Gives typed access to the fourteen views of the one_video_layout layout and two bindable
 * variables: videoHelper, a DeviceLoadState, and groupHelper, a TwoVideoUiHelper. Instances come
 * from the inflate overloads, which all end in inflateInternal with that layout id, or from bind
 * on an existing root. A concrete subclass finds the views and passes them through the protected
 * constructor. That subclass also implements both abstract setters, and the getters only return
 * the stored fields.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;

import state.DeviceLoadState;

/**
 * 单个视频显示
 */
public abstract class OneVideoLayoutBinding extends ViewDataBinding {
  /**
   * Not assigned in this class. It pairs with setVideoHelper and is returned unchanged by
   * getVideoHelper, possibly null.
   */
  @Bindable
  protected DeviceLoadState videoHelper;

  /**
   * Same as videoHelper: it pairs with setGroupHelper and is read back by getGroupHelper.
   */
  @Bindable
  protected TwoVideoUiHelper groupHelper;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView snapshotView;

  @NonNull
  public final RelativeLayout overlayPanel;

  @NonNull
  public final LinearLayout controlPanel;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final RelativeLayout cameraPanel;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView renderBg;

  @NonNull
  public final RelativeLayout closeContainer;

  /**
   * <p>This constructor is not called directly. The correct way to get an instance
   * of this class is to call {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * with LayoutInflater or {@link #bind(View)} if the layout has
   * been inflated programmatically.</p>
   */
  protected OneVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel, LinearLayout rightPanel, ImageView thumbnailView, TextView statusText,
      ProgressBar loadingBar, ImageView snapshotView, RelativeLayout overlayPanel,
      LinearLayout controlPanel, ImageView cameraIcon, RelativeLayout cameraPanel,
      TextView timeText, ProgressBar progressBar, ImageView renderBg,
      RelativeLayout closeContainer) {
    // ViewDataBinding is set up with the component, the root and the local field count before the
    // fourteen views are stored in the order they are passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.thumbnailView = thumbnailView;
    this.statusText = statusText;
    this.loadingBar = loadingBar;
    this.snapshotView = snapshotView;
    this.overlayPanel = overlayPanel;
    this.controlPanel = controlPanel;
    this.cameraIcon = cameraIcon;
    this.cameraPanel = cameraPanel;
    this.timeText = timeText;
    this.progressBar = progressBar;
    this.renderBg = renderBg;
    this.closeContainer = closeContainer;
  }

  /**
   * Implemented by the concrete binding. The annotation allows null.
   */
  public abstract void setVideoHelper(@Nullable DeviceLoadState videoHelper);

  @Nullable
  public DeviceLoadState getVideoHelper() {
    // Returns the field as stored, with no rebind.
    return videoHelper;
  }

  /**
   * Implemented by the concrete binding and nullable, like setVideoHelper.
   */
  public abstract void setGroupHelper(@Nullable TwoVideoUiHelper groupHelper);

  @Nullable
  public TwoVideoUiHelper getGroupHelper() {
    // Returns the field as stored, possibly null.
    return groupHelper;
  }

  @NonNull
  public static OneVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OneVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates one_video_layout through ViewDataBinding. The cast assumes that layout maps to a
    // subclass of this type.
    return (OneVideoLayoutBinding)inflateInternal(inflater, R.layout.one_video_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static OneVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false produce an unattached view.
    return (OneVideoLayoutBinding)inflateInternal(inflater, R.layout.one_video_layout, null, false, bindingComponent);
  }

  public static OneVideoLayoutBinding bind(@NonNull View view) {
    // view must be the root of an inflated one_video_layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneVideoLayoutBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds under this layout id with the given component and casts the result.
    return (OneVideoLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.one_video_layout);
  }
}
