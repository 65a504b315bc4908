/*
 * Typed binding for the recoding_fragment layout, exposing fifteen views as public final fields.
 * They are five TextViews for time, count, status, hint and tip, four ImageView icons for start,
 * pause, stop and record, a MyProgressBar, four LinearLayout groups and a RelativeLayout named
 * rootLayout. One bindable variable, a RecordFragment handler, is held in mHandler: getHandler()
 * reads it, and the abstract setHandler() is left to the concrete binding. The static factories
 * inflate or bind R.layout.recoding_fragment through ViewDataBinding, using DataBindingUtil's
 * default component when none is passed.
 */
package com.torrelia.prompttone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.prompttone.MyProgressBar;
import com.torrelia.prompttone.R;
import com.torrelia.prompttone.fragment.RecordFragment;

public abstract class RecodingFragmentBinding extends ViewDataBinding {
  /**
   * Null until the concrete binding's setHandler() stores a fragment.
   */
  @Bindable
  protected RecordFragment mHandler;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView countText;

  /**
   * Typed as the custom MyProgressBar class, so callers can use its own methods without a cast.
   */
  @NonNull
  public final MyProgressBar progressBar;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  /**
   * The fifteen views arrive in this fixed order and are stored unchanged. A subclass that passed
   * them in another order would bind fields to the wrong views.
   */
  protected RecodingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout timeLayout, TextView timeText, ImageView startIcon, LinearLayout controlLayout,
      ImageView pauseIcon, ImageView stopIcon, TextView countText, MyProgressBar progressBar,
      ImageView recordIcon, LinearLayout leftLayout, LinearLayout rightLayout,
      TextView statusText, RelativeLayout rootLayout, TextView hintText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.startIcon = startIcon;
    this.controlLayout = controlLayout;
    this.pauseIcon = pauseIcon;
    this.stopIcon = stopIcon;
    this.countText = countText;
    this.progressBar = progressBar;
    this.recordIcon = recordIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.statusText = statusText;
    this.rootLayout = rootLayout;
    this.hintText = hintText;
    this.tipText = tipText;
  }

  /**
   * Left abstract; the concrete binding decides how a new handler is stored and applied.
   */
  public abstract void setHandler(@Nullable RecordFragment handler);

  @Nullable
  public RecordFragment getHandler() {
    return mHandler;
  }

  /**
   * Forwards to the deprecated overload with DataBindingUtil's default component.
   */
  @NonNull
  public static RecodingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecodingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated recoding_fragment view instead of inflating a new one.
   */
  public static RecodingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecodingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
          @Nullable Object component) {
    return (RecodingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recoding_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecodingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached.
    return (RecodingFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recoding_fragment, null, false, component);
  }

  @Deprecated
  public static RecodingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecodingFragmentBinding) ViewDataBinding.bind(component, view, R.layout.recoding_fragment);
  }
}
