/*
 * Declares the typed views of event_alert_setting_item and three bindable variables: context,
 * listener and eventModel. It also provides static factories that inflate or bind the layout.
 * Getters read the protected fields directly. Setters are abstract, so the concrete class can
 * decide per variable whether to mark dirty flags, notify observers and request a rebind. The
 * inflate and bind overloads funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.event_alert_setting_item, substituting DataBindingUtil.getDefaultComponent() when
 * no component is given.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventAlertNavigator;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel;

public abstract class EventAlertSettingItemBinding extends ViewDataBinding {
  /**
   * These fields are written only through the abstract setters, so each getter returns null until
   * its setter has run.
   */
  @Bindable
  protected Context context;

  @Bindable
  protected EventAlertNavigator listener;

  @Bindable
  protected AlertEventModel eventModel;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView extraText;

  /**
   * rootLayout is also the layout root, so the root view can be reached through this field as well
   * as through getRoot.
   */
  protected EventAlertSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatTextView nameText, ConstraintLayout rootLayout,
      AppCompatTextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.extraText = extraText;
  }

  @Nullable
  public Context getContext() {
    return context;
  }

  /**
   * Setters are abstract so that each variable's effect on dirty flags and rebinding is decided
   * per variable by the concrete class.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public EventAlertNavigator getListener() {
    return listener;
  }

  public abstract void setListener(@Nullable EventAlertNavigator listener);

  @Nullable
  public AlertEventModel getEventModel() {
    return eventModel;
  }

  /**
   * In the concrete class this is the setter that schedules a rebind; that rebind copies the
   * model's event name into nameText.
   */
  public abstract void setEventModel(@Nullable AlertEventModel eventModel);

  @NonNull
  public static EventAlertSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventAlertSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventAlertSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With a null root and false, the inflated item has
    // no parent, which is what an adapter usually needs.
    return (EventAlertSettingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.event_alert_setting_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EventAlertSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return (EventAlertSettingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.event_alert_setting_item, null, false, component);
  }

  public static EventAlertSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventAlertSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing hierarchy built from this layout instead of inflating a new one.
    return (EventAlertSettingItemBinding)ViewDataBinding.bind(component, view, R.layout.event_alert_setting_item);
  }
}
