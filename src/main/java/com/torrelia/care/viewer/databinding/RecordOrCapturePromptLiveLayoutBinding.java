/*
 * Declares the shared base for bindings of record_or_capture_prompt_live_layout: a label and three
 * LinearLayout actions for close, look and share, plus a bindable GroupLiveVideoActivity1 called
 * activity. The subclass implements setActivity, and getActivity returns the stored value. The
 * inflate and bind overloads resolve this layout through ViewDataBinding, with the default
 * component used when none is given.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class RecordOrCapturePromptLiveLayoutBinding extends ViewDataBinding {

@NonNull
public final LinearLayout closeButton;

@NonNull
public final TextView promptLabel;

@NonNull
public final LinearLayout lookButton;

@NonNull
public final LinearLayout shareButton;

/**
 * Holds the activity that layout expressions reach; it stays null until setActivity is called.
 */
@Bindable
protected GroupLiveVideoActivity1 activity;

/**
 * Stores the four views in parameter order; the concrete subclass must pass them in that order.
 */
protected RecordOrCapturePromptLiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout closeButton
, TextView promptLabel
, LinearLayout lookButton
, LinearLayout shareButton
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.promptLabel = promptLabel;
    this.lookButton = lookButton;
    this.shareButton = shareButton;
}

/**
 * Abstract, so whether setting the activity schedules a rebind is up to the concrete binding.
 */
public abstract void setActivity(@Nullable GroupLiveVideoActivity1 ActivityPara);

@Nullable
public GroupLiveVideoActivity1 getActivity() {
    return activity;
}

@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the binding created for this layout id extends this class.
    return (RecordOrCapturePromptLiveLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.record_or_capture_prompt_live_layout, root, attachToRoot, component);
}

@Deprecated
@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller adds the returned root to a
    // hierarchy.
    return (RecordOrCapturePromptLiveLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.record_or_capture_prompt_live_layout, null, false, component);
}

public static RecordOrCapturePromptLiveLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static RecordOrCapturePromptLiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecordOrCapturePromptLiveLayoutBinding) ViewDataBinding.bind(component, view, R.layout.record_or_capture_prompt_live_layout);
}
}
