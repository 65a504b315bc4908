package state;

import androidx.databinding.BaseObservable;

/**
 * The overlay state of one live-video tile, bound by the tile layouts: the empty placeholder, the
 * loading and connecting progress, the connect-failure and camera-closed overlays, the snapshot
 * shown while offline, the recording prompt, the controls, and the stream-type and tag labels.
 * Each setter notifies the bound layouts through its property id.
 */
public class DeviceLoadState extends BaseObservable {

    // Property ids the tile bindings listen for.
    private static final int ID_EMPTY_VISIBLE = 4;
    private static final int ID_STREAM_TYPE_TEXT = 10;
    private static final int ID_CONTROLS_ENABLED = 11;
    private static final int ID_SNAPSHOT_VISIBLE = 18;
    private static final int ID_LOADING = 34;
    private static final int ID_CONNECT_FAIL_VISIBLE = 42;
    private static final int ID_CONNECTING = 48;
    private static final int ID_RECORDING_VISIBLE = 52;
    private static final int ID_CAMERA_CLOSED_VISIBLE = 55;
    private static final int ID_TAG_TEXT = 56;

    private boolean emptyVisible;
    private String streamTypeText;
    private boolean controlsEnabled;
    private boolean snapshotVisible;
    private boolean loading;
    private boolean connectFailVisible;
    private boolean connecting;
    private boolean recordingVisible;
    private boolean cameraClosedVisible;
    private String tagText;

    public boolean isEmptyVisible() {
        return emptyVisible;
    }

    public void setEmptyVisible(boolean emptyVisible) {
        this.emptyVisible = emptyVisible;
        notifyPropertyChanged(ID_EMPTY_VISIBLE);
    }

    public String getStreamTypeText() {
        return streamTypeText;
    }

    public void setStreamTypeText(String streamTypeText) {
        this.streamTypeText = streamTypeText;
        notifyPropertyChanged(ID_STREAM_TYPE_TEXT);
    }

    public boolean isControlsEnabled() {
        return controlsEnabled;
    }

    public void setControlsEnabled(boolean controlsEnabled) {
        this.controlsEnabled = controlsEnabled;
        notifyPropertyChanged(ID_CONTROLS_ENABLED);
    }

    public boolean isSnapshotVisible() {
        return snapshotVisible;
    }

    public void setSnapshotVisible(boolean snapshotVisible) {
        this.snapshotVisible = snapshotVisible;
        notifyPropertyChanged(ID_SNAPSHOT_VISIBLE);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoadingVisible(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(ID_LOADING);
    }

    public boolean isConnectFailVisible() {
        return connectFailVisible;
    }

    public void setConnectFailVisible(boolean connectFailVisible) {
        this.connectFailVisible = connectFailVisible;
        notifyPropertyChanged(ID_CONNECT_FAIL_VISIBLE);
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
        notifyPropertyChanged(ID_CONNECTING);
    }

    public boolean isRecordingVisible() {
        return recordingVisible;
    }

    public void setRecordingVisible(boolean recordingVisible) {
        this.recordingVisible = recordingVisible;
        notifyPropertyChanged(ID_RECORDING_VISIBLE);
    }

    public boolean isCameraClosedVisible() {
        return cameraClosedVisible;
    }

    public void setCameraClosedVisible(boolean cameraClosedVisible) {
        this.cameraClosedVisible = cameraClosedVisible;
        notifyPropertyChanged(ID_CAMERA_CLOSED_VISIBLE);
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
        notifyPropertyChanged(ID_TAG_TEXT);
    }

    /**
     * The tile shows live video: a device is bound and no placeholder, progress or failure overlay
     * covers it.
     */
    public boolean isPrepared() {
        return !emptyVisible && !loading && !connecting && !connectFailVisible;
    }
}
