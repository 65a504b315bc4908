/*
 * Exposes the name text and round image of one face entry in an event message list as typed
 * fields. A subclass locates the two views and passes them to the protected constructor. The
 * static bind and inflate methods either wrap an existing item view or inflate
 * event_message_face_item_layout, and the overloads without a component use the default one.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.view.RoundImageView;
import com.torrelia.hubiotmodule.R;

public abstract class EventMessageFaceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final RoundImageView roundImageView1;

  /**
   * The text view comes first and the image second, which is the reverse of their slots in the
   * subclass's mapping.
   */
  protected EventMessageFaceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemNameTv, RoundImageView roundImageView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemNameTv = itemNameTv;
    this.roundImageView1 = roundImageView1;
  }

  /**
   * Suited to reusing an item view that was inflated elsewhere, such as one held by a list view
   * holder.
   */
  public static EventMessageFaceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventMessageFaceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for this item layout, cast to this type.
    return (EventMessageFaceItemBinding)bind(component, view, R.layout.event_message_face_item_layout);
  }

  @NonNull
  public static EventMessageFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EventMessageFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventMessageFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For list items, a parent with attachToRoot false gives correct layout parameters without
    // adding the view early.
    return ViewDataBinding.inflateInternal(inflater, R.layout.event_message_face_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EventMessageFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.event_message_face_item_layout, null, false, component);
  }
}
