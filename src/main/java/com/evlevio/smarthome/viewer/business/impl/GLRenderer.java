/*
 * Renders camera video with OpenGL ES 2.0. Each onDrawFrame call on the GL thread pulls one
 * frame's YUV planes from the viewer SDK, either as decoded planes or as raw data passed through
 * HardwareDecoder, uploads them as luminance textures and draws them on a full-surface quad with
 * an NV12 or I420 program. onSurfaceCreated builds the programs and textures, and configureFrame
 * plus setLiveStream must run before anything is drawn, because they allocate the plane arrays and
 * set a positive stream handle. Zoom, pan and PTZ stepping move playPosX/Y and resize
 * displayWidth/Height, and that rectangle becomes the glViewport. On multi-lens cameras, setZoom
 * snapshots the current planes, asks the device to switch lens, and later rebases zoomScale, the
 * uniform that scales vertex positions.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import shader.ShaderLoader;
import app.timing.TimestampTracker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * openGL渲染类
 */
public final class GLRenderer implements GLSurfaceView.Renderer, HardwareDecoder.FormatListener {
    //自适应帧延迟，动态调整速度模式
    public static int frameDelayMode = 2;
    /**
     * Last non-zero sleep, in milliseconds, taken by the pacing step at the end of onDrawFrame; it
     * is static, so every renderer instance writes the same value, as with frameDelayMode.
     */
    public static long lastSleepMillis;

    private final String tag = "GLRenderer";

    public int displayWidth;// video实际显示宽
    public int displayHeight;// video实际显示高
    /**
     * Passed to every SDK frame call alongside liveStreamHandle; while it is non-zero and the
     * timestamp tracker reports state 2, onDrawFrame runs its decode-skipping pattern.
     */
    private int streamHandle;
    /**
     * Selects the branch of computeViewport; NATIVE_CENTER has no branch there, so choosing it
     * leaves the previous geometry in place.
     */
    private VideoRenderType renderType = VideoRenderType.FIT_CENTER;
    // 硬解码
    private HardwareDecoder hardDecoder;
    /**
     * Reported by the hardware decoder through onSemiPlanarChanged; together with hardwareDecode
     * it routes drawing to the NV12 program fed from uvPlane, and snapshot building to the
     * interleaved loop.
     */
    boolean semiPlanarChroma;
    /**
     * Set in initHardDecoder from the API level (21 and above); cleared for good after 20
     * consecutive decode failures or a -2 result, after which onDrawFrame uses SDK-side decoding.
     */
    public boolean hardwareDecode;
    private VideoRenderType lastRenderType = VideoRenderType.FIT_CENTER;
    // GL
    Context context;
    /**
     * Out-array filled by the SDK calls: [0] is the frame timestamp and [2] the buffered frame
     * count; [1] is the rate passed to setVideoRate after a decoded-frame call and the byte size
     * after a raw getVideoFrame call; [3] is the frame type read by decodeHardware.
     */
    int[] decodeInfo = new int[4]; // 解码数据
    /**
     * Invoked from the GL thread when the SDK reports zero buffered frames during fast playback
     * while callbackMode is 1002.
     */
    private com.evlevio.smarthome.viewer.callback.Callback renderCallback;
    /**
     * Target of every queueEvent in this class, so those runnables execute on the same thread as
     * onDrawFrame and need no locking against it.
     */
    GLSurfaceView glSurfaceView;
    /**
     * Reference size for multi-lens zoom decisions; 0 means it is captured from
     * displayWidth/Height on the next updateZoomViewport, and the viewport reset path sets it back
     * to 0.
     */
    private int baseWidth = 0;
    private int baseHeight = 0;

    /**
     * Bounds enforced by clampZoom on zoomLevel, so updateZoomViewport multiplies the fitted size
     * by 1.0 to 3.0.
     */
    public final float minZoom = 1.0F;
    public final float maxZoom = 3.0F;
    /**
     * 多焦段
     */
    private boolean switchingToTele = false;// 正处于长焦切换状态
    private boolean switchingToWide = false;// 正处于短焦切换状态
    private boolean hasMultiLens = false;// 是否是多焦镜头
    private int currentLensId;// 当前镜头ID
    private int teleLensId;// 长焦镜头ID
    private int wideLensId;// 短焦镜头的ID
    /**
     * Focal lengths of the shortest and second-shortest lens found by checkCamLens.
     */
    private double teleFocal;// 长焦焦距
    private double wideFocal;// 短焦焦距
    /**
     * setZoom treats scales below this value as the wide lens and the rest as tele; it is 1.0 when
     * both focal lengths are zero, e.g. 4.0 and 12.0 give 3.0.
     */
    float focalRatio;// 焦距比

    private String deviceId;
    private IZJViewerDevice device;

    /**
     * Video size given to configureFrame; CENTER_CROP derives its width from it, and refreshSize
     * passes it to the hardware decoder.
     */
    private int videoWidth;
    private int videoHeight;
    private int displayMode = 1;

    //显示区域偏移
    public int playPosX;
    /**
     * With playPosX, the viewport origin in surface pixels; a negative value pushes oversized
     * video off the left or bottom edge, e.g. a 1600-wide picture centred on a 1080-wide surface
     * gets -260.
     */
    public int playPosY;

    /**
     * Fitted origin recorded in onSurfaceChanged.
     */
    public int savePlayPosX;
    public int savePlayPosY;
    //绘制的区域原始大小
    public int saveDisplayWidth;
    /**
     * With saveDisplayWidth, the fitted size recorded in onSurfaceChanged and again in
     * resetZoomState.
     */
    public int saveDisplayHeight;

    //surface大小
    public int surfaceWidth;
    /**
     * With surfaceWidth, the size last passed to onSurfaceChanged; centring and the pan clamps
     * measure overflow against it.
     */
    public int surfaceHeight;
    private ZJMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback;
    private ZJMediaRenderView.TimeStampChangedCallback timeStampCallback;
    /**
     * Makes the first-frame callback fire once per playback; stopRendering, resetFrameState and
     * resetDecodeFlags clear it so the next stream reports again.
     */
    boolean firstFrameShown;

    /**
     * FIT_CENTER in portrait derives a 16:9 width from the surface height; in any other
     * orientation it fills the surface width.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * A direct buffer in native byte order so GL can read it outside the Java heap; the draw code
     * positions it at 0 for XYZ and at 3 for ST, with a 20-byte stride.
     */
    private FloatBuffer vertexBuffer;
    /**
     * The top-left vertex (-1, 1) carries T = 0, so the first row uploaded to the texture appears
     * at the top of the screen.
     */
    private final float[] vertexData = {
            // Order of coordinates: X, Y, Z, S, T
            -1.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            -1.0f, -1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 0.0f
    };
    /**
     * Two triangles, 0-1-2 and 0-2-3, cover the quad, so glDrawElements is given 6 indices.
     */
    private ShortBuffer indexBuffer;
    private short[] indexData = {
            0, 1, 2,
            0, 2, 3
    };

    /**
     * Equals the last surface size; onDrawFrame passes it back into onSurfaceChanged when the
     * frame resolution changes.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Passed by refreshSize as the first argument of initHardDecoder, which hands it to the
     * HardwareDecoder constructor.
     */
    boolean mirrored;
    /**
     * Normalised by configureFrame (0 or above 50 becomes 16); pacing uses 1000 / frameRate in
     * integer milliseconds, e.g. 25 gives 40 ms and 16 gives 62 ms.
     */
    public int frameRate;
    /**
     * Normalised by configureFrame (0 becomes 100); decodeHardware starts dropping non-type-1
     * frames once more than bufferTarget minus the speed allowance have been read.
     */
    private int bufferTarget;

    private int minOffsetX = -30;
    private int minOffsetY = -30;

    /**
     * Current decoded frame size; it sets the texture dimensions and changes only through the
     * resize path in onDrawFrame.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Luma byte count w*h; chromaSize is a quarter of it and yuvSize one and a half times, e.g.
     * 1920x1080 gives 2073600, 518400 and 3110400.
     */
    private int ySize;
    private int chromaSize;
    private int yuvSize;

    /**
     * Counts drawn frames so that only every 200th one is logged.
     */
    int frameCounter = 0;
    /**
     * Program and locations for the interleaved-chroma path, filled by initShaders.
     */
    private int nv12Program;
    private int[] nv12YTexture;
    private int nv12PositionLoc;
    private int nv12TexCoordLoc;
    private int nv12SamplerYLoc;
    private int nv12SamplerUVLoc;
    private int[] nv12UVTexture;
    private int nv12ScaleLoc;
    /**
     * Program and locations for the three-plane path, filled by initShaders; textures use units 0,
     * 1 and 2.
     */
    private int i420Program;
    private int[] i420YTexture;
    private int i420PositionLoc;
    private int i420TexCoordLoc;
    private int i420SamplerYLoc;
    private int[] i420UTexture;
    private int i420SamplerULoc;
    private int[] i420VTexture;
    private int i420SamplerVLoc;
    private int i420ScaleLoc;

    /**
     * False until a frame size is first known; the pass that computes the first viewport returns
     * without drawing.
     */
    boolean surfaceReady = false;
    /**
     * Absolute multiplier applied to the fitted size, kept within 1.0 to 3.0 by clampZoom; it is
     * not compounded from frame to frame.
     */
    private double zoomLevel = 1.0d;
    /**
     * Uniform that multiplies vertex x, y and z, so values above 1 enlarge the picture around the
     * centre; setZoom and ZoomApplyTask keep it at or above 1, while lens animations move it
     * between 1.0 and 1.5.
     */
    double zoomScale = 1.0d;
    /**
     * Counter and flag for the decode-skipping pattern in onDrawFrame.
     */
    private int idx;
    private boolean needSkip;

    String nv12FragmentSource = "varying lowp vec2 tc;\nuniform sampler2D textureY;\nuniform sampler2D textureUV;\nvoid main(void)\n{\nmediump vec3 yuv; \nlowp vec3 rgb; \nyuv.x = texture2D(textureY, tc).r; \nyuv.y = texture2D(textureUV, tc).r - 0.5; \nyuv.z = texture2D(textureUV, tc).a - 0.5; \nrgb = mat3( 1,       1,         1, \n0,       -0.39465,  2.03211, \n1.13983, -0.58060,  0) * yuv; \ngl_FragColor = vec4(rgb, 1); \n}\n";

    String i420FragmentSource = "varying lowp vec2 tc;\nuniform sampler2D SamplerY;\nuniform sampler2D SamplerU;\nuniform sampler2D SamplerV;\nvoid main(void)\n{\nmediump vec3 yuv;\nlowp vec3 rgb;\nyuv.x = texture2D(SamplerY, tc).r;\nyuv.y = texture2D(SamplerU, tc).r - 0.5;\nyuv.z = texture2D(SamplerV, tc).r - 0.5;\nrgb = mat3( 1,   1,   1,\n0,       -0.39465,  2.03211,\n1.13983,   -0.58060,  0) * yuv;\ngl_FragColor = vec4(rgb, 1);\n}\n";

    String vertexSource = "attribute vec4 vPosition;attribute vec2 a_texCoord;uniform float scale;varying vec2 tc;void main(){gl_Position = vPosition * vec4(scale, scale, scale, 1.0);tc = a_texCoord;}";

    /**
     * Set by setLiveStream; onDrawFrame returns at once while it is zero or negative.
     */
    int liveStreamHandle;

    /**
     * 渲染帧延迟
     */
    long frameStartMillis;

    /**
     * [width, height] written by the SDK or decoder on each read; 0 means no usable size came with
     * the latest read.
     */
    public int[] frameSize = new int[2];

    /**
     * Fitted size captured by onSurfaceChanged; updateZoomViewport multiplies this, not the
     * current size, so repeated zooms do not compound.
     */
    public int zoomedWidth;
    public int zoomedHeight;
    /**
     * Origin before the current pan; clampPanOffset adds panOffsetX/Y to it, and a zoom resets it
     * to the new origin.
     */
    public int viewportX;
    public int viewportY;

    /**
     * Compressed frame buffer filled by getVideoFrame; configureFrame allocates it with a fixed
     * capacity.
     */
    byte[] rawFrame;
    /**
     * Decoder output planes; fresh arrays hold 0 in Y and -128 (128 unsigned, neutral chroma) in
     * U, V and UV, so an undecoded frame draws black.
     */
    byte[] yPlane;
    byte[] uPlane;
    byte[] vPlane;
    byte[] uvPlane;

    /**
     * Snapshot of the planes taken by snapshotFrames; textures are fed from these instead of the
     * live buffers while copyReady is true.
     */
    ByteBuffer yBufferCopy, uBufferCopy, vBufferCopy, uvBufferCopy;
    /**
     * Wrappers handed to glTexImage2D; they are rewrapped around the live arrays on each frame
     * with a new decode, so they follow arrays replaced by a resize.
     */
    private ByteBuffer yBuffer, uBuffer, vBuffer, uvBuffer;
    /**
     * 裁剪控制临时变量
     */
    private int panOffsetX;
    /**
     * With panOffsetX, accumulated pan relative to viewportX/Y, built up by movePtz;
     * clampPanOffset rewrites it to the limit once an edge is reached.
     */
    private int panOffsetY;
    /**
     * Set when the decoder produces a frame; it stays true across later calls until the resize
     * path, stopRendering or resetFrameState clears it, and it gates rewrapping, snapshots and the
     * first-frame callback.
     */
    public boolean frameReady;

    /**
     * Posts user-visible callbacks to the main thread, because onDrawFrame runs on the GL thread.
     */
    private RenderHandler mainHandler = new RenderHandler(Looper.getMainLooper(), this);
    private boolean renderEnabled = true;

    /**
     * Stored by setRenderMode; onDrawFrame compares it with 1002 before calling renderCallback.
     */
    private int callbackMode = 1003;

    /**
     * Enables sleep-based pacing; forced off whenever HardwareDecoder.supported is true, both here
     * and in setTimingEnabled.
     */
    boolean timingEnabled = true;
    /**
     * Previous frame timestamp, used by smooth pacing to measure the gap between frames; 0 means
     * no previous frame.
     */
    private int lastTimestamp = 0;

    /**
     * Frames the SDK reports as queued; the pacing code shortens the frame time when this backlog
     * grows.
     */
    int bufferedFrames = 0;

    /**
     * Chooses between timestamp-driven pacing and fixed-rate pacing; set by the second argument of
     * setLiveStream.
     */
    boolean smoothPlayback;
    private boolean zoomChanged; // 缩放是否改变过
    private boolean panChanged;  // 偏移是否改变
    /**
     * Consecutive hardware decode failures; a success resets it, as does building a new decoder,
     * and reaching 20 switches the hardware path off.
     */
    private int decodeErrorCount = 0;

    /**
     * Set once decodeSoftware has returned a timestamp; configureFrame clears it whenever the
     * stream parameters change.
     */
    boolean videoRateApplied = false;
    /**
     * Armed by a 4-byte raw frame whose byte 3 is 1 and whose timestamp is 0; the next
     * decodeSoftware call resets zoomScale to 1.
     */
    boolean zoomResetPending = false;
    private boolean reservedFlag = false;

    //是否可以采取快放
    private boolean fastPlayback = false;

    //播放速度
    private int playSpeed = 0;
    /**
     * Raw frames read since the last type-1 frame in decodeHardware, which compares it against
     * bufferTarget to decide on dropping.
     */
    private int skippedFrames = 0;

    /**
     * A state of 2 enables decode skipping; record() receives every real frame timestamp.
     */
    private TimestampTracker frameListener;
    /**
     * Set by requestViewportReset; the next drawn frame discards zoom and pan and recomputes the
     * fitted viewport.
     */
    private boolean viewportDirty = false;

    /**
     * True after a switch to lens id 1; setZoom then subtracts focalRatio so the scale continues
     * from the wide lens range.
     */
    boolean subScaleEnabled;
    /**
     * Doubles as "lens switch in progress": it makes the draw use snapshot buffers and makes
     * switchLens ignore new requests, and it is cleared on switch error or by ZoomApplyTask.
     */
    boolean copyReady;
    /**
     * Set for 100 ms after each zoom change by scheduleRefresh; movePtz ignores steps while it is
     * set.
     */
    private boolean zoomLocked = false;
    private Disposable refreshTimer;
    /**
     * Direction used by stepPtz; it starts RIGHT and flips between LEFT and RIGHT when a pending
     * horizontal step hits an edge.
     */
    private PTZCtrlTypeEnum ptzDirection = PTZCtrlTypeEnum.RIGHT;
    /**
     * Set from stepPtz's force argument and cleared by onPtzMove; only when it is set does
     * clampPanOffset flip ptzDirection at an edge.
     */
    private boolean ptzPending;
    /**
     * Pixels per automatic step: horizontal overflow divided by 250 and rounded, e.g. 1620
     * displayed on a 1080 surface gives 2; 0 means stepPtz recomputes it instead of moving.
     */
    private int ptzStep;
    private IResultCallback lensCallback = null;

    /**
     * Set by resetDecodeFlags; the next configureFrame call that sees changed parameters
     * reallocates the planes and seeds frameSize with the video size.
     */
    private boolean resetSizePending;
    /**
     * Names generated in onSurfaceCreated for a framebuffer and a renderbuffer, plus the
     * renderbuffer size queried back from GL.
     */
    private IntBuffer framebufferIds;
    private IntBuffer renderbufferIds;
    private IntBuffer renderbufferWidth;
    private IntBuffer renderbufferHeight;

    private final boolean humanRegionSupported;

    /**
     * Builds the vertex and index buffers, resolves the device, and reads lens data through
     * checkCamLens, so that focalRatio and the lens ids exist before setZoom is first called.
     */
    public GLRenderer(Context context, GLSurfaceView glSurfaceView, String devId, int streamHande, TimestampTracker frameListener) {
        this.context = context;
        this.glSurfaceView = glSurfaceView;
        deviceId = devId;
        streamHandle = streamHande;
        // 4 bytes per float here and 2 per short below; after put, position(0) rewinds each buffer
        // so GL reads it from the start.
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexData).position(0);
        indexBuffer = ByteBuffer.allocateDirect(indexData.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(indexData).position(0);
        device = ZJViewerSdk.getInstance().newDeviceInstance(devId);
        humanRegionSupported = ZJViewerSdk.getInstance().newDeviceInstance(devId).getCamInfo().getHumanRegionAbility() == 1;
        if (HardwareDecoder.supported) {
            timingEnabled = false;
        }
        this.frameListener = frameListener;
        checkCamLens();
    }

    public void onDragStart(float x, float y) {
    }

    /**
     * Runs once per frame on the GL thread: it gets a frame (or skips decoding), reallocates
     * buffers on a resolution change, applies pending zoom, pan or reset to the viewport, uploads
     * the planes, draws and then sleeps to pace playback. It returns without drawing when there is
     * no stream, rendering is disabled, the frame size has just changed, or the first viewport was
     * just computed. Any Exception or OutOfMemoryError is caught and logged, so a failed frame
     * leaves the GL thread running.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        if (liveStreamHandle <= 0) {
            return;
        }
        if (!renderEnabled) return;
        try {
            if (timingEnabled) {
                frameStartMillis = System.currentTimeMillis();
            }
            int decodeTime;
            // While the condition holds, calls 1, 2 and 3 decode nothing and return -1; the third
            // sets needSkip, so the fourth takes the else branch, decodes and resets the counter,
            // giving one decode per four calls.
            if (streamHandle != 0 && frameListener != null && frameListener.getState() == 2 && !needSkip) {
                // 每 3 帧跳过一次解码
                idx++;
                if (idx == 3) {
                    idx = 0;
                    needSkip = true;
                }
                decodeTime = -1;
            } else {
                idx = 0;
                needSkip = false;

                // Hardware path: fast playback uses decodeHardware with speed-based dropping,
                // normal playback uses decodeSoftware; both pass raw frames to hardDecoder and
                // return the timestamp or -1.
                if (hardwareDecode) {
                    if (yPlane != null && uPlane != null && vPlane != null) {
                        if (fastPlayback) {
                            decodeTime = decodeHardware(liveStreamHandle);
                        } else {
                            decodeTime = decodeSoftware(liveStreamHandle);
                        }
                    } else {
                        decodeTime = -1;
                    }
                } else if (yPlane != null && uPlane != null && vPlane != null) {
                    int errorCode;

                    // SDK-side decoding fills the planes directly; the Ex variant also takes
                    // playSpeed.
                    if (fastPlayback) {
                        errorCode = ZJViewerSdk.getInstance().getStreamInstance().getVideoDecodedFrameEx(liveStreamHandle, streamHandle, yPlane, uPlane, vPlane, frameSize, playSpeed, decodeInfo);
                    } else {
                        errorCode = ZJViewerSdk.getInstance().getStreamInstance().getVideoDecodedFrame(streamHandle, liveStreamHandle, yPlane, uPlane, vPlane, frameSize, decodeInfo);
                    }
                    // A try-again result in fast playback leaves before drawing and pacing, so the
                    // next onDrawFrame call asks for a frame again.
                    if (fastPlayback && errorCode == ErrorEnum.ERR_TRYAGAIN.intValue()) return;
                    if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                        if (!fastPlayback) {//正常模式下，获取视频帧率
                            ZJMediaRenderView.setVideoRate(decodeInfo[1]);
                        }
                        frameReady = true;
                        decodeTime = decodeInfo[0];
                        bufferedFrames = decodeInfo[2];
                    } else {
                        decodeTime = -1;
                    }
                } else {
                    decodeTime = -1;
                }
            }
            if (decodeTime != -1 && frameListener != null) {
                frameListener.record(streamHandle, decodeTime);
            }
            System.currentTimeMillis();

            // decodeInfo[2] here holds whatever the most recent SDK call wrote into it, including
            // a read that failed.
            if (decodeInfo[2] == 0 && renderEnabled && fastPlayback && callbackMode == 1002) {
                renderCallback.onCall();
            }
            boolean ready = frameReady;
            if (ready) {
                int newWidth = frameSize[0];
                int newHeight = frameSize[1];
                // Zero or negative reported sizes count as unchanged, and the last clause also
                // forces a rebuild when ySize disagrees with the frame size, as it does after
                // configureFrame sizes the planes from the video size; e.g. ySize 921600 with
                // frameWidth x frameHeight 1920x1080 is treated as changed.
                boolean sizeUnchanged = (newWidth <= 0 || newWidth == frameWidth)
                        && (newHeight <= 0 || newHeight == frameHeight)
                        && ySize == frameWidth * frameHeight;
                if (!sizeUnchanged) {
                    // 分辨率变化，重新分配缓冲区
                    if (newWidth != 0 && newHeight != 0) {
                        frameWidth = newWidth;
                        frameHeight = newHeight;
                        ySize = frameWidth * frameHeight;
                        chromaSize = ySize / 4;
                        yuvSize = ySize * 3 / 2;
                        // When the old planes are large enough, their leading bytes are copied
                        // into buffers of the new sizes so the wrappers match the new plane sizes
                        // until the next decode rewraps them.
                        if (yPlane.length >= ySize && uPlane.length >= chromaSize) {
                            byte[] yNewTemp = new byte[ySize];
                            byte[] uNewTemp = new byte[chromaSize];
                            byte[] vNewTemp = new byte[chromaSize];
                            byte[] uvNewTemp = new byte[chromaSize * 2];
                            System.arraycopy(yPlane, 0, yNewTemp, 0, ySize);
                            System.arraycopy(uPlane, 0, uNewTemp, 0, chromaSize);
                            System.arraycopy(vPlane, 0, vNewTemp, 0, chromaSize);
                            System.arraycopy(uvPlane, 0, uvNewTemp, 0, chromaSize * 2);
                            yBuffer = ByteBuffer.wrap(yNewTemp);
                            uBuffer = ByteBuffer.wrap(uNewTemp);
                            vBuffer = ByteBuffer.wrap(vNewTemp);
                            uvBuffer = ByteBuffer.wrap(uvNewTemp);
                        }
                        // Fresh planes start black; the frame just decoded into the old arrays is
                        // dropped by clearing frameReady, and onSurfaceChanged refits the viewport
                        // to the new aspect using the stored view size.
                        yPlane = new byte[ySize];
                        uPlane = new byte[chromaSize];
                        vPlane = new byte[chromaSize];
                        uvPlane = new byte[chromaSize * 2];
                        Arrays.fill(yPlane, (byte) 0);
                        Arrays.fill(uPlane, (byte) -128);
                        Arrays.fill(vPlane, (byte) -128);
                        Arrays.fill(uvPlane, (byte) -128);
                        onSurfaceChanged(gl, viewWidth, viewHeight);
                        surfaceReady = true;
                        frameReady = false;
                    }
                    return;
                }
            }
            // First frame size known: the fitted viewport is computed once and this pass returns
            // without drawing.
            if (!surfaceReady && frameSize[0] > 0) {
                onSurfaceChanged(gl, viewWidth, viewHeight);
                surfaceReady = true;
                return;
            }
            if (ready) {
                // The arrays may have been replaced by a resize, so the wrappers are rebuilt
                // around the current arrays on every pass where frameReady holds.
                yBuffer = ByteBuffer.wrap(yPlane);
                uBuffer = ByteBuffer.wrap(uPlane);
                vBuffer = ByteBuffer.wrap(vPlane);
                uvBuffer = ByteBuffer.wrap(uvPlane);

                // The timestamp is posted to the main thread, since the callback targets UI code.
                if (decodeTime != -1 && timeStampCallback != null) {
                    final int timestamp = decodeTime;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            GLRenderer.this.timeStampCallback.onTimeStampChanged(timestamp);
                        }
                    });
                }
            } else if (hardwareDecode && semiPlanarChroma) {
                if (yBuffer == null || uvBuffer == null) return;
            } else if (yBuffer == null || uBuffer == null || vBuffer == null) {
                return;
            }
            // Draws only when the wrapper sizes match the current plane sizes; right after a
            // resize the old wrappers fail this check and nothing is drawn.
            if (yBuffer.capacity() == ySize && uBuffer.capacity() == chromaSize && vBuffer.capacity() == chromaSize) {
                if (frameCounter % 200 == 0) {
                    ZJLog.i("GLRenderer", "rendering liveStreamId:" + liveStreamHandle + "," + frameSize[0] + "," + frameSize[1]);
                }
                frameCounter++;

                // Zoom is applied only when there is no pan and no reset pending, and pan only
                // when there is no zoom; both flags are cleared below, so a pan arriving in the
                // same frame as a zoom is discarded.
                if (this.zoomChanged && !this.panChanged && !this.viewportDirty) {
                    updateZoomViewport();
                }

                if (this.panChanged && !this.zoomChanged) {
                    clampPanOffset(this.ptzPending);
                }

                // A reset returns zoom and pan to defaults and recomputes the fitted rectangle;
                // zoomedWidth/Height keep the values from the last onSurfaceChanged.
                if (this.viewportDirty) {
                    this.viewportDirty = false;
                    this.baseWidth = 0;
                    this.baseHeight = 0;

                    viewportX = 0;
                    viewportY = 0;

                    panOffsetX = 0;
                    panOffsetY = 0;

                    panChanged = false;
                    zoomLevel = 1.0d;

                    computeViewport(surfaceWidth, surfaceHeight);

                    ZJLog.d("GLRenderer66", "play_pos_x = " + playPosX + " play_pos_y = " + playPosY + " display_w = " + displayWidth + "  display_h = " + displayHeight);
                    GLES20.glViewport(playPosX, playPosY, displayWidth, displayHeight);

                }
                this.panChanged = false;
                this.zoomChanged = false;
                // Interleaved chroma: Y is a full-size LUMINANCE texture, and UV is a half-size
                // LUMINANCE_ALPHA texture whose two channels carry the paired chroma bytes, e.g.
                // 1280x720 gives 640x360 texels of 2 bytes, which is chromaSize*2.
                if (hardwareDecode && semiPlanarChroma) {
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glUseProgram(nv12Program);
                    vertexBuffer.position(0);
                    // The stride is 5 floats (20 bytes); moving the buffer position to 3 points
                    // the second attribute at the S,T pair of each vertex.
                    GLES20.glVertexAttribPointer(nv12PositionLoc, 3, GLES20.GL_FLOAT, false, 4 * 5, vertexBuffer);
                    vertexBuffer.position(3);
                    GLES20.glVertexAttribPointer(nv12TexCoordLoc, 2, GLES20.GL_FLOAT, false, 4 * 5, vertexBuffer);
                    GLES20.glEnableVertexAttribArray(nv12PositionLoc);
                    GLES20.glEnableVertexAttribArray(nv12TexCoordLoc);
                    //nv12YTexture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, nv12YTexture[0]);
                    // During a lens switch copyReady selects the snapshot, so the last frame stays
                    // on screen while the new stream starts.
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, frameWidth, frameHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, copyReady ? yBufferCopy : yBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(nv12SamplerYLoc, 0);

                    //nv12UVTexture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, nv12UVTexture[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, frameWidth / 2, frameHeight / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, copyReady ? uvBufferCopy : uvBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(nv12SamplerUVLoc, 1);


                    // The scale uniform is set on every draw, so zoomScale changes made on other
                    // threads take effect on the next frame.
                    GLES20.glUniform1f(nv12ScaleLoc, (float) zoomScale);
                } else {
                    // Planar chroma: Y, U and V go to texture units 0, 1 and 2, with U and V at
                    // half width and half height.
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    GLES20.glUseProgram(i420Program);
                    vertexBuffer.position(0);
                    GLES20.glVertexAttribPointer(i420PositionLoc, 3, GLES20.GL_FLOAT, false, 4 * 5, vertexBuffer);
                    vertexBuffer.position(3);
                    GLES20.glVertexAttribPointer(i420TexCoordLoc, 2, GLES20.GL_FLOAT, false, 4 * 5, vertexBuffer);
                    GLES20.glEnableVertexAttribArray(i420PositionLoc);
                    GLES20.glEnableVertexAttribArray(i420TexCoordLoc);
                    //i420YTexture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i420YTexture[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, frameWidth, frameHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, copyReady ? yBufferCopy : yBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(i420SamplerYLoc, 0);

                    //i420UTexture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i420UTexture[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, frameWidth / 2, frameHeight / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, copyReady ? uBufferCopy : uBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(i420SamplerULoc, 1);

                    //i420VTexture
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i420VTexture[0]);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, frameWidth / 2, frameHeight / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, copyReady ? vBufferCopy : vBuffer);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glUniform1i(i420SamplerVLoc, 2);
                    GLES20.glUniform1f(i420ScaleLoc, (float) zoomScale);
                }

                // Draws the 6 indices of the quad, then unbinds the program.
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexData.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
                GLES20.glUseProgram(0);

                // When nothing new was decoded, a 10 ms sleep keeps the loop from spinning and
                // skips pacing and the first-frame callback.
                if (decodeTime == -1) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    return;
                }
                // Base frame time is 1000 / frameRate in integer milliseconds, e.g. 62 for 16 fps;
                // costTime is the time spent since the start of this onDrawFrame call.
                if (timingEnabled && !fastPlayback) {
                    long currentTimestamp = System.currentTimeMillis();
                    long frameTime = (long) (1000 / frameRate);
                    long costTime = currentTimestamp - frameStartMillis;

                    // Smooth mode stretches the frame time to the gap between stream timestamps,
                    // capped at 200 ms; e.g. timestamps 1000 then 1080 give 80, which replaces 62.
                    if (this.smoothPlayback) {
                        long delayFrame;
                        if (lastTimestamp != 0) {
                            delayFrame = decodeTime - lastTimestamp;
                            if (delayFrame > 200) {
                                delayFrame = 200;
                            }
                        } else {
                            delayFrame = 0;
                        }
                        lastTimestamp = decodeTime;

                        if (frameTime < delayFrame) {
                            frameTime = delayFrame;
                        }
                        //帧延迟频率自适应
                        if (frameDelayMode != 0) {
                            if (bufferedFrames > 2) {
                                frameTime = 10;
                            } else {
                                if (frameDelayMode == 2) {
                                    frameDelayMode = 0;
                                }
                            }
                        } else if (bufferedFrames >= frameRate) {
                            frameTime /= 2;
                        } else if (bufferedFrames >= frameRate / 2) {
                            frameTime = frameTime * 2 / 3;
                        } else if (bufferedFrames >= frameRate / 3) {
                            frameTime = frameTime * 3 / 4; // 根据当前缓冲帧数调整
                        }
                    } else {
                        // Adding costTime cancels its subtraction below, so with a small backlog
                        // the sleep equals the full frame time, e.g. 62 ms; above frameRate
                        // buffered frames the work time is deducted and playback catches up.
                        if (bufferedFrames <= frameRate) {
                            frameTime += costTime;
                        }
                    }
                    long sleepTime = frameTime > costTime ? frameTime - costTime : 0;
                    if (sleepTime > 0) {
                        try {
                            lastSleepMillis = sleepTime;
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reported once per playback and only after a real frame has been decoded and
                // drawn.
                if (this.frameReady && this.firstFrameCallback != null && !this.firstFrameShown) {
                    this.firstFrameShown = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            GLRenderer.this.firstFrameCallback.onFirstVideoFrameShow();
                        }
                    });

                    ZJLog.d("GlRenderer1", "first video frame handler:" + (mainHandler != null));
                }
            }
        } catch (Exception | OutOfMemoryError e3) {
            e3.printStackTrace();
            ZJLog.d("GlRenderer1", "read frame exception e:" + e3.getMessage() + "e:" + e3.toString());
        }
    }

    public int getStreamHandle() {
        return streamHandle;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Plain Handler on the main looper, used for every post from the GL thread.
     */
    private static class RenderHandler extends Handler {
        public RenderHandler(Looper looper, GLRenderer renderer) {
            super(looper);
        }
    }

    /**
     * Called by GLSurfaceView and also by onDrawFrame after a resolution change. Before any frame
     * size is known the viewport covers the whole surface; afterwards the fitted rectangle becomes
     * the base for zoom (zoomedWidth/Height), for pan (viewportX/Y) and for the saved values.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        this.surfaceWidth = width;
        this.surfaceHeight = height;
        ZJLog.d("onSurfaceChanged", "SurfaceWidth = " + width + " SurfaceHeight = " + height + " videoWidth = " + videoWidth + " videoHeight = " + videoHeight);
        GLES20.glActiveTexture(GLES20.GL_ACTIVE_TEXTURE);
        try {
            viewWidth = width;
            viewHeight = height;
            if (frameWidth == 0) {
                GLES20.glViewport(0, 0, width, height);
            } else {
                computeViewport(width, height);

                viewportX = playPosX;
                viewportY = playPosY;

                savePlayPosX = viewportX;
                savePlayPosY = viewportY;
                int fittedWidth = displayWidth;
                zoomedWidth = fittedWidth;
                int fittedHeight = displayHeight;
                zoomedHeight = fittedHeight;
                saveDisplayWidth = fittedWidth;
                saveDisplayHeight = fittedHeight;

                GLES20.glViewport(viewportX, viewportY, displayWidth, displayHeight);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            }
        } catch (Exception e) {
            ZJLog.d("onSurfaceChanged", "Exception SurfaceWidth = " + width + " SurfaceHeight = " + height + " videoWidth = " + videoWidth + " videoHeight = " + videoHeight);
        }
    }

    /**
     * Sets displayWidth/Height and playPosX/Y for the current render type; it does not call
     * glViewport itself.
     */
    private void computeViewport(int w, int h) {
        switch (this.renderType) {
            // Fits the height and derives the width from the video aspect, centring any overflow;
            // e.g. 1280x720 video on a 1080x1920 surface gives width 3413 and playPosX -1166.
            case CENTER_CROP: {
                float ratiow = h / ((float) videoHeight);
                displayWidth = (int) (videoWidth * ratiow);
                displayHeight = h;
                // 居中显示，负数时，显示到了中间区域
                playPosX = (int) (0.0f - ((displayWidth - w) / 2.0f));
                playPosY = 0;
                ZJLog.d("onSurfaceChanged", "CENTER_CROP orientation = " + orientation + " display_w = " + displayWidth + "   display_h = " + displayHeight + " play_pos_x = " + playPosX + " play_pos_y = " + playPosY);
                break;
            }
            // Portrait uses a 16:9 width from the height, e.g. height 608 gives width 1080;
            // otherwise the surface width is used. The video size is not consulted.
            case FIT_CENTER: {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    displayWidth = (h * 16) / 9;
                } else {
                    displayWidth = w;
                }
                displayHeight = h;
                // 居中显示，负数时，显示到了中间区域
                playPosX = (int) (0.0f - ((displayWidth - w) / 2.0f));
                playPosY = 0;
                ZJLog.d("onSurfaceChanged", "FIT_CENTER orientation = " + orientation + " display_w = " + displayWidth + "   display_h = " + displayHeight + " play_pos_x = " + playPosX + " play_pos_y = " + playPosY);
                break;
            }
            // Scales the frame to cover the surface while keeping its aspect. A frame narrower
            // than the surface fills the width and overflows vertically; otherwise it fills the
            // height, e.g. 1920x1080 on 1080x1920 gives 3413x1920 at x -1166. The vertical offset
            // uses viewHeight, which equals h when called from onSurfaceChanged.
            case FIT_XY_WITH_RATIO: {
                int width = this.frameHeight;
                int height = this.frameWidth;
                float ratio = width * ((float) w / h);
                if (ratio > height) {
                    displayWidth = w;
                    displayHeight = (w * width) / height;
                    playPosX = 0;
                    playPosY = (viewHeight - displayHeight) / 2;
                    break;
                } else {
                    displayWidth = (height * h) / width;
                    displayHeight = h;
                    playPosX = (w - displayWidth) / 2;
                    playPosY = 0;
                    break;
                }
            }
            // Stretches to the whole surface, ignoring the aspect ratio.
            case FIT_XY: {
                displayWidth = w;
                displayHeight = h;
                playPosX = 0;
                playPosY = 0;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Generates a framebuffer and a renderbuffer, gives the renderbuffer 1280x720 depth storage
     * and attaches it, then binds framebuffer 0 again so all drawing goes to the window surface.
     * It runs again whenever GLSurfaceView recreates the context; initShaders then generates new
     * texture names while reusing the holder arrays.
     */
    @Override //创建GLSurfaceView
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        framebufferIds = IntBuffer.allocate(1);
        renderbufferIds = IntBuffer.allocate(1);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);

        GLES20.glGenFramebuffers(1, framebufferIds); // Generate framebuffer
        GLES20.glGenRenderbuffers(1, renderbufferIds); // Generate renderbuffer

        GLES20.glActiveTexture(GLES20.GL_ACTIVE_TEXTURE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds.get(0));

        GLES20.glClear(0);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbufferIds.get(0));

        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, 1280, 720);

        renderbufferWidth = IntBuffer.allocate(1);
        renderbufferHeight = IntBuffer.allocate(1);
        GLES20.glGetRenderbufferParameteriv(GLES20.GL_RENDERBUFFER, GLES20.GL_RENDERBUFFER_WIDTH, renderbufferWidth);
        GLES20.glGetRenderbufferParameteriv(GLES20.GL_RENDERBUFFER, GLES20.GL_RENDERBUFFER_HEIGHT, renderbufferHeight);

        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_RENDERBUFFER, renderbufferIds.get(0));
        GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_NONE);

        GLES20.glClear(0);

        initShaders();
    }

    /**
     * 检查镜头焦距并计算焦距比
     */
    private void checkCamLens() {
        // A camera with a zoom lens keeps the ratio set by detectMultiLens; the two-lens logic
        // below applies only otherwise.
        if (detectMultiLens()) { // 多焦段
            return;
        }
        List lensList = device.getCamInfo().getLensList();

        // With fewer than two lenses, focalRatio stays 0.0, so any zoom scale counts as at or
        // above it in setZoom.
        if (lensList == null || lensList.size() < 2) { // 若少于两个焦段，暂不处理
            return;
        }

        // 按焦距从小到大排序
        Collections.sort(lensList, new Comparator<LensBean>() {
            @Override
            public int compare(LensBean o1, LensBean o2) {
                return Double.compare(o1.getFocalLength(), o2.getFocalLength());
            }
        });

        // After sorting by focal length the shortest lens is wide and the next is tele; any
        // further lenses are ignored.
        wideFocal = ((LensBean) lensList.get(0)).getFocalLength();
        teleFocal = ((LensBean) lensList.get(1)).getFocalLength();

        currentLensId = device.getCamInfo().getCurLensId();
        wideLensId = ((LensBean) lensList.get(0)).getLensId();
        teleLensId = ((LensBean) lensList.get(1)).getLensId();
        // When only one focal length is zero the division still runs; when both are zero the ratio
        // is 1.0.
        if (teleFocal == 0 && wideFocal == 0) {
            focalRatio = 1.0f;
        } else {
            focalRatio = (float) (teleFocal / wideFocal);
        }

        Log.e("GLRenderer", "checkCamLens: length1:" + wideFocal + ",length2:" + teleFocal + ",quotient:" + focalRatio);
    }

    /**
     * Walks every lens; focalRatio ends as the max/min ratio of the last lens in the list, e.g.
     * 2.8 to 8.4 gives 3.0, and hasMultiLens turns true if any lens has a range. Nothing here sets
     * it back to false.
     */
    private boolean detectMultiLens() { // 是否存在可变焦镜头
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        if (device != null) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        }
        CameraBean cameraAbility = device.getCameraBean(true);
        List<LensBean> lensList = cameraAbility.getLensList();
        if (lensList != null && lensList.size() > 0) {
            for (LensBean next : lensList) {
                double min_focal = next.getMinfocalLength();
                double max_focal = next.getMaxfocalLength();
                if (max_focal == 0 && min_focal == 0) {
                    focalRatio = 1.0f;
                } else {
                    focalRatio = (float) (max_focal / min_focal);
                }
                if (min_focal < max_focal) {
                    hasMultiLens = true;
                }
            }
        }
        return hasMultiLens;
    }

    /**
     * Both programs share one vertex shader loaded from raw resources; the uniform and attribute
     * names looked up here must match those declared in the raw shader files, or the locations
     * come back as -1.
     */
    private void initShaders() {
        //NV12
        String callVertexShader = ShaderLoader.loadRaw(R.raw.yuv_vertex);

        nv12Program = createProgram(callVertexShader, ShaderLoader.loadRaw(R.raw.yuv420sp_fragment));
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        //nv12YTexture
        nv12SamplerYLoc = GLES20.glGetUniformLocation(nv12Program, "textureY");
        if (nv12YTexture == null) {
            nv12YTexture = new int[1];
        }
        GLES20.glGenTextures(1, nv12YTexture, 0);
        GLES20.glEnable(0xDE1);
        //nv12UVTexture
        this.nv12SamplerUVLoc = GLES20.glGetUniformLocation(this.nv12Program, "textureUV");
        if (this.nv12UVTexture == null) {
            this.nv12UVTexture = new int[1];
        }
        GLES20.glGenTextures(1, this.nv12UVTexture, 0);

        this.nv12PositionLoc = GLES20.glGetAttribLocation(this.nv12Program, "vPosition");
        this.nv12TexCoordLoc = GLES20.glGetAttribLocation(this.nv12Program, "a_texCoord");
        this.nv12ScaleLoc = GLES20.glGetUniformLocation(this.nv12Program, "scale");

        //I420
        this.i420Program = createProgram(callVertexShader, ShaderLoader.loadRaw(R.raw.yuv420p_fragment));
        GLES20.glEnable(0xDE1);
        this.i420SamplerYLoc = GLES20.glGetUniformLocation(this.i420Program, "SamplerY");
        if (this.i420YTexture == null) {
            this.i420YTexture = new int[1];
        }
        GLES20.glGenTextures(1, this.i420YTexture, 0);
        GLES20.glEnable(0xDE1);

        this.i420SamplerULoc = GLES20.glGetUniformLocation(this.i420Program, "SamplerU");
        if (this.i420UTexture == null) {
            this.i420UTexture = new int[1];
        }
        GLES20.glGenTextures(1, this.i420UTexture, 0);
        GLES20.glEnable(0xDE1);
        this.i420SamplerVLoc = GLES20.glGetUniformLocation(this.i420Program, "SamplerV");
        if (this.i420VTexture == null) {
            this.i420VTexture = new int[1];
        }
        GLES20.glGenTextures(1, this.i420VTexture, 0);

        this.i420PositionLoc = GLES20.glGetAttribLocation(this.i420Program, "vPosition");
        this.i420TexCoordLoc = GLES20.glGetAttribLocation(this.i420Program, "a_texCoord");
        this.i420ScaleLoc = GLES20.glGetUniformLocation(this.i420Program, "scale");
    }

    /**
     * Rebuilds the hardware decoder for the current video size; configureFrame queues it on the GL
     * thread when its last argument is true.
     */
    private void refreshSize() {
        initHardDecoder(mirrored, videoWidth, videoHeight);
    }

    /**
     * Runs on the main thread 100 ms after the last zoom change, allowing PTZ steps again.
     */
    private void unlockZoom() {
        zoomLocked = false;
    }

    /**
     * 每次缩放时调用
     */
    private void updateZoomViewport() {
        // The first zoom captures the fitted size as the multi-lens reference.
        if (this.baseWidth == 0) {
            this.baseWidth = displayWidth;
            this.baseHeight = displayHeight;
        }
        double level = this.zoomLevel;
        if (level >= 1.0 || level <= 3.0) {
            // Absolute size from the fitted base, e.g. 1080x608 at level 1.5 gives 1620x912.
            int newWidth = (int) (this.zoomedWidth * level);
            int newHeight = (int) (this.zoomedHeight * level);

            // Zoom-lens cameras do not resize the viewport: a scaled size no larger than the
            // reference sends setLenFocalLenth with 1 and 2, a larger one sends 1 and 1, and the
            // switching flags stop the same command being sent twice in a row.
            if (hasMultiLens) {// 多焦段
                if (newWidth <= baseWidth && newHeight <= baseHeight) {
                    if (switchingToTele) { // 正处于长焦状态,不刷新
                        return;
                    }
                    CameraBean cameraBean = device.getCameraBean(true);
                    switchingToTele = true;
                    switchingToWide = false;
                    if (cameraBean != null) {
                        cameraBean.getCamid();
                        cameraBean.getZoomLensId();
                        device.setLenFocalLenth(
                                deviceId,
                                cameraBean.getCamid(),
                                cameraBean.getZoomLensId(),
                                1,
                                2,
                                0.0,
                                lensCallback
                        );
                    }
                } else {
                    if (switchingToWide) { // 正处于短焦状态,不刷新
                        return;
                    }
                    CameraBean cameraBean = device.getCameraBean(true);
                    switchingToWide = true;
                    switchingToTele = false;
                    if (cameraBean != null) {
                        cameraBean.getCamid();
                        cameraBean.getZoomLensId();
                        device.setLenFocalLenth(
                                deviceId,
                                cameraBean.getCamid(),
                                cameraBean.getZoomLensId(),
                                1,
                                1,
                                0.0,
                                lensCallback
                        );
                    }
                }
                // The reference moves to the current size after each command.
                this.baseWidth = displayWidth;
                this.baseHeight = displayHeight;
            } else {
                // 记录缩放前的偏移比例，缩放后保持同一位置
                float panFractionX;
                // A fitted width equal to the surface width leaves no overflow to take a fraction
                // of (0/0), so zooming in from there starts centred at 0.5; setting playPosX to -1
                // sends the next step down the negative-offset branch.
                if (this.playPosX == 0 && this.zoomedWidth == this.surfaceWidth && level > 1.0) {
                    this.playPosX = -1;
                    panFractionX = 0.5f;
                } else {
                    panFractionX = ((float) Math.abs(this.playPosX)) / (this.displayWidth - this.surfaceWidth);
                }

                // Keeps the relative vertical position; when there was no vertical overflow the
                // fraction is NaN in float, and the int cast below turns it into 0.
                float panFractionY = ((float) Math.abs(this.playPosY)) / (this.displayHeight - this.surfaceHeight);
                this.displayWidth = newWidth;
                this.displayHeight = newHeight;

                if (newWidth < this.surfaceWidth) { // 水平居中
                    // e.g. a new width of 900 on a 1080 surface gives playPosX 90.
                    this.playPosX = (int) (0.0f - ((newWidth - this.surfaceWidth) / 2.0f));
                } else if (this.playPosX < 0) {
                    // Keeps the same relative pan, e.g. -130 of 260 overflow (0.5) becomes -270
                    // when the new width is 1620 on a 1080 surface.
                    this.playPosX = (int) -((newWidth - this.surfaceWidth) * panFractionX);
                } else {
                    this.playPosX = 0;
                }
                if (newHeight < this.surfaceHeight) {
                    // Centres vertically. For example, 800 - 600 gives 100.
                    this.playPosY = (int) (0.0f - ((newHeight - this.surfaceHeight) / 2.0f));
                } else if (this.playPosY <= 0) {
                    this.playPosY = (int) -((newHeight - this.surfaceHeight) * panFractionY);
                } else {
                    this.playPosY = 0;
                }
                // The new origin becomes the pan base, so later pans move relative to the zoomed
                // position.
                this.viewportX = this.playPosX;
                this.viewportY = this.playPosY;
                GLES20.glViewport(this.viewportX, this.viewportY, newWidth, newHeight);
            }
        }
    }

    /**
     * The drag coordinates are not read; the call re-applies the stored pan offsets through the
     * clamp.
     */
    public void onDragged(float panX, float panY) {
        clampPanOffset(this.ptzPending);
    }

    /**
     * 倍速播放时读取并硬解一帧，返回时间戳，失败返回 -1
     */
    private int decodeHardware(int liveStreamHandle2) {
        // Cleared first so that a failed read leaves no stale size for the resize check.
        this.frameSize[0] = 0;
        this.frameSize[1] = 0;

        int rate;
        int rateCount;
        // Speed allowances: with frameRate 16 and bufferTarget 100, speed 4 starts dropping after
        // 92 frames and needs 2 decoder calls per returned frame, speed 8 after 88 frames with 3
        // calls; other speeds drop nothing and return every decode.
        if (this.playSpeed == 4) {
            rate = this.frameRate / 2;
            rateCount = 1;
        } else if (this.playSpeed == 8) {
            rate = this.frameRate - 4;
            rateCount = 2;
        } else {
            rate = 0;
            rateCount = 0;
        }
        // Keeps reading until one frame is decoded and reported, and returns -1 as soon as a read
        // fails or has no data.
        while (true) {
            int error = ZJViewerSdk.getInstance().getStreamInstance().getVideoFrame(streamHandle, liveStreamHandle2, rawFrame, decodeInfo);
            int currentTime = decodeInfo[0];
            int size = decodeInfo[1];
            int frameType = decodeInfo[3];
            if (size <= 0 || error != 0) {
                return -1;
            }
            skippedFrames++;

            // At speed 4 or 8, non-type-1 frames past the threshold are read and discarded without
            // decoding until a type-1 frame resets the counter.
            if (frameType != 1 && this.playSpeed >= 4) {
                if (bufferTarget - rate < skippedFrames) {
                    continue;
                }
                // The frame exactly at the threshold is decoded and returned on its own.
                if (bufferTarget - rate == skippedFrames) {
                    rateCount = 0;
                }
            } else {
                this.skippedFrames = 0;
                rateCount = 0;
            }
            int ret = this.hardDecoder.decodeFrame(rawFrame, size, currentTime, yPlane, uPlane, vPlane, uvPlane, frameSize);
            // Frames decoded while rateCount is still 0 or more only prime the decoder; e.g. at
            // speed 8 the count goes 2 to 1 to 0, and the third decode returns.
            rateCount--;
            if (rateCount < 0) {
                // The timestamp is posted even when that decode fails.
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (GLRenderer.this.timeStampCallback != null) {
                            GLRenderer.this.timeStampCallback.onTimeStampChanged(currentTime);
                        }
                    }
                });
                if (ret < 0) {
                    this.decodeErrorCount++;
                    // The 20th consecutive failure, or a -2 result at once, releases the decoder
                    // and switches onDrawFrame to SDK-side decoding.
                    if (this.decodeErrorCount == 20 || ret == -2) {
                        ZJLog.e("GLRenderer", "hardDecoder error, switch softDecoder!");
                        this.hardwareDecode = false;
                        this.hardDecoder.release();
                        this.hardDecoder = null;
                    }
                    return -1;
                }
                this.decodeErrorCount = 0;
                // A result of 0 means no picture came out yet, so frameReady is left as it was.
                if (ret == 0) {
                    ZJLog.e("GLRenderer", "--------------------size=0 ---------------------");
                } else {
                    this.frameReady = true;
                }
                this.bufferedFrames = decodeInfo[2];
                return decodeInfo[0];
            }
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /**
     * Called from setZoom on the GL thread, so the snapshot queued here runs after that runnable
     * finishes. Success records the lens and schedules the scale rebase 100 ms later; an error
     * clears copyReady on the GL thread so drawing returns to live frames.
     */
    private void switchLens(final int lensId, final boolean click) {
        // 正在切换镜头时不处理
        if (this.copyReady) {
            return;
        }
        snapshotFrames();
        device.switchCamLens(lensId, new IResultCallback() {
            @Override
            public void onError(int i) {
                ZJLog.d("switchCamLens", " errorCode = " + i);
                glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        GLRenderer.this.copyReady = false;
                    }
                });
            }

            @Override
            public void onSuccess() {
                currentLensId = lensId;
                scheduleLensSwitch(lensId, click);
            }
        });
    }


    // 防止值过界
    private void clampZoom() {
        // e.g. 3.4 becomes 3.0 and 0.7 becomes 1.0.
        if (this.zoomLevel < (double) minZoom) {
            this.zoomLevel = (double) minZoom;
        }
        if (this.zoomLevel > (double) maxZoom) {
            this.zoomLevel = (double) maxZoom;
        }
    }

    public void setRenderEnabled(boolean enable) {
        this.renderEnabled = enable;
    }

    /**
     * Runs for each animation tick; it stores the value and queues the uniform write to the GL
     * thread, where the next draw also sets it.
     */
    private void onZoomAnimUpdate2(ValueAnimator animation) {
        zoomScale = ((Float) animation.getAnimatedValue()).floatValue();
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(i420ScaleLoc, (float) zoomScale);
            }
        });
    }

    public void setFirstFrameCallback(ZJMediaRenderView.FirstVideoFrameShowCallback cb) {
        this.firstFrameCallback = cb;
    }

    public void setTimeStampCallback(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        this.timeStampCallback = timeStampChangedCallback;
    }

    /**
     * Hardware decoding requires API 21; any existing decoder is flushed, stopped and released
     * before a new one is built. Registering this renderer as listener lets onSemiPlanarChanged
     * receive the chroma layout, and any exception is only logged.
     */
    private void initHardDecoder(boolean semiPlanar, int width, int height) {
        try {
            this.hardwareDecode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            if (this.hardwareDecode) {
                if (this.hardDecoder != null) {
                    this.hardDecoder.flush();
                    this.hardDecoder.stop();
                    this.hardDecoder.release();
                    this.hardDecoder = null;
                }
                this.hardDecoder = new HardwareDecoder(semiPlanar);
                this.hardDecoder.setListener(this);
                this.hardDecoder.configure(width, height);
                this.decodeErrorCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.e("GLRenderer", "create hard_decoder fail: " + e.getMessage());
        }
    }

    /**
     * A manual step clears ptzPending, so reaching an edge does not flip the automatic direction.
     */
    public void onPtzMove(PTZCtrlTypeEnum pTZCtrlTypeEnum, int step) {
        this.ptzPending = false;
        movePtz(pTZCtrlTypeEnum, step);
    }

    /**
     * After 100 ms on the main thread, DelayedZoomTask queues ZoomApplyTask onto the GL thread.
     */
    private void scheduleLensSwitch(int zoomLensId, boolean isClick) {
        this.mainHandler.postDelayed(new DelayedZoomTask(this, zoomLensId, isClick), 100L);
    }


    /**
     * Same as onZoomAnimUpdate2; the animator callbacks run on the main thread, which is why the
     * uniform write is queued.
     */
    private void onZoomAnimUpdate(ValueAnimator animation) {
        zoomScale = ((Float) animation.getAnimatedValue()).floatValue();
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(i420ScaleLoc, (float) zoomScale);
            }
        });
    }

    /**
     * The flags are cleared and the decoder is released on the GL thread.
     */
    public void stopRendering() {
        // hardDecoder is null afterwards; refreshSize or initHardDecoder builds a new one.
        this.glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                GLRenderer.this.firstFrameShown = false;
                GLRenderer.this.frameReady = false;
                if (GLRenderer.this.hardDecoder != null) {
                    GLRenderer.this.hardDecoder.flush();
                    GLRenderer.this.hardDecoder.stop();
                    GLRenderer.this.hardDecoder.release();
                    GLRenderer.this.hardDecoder = null;
                }
            }
        });
    }

    /**
     * Records the current geometry as the new zoom and pan base and clears pending changes. On
     * zoom-lens cameras it sends setLenFocalLenth with 0 and the same second code as the last
     * switch, with wide checked before tele.
     */
    public void resetZoomState() {
        panOffsetX = 0;
        saveDisplayWidth = displayWidth;
        saveDisplayHeight = displayHeight;
        viewportX = playPosX;
        viewportY = playPosY;
        zoomChanged = false;
        panChanged = false;
        boolean hasWideSpan = hasMultiLens;
        boolean needRevertWide = switchingToWide;
        boolean needRevertTele = switchingToTele;

        if (hasWideSpan) {
            if (needRevertWide) {
                switchingToWide = false;
                CameraBean cameraBean = device.getCameraBean(true);
                if (cameraBean != null) {
                    cameraBean.getCamid();
                    cameraBean.getZoomLensId();
                    device.setLenFocalLenth(
                            deviceId,
                            cameraBean.getCamid(),
                            cameraBean.getZoomLensId(),
                            0,
                            1,
                            0.0,
                            lensCallback
                    );
                }
            } else if (needRevertTele) {
                switchingToTele = false;
                CameraBean cameraBean = device.getCameraBean(true);
                if (cameraBean != null) {
                    cameraBean.getCamid();
                    cameraBean.getZoomLensId();
                    device.setLenFocalLenth(
                            deviceId,
                            cameraBean.getCamid(),
                            cameraBean.getZoomLensId(),
                            0,
                            2,
                            0.0,
                            lensCallback
                    );
                }
            }
        }
    }

    /**
     * The reset itself happens on the GL thread during the next drawn frame.
     */
    public void requestViewportReset() {
        this.viewportDirty = true;
    }

    /**
     * Like stopRendering but it keeps the decoder instance: it is flushed and stopped, not
     * released.
     */
    public void resetFrameState() {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                GLRenderer.this.firstFrameShown = false;
                frameReady = false;
                if (hardDecoder != null) {
                    hardDecoder.flush();
                    hardDecoder.stop();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread rather than being queued.
     */
    public void flushDecoder() {
        if (this.hardDecoder != null) {
            this.hardDecoder.flush();
        }
    }

    /**
     * Runs on the main thread via switchLensAsync. Switching to the wide lens animates zoomScale
     * from 1.5 to 1.0 over one second, any other lens from 1.0 to 1.5, and the end listener resets
     * the scale to 1 on the GL thread. currentLensId changes as soon as the animation starts.
     */
    private void animateLensSwitch(final int lensId) {
        Animator.AnimatorListener animListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        GLRenderer.this.zoomScale = 1.0f;
                        GLES20.glUniform1f(i420ScaleLoc, (float) zoomScale);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
        if (lensId == wideLensId) {
            ValueAnimator nv12ZoomAnim = ValueAnimator.ofFloat(new float[]{1.5f, 1.0f});
            nv12ZoomAnim.setDuration(1000);
            nv12ZoomAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    onZoomAnimUpdate2(valueAnimator);
                }
            });
            nv12ZoomAnim.addListener(animListener);
            nv12ZoomAnim.start();
            currentLensId = lensId;
        } else {
            ValueAnimator i420ZoomAnim = ValueAnimator.ofFloat(new float[]{1.0f, 1.5f});
            i420ZoomAnim.setDuration(1000);
            i420ZoomAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    onZoomAnimUpdate(valueAnimator);
                }
            });
            i420ZoomAnim.addListener(animListener);
            i420ZoomAnim.start();
            currentLensId = lensId;
        }
    }

    /**
     * 拷贝当前帧，镜头切换期间用于显示
     */
    private void snapshotFrames() {
        // Copies on the GL thread, so onDrawFrame cannot be writing the planes at the same time.
        // copyReady is set only after all four wrappers exist, because the draw code picks the
        // snapshot by that flag alone.
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                byte[] uvCopyB = new byte[GLRenderer.this.chromaSize * 2];
                byte[] yCopyB = new byte[GLRenderer.this.ySize];
                byte[] uCopyB = new byte[GLRenderer.this.chromaSize];
                byte[] vCopyB = new byte[GLRenderer.this.chromaSize];
                if (yPlane != null) {
                    System.arraycopy(yPlane, 0, yCopyB, 0, yPlane.length);
                }
                if (uPlane != null) {
                    System.arraycopy(uPlane, 0, uCopyB, 0, uPlane.length);
                }
                if (vPlane != null) {
                    System.arraycopy(vPlane, 0, vCopyB, 0, vPlane.length);
                }
                if (uvPlane != null) {
                    System.arraycopy(uvPlane, 0, uvCopyB, 0, uvPlane.length);
                }
                GLRenderer.this.yBufferCopy = ByteBuffer.wrap(yCopyB);
                GLRenderer.this.uBufferCopy = ByteBuffer.wrap(uCopyB);
                GLRenderer.this.vBufferCopy = ByteBuffer.wrap(vCopyB);
                GLRenderer.this.uvBufferCopy = ByteBuffer.wrap(uvCopyB);
                GLRenderer.this.copyReady = true;
            }
        });
    }

    private void cancelRefresh() {
        if (refreshTimer != null && !refreshTimer.isDisposed()) {
            refreshTimer.dispose();
        }
    }

    /**
     * 切换移动方向
     */
    private void toggleDirection() {
        // Anything other than LEFT becomes LEFT, and LEFT becomes RIGHT.
        PTZCtrlTypeEnum pTZCtrlTypeEnum = this.ptzDirection;
        PTZCtrlTypeEnum pTZCtrlTypeEnum2 = PTZCtrlTypeEnum.LEFT;
        if (pTZCtrlTypeEnum == PTZCtrlTypeEnum.LEFT) {
            pTZCtrlTypeEnum2 = PTZCtrlTypeEnum.RIGHT;
        }
        this.ptzDirection = pTZCtrlTypeEnum2;
    }

    /**
     * Each zoom cancels the previous timer, so the lock lasts until 100 ms after the last zoom
     * change.
     */
    private void scheduleRefresh() {
        cancelRefresh();
        zoomLocked = true;
        refreshTimer = AndroidSchedulers.mainThread()
                .createWorker().schedule(() -> unlockZoom(),
                        100L, TimeUnit.MILLISECONDS);
    }

    /**
     * 释放视频回调和资源
     */
    public void release() {
        // The decoder is released later on the GL thread, while the arrays are dropped immediately
        // on the caller's thread; onDrawFrame treats null planes as having no frame. Pending
        // main-thread callbacks are removed.
        try {
            stopRendering();

            if (context != null) {
                context = null;
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            rawFrame = null;
            yPlane = null;
            uPlane = null;
            uvPlane = null;
            vPlane = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRenderMode(int mode) {
        callbackMode = mode;
    }

    /**
     * Posted to the main thread because the ValueAnimator in animateLensSwitch is started there.
     */
    public void switchLensAsync(final int defId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GLRenderer.this.animateLensSwitch(defId);
            }
        });
    }

    /**
     * Compares against normalised values, so 60 fps or 0 fps match a stored 16 and a buffer target
     * of 0 matches 100. Planes are allocated only on the first call (uvPlane still null) or after
     * resetDecodeFlags; otherwise their size is left to the resize path in onDrawFrame. The raw
     * buffer is reallocated on every detected change.
     */
    public void configureFrame(int videoW, int videoH, boolean mirror, int rate, int bufTarget, boolean otherScreen) {
        Objects.toString(glSurfaceView);
        if (otherScreen && glSurfaceView != null) {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    GLRenderer.this.refreshSize();
                }
            });
        }
        if (this.videoWidth != videoW || this.videoHeight != videoH || this.mirrored != mirror || this.frameRate != ((rate == 0 || rate > 50) ? 16 : rate) || this.bufferTarget != (bufTarget == 0 ? 100 : bufTarget)) {
            this.videoRateApplied = false;
            this.videoWidth = videoW;
            this.videoHeight = videoH;
            this.mirrored = mirror;
            if (this.uvPlane == null || this.resetSizePending) {
                this.ySize = videoW * videoH;
                this.chromaSize = this.ySize / 4;
                this.yuvSize = (this.ySize * 3) / 2;
                this.uvPlane = new byte[this.chromaSize * 2];
                this.yPlane = new byte[this.ySize];
                this.uPlane = new byte[this.chromaSize];
                this.vPlane = new byte[this.chromaSize];
                Arrays.fill(this.yPlane, (byte) 0);
                Arrays.fill(this.uPlane, (byte) -128);
                Arrays.fill(this.vPlane, (byte) -128);
                Arrays.fill(this.uvPlane, (byte) -128);
            }
            this.rawFrame = new byte[3110400];

            // Seeding frameSize lets the next onDrawFrame see a size and compute the viewport
            // before any frame is decoded.
            if (this.resetSizePending && this.frameSize != null) {
                this.resetSizePending = false;
                this.frameSize[0] = videoW;
                this.frameSize[1] = videoH;
            }

            if (rate == 0 || rate > 50) {
                rate = 16;
            }
            this.frameRate = rate;
            if (bufTarget == 0) {
                bufTarget = 100;
            }
            this.bufferTarget = bufTarget;

        }
    }

    /**
     * Makes the next changed configureFrame reallocate the planes and lets the first-frame
     * callback fire again.
     */
    public void resetDecodeFlags() {//重新渲染
        resetSizePending = true;
        firstFrameShown = false;
    }

    public void setLiveStream(int streamId, boolean widebright) {
        this.liveStreamHandle = streamId;
        this.smoothPlayback = widebright;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Pacing stays off whenever HardwareDecoder.supported is true, whatever the argument.
     */
    public void setTimingEnabled(boolean enable) {
        if (HardwareDecoder.supported) {
            timingEnabled = false;
        } else {
            timingEnabled = enable;
        }
    }

    /**
     * Used for normal-speed playback on the hardware path: it reads one raw frame from the SDK,
     * passes it to hardDecoder and returns its timestamp, or -1 on read or decode failure.
     */
    private int decodeSoftware(int liveStreamHandle) {
        int currentTime;
        int error = ZJViewerSdk.getInstance().getStreamInstance().getVideoFrame(this.streamHandle, liveStreamHandle, rawFrame, decodeInfo);
        int size = decodeInfo[1];

        // The marker frame only arms the reset; zoomScale returns to 1 on the following call,
        // whatever that frame is.
        if (size == 4 && rawFrame[3] == 1 && decodeInfo[0] == 0 && !zoomResetPending) {
            zoomResetPending = true;
        } else if (zoomResetPending) {// 将放大比例置为1.0
            zoomResetPending = false;
            zoomScale = 1.0f;

        }

        if (size > 0 && error == 0) {
            int ret = this.hardDecoder.decodeFrame(rawFrame, size, decodeInfo[0], yPlane, uPlane, vPlane, uvPlane, frameSize);
            if (ret < 0) {
                this.decodeErrorCount++;
                if (this.decodeErrorCount == 20 || ret == -2) {
                    ZJLog.e("GLRenderer", "hardDecoder error, switch softDecoder!");
                    this.hardwareDecode = false;
                    this.hardDecoder.release();
                    this.hardDecoder = null;
                }
                return -1;
            }

            ZJMediaRenderView.setVideoRate(decodeInfo[1]);
            this.decodeErrorCount = 0;
            if (ret == 0) {
                ZJLog.e("GLRenderer", "--------------------size=0 ---------------------");
            } else {
                this.frameReady = true;
            }
            this.bufferedFrames = decodeInfo[2]; // 缓冲帧
            currentTime = decodeInfo[0];
            if (currentTime != -1) {
                videoRateApplied = true;
            }
        } else {
            // A failed read zeroes the size so the resize check in onDrawFrame ignores this pass.
            this.frameSize[0] = 0;
            this.frameSize[1] = 0;
            currentTime = -1;
        }
        return currentTime;
    }

    /**
     * Only flags and stores the speed; decodeHardware recognises speeds 4 and 8.
     */
    public void setPlaySpeed(boolean speed, int fastPlay) {
        ZJLog.e("GLRenderer", "setPlaySpeed flag:" + speed + ",speed\uff1a" + fastPlay);
        this.fastPlayback = speed;
        this.playSpeed = fastPlay;
    }

    /**
     * Returns 0 on any compile, create or link failure; after a successful link both shaders are
     * flagged for deletion, and the program keeps them alive.
     */
    private int createProgram(String vS, String fS) {
        int[] iArr = new int[1];
        int vs = compileShader(GLES20.GL_VERTEX_SHADER, vS);
        if (vs == 0) {
            return 0;
        }
        int ps = compileShader(GLES20.GL_FRAGMENT_SHADER, fS);
        if (ps == 0) {
            GLES20.glDeleteShader(ps);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, ps);
        GLES20.glLinkProgram(program);
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, iArr, 0);
        if (iArr[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(ps);
        return program;
    }

    /**
     * Returns 0 on failure after logging the GL info log; callers treat 0 as "no shader".
     */
    private int compileShader(int type, String string) {
        int iArr[] = new int[1];
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, string);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, iArr, 0);
        if (iArr[0] == 0) {
            Log.e("GLRenderer", "Could not compile shader " + type + ":");
            Log.e("GLRenderer", " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Converts through a quality-100 JPEG to get a Bitmap of the current frame; it returns null
     * until a frame has been decoded.
     */
    public Bitmap captureBitmap() {
        YuvImage yuvImage = captureYuv();
        if (yuvImage == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, this.frameWidth, this.frameHeight), 100, baos);
        byte[] fData = baos.toByteArray(); // 压缩后的图像
        baos.reset();
        Bitmap bmp = BitmapFactory.decodeByteArray(fData, 0, fData.length);
        try {
            baos.close();
        } catch (IOException e) {
            ZJLog.d("GLRenderer55555", "e = " + e.getMessage());
        }
        return bmp;
    }

    /**
     * 获得yuv原图像
     */
    private YuvImage captureYuv() {
        // Requires all four planes and a known frame size; any exception becomes null.
        YuvImage yuvImage = null;
        try {
            if (yPlane != null && uPlane != null && vPlane != null && uvPlane != null && this.frameWidth != 0 && this.frameHeight != 0) {
                yuvImage = buildYuvImage(yPlane, uPlane, vPlane, uvPlane, frameWidth, frameHeight); //获得YuvImage 用于Bitmap
            }
        } catch (Exception e) {
            ZJLog.d("GLRenderer55555", "e = " + e.getMessage());
            return null;
        }
        return yuvImage;
    }

    //组装NV21数组
    private YuvImage buildYuvImage(byte[] y, byte[] u, byte[] v, byte[] uv, int w, int h) {
        // Returns null until a frame has been decoded, because the planes would still hold the
        // black fill.
        if (!this.frameReady) {
            return null;
        }
        // Builds NV21: the Y plane followed by interleaved V,U pairs.
        byte[] out = new byte[(((w * h) * 3) / 2)]; //YUV数据
        byte[] out_uvSwap = new byte[(((w * h) * 3) / 2)];
        System.arraycopy(y, 0, out, 0, w * h);
        int offset = w * h;

        if (this.hardwareDecode && this.semiPlanarChroma) {
            // Swaps each interleaved pair, e.g. uv {u0, v0, u1, v1} becomes {v0, u0, v1, u1}.
            for (int i = 1; i < uv.length; i += 2) {
                int offset2 = offset + 1;
                out[offset] = uv[i];
                offset = offset2 + 1;
                out[offset2] = uv[i - 1];
            }
        } else {
            // Interleaves the planar U and V in V,U order, e.g. a 4x2 frame gives 2 chroma pairs.
            int idx = 0;
            for (int i = 0; i < h / 2; i++) {
                for (int j = 0; j < w / 2; j++) {
                    int offset2 = offset + 1;
                    out[offset] = v[idx];
                    offset = offset2 + 1;
                    out[offset2] = u[idx];
                    idx++;
                }
            }
        }
        ZJLog.d("GLRenderer555551", "yuv = " + out + " yuv_w = " + w + "  yuv_h = " + h);
        return new YuvImage(out, ImageFormat.NV21, w, h, null);
    }

    /**
     * Runs on the GL thread. A scale below focalRatio wants the wide lens and any other scale the
     * tele lens, and a switch starts only when that lens is not current. With isPreview the scale
     * is forced to 1 and nothing else is done. Otherwise, after a switch to lens id 1, the scale
     * is offset by focalRatio; e.g. with ratio 3, scale 3.5 gives 1.5, and 2.5 gives 0.5, which is
     * raised to 1.
     */
    public void setZoom(final double scaleArg, final boolean isPreview) {
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.e("GlRenderer212", "scale:" + scaleArg + " quotient:" + GLRenderer.this.focalRatio + " curLensId:" + GLRenderer.this.currentLensId + "  lensID1:" + GLRenderer.this.wideLensId + " lensID2:" + GLRenderer.this.teleLensId + " zoomScale:" + GLRenderer.this.zoomScale + "  click:" + isPreview + "  needSubScale:" + GLRenderer.this.subScaleEnabled);
                /**
                 * 自适应切换镜头
                 */
                if (scaleArg < GLRenderer.this.focalRatio) {
                    if (GLRenderer.this.currentLensId != GLRenderer.this.wideLensId) {
                        GLRenderer.this.switchLens(GLRenderer.this.wideLensId, isPreview); // 切换至广角
                    } else if (isPreview) {
                        GLRenderer.this.zoomScale = 1.0f;
                    }
                } else if (GLRenderer.this.currentLensId != GLRenderer.this.teleLensId) {
                    GLRenderer.this.switchLens(GLRenderer.this.teleLensId, isPreview);//切换至长焦
                } else if (isPreview) {
                    GLRenderer.this.zoomScale = 1.0f;
                }
                if (isPreview) {
                    return;
                }
                if (!GLRenderer.this.subScaleEnabled || (1.0d + scaleArg) <= ((double) GLRenderer.this.focalRatio)) {
                    GLRenderer.this.zoomScale = scaleArg;
                } else {
                    GLRenderer.this.zoomScale = (1.0d + scaleArg) - ((double) GLRenderer.this.focalRatio);
                }
                if (GLRenderer.this.zoomScale < 1.0d) {
                    GLRenderer.this.zoomScale = 1.0f;
                }
            }
        });
    }

    /**
     * Decoder listener callback; it picks which program the next draw uses.
     */
    @Override
    public void onSemiPlanarChanged(boolean semiPlanar) {
        this.semiPlanarChroma = semiPlanar;
    }

    public void setRenderCallback(com.evlevio.smarthome.viewer.callback.Callback renderCallback) {
        this.renderCallback = renderCallback;
    }

    /**
     * Takes effect the next time computeViewport runs: on surface change, on resize, or on a
     * viewport reset.
     */
    public void setRenderType(VideoRenderType renderType) {
        this.renderType = renderType;
        this.lastRenderType = renderType;
    }

    /**
     * NATIVE_CENTER has no branch in computeViewport.
     */
    public enum VideoRenderType {
        FIT_CENTER,
        FIT_XY,
        FIT_XY_WITH_RATIO,
        NATIVE_CENTER,
        CENTER_CROP
    }

    // 最大放大3.0
    public void setZoomLevel(final double zoomLevel) {
        this.zoomLevel = zoomLevel;
        clampZoom();
        scheduleRefresh();
        this.zoomChanged = true;
        this.panChanged = false;
    }

    // 缩放
    public void zoomBy(float scaleFactor) {
        // Relative zoom, e.g. 1.2 plus 0.3 gives 1.5, then clamped to the same range as
        // setZoomLevel.
        double delta = (double) scaleFactor;
        this.zoomLevel += delta;
        clampZoom();
        scheduleRefresh();
        this.zoomChanged = true;
        this.panChanged = false;
    }

    /**
     * With a known step and no zoom or reset in progress, it moves one step in ptzDirection;
     * otherwise it only recomputes the step size from the overflow, e.g. 1000 pixels gives 4.
     */
    public void stepPtz(boolean force, boolean zoomedOrDirty) {
        int step;
        if (!zoomedOrDirty && (step = this.ptzStep) != 0) {
            this.ptzPending = force;
            movePtz(this.ptzDirection, step);
            return;
        }
        Objects.toString(this.ptzDirection);
        this.ptzStep = Math.round((displayWidth - surfaceWidth) / 250.0F);
    }

    /**
     * Only accumulates the offset; clampPanOffset applies it during the next drawn frame. LEFT
     * raises panOffsetX, which moves the picture right and shows more of its left side.
     */
    private void movePtz(PTZCtrlTypeEnum dir, int distance) {
        if (zoomLocked) {
            return;
        }
        switch (dir) {
            case UP:
                this.panOffsetY -= distance;
                break;
            case DOWN:
                this.panOffsetY += distance;
                break;
            case LEFT:
                this.panOffsetX += distance;
                break;
            case RIGHT:
                this.panOffsetX -= distance;
                break;
            default:
                break;
        }
        this.panChanged = true;
    }

    // 限制偏移，使绘制区域不超出视图
    private void clampPanOffset(boolean isPending) {
        // With no accumulated pan it returns before touching the viewport or ptzStep.
        if (panOffsetX == 0 && panOffsetY == 0) {
            return;
        }
        // Horizontal pan applies only when the picture is wider than the surface. E.g. width 1620
        // on a 1080 surface with viewportX -270: an offset of 300 gives 30, which is clamped to 0
        // with the offset set to 270; an offset of -400 gives -670, which is clamped to -540 with
        // the offset set to -270.
        if (displayWidth > surfaceWidth) {
            if (panOffsetX > 0) {
                playPosX = viewportX + panOffsetX;
                if (playPosX >= 0) {
                    playPosX = 0;
                    panOffsetX = Math.abs(viewportX - 0); // 更新到偏移量的最大值
                    // 改变偏移方向
                    if (isPending) {
                        toggleDirection();
                    }
                }
            } else { // 负值偏移
                int maxNeg = -(displayWidth - surfaceWidth);
                playPosX = viewportX + panOffsetX;
                if (playPosX <= maxNeg) {
                    playPosX = maxNeg;
                    panOffsetX = maxNeg - viewportX;
                    if (isPending) {
                        toggleDirection();
                    }
                }
            }
        }
        // The vertical clamp works the same way but never flips the PTZ direction.
        if (displayHeight > surfaceHeight) {
            if (panOffsetY > 0) {
                playPosY = viewportY + panOffsetY;
                if (playPosY >= 0) {
                    playPosY = 0;
                    panOffsetY = Math.abs(viewportY - 0);
                }
            } else {
                int maxNeg = -(displayHeight - surfaceHeight);
                playPosY = viewportY + panOffsetY;
                if (playPosY <= maxNeg) {
                    playPosY = maxNeg;
                    panOffsetY = maxNeg - viewportY;
                }
            }
        }
        // The step size follows the current overflow, so automatic panning speeds up as the zoom
        // increases.
        ptzStep = Math.round((displayWidth - surfaceWidth) / 250.0F);
        GLES20.glViewport(this.playPosX, this.playPosY, displayWidth, displayHeight);
    }
}
