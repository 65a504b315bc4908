package com.torrelia.prompttone.generated.callback;

import android.view.View;

/**
 * A listener for receiving click events on a view. It will forward click events to the handler it
 * was constructed with.
 */
public final class ViewClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int viewId;

    public ViewClickListener(ClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        // Passes the fixed viewId so one handler can serve several views and tell them apart.
        handler.onViewClick(viewId, view);
    }

    public interface ClickHandler {
        void onViewClick(int viewId, View view);
    }
}
