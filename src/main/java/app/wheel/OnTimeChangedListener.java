/*
 * Callback receiving a date text and its time as a long value.
 */
package app.wheel;

public interface OnTimeChangedListener {

    void onTimeChanged(String dateText, long atTime);
}
