/*
 * Holds the typed views and the activity variable for the activity_nvr_local_storage layout,
 * including a RecyclerView and start and end time rows. Static inflate and bind overloads obtain
 * an instance. Those without a component argument fill in DataBindingUtil's default component and
 * pass on to the deprecated overloads, which call ViewDataBinding with that one layout id and cast
 * the result. setActivity is left abstract, and getActivity only returns the stored mActivity.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

public abstract class NvrLocalStorageBinding extends ViewDataBinding{

    /**
     * The ten view references are final and fixed at construction, so a caller can keep them for
     * as long as the binding lives.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView nextIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout startPickerLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView endIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout endPickerLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView startTimeText;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recordList;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView endTimeText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout dateLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    /**
     * Marked Bindable, so its changes can be announced to observers. It is null until a value is
     * stored, and getActivity hands it back as is.
     */
    @androidx.databinding.Bindable
    protected NVRLocalStorageActivity mActivity;

    protected NvrLocalStorageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backIcon
        , androidx.appcompat.widget.AppCompatImageView nextIcon
        , android.widget.RelativeLayout startPickerLayout
        , androidx.appcompat.widget.AppCompatImageView endIcon
        , android.widget.RelativeLayout endPickerLayout
        , androidx.appcompat.widget.AppCompatTextView startTimeText
        , androidx.recyclerview.widget.RecyclerView recordList
        , androidx.appcompat.widget.AppCompatTextView endTimeText
        , android.widget.RelativeLayout dateLayout
        , androidx.appcompat.widget.AppCompatTextView dateText
    ) {
        // The base class receives the component, root and local field count before any view field
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.nextIcon = nextIcon;
        this.startPickerLayout = startPickerLayout;
        this.endIcon = endIcon;
        this.endPickerLayout = endPickerLayout;
        this.startTimeText = startTimeText;
        this.recordList = recordList;
        this.endTimeText = endTimeText;
        this.dateLayout = dateLayout;
        this.dateText = dateText;
    }

    /**
     * Has no body here. getActivity keeps returning null until an implementation stores into
     * mActivity.
     */
    public abstract void setActivity(@androidx.annotation.Nullable NVRLocalStorageActivity Activity);

    @androidx.annotation.Nullable
    public NVRLocalStorageActivity getActivity() {
        return mActivity;
    }

    /**
     * Following LayoutInflater, the new view joins root only when root is non-null and
     * attachToRoot is true; otherwise root only contributes layout parameters.
     */
    @androidx.annotation.NonNull
    public static NvrLocalStorageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static NvrLocalStorageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Always inflates R.layout.activity_nvr_local_storage, whatever class calls it. The cast
        // throws ClassCastException if that layout yields another binding type.
        return (NvrLocalStorageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nvr_local_storage, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static NvrLocalStorageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static NvrLocalStorageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null root and attachToRoot false into inflateInternal.
        return (NvrLocalStorageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nvr_local_storage, null, false, component);
    }

    public static NvrLocalStorageBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Wraps a view previously inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NvrLocalStorageBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // Casts whatever bind returns for activity_nvr_local_storage; a mismatched binding type
        // throws ClassCastException.
        return (NvrLocalStorageBinding)bind(component, view, R.layout.activity_nvr_local_storage);
    }
}
