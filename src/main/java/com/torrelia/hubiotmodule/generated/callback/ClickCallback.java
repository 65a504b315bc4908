/*
 * Turns a view click into a call on a shared listener, tagged with the fixed id given at
 * construction, so one listener can tell many views apart.
 */
package com.torrelia.hubiotmodule.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    final Listener listener;
    final int clickId;

    public ClickCallback(Listener listener, int clickId) {
        this.listener = listener;
        this.clickId = clickId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick2(clickId, view);
    }

    public interface Listener {
        void onClick2(int id, View view);
    }
}
