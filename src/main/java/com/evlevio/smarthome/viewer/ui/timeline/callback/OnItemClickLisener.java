/*
 * Declares a click callback taking the item and position, plus a finish-window notice.
 */
package com.evlevio.smarthome.viewer.ui.timeline.callback;

public interface OnItemClickLisener<T> {
    void onItemClick(T t, int position);

    void onFinishWindow();

}
