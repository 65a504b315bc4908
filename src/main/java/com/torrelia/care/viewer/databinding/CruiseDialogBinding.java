/*
 * Abstract base for the cruise dialog layout, holding its close button and title view and two
 * bindable variables: a PresetClickListener and an IntelligentCruiseModel. The static factories
 * inflate or bind R.layout.in_cruise_dilog_layout and cast the result to this type. When no
 * component is given, they use the one from DataBindingUtil. Setters are left to a concrete
 * subclass, and the getters return the stored fields as they are.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

public  abstract class CruiseDialogBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageButton closeBtn;
    @NonNull public final AppCompatTextView titleTv;
    /**
     * Backing field for getPresetItem, written through the subclass's setPresetItem.
     */
    @Bindable
    protected PresetClickListener presetItem;
    @Bindable
    protected IntelligentCruiseModel cruiseModel;
    /**
     * _localFieldCount is passed straight through to size the base's table of observed fields.
     */
    protected CruiseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageButton closeBtn, AppCompatTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
                this.closeBtn = closeBtn;
          this.titleTv = titleTv;
      }

     @NonNull
     public static CruiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CruiseDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and attachToRoot false return a detached root that the caller must place
        // itself.
        return (CruiseDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.in_cruise_dilog_layout, null, false, component);
    }

    public static CruiseDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CruiseDialogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects a view already inflated from in_cruise_dilog_layout.
        return (CruiseDialogBinding) ViewDataBinding.bind(component, view, R.layout.in_cruise_dilog_layout);
    }

    @NonNull
    public static CruiseDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CruiseDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CruiseDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.in_cruise_dilog_layout, root, attachToRoot, component);
    }

     /**
      * Abstract, so any dirty-bit tracking and rebind request belong to the subclass.
      */
     public abstract void setPresetItem(@Nullable PresetClickListener PresetItem);

      @Nullable
      public PresetClickListener getPresetItem() {
          return presetItem;
      }

     /**
      * Same pattern as setPresetItem: the getter below only returns whatever the subclass stored.
      */
     public abstract void setCruiseModel(@Nullable IntelligentCruiseModel CruiseModel);

      @Nullable
      public IntelligentCruiseModel getCruiseModel() {
          return cruiseModel;
      }

}
