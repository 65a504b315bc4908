/*
 * Stand-in for MobTech SMSSDK's EventHandler (cn.smssdk): what a registered handler is told. The
 * SMS stand-in (SMSSDK) calls afterEvent on the main thread with the event, RESULT_COMPLETE or
 * RESULT_ERROR, and the event's data (a Throwable on error).
 */
package cn.smssdk;

public class EventHandler {

    public void onRegister() {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
