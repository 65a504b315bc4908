/*
 * Declares the fourteen views of the activity_event_message_details layout as public final fields,
 * plus a bindable BirdImageViewModel variable. The views include a TKBanner with its container and
 * CuteIndicator, three RecyclerViews, a RoundedImageView, four text views and two
 * LinearLayoutCompat containers. Subclasses hand over the found views through the protected
 * constructor and implement setEventMessage, and getEventMessage returns whatever that setter last
 * stored. The static inflate and bind factories all resolve to ViewDataBinding with that one
 * layout id, and the short overloads fill in the default binding component.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.message.BirdImageViewModel;
import com.torrelia.hubiotmodule.view.banner.TKBanner;
import com.torrelia.hubiotmodule.view.banner.indicator.CuteIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class EventMessageDetailsBinding extends ViewDataBinding {

@NonNull
public final TKBanner banner;
@NonNull
public final RelativeLayout bannerView;
@NonNull
public final RecyclerView birdDetails;
@NonNull
public final RecyclerView birdImage;
@NonNull
public final LinearLayoutCompat buttonLayout;
@NonNull
public final AppCompatTextView deviceId;
@NonNull
public final AppCompatTextView deviceName;
@NonNull
public final AppCompatTextView eventCreateTime;
@NonNull
public final RecyclerView faceImgList;
@NonNull
public final CuteIndicator indicator;
@NonNull
public final LinearLayoutCompat noIdentificationResultLayout;
@NonNull
public final AppCompatTextView sharedBtn;
@NonNull
public final RoundedImageView singleImg;
@NonNull
public final AppCompatTextView viewVideoBtn;
  @Bindable
  protected BirdImageViewModel eventMessage;

  protected EventMessageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TKBanner banner, RelativeLayout bannerView, RecyclerView birdDetails, RecyclerView birdImage
    , LinearLayoutCompat buttonLayout, AppCompatTextView deviceId, AppCompatTextView deviceName
    , AppCompatTextView eventCreateTime, RecyclerView faceImgList, CuteIndicator indicator
    , LinearLayoutCompat noIdentificationResultLayout, AppCompatTextView sharedBtn
    , RoundedImageView singleImg, AppCompatTextView viewVideoBtn) {
    // Passes the local field count to ViewDataBinding before storing each view, and keeps the
    // views in the order they are declared.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerView = bannerView;
    this.birdDetails = birdDetails;
    this.birdImage = birdImage;
    this.buttonLayout = buttonLayout;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.eventCreateTime = eventCreateTime;
    this.faceImgList = faceImgList;
    this.indicator = indicator;
    this.noIdentificationResultLayout = noIdentificationResultLayout;
    this.sharedBtn = sharedBtn;
    this.singleImg = singleImg;
    this.viewVideoBtn = viewVideoBtn;
  }

  /**
   * Subclasses decide whether storing a new value also marks the binding dirty or triggers a
   * rebind.
   */
  public abstract void setEventMessage(@Nullable BirdImageViewModel eventMessage);

  @Nullable
  public BirdImageViewModel getEventMessage() {
    return eventMessage;
  }

  @NonNull
  public static EventMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return (EventMessageDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_event_message_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EventMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EventMessageDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_event_message_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default binding component.
   */
  public static EventMessageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventMessageDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EventMessageDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_event_message_details);
  }
}
