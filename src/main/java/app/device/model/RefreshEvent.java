package app.device.model;

/**
 * Bus event: the device list should be read again.
 */
public class RefreshEvent {
}
