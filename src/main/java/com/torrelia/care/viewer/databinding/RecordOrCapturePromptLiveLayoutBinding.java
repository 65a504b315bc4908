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

/**
 * Abstract binding for R.layout.record_or_capture_prompt_live_layout. It holds three prompt
 * containers, the recording prompt text and a bindable GroupLiveVideoActivity1.
 */
public abstract class RecordOrCapturePromptLiveLayoutBinding extends ViewDataBinding {

@NonNull
public final LinearLayout llPrompt1;

@NonNull
public final TextView recordingPromptText;

@NonNull
public final LinearLayout llPrompt2;

@NonNull
public final LinearLayout llPrompt3;

@Bindable
protected GroupLiveVideoActivity1 activity;

/**
 * The three LinearLayouts are passed by position, so the order must match the subclass call or the
 * prompts are swapped.
 */
protected RecordOrCapturePromptLiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
, LinearLayout llPrompt1
, TextView recordingPromptText
, LinearLayout llPrompt2
, LinearLayout llPrompt3
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPrompt1 = llPrompt1;
    this.recordingPromptText = recordingPromptText;
    this.llPrompt2 = llPrompt2;
    this.llPrompt3 = llPrompt3;
}

public abstract void setActivity(@Nullable GroupLiveVideoActivity1 ActivityPara);

@Nullable
public GroupLiveVideoActivity1 getActivity() {
    // Returns what the subclass setter stored, or null before any set.
    return activity;
}

@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires the binding created for this layout to extend this class.
    return (RecordOrCapturePromptLiveLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.record_or_capture_prompt_live_layout, root, attachToRoot, component);
}

@Deprecated
@NonNull
public static RecordOrCapturePromptLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view itself.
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
