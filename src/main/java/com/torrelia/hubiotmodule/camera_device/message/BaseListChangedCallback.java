/*
 * Gives every list-change notification except onItemRangeInserted an empty body, so a subclass
 * must implement only insertions and overrides the others it needs.
 */
package com.torrelia.hubiotmodule.camera_device.message;

import androidx.databinding.ObservableList;

import org.jetbrains.annotations.Nullable;

/**
 * @ClassName：BaseListChangedCallback
 * List change callback with empty default implementations.
 */
public abstract class BaseListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
    /**
     * Empty by default, so in-place replacements are ignored unless overridden.
     */
    @Override
    public void onItemRangeChanged(@Nullable ObservableList<T> sender, int start, int count) {

    }

    @Override
    public void onItemRangeMoved(@Nullable ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {

    }

    @Override
    public void onItemRangeRemoved(@Nullable ObservableList<T> sender, int start, int count) {

    }

    @Override
    public void onChanged(@Nullable ObservableList<T> sender) {

    }
}
