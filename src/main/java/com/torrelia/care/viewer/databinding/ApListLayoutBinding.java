/*
 * Abstract base holding typed references to the access-point list layout's views plus a bindable
 * Activity variable. Every static factory ends in either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.ap_list_layout. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass such as ApListDeviceBinding supplies
 * the views through the constructor and implements setActivity.
 */
package com.torrelia.care.viewer.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.databinding.DeviceBindingBase;

public abstract class ApListLayoutBinding extends ViewDataBinding {

     /**
      * Written by the subclass's setActivity; getActivity reads it back without triggering a
      * rebind.
      */
     @Bindable
     protected Activity activity;

     @NonNull public final TextView apDisconnectTv;
     @NonNull public final TextView apLinkSsidTv;
     @NonNull public final ImageView backImg;
     @NonNull public final Button configSettingWifiBtn;
     /**
      * Holds an included layout's binding rather than a plain view; ApListDeviceBinding registers
      * it as a contained binding.
      */
     @NonNull public final DeviceBindingBase deviceListItem;
     @NonNull public final ConstraintLayout apTitleLayout;
     @NonNull public final Button switchDeviceBtn;
     @NonNull public final TextView titleContentTv;
     public final @NonNull LinearLayout contentLayout;
     /**
      * _localFieldCount sizes the base's table of observed local fields; ApListDeviceBinding
      * passes 1, for the included device item.
      */
     protected ApListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
          , TextView apDisconnectTv, TextView apLinkSsidTv, ConstraintLayout apTitleLayout, ImageView backImg
          , Button configSettingWifiBtn, DeviceBindingBase deviceListItem, Button switchDeviceBtn
          , TextView titleContentTv, LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.apDisconnectTv = apDisconnectTv;
          this.apLinkSsidTv = apLinkSsidTv;
          this.apTitleLayout = apTitleLayout;
          this.backImg = backImg;
          this.configSettingWifiBtn = configSettingWifiBtn;
          this.deviceListItem = deviceListItem;
          this.switchDeviceBtn = switchDeviceBtn;
          this.titleContentTv = titleContentTv;
          this.contentLayout = contentLayout;
      }

     @NonNull
     public static ApListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ApListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params apply. The
        // result is cast to this type, whichever subclass was created.
        return (ApListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ap_list_layout, null, false, component);
    }

    public static ApListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ApListLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view already inflated from ap_list_layout instead of inflating a new one.
        return (ApListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.ap_list_layout);
    }

    @NonNull
    public static ApListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ApListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated views are added to root; the binding is returned
        // either way.
        return (ApListLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ap_list_layout, root, attachToRoot, component);
    }

      @Nullable
      public Activity getActivity() {
          return activity;
      }

      /**
       * ApListDeviceBinding's implementation stores the field, sets its dirty bit, notifies
       * observers and requests a rebind.
       */
      public abstract void setActivity(@Nullable Activity activity);

}
