package com.torrelia.care.viewer.generated.callback;

import android.view.View;

/**
 * Generated click listener of the viewer bindings: {@code new ClickCallback(this, sourceId)}, the
 * binding implementing {@link ClickCallbackListener}. Each click is forwarded with the fixed source
 * id, so one binding method serves every clickable view.
 */
public final class ClickCallback implements View.OnClickListener {
    final ClickCallbackListener mListener;
    final int mSourceId;

    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallbackListener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
