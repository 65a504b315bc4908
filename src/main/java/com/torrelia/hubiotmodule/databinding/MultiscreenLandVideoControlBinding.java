/*
 * Holds references to the views of the landscape multi-screen video control layout, including a
 * nested binding for a save-prompt include, together with a bindable Context property. A subclass
 * passes in the views through the protected constructor, after which they are fixed. Static
 * inflate and bind overloads create the layout or attach to an existing one, using
 * DataBindingUtil's default component when none is supplied. setMContext is left for the subclass
 * to implement.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class MultiscreenLandVideoControlBinding extends ViewDataBinding {
  /**
   * The view fields mix plain ImageView and TextView with AppCompat variants. Each field's
   * declared type matches the widget the subclass passes in.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final View firstView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View secondView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final RelativeLayout fourthLayout;

  /**
   * A binding for an included layout rather than a view. The prompt's children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final VideoSavePromptBinding videoSavePrompt;

  @Bindable
  protected Context mContext;

  /**
   * Arguments are positional. A swap between same-typed parameters, such as secondImage and
   * thirdImage or firstLayout and fourthLayout, would compile yet bind the wrong views.
   */
  protected MultiscreenLandVideoControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, RelativeLayout firstLayout, View firstView,
      AppCompatTextView firstText, TextView secondText, View secondView,
      LinearLayout secondLayout, TextView thirdText, ConstraintLayout thirdLayout,
      AppCompatImageView secondImage, AppCompatImageView thirdImage, CheckBox checkBox,
      AppCompatImageView fourthImage, RelativeLayout fourthLayout,
      VideoSavePromptBinding videoSavePrompt) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstView = firstView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondView = secondView;
    this.secondLayout = secondLayout;
    this.thirdText = thirdText;
    this.thirdLayout = thirdLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.checkBox = checkBox;
    this.fourthImage = fourthImage;
    this.fourthLayout = fourthLayout;
    this.videoSavePrompt = videoSavePrompt;
  }

  @NonNull
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, forwarding with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root before
    // the binding is returned.
    return ViewDataBinding.<MultiscreenLandVideoControlBinding>inflateInternal(inflater, R.layout.multiscreen_land_video_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<MultiscreenLandVideoControlBinding>inflateInternal(inflater, R.layout.multiscreen_land_video_control, null, false, component);
  }

  public static MultiscreenLandVideoControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiscreenLandVideoControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from multiscreen_land_video_control. The cast relies on the
    // binding created for that layout id being this class.
    return (MultiscreenLandVideoControlBinding)bind(component, view, R.layout.multiscreen_land_video_control);
  }

  @Nullable
  public Context getMContext() {
    // Null until a value has been assigned to the field.
    return mContext;
  }

  public abstract void setMContext(@Nullable Context mContext);
}
