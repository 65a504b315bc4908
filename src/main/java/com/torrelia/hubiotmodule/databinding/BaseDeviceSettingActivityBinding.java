/*
 * Holds references to the views of the base device-settings screen layout, including a nested
 * binding for its header include, plus a bindable Context property. The values arrive once through
 * the protected constructor, which a concrete subclass calls with the views found in the inflated
 * layout. After that they cannot change. Static inflate and bind overloads create the layout or
 * attach to an existing one, filling in DataBindingUtil's default component when none is given.
 * How mContext is stored and acted on is left to the subclass's setMContext.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class BaseDeviceSettingActivityBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, so these references stay fixed
   * for the life of the binding.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * This is a binding object for an included layout, not a view. Its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final BaseDeviceSettingInfoBinding headerLayout;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View sixthDivider;

  @NonNull
  public final View seventhDivider;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView seventhText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * showing or hiding a section goes through this field.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView eighthText;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatTextView ninthText;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final View eighthDivider;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final AppCompatTextView tenthText;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final AppCompatImageView seventhImage;

  @NonNull
  public final AppCompatImageView eighthImage;

  @NonNull
  public final AppCompatTextView eleventhText;

  @NonNull
  public final RelativeLayout fifthLayout;

  @NonNull
  public final AppCompatTextView twelfthText;

  @NonNull
  public final AppCompatImageView ninthImage;

  @NonNull
  public final AppCompatImageView tenthImage;

  @NonNull
  public final RelativeLayout sixthLayout;

  @NonNull
  public final AppCompatTextView thirteenthText;

  @NonNull
  public final AppCompatImageView eleventhImage;

  @NonNull
  public final AppCompatImageView twelfthImage;

  @NonNull
  public final RelativeLayout seventhLayout;

  @NonNull
  public final AppCompatTextView fourteenthText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout eighthLayout;

  @Bindable
  protected Context mContext;

  /**
   * Arguments are matched by position. A subclass must pass the views in exactly this order, and
   * swapping two of the same type, such as two AppCompatTextViews, would still compile but bind
   * the wrong views.
   */
  protected BaseDeviceSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View firstDivider, AppCompatTextView firstText,
      AppCompatImageView firstImage, BaseDeviceSettingInfoBinding headerLayout,
      RelativeLayout firstLayout, AppCompatTextView secondText, View secondDivider,
      AppCompatTextView thirdText, AppCompatImageView secondImage, AppCompatTextView fourthText,
      View thirdDivider, View fourthDivider, View fifthDivider, View sixthDivider,
      View seventhDivider, RelativeLayout secondLayout, AppCompatTextView fifthText,
      AppCompatTextView sixthText, AppCompatTextView seventhText, Group group,
      AppCompatTextView eighthText, AppCompatImageView thirdImage, AppCompatTextView ninthText,
      AppCompatImageView fourthImage, View eighthDivider, AppCompatImageView fifthImage,
      AppCompatImageView sixthImage, RelativeLayout thirdLayout, AppCompatTextView tenthText,
      RelativeLayout fourthLayout, AppCompatImageView seventhImage,
      AppCompatImageView eighthImage, AppCompatTextView eleventhText,
      RelativeLayout fifthLayout, AppCompatTextView twelfthText, AppCompatImageView ninthImage,
      AppCompatImageView tenthImage, RelativeLayout sixthLayout,
      AppCompatTextView thirteenthText, AppCompatImageView eleventhImage,
      AppCompatImageView twelfthImage, RelativeLayout seventhLayout,
      AppCompatTextView fourteenthText, CheckBox checkBox, RelativeLayout eighthLayout) {
    // _localFieldCount tells the superclass how many observable fields the subclass tracks for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDivider = firstDivider;
    this.firstText = firstText;
    this.firstImage = firstImage;
    this.headerLayout = headerLayout;
    this.firstLayout = firstLayout;
    this.secondText = secondText;
    this.secondDivider = secondDivider;
    this.thirdText = thirdText;
    this.secondImage = secondImage;
    this.fourthText = fourthText;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.sixthDivider = sixthDivider;
    this.seventhDivider = seventhDivider;
    this.secondLayout = secondLayout;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.group = group;
    this.eighthText = eighthText;
    this.thirdImage = thirdImage;
    this.ninthText = ninthText;
    this.fourthImage = fourthImage;
    this.eighthDivider = eighthDivider;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.thirdLayout = thirdLayout;
    this.tenthText = tenthText;
    this.fourthLayout = fourthLayout;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.eleventhText = eleventhText;
    this.fifthLayout = fifthLayout;
    this.twelfthText = twelfthText;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
    this.sixthLayout = sixthLayout;
    this.thirteenthText = thirteenthText;
    this.eleventhImage = eleventhImage;
    this.twelfthImage = twelfthImage;
    this.seventhLayout = seventhLayout;
    this.fourteenthText = fourteenthText;
    this.checkBox = checkBox;
    this.eighthLayout = eighthLayout;
  }

  @NonNull
  public static BaseDeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, forwarding to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseDeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseDeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns its binding. The
    // explicit type argument makes the result this class.
    return ViewDataBinding.<BaseDeviceSettingActivityBinding>inflateInternal(inflater, R.layout.base_device_setting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaseDeviceSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root view.
    return ViewDataBinding.<BaseDeviceSettingActivityBinding>inflateInternal(inflater, R.layout.base_device_setting_activity, null, false, component);
  }

  public static BaseDeviceSettingActivityBinding bind(@NonNull View view) {
    // Binds to an existing view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDeviceSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id picks the binding class that matches base_device_setting_activity for
    // the given view.
    return (BaseDeviceSettingActivityBinding)bind(component, view, R.layout.base_device_setting_activity);
  }

  @Nullable
  public Context getMContext() {
    // Returns the value held in the field, which is null until something assigns it.
    return mContext;
  }

  /**
   * The subclass implements this and owns both storing the Context and any rebind it triggers.
   */
  public abstract void setMContext(@Nullable Context mContext);
}
