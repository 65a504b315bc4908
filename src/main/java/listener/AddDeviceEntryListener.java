package listener;

/**
 * The entries of the device list's "+" menu.
 */
public interface AddDeviceEntryListener {
    void onAddDeviceClick();

    void onScanAddDeviceClick();

    void onAddedGroupClick();

    void onApDirectlyConnectedClick();
}
