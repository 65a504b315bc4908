/*
 * Drives one Camera preview through a MediaCodec encoder into the SDK's push stream. initData sets
 * the device, camera, size and codec. startPreView opens the camera, starts the encoder and
 * registers one callback buffer. Each onPreviewFrame turns that NV21 buffer into NV12, feeds the
 * encoder, sends each finished frame with writePushVideoFrame and hands the buffer back.
 * stopPreView, onDestroy and a destroyed texture release both the camera and the encoder.
 */
package com.evlevio.smarthome.viewer.ui.cameraview.record;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

import java.nio.ByteBuffer;

/**
 * The phone's own camera during a video call with a device that has a screen: shows the preview
 * and sends the pictures, encoded in the codec the device decodes (H.264 or H.265) at the size it
 * shows, to the device over the call's push stream.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    private static final String TAG = "CameraView";
    private static final int FRAME_RATE = 15;
    /** Top byte of typeAndFrameLen: 1 for a key frame, 0 for the others. */
    private static final int KEY_FRAME = 1 << 24;

    private final TextureView textureView;
    private String deviceId;
    private int cameraId = -1;
    private boolean mirror;
    private int width = 640;
    private int height = 480;
    private VideoEncTypeEnum encType = VideoEncTypeEnum.H264;
    private int orientationStatus = Configuration.ORIENTATION_PORTRAIT;

    private Camera camera;
    private MediaCodec encoder;
    /**
     * Set only after the camera preview has started; onPreviewFrame drops frames while it is
     * false.
     */
    private boolean previewing;
    private long startedAt;
    /**
     * Reused NV12 copy of each frame, sized width * height * 3 / 2 by startEncoder.
     */
    private byte[] encoderInput;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The device called, the phone camera to use, whether to mirror the preview, and the size and
     * codec the device takes.
     */
    public void initData(String deviceId, int cameraId, boolean mirror, int width, int height, VideoEncTypeEnum encType) {
        this.deviceId = deviceId;
        this.cameraId = cameraId;
        this.mirror = mirror;
        // A size of 0 or less keeps the current value, which is 640 x 480 unless it was set
        // before.
        this.width = width > 0 ? width : this.width;
        this.height = height > 0 ? height : this.height;
        // Any codec other than H.265, null included, is encoded as H.264.
        this.encType = encType == VideoEncTypeEnum.H265 ? VideoEncTypeEnum.H265 : VideoEncTypeEnum.H264;
        // Scaling by -1 flips only how the view draws; the frames sent to the device come from the
        // camera data and are not mirrored.
        textureView.setScaleX(mirror ? -1f : 1f);
    }

    /** 1 portrait, 2 landscape: the camera picture is turned to match. */
    public void setOrientationStatus(int orientationStatus) {
        this.orientationStatus = orientationStatus;
        if (camera != null) {
            // Portrait turns the preview 90 degrees and landscape leaves it at 0; this changes
            // only the on-screen preview, not the data the preview callback receives.
            camera.setDisplayOrientation(orientationStatus == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
        }
    }

    public boolean isPreViewing() {
        return previewing;
    }

    /** Opens the camera, shows its picture and starts sending it. */
    public void startPreView() {
        if (previewing || cameraId < 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, height);
            parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(orientationStatus == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
            // When the surface is not ready yet, onSurfaceTextureAvailable attaches it later.
            if (textureView.isAvailable()) {
                camera.setPreviewTexture(textureView.getSurfaceTexture());
            }
            startEncoder();
            // One NV21 frame buffer holds width * height bytes for Y plus half that for
            // interleaved VU, so 460800 bytes at 640 x 480; onPreviewFrame gives it back after
            // each frame.
            camera.addCallbackBuffer(new byte[width * height * 3 / 2]);
            camera.setPreviewCallbackWithBuffer(this);
            camera.startPreview();
            previewing = true;
            startedAt = System.currentTimeMillis();
        } catch (Exception e) {
            ZJLog.e(TAG, "startPreView failed: " + e);
            // Releases whatever was opened before the failure, camera or encoder, and leaves
            // previewing false.
            stopPreView();
        }
    }

    public void stopPreView() {
        // Cleared first, so a frame that arrives during teardown is dropped by onPreviewFrame.
        previewing = false;
        if (camera != null) {
            try {
                camera.setPreviewCallbackWithBuffer(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                ZJLog.e(TAG, "stopPreView: " + e);
            }
            // Cleared even when release threw, so the next startPreView opens the camera anew.
            camera = null;
        }
        if (encoder != null) {
            try {
                encoder.stop();
                encoder.release();
            } catch (Exception e) {
                ZJLog.e(TAG, "encoder release: " + e);
            }
            encoder = null;
        }
    }

    public void onDestroy() {
        stopPreView();
    }

    private void startEncoder() throws Exception {
        ZJViewerSdk.getInstance().getStreamInstance().setPushVideoParam(width, height, encType);
        String mime = encType == VideoEncTypeEnum.H265 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // The bit rate is two bits per pixel per second: 614400 at 640 x 480.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 2);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // Requests a key frame every 2 seconds, about every 30 frames at 15 fps.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        encoder = MediaCodec.createEncoderByType(mime);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        encoderInput = new byte[width * height * 3 / 2];
    }

    /** A camera picture (NV21): to the encoder as NV12, and what it encoded to the device. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        try {
            if (!previewing || encoder == null || data == null) {
                return;
            }
            int ySize = width * height;
            System.arraycopy(data, 0, encoderInput, 0, ySize);
            // Swaps each V,U pair of NV21 into the U,V order of NV12, which the semiplanar color
            // format expects; both lengths bound the loop, so a shorter buffer is not overrun.
            for (int i = ySize; i + 1 < encoderInput.length && i + 1 < data.length; i += 2) {
                encoderInput[i] = data[i + 1];
                encoderInput[i + 1] = data[i];
            }
            // Milliseconds since the start, turned into microseconds: 1.5 s gives 1500000.
            long presentationUs = (System.currentTimeMillis() - startedAt) * 1000;
            // A timeout of 0 returns at once; with no free input buffer this frame is skipped, not
            // queued later.
            int in = encoder.dequeueInputBuffer(0);
            if (in >= 0) {
                ByteBuffer buffer = encoder.getInputBuffer(in);
                if (buffer != null) {
                    buffer.clear();
                    buffer.put(encoderInput, 0, Math.min(encoderInput.length, buffer.remaining()));
                    encoder.queueInputBuffer(in, 0, encoderInput.length, presentationUs, 0);
                }
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int out;
            // Drains every output that is ready now; a negative result (none yet, or a format or
            // buffer change) ends the loop.
            while ((out = encoder.dequeueOutputBuffer(info, 0)) >= 0) {
                ByteBuffer buffer = encoder.getOutputBuffer(out);
                if (buffer != null && info.size > 0) {
                    byte[] frame = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(frame);
                    // Codec config data (the parameter sets) is sent with the key flag too.
                    boolean key = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                            || (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    // The second argument packs the flag into the top byte and the size below it:
                    // a 5000-byte key frame gives 16777216 | 5000 = 16782216. The time goes back
                    // to milliseconds.
                    ZJViewerSdk.getInstance().getStreamInstance().writePushVideoFrame(frame,
                            (key ? KEY_FRAME : 0) | info.size, (int) (info.presentationTimeUs / 1000));
                }
                encoder.releaseOutputBuffer(out, false);
            }
        } catch (Exception e) {
            ZJLog.e(TAG, "encode failed: " + e);
        } finally {
            // The buffer goes back to the camera whatever happened, because with only one callback
            // buffer the preview delivers no further frames without it.
            if (cam != null && data != null) {
                cam.addCallbackBuffer(data);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        // Attaches the surface when startPreView ran before the surface was ready.
        if (camera != null) {
            try {
                camera.setPreviewTexture(surface);
            } catch (Exception e) {
                ZJLog.e(TAG, "preview texture: " + e);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Stops the camera before the texture goes away; returning true lets the TextureView
        // release the SurfaceTexture.
        stopPreView();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
