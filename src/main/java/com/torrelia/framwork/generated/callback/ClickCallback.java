package com.torrelia.framwork.generated.callback;

import android.view.View;

/**
 * Generated click listener of the framwork bindings: forwards each click with its fixed source id
 * to the binding, so one binding method serves every clickable view.
 */
public final class ClickCallback implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
