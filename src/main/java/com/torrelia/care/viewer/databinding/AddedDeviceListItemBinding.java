/*
 * Describes one row of a device list built from the added_device_list_item layout. The inflate and
 * bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same
 * layout, and they use the default binding component when the caller gives none. The binding
 * exposes six views found in the row and holds three bindable values: a device bean, a click
 * listener and a position. Those values are read back through getters and written only through
 * abstract setters that a concrete subclass implements.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.makeramen.roundedimageview.RoundedImageView;

import listener.ItemClickListener;

public abstract class AddedDeviceListItemBinding extends ViewDataBinding {
    /**
     * The six view references are assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final RoundedImageView deviceImage;
    @NonNull
    public final RadioButton selectButton;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    /**
     * The bindable values live in protected fields; the getters only return them, and the concrete
     * subclass's setters decide how a new value reaches the row's views.
     */
    @Bindable
    protected ListDeviceBean device;
    @Bindable
    protected ItemClickListener deviceInfo;
    @Bindable
    protected Integer position;
    /**
     * Passes the component, root view and local field count up to ViewDataBinding, then stores
     * each view in the order the subclass supplies them.
     */
    protected AddedDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView nameText, TextView detailText, RoundedImageView deviceImage,
                                         RadioButton selectButton, ImageView statusIcon, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.detailText = detailText;
        this.deviceImage = deviceImage;
        this.selectButton = selectButton;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    /**
     * Produces a detached row: the two-argument overload it calls inflates with a null parent and
     * attachToRoot false.
     */
    @NonNull
    public static AddedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Adapter variant: root supplies layout parameters, and attachToRoot decides whether the row
     * is added to it at once.
     */
    @NonNull
    public static AddedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, typed as
        // this class by its generic return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.added_device_list_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AddedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.added_device_list_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static AddedDeviceListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddedDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (AddedDeviceListItemBinding) ViewDataBinding.bind(component, view, R.layout.added_device_list_item);
    }

    @Nullable
    public ListDeviceBean getDevice() {
        return device;
    }

    /**
     * Abstract; getDevice only returns the field, so any view update on a new device happens in
     * the subclass.
     */
    public abstract void setDevice(@Nullable ListDeviceBean device);

    @Nullable
    public ItemClickListener getDeviceInfo() {
        return deviceInfo;
    }

    public abstract void setDeviceInfo(@Nullable ItemClickListener deviceInfo);

    @Nullable
    public Integer getPosition() {
        return position;
    }

    public abstract void setPosition(@Nullable Integer position);
}
