/*
 * Gives typed access to the views of the bluetooth_add_item_layout layout. The static inflate
 * overloads all reach inflateInternal with that layout id, and the bind methods wrap a root that
 * is already inflated. Either way a concrete subclass finds the views and passes each one to the
 * protected constructor, which stores it in a final field. The class has no bindable variables, so
 * once callers have an instance they only read the view fields.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.CountDownView;

public abstract class BluetoothAddItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final CountDownView countdownView;

  @NonNull
  public final LinearLayoutCompat footerRow;

  /**
   * <p>This constructor is not called directly. The correct way to get an instance
   * of this class is to call {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * with LayoutInflater or {@link #bind(View)} if the layout has
   * been inflated programmatically.</p>
   */
  protected BluetoothAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatImageView closeIcon, AppCompatImageView backIcon,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText,
      FrameLayout contentFrame, LinearLayoutCompat buttonRow, AppCompatImageView addIcon,
      AppCompatImageView deleteIcon, CountDownView countdownView, LinearLayoutCompat footerRow) {
    // The binding component, the root and the count of observed local fields go to ViewDataBinding
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.contentFrame = contentFrame;
    this.buttonRow = buttonRow;
    this.addIcon = addIcon;
    this.deleteIcon = deleteIcon;
    this.countdownView = countdownView;
    this.footerRow = footerRow;
  }

  @NonNull
  public static BluetoothAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and, through the two-argument overload, no parent, so the
    // returned root is detached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BluetoothAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component. When attachToRoot is
    // true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BluetoothAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout through ViewDataBinding and casts the result. The cast relies on this
    // layout id mapping to a subclass of this type.
    return (BluetoothAddItemBinding)inflateInternal(inflater, R.layout.bluetooth_add_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BluetoothAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false create the view without attaching it anywhere.
    return (BluetoothAddItemBinding)inflateInternal(inflater, R.layout.bluetooth_add_item_layout, null, false, bindingComponent);
  }

  public static BluetoothAddItemBinding bind(@NonNull View view) {
    // view must be the root of an inflated bluetooth_add_item_layout. The default binding
    // component is used.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothAddItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds view under this layout id with the given component and casts the result to this type.
    return (BluetoothAddItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.bluetooth_add_item_layout);
  }
}
