/*
 * Holds typed references to the views of one preset row in preset_item_layout: a thumbnail, a name
 * text, an edit button, and top, middle and bottom lines. It also holds five bindable variables:
 * the adapter, a selected flag, the preset model, its index and a view model. Getters return the
 * stored values as they are, which is null until a value is set. Setters are abstract, so storing
 * a value and refreshing the row are up to the concrete subclass. The static bind and inflate
 * overloads fill in the default binding component and delegate to ViewDataBinding with this layout
 * id.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.adapter.PresetAdapter;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

public abstract class PresetItemBinding extends ViewDataBinding {

    @Bindable
    protected PresetAdapter imageAdapter;
    /**
     * Boxed, so it can be null as well as true or false; a caller that unboxes the getter's result
     * must check for null first.
     */
    @Bindable
    protected Boolean selected;
    @Bindable
    protected PresetModel presetModel;
    /**
     * A boxed index that stays null until a subclass stores one.
     */
    @Bindable
    protected Integer presetIndex;
    @Bindable
    protected PresetPositionViewModel viewModel;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final AppCompatImageView editButton;
    @NonNull
    public final View middleLine;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View topLine;
    @NonNull
    public final ImageView thumbImg;

    /**
     * The parameter order differs from the field order, and each view is stored under its own
     * field name.
     */
    protected PresetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLine, View middleLine, View topLine, AppCompatImageView editButton, TextView nameText, ImageView thumbImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.editButton = editButton;
        this.middleLine = middleLine;
        this.nameText = nameText;
        this.topLine = topLine;
        this.thumbImg = thumbImg;
    }

    public static PresetItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PresetItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PresetItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.preset_item_layout);
    }

    @NonNull
    public static PresetItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PresetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PresetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PresetItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.preset_item_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PresetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (PresetItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.preset_item_layout, null, false, bindingComponent);
    }

    @Nullable
    public PresetAdapter getImageAdapter() {
        return this.imageAdapter;
    }

    @Nullable
    public Boolean getSelected() {
        return this.selected;
    }

    @Nullable
    public PresetModel getPresetModel() {
        return this.presetModel;
    }

    @Nullable
    public Integer getPresetIndex() {
        return this.presetIndex;
    }

    @Nullable
    public PresetPositionViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Each abstract setter accepts a nullable value, and the getters above read back only what a
     * subclass has stored.
     */
    public abstract void setImageAdapter(@Nullable PresetAdapter imageAdapter);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setPresetModel(@Nullable PresetModel presetModel);

    public abstract void setPresetIndex(@Nullable Integer presetIndex);

    public abstract void setViewModel(@Nullable PresetPositionViewModel viewModel);
}
