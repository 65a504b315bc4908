/*
 * Adapts View.OnClickListener to ClickHandler by passing a fixed id with each click, letting one
 * handler tell several listeners apart.
 */
package com.torrelia.scene_mode.generated.callback;

import android.view.View;

public final class ViewClickListener implements android.view.View.OnClickListener {

    final ClickHandler handler;
    final int viewId;

    public ViewClickListener(ClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        handler.onItemClick(viewId, view);
    }

    public interface ClickHandler {

        void onItemClick(int viewId, View source);
    }

}
