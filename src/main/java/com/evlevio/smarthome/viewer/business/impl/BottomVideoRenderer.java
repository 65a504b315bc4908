/*
 * Draws a live camera stream into a GLSurfaceView by uploading YUV planes as textures and turning
 * them into RGB in a fragment shader, and lets the user zoom, pan and follow a detected person.
 * Each onDrawFrame call takes one frame, either from the SDK stream (hardware or software decode)
 * or by sharing the planes of another GLRenderer. It then reallocates the planes when the decoded
 * size changes, applies any pending zoom or pan to the GL viewport, and draws a full-screen quad
 * with the NV12 or I420 program. UI-thread setters mostly set flags or queue work on the GL
 * thread, while a main-thread handler runs pan animations and delayed view resets. A zoom past the
 * lens focal ratio switches camera lens and shows a frozen copy of the frame until the switch
 * completes.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.timing.TimestampTracker;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.HumanRegion;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.LensSwitchCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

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
 * Runs on the GLSurfaceView thread. FormatListener lets the hardware decoder report whether its
 * output is semi-planar, and that choice selects the two-texture NV12 program over the
 * three-texture I420 one.
 */
public final class BottomVideoRenderer implements GLSurfaceView.Renderer, HardwareDecoder.FormatListener {
  private final String TAG;
  /**
   * Static and public, so every renderer instance shares it. Under smooth playback a value of 0
   * lets buffered frames shorten the interval, and any other value with more than two frames
   * buffered fixes the interval at 20 ms.
   */
  public static int frameSkipState = 2;
  private final float minZoom;
  private final float maxZoom;
  private final int frameLimit;
  /**
   * Four vertices, each x, y, z followed by u, v. The top vertices carry v = 0, so the first row
   * of each plane appears at the top of the screen.
   */
  private final float[] vertexData;
  /**
   * Read once from the camera's human-region ability; only the value 1 counts as supported.
   */
  private final boolean humanRegionSupported;
  private boolean useStreamDecoder;
  private String deviceId;
  /**
   * ySize is width times height of the current frame, which is also the number of luma bytes;
   * videoWidth is the width given to setVideoParamInfo.
   */
  private int ySize, videoWidth;
  private int[] nv12YTexture, nv12UVTexture;
  /**
   * Size at which textures are uploaded; onDrawFrame changes it only when the decoder reports a
   * new size.
   */
  public int frameWidth;
  private int videoHeight;
  private int[] i420YTexture, i420UTexture, i420VTexture;
  public int frameHeight;
  int liveStreamId;
  /**
   * Width and height written by the decoder for the latest frame; 0,0 means no frame was read. In
   * shared mode this field points to the source renderer's own frameSize array.
   */
  public int[] decodedSize;
  private int i420SamplerYLoc, i420SamplerULoc, i420SamplerVLoc;
  private int i420PositionLoc, i420TexCoordLoc;
  private int nv12Program, i420Program;
  private int nv12SamplerYLoc, nv12SamplerUVLoc;
  private int nv12PositionLoc, nv12TexCoordLoc;
  private int nv12ScaleLoc, i420ScaleLoc;
  private static final int BYTES_PER_FLOAT = 4;
  private static final int BYTES_PER_SHORT = 2;
  private static final int POSITION_COMPONENT_COUNT = 3;
  private static final int TEXTURE_COORDINATES_COMPONENT_COUNT = 2;
  /**
   * 5 floats per vertex times 4 bytes gives 20 bytes between vertices, and both the position
   * pointer and the texture-coordinate pointer use it.
   */
  private static final int STRIDE = (POSITION_COMPONENT_COUNT
          + TEXTURE_COORDINATES_COMPONENT_COUNT) * BYTES_PER_FLOAT;
  private short[] indexData;
  private FloatBuffer vertexBuffer;
  private ShortBuffer indexBuffer;
  private int streamHandle;
  /**
   * Scale uniform applied to vertex positions in the shader: 1.0 fills the viewport, and 2.0
   * doubles the quad so only its central half shows. Lens switching shifts it by the focal ratio.
   */
  double renderScale;
  /**
   * Viewport zoom, kept within 1..3 by clampZoom; it multiplies baseWidth and baseHeight to size
   * the viewport, whereas renderScale scales the picture inside the viewport.
   */
  private double zoomLevel;
  /**
   * zoomChanged and panChanged are set from the UI thread and consumed once per drawn frame; if
   * both are set in the same frame, neither is applied and both are cleared.
   */
  private boolean zoomChanged;
  /**
   * Viewport origin in surface pixels, with GL's origin at the bottom-left. When the zoomed
   * picture is wider than the view, the range is -(zoomedWidth - viewWidth)..0, and a negative
   * value shifts the picture left.
   */
  public int panX;
  public int panY;
  private boolean panChanged;
  GLSurfaceView glSurfaceView;
  Context context;
  public int viewWidth;
  public int viewHeight;
  private int frameRate;
  /**
   * Set once a frame lands in the planes; while it is set onDrawFrame wraps the live planes,
   * otherwise it redraws the buffers it wrapped earlier.
   */
  private boolean frameReady;
  String nv12FragmentSource, i420FragmentSource, vertexSource;
  private boolean resetViewport;
  int frameCounter;
  /**
   * Timestamp of the previous paced frame under smooth playback; 0 means none yet, so the first
   * gap counts as 0.
   */
  private int lastTimestamp;
  long frameStartMillis;
  private TimestampTracker timestampTracker;
  private boolean timingEnabled;
  private boolean smoothPlayback;
  /**
   * Frames waiting in the stream, taken from decodeInfo[2]; it drives the pacing at the end of
   * onDrawFrame.
   */
  int bufferedFrames;
  private int waitCount;
  private MainHandler mainHandler;
  private boolean waitSatisfied;
  /**
   * Bound to the main looper, so pan animators, the delayed view reset and timestamp callbacks run
   * on the main thread.
   */
  private static class MainHandler extends Handler {
    public MainHandler(Looper mainLooper, BottomVideoRenderer renderer) {
      super(mainLooper);
    }
  }
  private int defaultStatus;
  /**
   * -1 means no frame was taken this draw; getTimestamp returns this value.
   */
  private int decodedTimestamp;

  /**
   * Decode targets: planar Y, U and V plus an interleaved UV plane for semi-planar output, each
   * chroma plane a quarter of Y. rawFrame holds one encoded frame for the hardware decoder.
   */
  private byte[] yPlane, uPlane, vPlane, uvPlane, rawFrame;
  /**
   * Frozen copies made by queueCopyBuffers; while copyReady is set they are uploaded instead of
   * the live buffers, so the picture holds still during a lens switch.
   */
  ByteBuffer yBufferCopy, uBufferCopy, vBufferCopy, uvBufferCopy;
  private ByteBuffer yBuffer, uBuffer, vBuffer, uvBuffer;
  private boolean semiPlanarChroma, hardwareDecode, hevc;
  private HardwareDecoder hardwareDecoder;
  /**
   * Pan offset in pixels accumulated by applyPtz; clampPanOffset adds it to viewportX/viewportY,
   * which it does not move itself, so the offset acts as a running total from that origin.
   */
  private int ptzOffsetX, ptzOffsetY;
  private int chromaSize, yuvSize;

  /**
   * Set by checkCamLens: wide is the shortest focal length and tele the second shortest; all three
   * stay 0 when the camera lists fewer than two lenses.
   */
  private int currentLensId, wideLensId, teleLensId;
  /**
   * Viewport size at zoom 1, fixed by onSurfaceChanged; both zoom paths multiply it by zoomLevel.
   */
  public int baseWidth, baseHeight;
  public int zoomedWidth;
  public int zoomedHeight;
  public int viewportX, viewportY;
  public int savedPanX, savedPanY;
  public int viewportWidth, viewportHeight;
  /**
   * Tele focal length divided by wide focal length; zoom requests below it go to the wide lens. It
   * stays 0 when the camera lists fewer than two lenses.
   */
  float focalRatio;
  private int panStartX;
  /**
   * Start and end of an animated pan. -30 in both targets is the constructor value, and
   * updateHumanRegion replaces it with the current pan before its first animation. panStep is the
   * pixel size of one stepPtz move.
   */
  private int panStartY, panTargetY, panTargetX, panStep;
  public int surfaceWidth, surfaceHeight;
  private LensSwitchCallback lensCallback;
  /**
   * Only the constructor sets it, to true; if it is false, onDrawFrame aims the pan at the
   * horizontal centre and cancels a queued pan animation instead of drawing.
   */
  private boolean surfaceReady;

  /**
   * Set once onSurfaceChanged has been rerun with a real decoded size, so the layout reflects the
   * frame's aspect ratio rather than the bare surface.
   */
  boolean sizeApplied;
  /**
   * Set by every animator update; while it and humanRegionActive are both set, onDrawFrame copies
   * the animated pan into the viewport.
   */
  private boolean panAnimatingFlag;
  private int touchX, touchY;
  /**
   * When true, clampPanOffset reverses ptzDirection each time a horizontal step hits an edge, so
   * repeated stepPtz calls sweep back and forth.
   */
  private boolean toggleDirection;
  /**
   * Per-frame step, as a fraction of the zoomed size, that moves lastDrag toward currentDrag; it
   * is a twentieth of the gap between them.
   */
  private double dragStepX, dragStepY;
  private float currentDragX;
  private float currentDragY;
  private float lastDragX, lastDragY;
  /**
   * Consecutive hardware decode failures; at 20, or on a -2 result, the decoder is released and
   * later frames use software decoding.
   */
  private int decodeErrorCount;
  /**
   * Selects the decode calls that honour skipLevel, and also turns off the sleep-based pacing in
   * onDrawFrame.
   */
  private boolean extendedDecode;
  /**
   * Levels 4 and 8 make decodeHardwareSkipping drop non-type-1 frames late in each interval; any
   * other level keeps every frame.
   */
  private int skipLevel;
  /**
   * Frames between type-1 frames as given to setVideoParamInfo, defaulting to 100 when that value
   * is 0.
   */
  private int frameInterval;
  private int consecutiveFrames;

  /**
   * Set for 100 ms after each zoom change; during that time applyPtz still pushes back the view
   * reset but leaves the pan offsets alone.
   */
  private boolean zoomLocked;
  private Disposable zoomDisposable;

  private boolean unlockPending;

  /**
   * Needs the GL view to queue work on, and the GLRenderer whose planes it shares when
   * useStreamDecoder is false; streamHandle and tracker are used only on the stream path.
   */
  public BottomVideoRenderer(Context context, GLSurfaceView glSurfaceView,
                             GLRenderer sourceRenderer, String deviceId, boolean useStreamDecoder,
                             int streamHandle, TimestampTracker tracker) {
    this.TAG = "BottomGLRenderer";
    this.minZoom = 1.0f;
    this.maxZoom = 3.0f;
    this.frameLimit = 20;
    this.decodeInfo = new int[4];

    this.vertexData = new float[]{
            -1.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            -1.0f, -1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 0.0f
    };
    this.indexData = new short[]{0, 1, 2, 0, 2, 3};
    this.panTargetY = -30;
    this.panTargetX = -30;
    this.zoomLevel = 1.0;
    this.renderScale = 1.0;
    this.orientation = Configuration.ORIENTATION_PORTRAIT;
    // Y comes from a luminance texture, while U and V come from the red and alpha channels of a
    // luminance-alpha texture. Each chroma value is centred by subtracting 0.5, and the fixed
    // matrix then gives, for example, R = Y + 1.13983·V and B = Y + 2.03211·U.
    this.nv12FragmentSource = "varying lowp vec2 tc;\nuniform sampler2D textureY;\nuniform sampler2D textureUV;\nvoid main(void)\n{\nmediump vec3 yuv; \nlowp vec3 rgb; \nyuv.x = texture2D(textureY, tc).r; \nyuv.y = texture2D(textureUV, tc).r - 0.5; \nyuv.z = texture2D(textureUV, tc).a - 0.5; \nrgb = mat3( 1,       1,         1, \n0,       -0.39465,  2.03211, \n1.13983, -0.58060,  0) * yuv; \n" +
            "gl_FragColor = vec4(rgb, 1); \n}\n";
    // Same conversion as the NV12 shader, except that U and V come from separate single-channel
    // textures.
    this.i420FragmentSource = "varying lowp vec2 tc;\nuniform sampler2D SamplerY;\nuniform sampler2D SamplerU;\nuniform sampler2D SamplerV;\nvoid main(void)\n{\n" +
            "mediump vec3 yuv;\nlowp vec3 rgb;\nyuv.x = texture2D(SamplerY, tc).r;\nyuv.y = texture2D(SamplerU, tc).r - 0.5;\nyuv.z = texture2D(SamplerV, tc).r - 0.5;\n" +
            "rgb = mat3( 1,   1,   1,\n0,       -0.39465,  2.03211,\n1.13983,   -0.58060,  0) * yuv;\ngl_FragColor = vec4(rgb, 1);\n}\n";
    // Multiplies x, y and z by the scale uniform (renderScale) and passes the texture coordinate
    // through to the fragment shader.
    this.vertexSource = "attribute vec4 vPosition;" + "attribute vec2 a_texCoord;" + "uniform float scale;" + "varying vec2 tc;" + "void main" + "(){" +
            "gl_Position = vPosition * vec4(scale, scale, scale, 1.0);" + "tc = a_texCoord;}";
    this.frameCounter = 0;
    this.timingEnabled = true;
    this.bufferedFrames = 0;
    this.mainHandler = new MainHandler(Looper.getMainLooper(), this);
    this.surfaceReady = true;
    this.defaultStatus = 1003;
    this.decodedTimestamp = -1;
    this.decodedSize = new int[2];
    this.sizeApplied = false;
    this.lastTimestamp = 0;
    this.panAnimatingFlag = false;
    this.touchX = 0;
    this.touchY = 0;
    this.dragStepX = 0;
    this.dragStepY = 0;
    this.currentDragX = 0;
    this.currentDragY = 0;
    this.lastDragX = 0;
    this.lastDragY = 0;
    this.decodeErrorCount = 0;
    this.extendedDecode = false;
    this.skipLevel = 0;
    this.frameInterval = 0;
    this.consecutiveFrames = 0;
    this.zoomLocked = false;
    this.unlockPending = false;
    this.ptzDirection = PTZCtrlTypeEnum.RIGHT;
    this.renderType = GLRenderer.VideoRenderType.FIT_CENTER;

    this.context = context;
    this.glSurfaceView = glSurfaceView;
    this.sourceRenderer = sourceRenderer;
    this.deviceId = deviceId;
    this.useStreamDecoder = useStreamDecoder;
    this.streamHandle = streamHandle;
    this.timestampTracker = tracker;
    // Direct buffers in native byte order are needed because GLES20 reads client-side attribute
    // and index arrays straight from native memory.
    this.vertexBuffer = ByteBuffer.allocateDirect(this.vertexData.length
            * BYTES_PER_FLOAT).order(ByteOrder.nativeOrder()).asFloatBuffer();
    this.vertexBuffer.put(vertexData).position(0);
    this.indexBuffer = ByteBuffer.allocateDirect(this.indexData.length
            * BYTES_PER_SHORT).order(ByteOrder.nativeOrder()).asShortBuffer();
    this.indexBuffer.put(indexData).position(0);

    this.device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
    this.humanRegionSupported = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .getCamInfo().getHumanRegionAbility() == 1;

    // Reads this.device, so it has to run after the device lookup above.
    checkCamLens();
  }

  /**
   * Shared with the SDK decode calls. On the hardware path [1] carries the encoded length, and [3]
   * is the frame type that decodeHardwareSkipping checks. In shared mode this field points to the
   * source renderer's array.
   */
  int[] decodeInfo;
  private GLRenderer sourceRenderer;
  private boolean resetSizePending;
  private int orientation;
  private IntBuffer renderbufferHeight;
  private IntBuffer renderbufferWidth;
  private IntBuffer framebufferIds;
  private IntBuffer renderbufferIds;

  //解码出YUV数据
  @Override
  public void onDrawFrame(GL10 gl) {
    // Called on the GL thread once per frame. It takes a frame, returns early without drawing when
    // the size changed, applies zoom, pan and person tracking to the viewport, uploads the planes,
    // draws, and then sleeps to pace playback. A stream id of 0 or less draws nothing.
    if (0 >= this.liveStreamId) {
      return;
    }
    if (!this.surfaceReady) {
      // Horizontal centre of the zoomed picture: zoomedWidth 2560 on a 1280 view gives -640.
      int i = (int) ((0 - (this.zoomedWidth - this.viewWidth)) / 2.0F);
      this.panStartX = this.panTargetX;
      this.panStartY = this.panTargetY;
      this.panTargetX = i;
      this.panTargetY = 0;
      this.mainHandler.removeCallbacks(this.panAnimRunnable);
      return;
    }

    try {
      if (this.timingEnabled) {
        this.frameStartMillis = System.currentTimeMillis();
      }

      // The stream path pulls frames from the SDK; otherwise references are borrowed from
      // sourceRenderer.
      if (this.useStreamDecoder) {
        this.decodedTimestamp = decodeFromStream();
      } else {
        this.decodedTimestamp = decodeFromRenderer();
      }
      // A new size is adopted when the decoder reports a positive width or height that differs
      // from the current frame, or when ySize no longer equals width times height, for example
      // after setVideoParamInfo sized the planes for other parameters. That frame is not drawn.
      if ((this.frameReady) && (((this.decodedSize[0] > 0) && (this.decodedSize[0] !=
              this.frameWidth)) || ((this.decodedSize[1] > 0) && (this.decodedSize[1] !=
              this.frameHeight)) || (this.ySize != this.frameWidth * this.frameHeight))) {
        int i = this.decodedSize[0];
        int j = this.decodedSize[1];
        if ((0 != i) && (0 != j)) {
          this.frameWidth = i;
          this.frameHeight = j;
          this.ySize = (this.frameWidth * this.frameHeight);
          this.chromaSize = (this.ySize / 4);
          this.yuvSize = (this.ySize * 3 / 2);
          // When the old arrays are large enough, the decoded frame sits in their first ySize and
          // chromaSize bytes. Copying it into exactly sized buffers lets the capacity check below
          // pass on later draws until the next decode.
          if ((this.yPlane.length >= this.ySize) && (this.uPlane.length >= this.chromaSize)) {
            byte[] arrayOfByte1 = new byte[this.ySize];
            byte[] arrayOfByte2 = new byte[this.chromaSize];
            byte[] arrayOfByte3 = new byte[this.chromaSize];
            byte[] arrayOfByte4 = new byte[this.chromaSize * 2];

            System.arraycopy(this.yPlane, 0, arrayOfByte1, 0, this.ySize);
            System.arraycopy(this.uPlane, 0, arrayOfByte2, 0, this.chromaSize);
            System.arraycopy(this.vPlane, 0, arrayOfByte3, 0, this.chromaSize);
            System.arraycopy(this.uvPlane, 0, arrayOfByte4, 0, this.chromaSize * 2);

            this.yBuffer = ByteBuffer.wrap(arrayOfByte1);
            this.uBuffer = ByteBuffer.wrap(arrayOfByte2);
            this.vBuffer = ByteBuffer.wrap(arrayOfByte3);
            this.uvBuffer = ByteBuffer.wrap(arrayOfByte4);
          }

          // Fresh planes of exactly the new size are filled with black: Y 0, and chroma -128,
          // which is unsigned 128, so the shader's 128/255 - 0.5 comes out near 0.
          this.yPlane = new byte[this.ySize];
          this.uPlane = new byte[this.chromaSize];
          this.vPlane = new byte[this.chromaSize];
          this.uvPlane = new byte[this.chromaSize * 2];

          Arrays.fill(this.yPlane, (byte) 0);
          Arrays.fill(this.uPlane, (byte) -128);
          Arrays.fill(this.vPlane, (byte) -128);
          Arrays.fill(this.uvPlane, (byte) -128);
          // Lays out the viewport again for the new aspect ratio, using the last surface size GL
          // reported.
          onSurfaceChanged(gl, this.surfaceWidth, this.surfaceHeight);
          this.sizeApplied = true;
          // Clearing the flag makes the following draws use the buffers copied above until the
          // decoder sets it again.
          this.frameReady = false;
        }
        return;
      }
      // A size is known but no layout has used it yet, so the layout runs once and this frame is
      // skipped.
      if ((!this.sizeApplied) && (this.decodedSize[0] > 0)) {
        onSurfaceChanged(gl, this.surfaceWidth, this.surfaceHeight);
        this.sizeApplied = true;
        return;
      }
      // Wraps without copying, so the upload reads whatever the decoder last wrote. Without a
      // fresh frame the buffers wrapped earlier are drawn again, and nothing is drawn until
      // buffers exist.
      if (this.frameReady) {
        this.yBuffer = ByteBuffer.wrap(this.yPlane);
        this.uBuffer = ByteBuffer.wrap(this.uPlane);
        this.vBuffer = ByteBuffer.wrap(this.vPlane);
        this.uvBuffer = ByteBuffer.wrap(this.uvPlane);
      } else if ((this.hardwareDecode) && (this.semiPlanarChroma)) {
        if (null == this.yBuffer || null == this.uvBuffer)
          return;
      } else if ((null == this.yBuffer) || (null == this.uBuffer) || (null == this.vBuffer)) {
        return;
      }

      // 缓冲区大小与当前帧尺寸不一致时不渲染
      if (!((this.yBuffer.capacity() == this.ySize)
              && (this.uBuffer.capacity() == this.chromaSize)
              && (this.vBuffer.capacity() == this.chromaSize))) {
        return;
      }
      // Logs the stream id and decoded size once per 200 frames that reach this point.
      if (this.frameCounter++ % 200L == 0L) {
        ZJLog.i(this.TAG, "rendering liveStreamId:" + this.liveStreamId + "," +
                this.decodedSize[0] + "," + this.decodedSize[1]);
      }
      // Zoom and pan are each applied only when the other flag is clear.
      if ((this.zoomChanged) && (!this.panChanged)) {
        updateZoomViewport();
      }

      if ((this.panChanged) && (!this.zoomChanged)) {
        clampPanOffset(this.toggleDirection);
      }

      // Person tracking runs only with a render view, a shared-frame source, and no zoom or pan
      // this frame. A new region query starts only when tracking is idle. While an animation runs
      // or a reset is pending, the animated pan is copied into the viewport and the PTZ offsets
      // are zeroed, so later steps start from this origin.
      if (null != this.renderView) {
        if ((!this.panChanged) && (!this.zoomChanged) && (!this.useStreamDecoder)) {
          if ((decodedTimestamp > 0) && (!this.humanRegionActive)) {
            updateHumanRegion(decodedTimestamp);
          } else if (((this.panAnimatingFlag) && (this.humanRegionActive)) || (this.resetViewport))
          {
            this.viewportX = this.panX;
            this.viewportY = this.panY;
            this.ptzOffsetX = 0;
            this.ptzOffsetY = 0;
            GLES20.glViewport(this.viewportX, this.viewportY, this.zoomedWidth, this.zoomedHeight);
            this.resetViewport = false;
          }
        }
      }
      this.panChanged = false;
      this.zoomChanged = false;

      // Semi-planar output needs two textures: full-size luminance for Y, and a half-size
      // luminance-alpha texture with two bytes per texel. For a 1280x720 frame that texture is
      // 640x360 and reads 460800 bytes.
      if ((this.hardwareDecode) && (this.semiPlanarChroma)) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(this.nv12Program);
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.nv12PositionLoc, 3, GLES20.GL_FLOAT,
                false, STRIDE, this.vertexBuffer);
        // position(3) starts the texture-coordinate pointer at the fourth float of the first
        // vertex, and the 20-byte stride then steps from vertex to vertex.
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(this.nv12TexCoordLoc, 2, GLES20.GL_FLOAT,
                false, STRIDE, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.nv12PositionLoc);
        GLES20.glEnableVertexAttribArray(this.nv12TexCoordLoc);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.nv12YTexture[0]);
        // During a lens switch (copyReady) the frozen copy is uploaded instead of the live plane.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.frameWidth, this.frameHeight,
                0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.copyReady ? yBufferCopy : this.yBuffer);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glUniform1i(this.nv12SamplerYLoc, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.nv12UVTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, this.frameWidth / 2,
                this.frameHeight / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, this.copyReady ? uvBufferCopy : this.uvBuffer);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glUniform1i(this.nv12SamplerUVLoc, 1);
        GLES20.glUniform1f(this.nv12ScaleLoc, (float) this.renderScale);
      } else {
        // Planar output needs three single-channel textures, with U and V at half width and half
        // height; a 1280x720 frame gives two 640x360 textures of 230400 bytes each, which equals
        // chromaSize.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(this.i420Program);
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.i420PositionLoc, 3, GLES20.GL_FLOAT,
                false, STRIDE, this.vertexBuffer);
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(this.i420TexCoordLoc, 2, GLES20.GL_FLOAT,
                false, STRIDE, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.i420PositionLoc);
        GLES20.glEnableVertexAttribArray(this.i420TexCoordLoc);
        //YUV数据转成了RGB
        //分别得到Y的数据和UV的数据，3个纹理YUV数据去合成
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.i420YTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.frameWidth, this.frameHeight,
                0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.copyReady ? yBufferCopy : this.yBuffer);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glUniform1i(this.i420SamplerYLoc, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.i420UTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.frameWidth / 2,
                this.frameHeight / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.copyReady ? uBufferCopy : this.uBuffer);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glUniform1i(this.i420SamplerULoc, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.i420VTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.frameWidth / 2,
                this.frameHeight / 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.copyReady ? vBufferCopy : this.vBuffer);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glUniform1i(this.i420SamplerVLoc, 2);
        GLES20.glUniform1f(this.i420ScaleLoc, (float) this.renderScale);
      }

      // Draws the two triangles 0,1,2 and 0,2,3 that cover the quad, then unbinds the program.
      GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);
      GLES20.glUseProgram(0);
      // Pacing sleeps on the GL thread; frameRate must be non-zero, and setVideoParamInfo maps 0
      // to 16. Without smooth playback, 20 fps gives 1000/20 = 50 ms. With at most 20 frames
      // buffered the draw time is added, so a 10 ms draw sleeps 60 - 10 = 50 ms. With a larger
      // backlog it sleeps 50 - 10 = 40 ms.
      if (this.decodedTimestamp != -1) {
        if (timingEnabled && (!extendedDecode)) {
          long nowMillis = System.currentTimeMillis();
          long intervalMillis = 1000 / frameRate;
          long elapsedMillis = nowMillis - frameStartMillis;

          // The interval grows to the timestamp gap between frames, capped at 200. With state 0 a
          // backlog shortens it: at 16 fps (62 ms), 16 or more buffered frames give 31, 8 or more
          // give 124/3 = 41, and 5 or more give 186/4 = 46.
          if (smoothPlayback) {
            long timestampGap = 0;
            if (lastTimestamp != 0) {
              timestampGap = decodedTimestamp - lastTimestamp;
              if (timestampGap > 200) {
                timestampGap = 200;
              }
            }
            lastTimestamp = this.decodedTimestamp;
            if (intervalMillis < timestampGap) {
              intervalMillis = timestampGap;
            }
            if (frameSkipState == 0) {
              if (bufferedFrames >= frameRate) {
                intervalMillis /= 2;
              } else if (bufferedFrames >= frameRate / 2) {
                intervalMillis = 2 * intervalMillis / 3;
              } else if (bufferedFrames >= frameRate / 3) {
                intervalMillis = 3 * intervalMillis / 4;
              }
            } else if (bufferedFrames <= 2) {
              if (frameSkipState == 2) {
                frameSkipState = 0;
              }
            } else {
              intervalMillis = 20;
            }
          } else {
            if (bufferedFrames <= frameRate) {
              intervalMillis += elapsedMillis;
            }
          }
          long sleepMillis = 0;
          if (intervalMillis > elapsedMillis) {
            sleepMillis = intervalMillis - elapsedMillis;
          }
          if (sleepMillis > 0) {
            try {
              Thread.sleep(sleepMillis);
            } catch (InterruptedException localInterruptedException) {
              localInterruptedException.printStackTrace();
            }
          }
        }
        // The native region model is enabled once, after the first decoded frame; stopDecoder and
        // resetDecoder clear the flag so it is enabled again later.
        if (this.frameReady) {
          if (!regionModelOpened) {
            regionModelOpened = true;
            NativeMedia.getInstance().setStreamReginModelOpenFlag(this.liveStreamId, 1);
          }
        }
      } else {
        // With no frame, a 10 ms wait keeps the GL thread from spinning on an empty stream.
        try {
          Thread.sleep(10L);
        } catch (InterruptedException localInterruptedException) {
          localInterruptedException.printStackTrace();
        }
      }
    } catch (Exception | OutOfMemoryError localException) {
      localException.printStackTrace();
    }
  }

  /**
   * Created lazily and reused, so removeCallbacks can cancel a queued run of it.
   */
  private PanAnimationRunnable panAnimRunnable;

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // Sets the viewport for the surface and, once frameWidth is known, for the frame according to
    // renderType; onDrawFrame also calls it after a size change. The result becomes the zoom-1
    // base.
    this.viewWidth = width;
    this.viewHeight = height;
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    try {
      this.surfaceWidth = width;
      this.surfaceHeight = height;
      // Before any frame size is known the whole surface is used; the real layout follows once a
      // frame arrives.
      if (this.frameWidth == 0) {
        GLES20.glViewport(0, 0, width, height);
        return;
      }

      switch (this.renderType) {
        // Width comes from the height at 16:9 (portrait) or from the surface width; both
        // sides are doubled for shared frames, then centred. Height 720, portrait, shared
        // frames gives 2560 x 1440 at (-640, -360) on a 1280-wide surface.
        case FIT_CENTER -> {
          int scale = 1;
          if (!this.useStreamDecoder) {
            scale = 2;
          }
          if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.zoomedWidth = (height * 16 / 9 * scale);
          } else {
            this.zoomedWidth = (width * scale);
          }
          this.zoomedHeight = (height * scale);
          this.panX = ((int) (0 - (this.zoomedWidth - width) / 2.0F));
          this.panY = ((int) (0 - (this.zoomedHeight - height) / 2.0F));
        }
        // Covers the surface while keeping the frame's aspect ratio: one side matches the surface
        // and the other overflows, centred. A 1280x720 frame on a 1920x1000 surface gives 720 ×
        // 1.92 = 1382 > 1280, so the picture is 1920 x 1080 with panY (1000 - 1080)/2 = -40.
        case FIT_XY_WITH_RATIO -> {
          if (this.frameHeight * ((float) width / height) > this.frameWidth) {
            this.zoomedWidth = width;
            this.zoomedHeight = (width * this.frameHeight / this.frameWidth);
            this.panX = 0;
            this.panY = ((this.surfaceHeight - this.zoomedHeight) / 2);
          } else {
            this.zoomedWidth = (height * this.frameWidth / this.frameHeight);
            this.zoomedHeight = height;
            this.panX = ((width - this.zoomedWidth) / 2);
            this.panY = 0;
          }
        }
        // Stretches the picture to the full surface, ignoring its aspect ratio.
        case FIT_XY -> {
          this.zoomedWidth = width;
          this.zoomedHeight = height;
          this.panX = 0;
          this.panY = 0;
        }
      }

      // These values become the zoom-1 reference that both zoom paths multiply, and the clear
      // colour is transparent black.
      this.viewportX = this.panX;
      this.viewportY = this.panY;
      this.savedPanX = this.viewportX;
      this.savedPanY = this.viewportY;
      baseWidth = zoomedWidth;
      baseHeight = zoomedHeight;
      this.viewportWidth = this.zoomedWidth;
      this.viewportHeight = this.zoomedHeight;
      GLES20.glViewport(this.viewportX, this.viewportY, this.viewportWidth, this.viewportHeight);
      GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Runs on the GL thread each time the context is created. It sets up an offscreen framebuffer
    // with a renderbuffer, reads back the renderbuffer size, and then rebinds framebuffer 0 so
    // that drawing reaches the window.
    this.framebufferIds = IntBuffer.allocate(1);
    this.renderbufferIds = IntBuffer.allocate(1);

    GLES20.glEnable(GLES20.GL_TEXTURE_2D);
    GLES20.glGenFramebuffers(1, this.framebufferIds);
    GLES20.glGenRenderbuffers(1, this.renderbufferIds);

    GLES20.glActiveTexture(GLES20.GL_ACTIVE_TEXTURE);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds.get(0));
    GLES20.glClear(0);

    GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.renderbufferIds.get(0));
    GLES20.glRenderbufferStorage(
            GLES20.GL_RENDERBUFFER,
            GLES20.GL_DEPTH_COMPONENT16,
            1280, 720);

    this.renderbufferHeight = IntBuffer.allocate(1);
    this.renderbufferWidth = IntBuffer.allocate(1);
    GLES20.glGetRenderbufferParameteriv(
            GLES20.GL_RENDERBUFFER,
            GLES20.GL_RENDERBUFFER_WIDTH,
            this.renderbufferWidth);
    GLES20.glGetRenderbufferParameteriv(
            GLES20.GL_RENDERBUFFER,
            GLES20.GL_RENDERBUFFER_HEIGHT,
            this.renderbufferHeight);
    GLES20.glFramebufferRenderbuffer(
            GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_RENDERBUFFER,
            this.renderbufferIds.get(0));

    GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

    // Without this rebinding, onDrawFrame would render into the offscreen framebuffer instead of
    // the window.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GLES20.glClear(0);

    // Programs and texture names belong to the new context, so they are rebuilt on every surface
    // creation.
    initShaders();
  }

  /**
   * 从码流中取出一帧视频数据（硬解或软解），填充 YUV 平面。
   * 返回帧时间戳，没有可用帧时返回 -1。
   */
  private int decodeFromStream() {
    // 时间戳跟踪器状态为 2 时，先跳过 3 帧
    if ((this.streamHandle != 0)
            && (this.timestampTracker.getState() == 2) && (!this.waitSatisfied)) {
      // The first three calls return -1, and the third also sets waitSatisfied, so the fourth call
      // decodes. Passing the check clears the flag, so while the tracker stays in state 2 only
      // every fourth call decodes.
      if (3 == ++this.waitCount) {
        this.waitCount = 0;
        this.waitSatisfied = true;
      }

      return -1;
    }
    this.waitCount = 0;
    this.waitSatisfied = false;

    int decodedTimestamp = -1;

    // decodeHardware can clear hardwareDecode after repeated errors, and the next call then takes
    // the software branch.
    if (this.hardwareDecode) {
      // ===== 硬件解码路径 =====
      if ((this.yPlane != null) && (this.uPlane != null) && (this.vPlane != null)) {
        // All three planar arrays must exist; release() nulls them, after which this path returns
        // -1.
        if (this.extendedDecode) {
          decodedTimestamp = decodeHardwareSkipping(this.liveStreamId);
        } else {
          decodedTimestamp = decodeHardware(this.liveStreamId);
        }
      }
    } else {
      // ===== 软件解码路径 =====
      if ((this.yPlane != null) && (this.uPlane != null) && (this.vPlane != null)) {
        // decodeInfo: [0] = 时间戳, [1] = 帧率, [2] = 缓冲帧数
        int result;

        if (this.extendedDecode) {
          // 扩展解码模式（带跳帧级别）
          result = ZJViewerSdk.getInstance().getStreamInstance().getVideoDecodedFrameEx(
                  this.liveStreamId, this.streamHandle,
                  this.yPlane, this.uPlane, this.vPlane,
                  this.decodedSize, this.skipLevel, decodeInfo);

          // 如果返回TRYAGAIN，表示数据还未准备好
          if (result == ErrorEnum.ERR_TRYAGAIN.intValue()) {
            return -1;
          }
        } else {
          // 标准解码模式
          result = ZJViewerSdk.getInstance().getStreamInstance().getVideoDecodedFrame(
                  this.streamHandle, this.liveStreamId,
                  this.yPlane, this.uPlane, this.vPlane,
                  this.decodedSize, decodeInfo);
        }

        // 检查解码结果
        if (result == ErrorEnum.SUCCESS.intValue()) {
          // 解码成功
          if (!extendedDecode) {
            ZJMediaRenderView.setVideoRate(this.decodeInfo[1]);
          }
          this.frameReady = true;
          this.bufferedFrames = this.decodeInfo[2];
          decodedTimestamp = this.decodeInfo[0];
        } else {
          // 解码失败或数据未准备好
          decodedTimestamp = -1;
        }
      }
    }

    // 记录解码时间戳
    if (decodedTimestamp != -1) {
      // Only real frames are recorded, keyed by streamHandle; the same tracker's state gates the
      // wait above.
      timestampTracker.record(this.streamHandle, decodedTimestamp);
    }

    return decodedTimestamp;
  }

  /**
   * 从主渲染器共享已解码的帧数据，返回帧时间戳。
   */
  private int decodeFromRenderer() {
    // Nothing is copied: the fields are pointed at the other renderer's arrays, so both draw the
    // same memory. If the planes are already shared and the source has no new frame, the last
    // timestamp is returned and nothing changes. After onDrawFrame reallocates yPlane, it differs
    // from the source again, so the next call shares anew.
    byte[] currentY = this.yPlane;
    GLRenderer renderer = this.sourceRenderer;
    byte[] sourceY = renderer.yPlane;
    if (currentY == sourceY && !renderer.frameReady) {
      return this.decodeInfo[0];
    }
    this.frameRate = renderer.frameRate;
    int[] info = renderer.decodeInfo;
    this.decodeInfo = info;
    this.frameReady = renderer.frameReady;
    int timestamp = info[0];
    this.bufferedFrames = info[2];
    // decodedSize becomes the source's frameSize array itself, so its size updates are seen here
    // at once.
    this.decodedSize = renderer.frameSize;
    this.semiPlanarChroma = renderer.semiPlanarChroma;
    this.hardwareDecode = renderer.hardwareDecode;
    this.rawFrame = renderer.rawFrame;
    this.yPlane = sourceY;
    this.uPlane = renderer.uPlane;
    this.vPlane = renderer.vPlane;
    this.uvPlane = renderer.uvPlane;
    return timestamp;
  }

  private Runnable applyZoomRunnable;
  private ValueAnimator horizontalAnimator;
  private ValueAnimator verticalAnimator;
  /**
   * One cached Runnable, so every gesture event queues the same object.
   */
  private Runnable getApplyZoomRunnable() {
    if (applyZoomRunnable == null) {
      applyZoomRunnable = () -> applyZoomViewport();
    }
    return applyZoomRunnable;
  }

  private IZJViewerDevice device;

  /**
   * Sorts the returned lens list in place by focal length and takes the two shortest as wide and
   * tele. Focal lengths 4 and 12 give focalRatio 3.0, so zoom requests under 3 use the wide lens.
   * With fewer than two lenses nothing is set.
   */
  private void checkCamLens() {
    List<LensBean> lensList = this.device.getCamInfo().getLensList();
    if ((lensList != null) && (lensList.size() >= 2)) {
      Collections.sort(lensList, new Comparator<LensBean>() {
        @Override
        public int compare(LensBean o1, LensBean o2) {
          return Double.compare(o1.getFocalLength(), o2.getFocalLength());
        }
      });
      double length1 = lensList.get(0).getFocalLength();
      double length2 = lensList.get(1).getFocalLength();
      currentLensId = this.device.getCamInfo().getCurLensId();
      wideLensId = lensList.get(0).getLensId();
      teleLensId = lensList.get(1).getLensId();
      focalRatio = (float) (length2 / length1);
      Log.e("BottomGLRenderer", "checkCamLens: length1:" + length1 + ",length2:" + length2 + ",quotient:" + focalRatio);
    }
  }

  /**
   * Builds both programs and one texture name per plane, and caches the locations used every
   * frame. Both programs share vertexSource, so vPosition, a_texCoord and scale are looked up in
   * each. The int arrays are kept across calls, but new names are generated each time for the new
   * context.
   */
  private void initShaders() {
    this.nv12Program = createProgram(this.vertexSource, this.nv12FragmentSource);
    GLES20.glEnable(GLES20.GL_TEXTURE_2D);
    this.nv12SamplerYLoc = GLES20.glGetUniformLocation(this.nv12Program, "textureY");
    if (this.nv12YTexture == null) {
      this.nv12YTexture = new int[1];
    }
    GLES20.glGenTextures(1, this.nv12YTexture, 0);
    GLES20.glEnable(GLES20.GL_TEXTURE_2D);

    this.nv12SamplerUVLoc = GLES20.glGetUniformLocation(this.nv12Program, "textureUV");
    if (this.nv12UVTexture == null) {
      this.nv12UVTexture = new int[1];
    }
    GLES20.glGenTextures(1, this.nv12UVTexture, 0);

    this.nv12PositionLoc = GLES20.glGetAttribLocation(this.nv12Program, "vPosition");
    this.nv12TexCoordLoc = GLES20.glGetAttribLocation(this.nv12Program, "a_texCoord");
    this.nv12ScaleLoc = GLES20.glGetUniformLocation(this.nv12Program, "scale");

    this.i420Program = createProgram(this.vertexSource, this.i420FragmentSource);
    GLES20.glEnable(GLES20.GL_TEXTURE_2D);
    this.i420SamplerYLoc = GLES20.glGetUniformLocation(this.i420Program, "SamplerY");
    if (this.i420YTexture == null) {
      this.i420YTexture = new int[1];
    }
    GLES20.glGenTextures(1, this.i420YTexture, 0);
    GLES20.glEnable(GLES20.GL_TEXTURE_2D);
    this.i420SamplerULoc = GLES20.glGetUniformLocation(this.i420Program, "SamplerU");
    if (this.i420UTexture == null) {
      this.i420UTexture = new int[1];
    }
    GLES20.glGenTextures(1, this.i420UTexture, 0);
    GLES20.glEnable(GLES20.GL_TEXTURE_2D);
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
   * Runs on the GL thread during gestures. In state 1 it only records the touch point as a
   * fraction of the zoomed picture (currentDrag) and a step toward it. In other states it moves
   * lastDrag one step closer and places the viewport by that anchor. With baseWidth 1280, zoom 2
   * and a touch at x 640 with panX 0, currentDragX is 0.25 and panX becomes -(2560 - 1280) × 0.25
   * = -320.
   */
  private void applyZoomViewport() {
    double scale = this.zoomLevel;
    if ((scale >= 1.0D) || (scale <= 3.0D)) {
      int newWidth = (int) (baseWidth * scale);
      int newHeight = (int) (baseHeight * scale);
      if (this.gestureState == 1) {
        int touchOffsetX = this.touchX - this.panX;
        int touchOffsetY = this.touchY - this.panY;
        this.currentDragX = ((float) touchOffsetX / newWidth);
        this.currentDragY = ((float) touchOffsetY / newHeight);
        // Zero lastDrag values mean no gesture has ended yet, so no step is computed.
        if ((this.lastDragX > 0.0F) && (this.lastDragY > 0.0F)) {
          this.dragStepX = Math.abs(this.lastDragX - this.currentDragX) / 20.0F;
          this.dragStepY = Math.abs(this.lastDragY - this.currentDragY) / 20.0F;
          // A step under 0.001 becomes 0, which holds lastDrag where it is.
          if (this.dragStepX < 1.0E-3D) {
            this.dragStepX = 0.0D;
          }
          if (this.dragStepY < 1.0E-3D) {
            this.dragStepY = 0.0D;
          }
        }

        return;
      }

      float dragX = this.currentDragX;
      float dragY = this.currentDragY;
      if ((this.lastDragX > 0.0F) && (this.lastDragY > 0.0F)) {
        if (Math.abs(dragX - this.lastDragX) > this.dragStepX) {
          if (this.currentDragX < this.lastDragX) {
            this.lastDragX = (float) (this.lastDragX - this.dragStepX);
          } else {
            this.lastDragX = (float) (this.lastDragX + this.dragStepX);
          }
          dragX = this.lastDragX;
        }
        if (Math.abs(this.currentDragY - this.lastDragY) > this.dragStepY) {
          if (this.currentDragY < this.lastDragY) {
            this.lastDragY = (float) (this.lastDragY - this.dragStepY);
          } else {
            this.lastDragY = (float) (this.lastDragY + this.dragStepY);
          }
          dragY = this.lastDragY;
        }
      }

      this.zoomedWidth = newWidth;
      this.zoomedHeight = newHeight;
      // A picture at least as wide as the view shifts by the anchor fraction of its growth over
      // base width; a narrower one is centred. Vertically, any positive origin is clamped to 0
      // below.
      if (newWidth >= this.viewWidth) {
        this.panX = (int) (-1 * (newWidth - baseWidth) * dragX);
      } else {
        this.panX = ((int) (0 - (newWidth - this.viewWidth) / 2.0F));
      }
      if (newHeight >= this.viewHeight) {
        this.panY = (int) (-1 * (newHeight - baseHeight) * dragY);
      } else {
        this.panY = ((this.surfaceHeight - newHeight) / 4);
      }
      // Pan stays at or below 0, so no gap shows at the left or bottom edge, unless a narrower
      // picture is centred.
      if ((this.panX > 0) && (newWidth >= this.viewWidth)) {
        this.panX = 0;
      }
      if (this.panY > 0) {
        this.panY = 0;
      }
      // Start, target and viewport all take the new pan, so a later animation or clampPanOffset
      // starts from here.
      this.panTargetX = this.panX;
      this.panTargetY = this.panY;
      this.panStartX = this.panX;
      this.panStartY = this.panY;
      this.viewportX = this.panX;
      this.viewportY = this.panY;
      GLES20.glViewport(this.viewportX, this.viewportY, newWidth, newHeight);
    }
  }

  /**
   * Reads videoWidth, videoHeight and hevc when it runs on the GL thread, not when it was queued.
   */
  private void initDecoderForVideo() {
    initHardDecoder(this.hevc, videoWidth, this.videoHeight);
  }

  /**
   * Posted to the main handler 100 ms after a lens switch succeeds; it only hops back to the GL
   * thread, where ZoomFrameRunnable adjusts renderScale and ends the frozen picture.
   */
  static class ZoomStepRunnable implements Runnable {

    final BottomVideoRenderer renderer;
    final int lensId;
    final boolean reset;
    public ZoomStepRunnable(BottomVideoRenderer renderer, int lensId, boolean reset) {
      this.renderer = renderer;
      this.lensId = lensId;
      this.reset = reset;
    }

    @Override
    public void run() {
      this.renderer.glSurfaceView.queueEvent(new ZoomFrameRunnable(this));
    }
  }

  private void unlockZoom() {
    this.zoomLocked = false;
  }

  /**
   * Copies each plane on the GL thread into new arrays sized from the current ySize and
   * chromaSize, then sets copyReady. onDrawFrame uploads these copies until ZoomFrameRunnable or a
   * failed switch clears the flag.
   */
  private void queueCopyBuffers() {
    this.glSurfaceView.queueEvent(new Runnable() {
      @Override
      public void run() {
        byte[] uv = new byte[chromaSize * 2];
        byte[] y = new byte[ySize];
        byte[] u = new byte[chromaSize];
        byte[] v = new byte[chromaSize];

        // A null plane leaves its copy zero-filled.
        if (yPlane != null) {
          System.arraycopy(yPlane, 0, y, 0, yPlane.length);
        }
        if (uPlane != null) {
          System.arraycopy(uPlane, 0, u, 0, uPlane.length);
        }
        if (vPlane != null) {
          System.arraycopy(vPlane, 0, v, 0, vPlane.length);
        }
        if (uvPlane != null) {
          System.arraycopy(uvPlane, 0, uv, 0, uvPlane.length);
        }
        yBufferCopy = ByteBuffer.wrap(y);
        uBufferCopy = ByteBuffer.wrap(u);
        vBufferCopy = ByteBuffer.wrap(v);
        uvBufferCopy = ByteBuffer.wrap(uv);
        copyReady = true;
      }
    });
  }

  private void cancelZoomTimer() {
    if ((this.zoomDisposable != null) && (!this.zoomDisposable.isDisposed()))
      this.zoomDisposable.dispose();
  }

  private void flipPtzDirection() {
    this.ptzDirection = ((this.ptzDirection == PTZCtrlTypeEnum.LEFT) ? PTZCtrlTypeEnum.RIGHT : PTZCtrlTypeEnum.LEFT);
  }

  /**
   * Restarts a 100 ms main-thread timer, so a burst of zoom calls keeps pans blocked until zooming
   * has paused for 100 ms.
   */
  private void scheduleZoomUnlock() {
    cancelZoomTimer();
    zoomLocked = true;
    this.zoomDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> unlockZoom(), 100L, TimeUnit.MILLISECONDS);
  }

  /**
   * Keeps the relative pan when the zoom changes: the old origin's share of the old overflow is
   * applied to the new overflow. A 1280 view with zoomedWidth 2560 and panX -640 gives 640/1280 =
   * 0.5. Zooming to 3 (3840 wide) then gives panX -(3840 - 1280) × 0.5 = -1280.
   */
  private void updateZoomViewport() {
    double scale = this.zoomLevel;
    if ((scale >= 1.0D) || (scale <= 3.0D)) {
      int newWidth = (int) (baseWidth * scale);
      int newHeight = (int) (baseHeight * scale);
      float dragX, dragY;
      // At zoom 1 with the picture exactly filling the view there is no overflow to divide by, so
      // zooming in from there anchors at the centre (0.5), and panX -1 sends the branch below down
      // the negative path.
      if ((this.panX == 0) && (baseWidth == this.viewWidth) && (scale > 1.0D)) {
        this.panX = -1;
        dragX = 0.5F;
      } else {
        dragX = (float) Math.abs(this.panX) / (zoomedWidth - this.viewWidth);
      }

      dragY = (float) Math.abs(this.panY) / (zoomedHeight - this.viewHeight);
      this.zoomedWidth = newWidth;
      this.zoomedHeight = newHeight;
      if (newWidth >= this.viewWidth) {
        if (this.panX < 0) {
          this.panX = ((int) (-1 * (newWidth - this.viewWidth) * dragX));
        } else {
          this.panX = 0;
        }
      } else {
        this.panX = ((int) (0 - (newWidth - this.viewWidth) / 2.0F));
      }
      if (newHeight >= this.viewHeight) {
        if (this.panY <= 0) {
          this.panY = ((int) (-1 * (newHeight - this.viewHeight) * dragY));
        } else {
          this.panY = 0;
        }
      } else {
        // A picture shorter than the view is raised by a quarter of the spare height: a 1000-high
        // surface with a 600-high picture gives 100.
        this.panY = ((this.surfaceHeight - newHeight) / 4);
      }
      this.panTargetX = this.panX;
      this.panTargetY = this.panY;
      this.panStartX = this.panX;
      this.panStartY = this.panY;
      this.viewportX = this.panX;
      this.viewportY = this.panY;
      GLES20.glViewport(this.viewportX, this.viewportY, newWidth, newHeight);
    }
  }

  public long getTimestamp() {
    return this.decodedTimestamp;
  }

  public double getZoomLevel() {
    return this.zoomLevel;
  }

  /**
   * A hardware decoder is recreated on the GL thread on every call that asks for one, even when
   * nothing changed. A rate of 0 or above 50 becomes 16 fps, and an interval of 0 becomes 100.
   * Planes are sized here only the first time or after markSizeChanged.
   */
  public void setVideoParamInfo(int width, int height, boolean h265,
                                int rate, int frameIntv, boolean useHardDecoder) {
    ZJLog.i("HardDecoder", "setVideoParamInfo bottom width:" + width +
            ",frameInterval " + frameIntv + "  height:" +
            height + "   h265 = " + h265 +
            "  glSurfaceView = " + this.glSurfaceView + "  useHardDecoder = " + useHardDecoder);

    if ((useHardDecoder) && (this.glSurfaceView != null)) {
      this.glSurfaceView.queueEvent(() -> initDecoderForVideo());
    }
    if ((this.videoWidth != width) || (this.videoHeight != height) ||
            (this.hevc != h265) || (this.frameRate != (((rate == 0) || (rate > 50)) ? 16 : rate)) ||
            (this.frameInterval != ((frameIntv == 0) ? 100 : frameIntv))) {
      this.videoWidth = width;
      this.videoHeight = height;
      this.hevc = h265;
      // Planes are sized from the video parameters here; onDrawFrame reallocates them at the
      // decoded size.
      if ((this.uvPlane == null) || (this.resetSizePending)) {
        this.ySize = (width * height);
        this.chromaSize = (this.ySize / 4);
        this.yuvSize = (this.ySize * 3 / 2);
        this.uvPlane = new byte[this.chromaSize * 2];

        this.uPlane = new byte[this.chromaSize];
        this.vPlane = new byte[this.chromaSize];
        byte[] yPlane = this.yPlane = new byte[this.ySize];
        Arrays.fill(yPlane, (byte) 0);
        Arrays.fill(this.uPlane, (byte) -128);
        Arrays.fill(this.vPlane, (byte) -128);
        Arrays.fill(this.uvPlane, (byte) -128);
      }
      // rawFrame gets a fixed capacity that does not depend on width or height.
      this.rawFrame = new byte[3110400];
      // After markSizeChanged the decoded size takes the new parameters, so onDrawFrame's size
      // check adopts them on a later frame.
      if ((this.resetSizePending) && (this.decodedSize != null)) {
        this.resetSizePending = false;
        this.decodedSize[0] = width;
        this.decodedSize[1] = height;
      }
      this.frameRate = ((rate == 0 || rate > 50) ? 16 : rate);
      this.frameInterval = (frameIntv == 0 ? 100 : frameIntv);
    }
  }

  /**
   * Manual moves never reverse direction at an edge.
   */
  public void setPtzMove(PTZCtrlTypeEnum direction, int stepSize) {
    this.toggleDirection = false;
    applyPtz(direction, stepSize);
  }

  /**
   * Adds the pending PTZ offset to the last viewport origin and clamps the result to -(zoomed -
   * view)..0 on each axis that overflows. At a limit the offset is rewritten to reach the edge
   * exactly. For example, view 1280, zoomed 2560, viewportX -1200 and offset -200 give -1400,
   * which clamps to -1280 with the offset becoming -80. Only horizontal limits reverse the
   * direction.
   */
  private void clampPanOffset(boolean flipDirection) {
    int ptzX = this.ptzOffsetX;
    int ptzY = this.ptzOffsetY;
    if ((ptzX == 0) && (this.ptzOffsetY == 0)) {
      return;
    }

    if (this.zoomedWidth > this.viewWidth) {
      if (ptzX > 0) {
        this.panX = (this.viewportX + ptzX);
        if (this.panX >= 0) {
          this.panX = 0;
          this.ptzOffsetX = Math.abs(this.viewportX - 0);
          if (flipDirection) {
            flipPtzDirection();
          }
        }
      } else {
        int minX = -(this.zoomedWidth - this.viewWidth);
        this.panX = (this.viewportX + ptzX);
        if (this.panX <= minX) {
          this.panX = minX;
          this.ptzOffsetX = (minX - this.viewportX);
          if (flipDirection) {
            flipPtzDirection();
          }
        }
      }
      this.panTargetX = this.panX;
      this.panStartX = this.panX;
    }

    if (this.zoomedHeight > this.viewHeight) {
      if (this.ptzOffsetY > 0) {
        this.panY = (this.viewportY + ptzY);
        if (this.panY >= 0) {
          this.panY = 0;
          // The offset becomes exactly the distance to 0: viewportY -300 gives 300.
          this.ptzOffsetY = Math.abs(this.viewportY - 0);
        }
      } else {
        int minY = -(this.zoomedHeight - this.viewHeight);
        this.panY = (this.viewportY + ptzY);
        if (this.panY <= minY) {
          this.panY = minY;
          this.ptzOffsetY = (minY - this.viewportY);
        }
      }
      this.panTargetY = this.panY;
      this.panStartY = this.panY;
    }

    // One step is the overflow divided by 250 and rounded: 2560 - 1280 = 1280 gives 5 pixels, so
    // crossing the picture takes about 256 steps.
    this.panStep = Math.round((this.zoomedWidth - this.viewWidth) / 250.0F);
    GLES20.glViewport(this.panX, this.panY, this.zoomedWidth, this.zoomedHeight);
  }

  public void setTouchPosition(float x, float y) {
    this.touchX = (int) x;
    this.touchY = (int) y;
  }

  /**
   * Reads one encoded frame into rawFrame, which requires a 0 result and a positive length in
   * decodeInfo[1], and feeds it to the hardware decoder. The decoder writes the planes and
   * decodedSize. A result of 0 is logged and leaves frameReady unchanged, but the timestamp is
   * still returned.
   */
  private int decodeHardware(int liveStreamId) {
    int rawLength = ZJViewerSdk.getInstance().getStreamInstance().getVideoFrame(
            this.streamHandle, liveStreamId, this.rawFrame, decodeInfo);

    int decodedTs = -1;
    if ((decodeInfo[1] > 0) && (rawLength == 0)) {
      int size = this.hardwareDecoder.decodeFrame(this.rawFrame, decodeInfo[1],
              decodeInfo[0], this.yPlane, this.uPlane, this.vPlane, this.uvPlane, this.decodedSize);

      if (size < 0) {
        if ((20 == ++this.decodeErrorCount) || (size == -2)) {
          ZJLog.e(this.TAG, "hardDecoder error, switch softDecoder!");
          this.hardwareDecode = false;
          this.hardwareDecoder.release();
          this.hardwareDecoder = null;
        }
      } else {
        this.decodeErrorCount = 0;
        if (size == 0) {
          ZJLog.e(this.TAG, "--------------------size=0 ---------------------");
        } else {
          this.frameReady = true;
        }

        this.bufferedFrames = decodeInfo[2];
        decodedTs = decodeInfo[0];
      }
    } else {
      // With no encoded frame, decodedSize is zeroed so that onDrawFrame's size checks ignore this
      // call.
      this.decodedSize[0] = 0;
      this.decodedSize[1] = 0;
    }

    return decodedTs;
  }

  /**
   * 硬解码，按跳帧级别丢弃非关键帧。
   */
  private int decodeHardwareSkipping(int liveStreamId) {
    // Loops until one frame is decoded and returned, or the stream runs dry (-1). keepLimit is
    // frameInterval minus skipFrames: at frameRate 20 and interval 100, level 4 gives 100 - 10 =
    // 90, so non-type-1 frames after the 90th since the last type-1 frame are read but never
    // decoded. At level 8, 20 - 4 = 16 gives 84.
    this.decodedSize[0] = 0;
    this.decodedSize[1] = 0;
    int skipFrames;
    int dropCount;
    if (this.skipLevel == 4) {
      skipFrames = this.frameRate / 2;
      dropCount = 1;
    } else if (this.skipLevel == 8) {
      skipFrames = this.frameRate - 4;
      dropCount = 2;
    } else {
      skipFrames = 0;
      dropCount = 0;
    }
    while (true) {
      int result = ZJViewerSdk.getInstance().getStreamInstance().getVideoFrame(
              this.streamHandle, liveStreamId, this.rawFrame, decodeInfo);
      final int timestamp = decodeInfo[0];
      int frameLength = decodeInfo[1];
      int frameType = decodeInfo[3];
      if ((frameLength <= 0) || (result != 0)) {
        return -1;
      }
      this.consecutiveFrames++;
      if ((frameType != 1) && (this.skipLevel >= 4)) {
        int keepLimit = this.frameInterval - skipFrames;
        if (keepLimit < this.consecutiveFrames) {
          continue;
        }
        if (keepLimit == this.consecutiveFrames) {
          dropCount = 0;
        }
      } else {
        this.consecutiveFrames = 0;
        dropCount = 0;
      }
      int size = this.hardwareDecoder.decodeFrame(this.rawFrame, frameLength,
              timestamp, this.yPlane, this.uPlane, this.vPlane, this.uvPlane, this.decodedSize);
      // dropCount starts at 1 (level 4) or 2 (level 8), so two or three frames are decoded per
      // call and only the last is returned, with its timestamp posted to the main thread. A type-1
      // frame or the keepLimit-th frame resets it to 0 and is returned at once.
      if (--dropCount < 0) {
        this.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            timeStampChangedCallback.onTimeStampChanged(timestamp);
          }
        });
        if (size < 0) {
          if ((20 == ++this.decodeErrorCount) || (size == -2)) {
            ZJLog.e(this.TAG, "hardDecoder error, switch softDecoder!");
            this.hardwareDecode = false;
            this.hardwareDecoder.release();
            this.hardwareDecoder = null;
          }
          return -1;
        }
        this.decodeErrorCount = 0;
        if (size == 0) {
          ZJLog.e(this.TAG, "--------------------size=0 ---------------------");
        } else {
          this.frameReady = true;
        }
        this.bufferedFrames = decodeInfo[2];
        return decodeInfo[0];
      }
    }
  }

  /**
   * Freezes the current picture, tells the callback a switch has started, and asks the camera for
   * the other lens. While copyReady is set, further switches are ignored. On success the
   * renderScale change runs after a 100 ms delay; on failure only copyReady is cleared on the GL
   * thread, so live frames return.
   */
  private void switchLens(int targetLensId, boolean reset) {
    if (this.copyReady) {
      return;
    }
    queueCopyBuffers();
    if (null != this.lensCallback) {
      this.lensCallback.startSwitch(targetLensId);
    }
    this.device.switchCamLens(targetLensId, new IResultCallback() {
      @Override
      public void onSuccess() {
        currentLensId = targetLensId;
        scheduleLensSwitch(targetLensId, reset);
      }

      @Override
      public void onError(int errorCode) {
        ZJLog.d("switchCamLens", " errorCode = " + errorCode);
        glSurfaceView.queueEvent(() -> copyReady = false);
      }
    });
  }

  /**
   * Returns 0 if either shader fails to compile, creation fails or linking fails. After a
   * successful link the shaders are flagged for deletion, which GL defers while they stay attached
   * to the program.
   */
  private int createProgram(String vertexSource, String fragmentSource) {
    int[] linked = new int[1];
    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
    if (vertexShader == 0) {
      return 0;
    }
    int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
    if (pixelShader == 0) {
      GLES20.glDeleteShader(vertexShader);
      return 0;
    }
    int program = GLES20.glCreateProgram();
    if (program == 0) {
      return 0;
    }
    GLES20.glAttachShader(program, vertexShader);
    GLES20.glAttachShader(program, pixelShader);
    GLES20.glLinkProgram(program);
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
    if (linked[0] == 0) {
      GLES20.glDeleteProgram(program);
      return 0;
    }
    GLES20.glDeleteShader(vertexShader);
    GLES20.glDeleteShader(pixelShader);

    return program;
  }

  boolean copyReady;
  private boolean humanRegionActive;

  /**
   * Returns the shader name, or 0 when creation or compilation fails; createProgram checks for 0.
   */
  private int compileShader(int shaderType, String source) {
    int[] compiled = new int[1];
    int shader = GLES20.glCreateShader(shaderType);
    if (shader == 0) {
      return 0;
    }
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    // A failed shader is logged and deleted.
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
    if (compiled[0] == 0) {
      Log.e(this.TAG, "Could not compile shader " + shaderType + ":");
      Log.e(this.TAG, " " + GLES20.glGetShaderInfoLog(shader));
      GLES20.glDeleteShader(shader);
      shader = 0;
    }

    return shader;
  }
  //捕获数据
  public Bitmap captureBitmap() {
    // Packs the planes into NV21, compresses them to a quality-100 JPEG and decodes that back into
    // a Bitmap, then rescales it when the device's app settings ask for it. Returns null before
    // the first decoded frame or if packing throws.
    YuvImage yuvImage = captureYuv();
    if (null == yuvImage) {
      return null;
    }
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    yuvImage.compressToJpeg(new Rect(0, 0, this.frameWidth, this.frameHeight), 100, outStream);
    byte[] imageBytes = outStream.toByteArray();
    outStream.reset();
    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    AppSettingBean appSettingBean = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getPeerAppSetting();
    //要求重新采样
    if (appSettingBean.getJpgReSampleFlag() == 1) {
      bitmap = resizeBitmap(bitmap, appSettingBean);
    }
    try {
      //关闭缓冲区
      outStream.close();
    } catch (IOException e) {
      ZJLog.d("GLRenderer55555", "e = " + e.getMessage());
    }
    return bitmap;
  }

  /**
   * Scales to the configured size without keeping the aspect ratio: 1280x720 to 640x640 uses
   * factors 0.5 and 0.889.
   */
  private Bitmap resizeBitmap(Bitmap bitmap, AppSettingBean bean) {
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int newWidth = bean.getResamplewidth();
    int newHeight = bean.getResampleHeight();

    Matrix matrix = new Matrix();
    matrix.postScale( (float) newWidth / w, (float) newHeight / h);
    return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
  }

  private YuvImage captureYuv() {
    YuvImage yuvImage = null;
    try {
      if ((this.yPlane != null) && (this.uPlane != null) && (this.vPlane != null)
              && (this.uvPlane != null) && (this.frameWidth != 0) && (this.frameHeight != 0)) {
        yuvImage = buildYuvImage(this.yPlane, this.uPlane,
                this.vPlane, this.uvPlane, this.frameWidth, this.frameHeight);
      }
    } catch (Exception e) {
      ZJLog.d("GLRenderer55555", "e = " + e.getMessage());
      return null;
    }
    return yuvImage;
  }

  /**
   * NV21 is Y followed by V,U pairs. For semi-planar decoder output each byte pair from uv is
   * written swapped. For planar output one byte is taken from v and then one from u per chroma
   * sample, using the local ySize as the write index. A 4x2 frame gives 8 Y bytes and then two
   * pairs at indices 8..11.
   */
  private YuvImage buildYuvImage(byte[] yData, byte[] u,
                                 byte[] v, byte[] uv, int width, int height) {
    if (!this.frameReady) {
      return null;
    }
    int ySize = width * height;
    int yuvSize = ySize * 3 / 2;
    byte[] yuv = new byte[yuvSize];
    byte[] tmpYuv = new byte[yuvSize];

    System.arraycopy(yData, 0, yuv, 0, ySize);
    if ((this.hardwareDecode) && (this.semiPlanarChroma)) {
      int index = ySize;
      for (int i = 1; i < uv.length; i += 2) {
        yuv[(index++)] = uv[i];
        yuv[(index++)] = uv[(i - 1)];
      }

    } else {
      int k = 0;
      int j = 0;
      for (int i = 0; i < height / 2; i++) {
        for (j = 0; j < width / 2; j++) {
          yuv[(ySize++)] = v[k];
          yuv[(ySize++)] = u[k];
          k++;
        }
      }
    }
    ZJLog.d("GLRenderer555551", "yuv = " + yuv + " yuv_w = " + width + "  yuv_h = " + height);
    return new YuvImage(yuv, ImageFormat.NV21, width, height, null);
  }

  private PanResetRunnable panResetRunnable;

  /**
   * Posted 5 s after the last PTZ move or detected person. It marks tracking active and a viewport
   * reset pending, then animates back to the horizontal centre and vertical origin 0 (zoomedWidth
   * 2560 on a 1280 view gives x -640). onDrawFrame copies the animated values into the viewport
   * meanwhile.
   */
  private class PanResetRunnable implements Runnable {
    @Override
    public void run() {
      BottomVideoRenderer.this.humanRegionActive = true;
      BottomVideoRenderer.this.resetViewport = true;
      int resetTissueX =(int) ((0 - (zoomedWidth - viewWidth)) / 2.0F);
      panStartX = panTargetX;
      panStartY = panTargetY;
      panTargetX = resetTissueX;
      panTargetY = 0;
      if (panAnimRunnable == null) {
        panAnimRunnable = new PanAnimationRunnable();
      }
      BottomVideoRenderer.this.mainHandler.post(panAnimRunnable);
    }
  }

  private AnimatorSet panAnimatorSet;
  private HumanRegion humanRegion;

  /**
   * Animates panX and panY together over one second on the main thread, using fractions of the
   * zoomed size. With zoomedWidth 2560, a start of -320 and a target of -640 run from 0.125 to
   * 0.25, so halfway gives panX -480. Ending or cancelling clears humanRegionActive, which lets
   * the next frame query a new region.
   */
  private class PanAnimationRunnable implements Runnable {
    @Override
    public void run() {
      if (horizontalAnimator == null) {
        horizontalAnimator = new ValueAnimator();
      }
      float xStartFraction = (float) Math.abs(panStartX) / zoomedWidth;
      float xTargetFraction = (float) Math.abs(panTargetX) / zoomedWidth;
      horizontalAnimator.setFloatValues(xStartFraction, xTargetFraction);
      // The animators are reused for every pan, so old listeners are removed before the new one is
      // added.
      horizontalAnimator.removeAllUpdateListeners();
      horizontalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float animValue = (float) animation.getAnimatedValue();
          int panXMin = -(zoomedWidth - viewWidth);
          // Clamped so the picture's right edge never moves inside the view.
          panX = (int) (-zoomedWidth * animValue);
          if (panX <= panXMin) {
            panX = panXMin;
          }

          panAnimatingFlag = true;
        }
      });
      if (verticalAnimator == null) {
        verticalAnimator = new ValueAnimator();
      }
      float yStartFraction = (float) Math.abs(panStartY) / zoomedHeight;
      float yTargetFraction = (float) Math.abs(panTargetY) / zoomedHeight;
      verticalAnimator.setFloatValues(yStartFraction, yTargetFraction);
      verticalAnimator.removeAllUpdateListeners();
      verticalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          float animValue = (float) animation.getAnimatedValue();
          int panYMin = -(zoomedHeight - viewHeight);
          panY = (int) (-zoomedHeight * animValue);
          if (panY <= panYMin) {
            panY = panYMin;
          }
          panAnimatingFlag = true;
        }
      });
      panAnimatorSet = new AnimatorSet();
      panAnimatorSet.playTogether(new Animator[]{horizontalAnimator, verticalAnimator});
      panAnimatorSet.setDuration(1000);
      panAnimatorSet.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          humanRegionActive = false;
          panAnimatingFlag = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          humanRegionActive = false;
          panAnimatingFlag = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
      });
      panAnimatorSet.start();
    }
  }

  /**
   * Asks the native layer for the person region at this frame's timestamp, with values treated as
   * percentages of the zoomed picture. If a region is found, a running pan is paused, the 5 s
   * reset is pushed back, and a pan is animated to bring the person's centre to the view centre,
   * clamped to the picture edges. With no region, tracking goes idle so that the next frame asks
   * again.
   */
  private void updateHumanRegion(int timestamp) {
    this.humanRegionActive = true;
    if (this.humanRegion == null) {
      this.humanRegion = new HumanRegion();
    } else {
      this.humanRegion.setHumanRegionX(0);
      this.humanRegion.setHumanRegionY(0);
      this.humanRegion.setHumanRegionW(0);
      this.humanRegion.setHumanRegionH(0);
    }

    NativeMedia.getInstance().getStreamRegionInfByTimeStamp(this.liveStreamId, timestamp, this.humanRegion);

    if ((this.humanRegion.getHumanRegionH() > 0) && (this.humanRegion.getHumanRegionW() > 0)) {
      if ((this.panAnimatorSet != null) && (this.panAnimatorSet.isRunning())) {
        this.panAnimatorSet.pause();
      }
      if (this.panResetRunnable == null) {
        this.panResetRunnable = new PanResetRunnable();
      }
      this.mainHandler.removeCallbacks(this.panResetRunnable);
      this.mainHandler.postDelayed(this.panResetRunnable, 5000L);

      // Integer division happens first: width 2560 and x 40 give 25 × 40 = 1000 pixels, not 1024.
      this.humanRegion.setHumanRegionX(
           ( zoomedWidth / 100 * this.humanRegion.getHumanRegionX()));
      this.humanRegion.setHumanRegionY(
              ( zoomedHeight / 100 * this.humanRegion.getHumanRegionY()));
      this.humanRegion.setHumanRegionW(
              (zoomedWidth / 100 * this.humanRegion.getHumanRegionW()));
      this.humanRegion.setHumanRegionH(
             ( zoomedHeight / 100 * this.humanRegion.getHumanRegionH()));

      clampZoom();
      // A person whose centre lies right of the view's centre shifts the picture left by the
      // difference: x 1000 and w 400 give centre 1200, and a 1280 view gives 1200 - 640 = 560, so
      // the target is -560.
      float xCenterOffset = this.humanRegion.getHumanRegionX() + this.humanRegion.getHumanRegionW() / 2.0F;
      int horizontalPanTarget = (xCenterOffset > ( this.viewWidth / 2.0F)) ? (int) (-1.0F * (xCenterOffset - ( this.viewWidth / 2.0F))) : 0;

      float yCenterOffset = this.humanRegion.getHumanRegionH() / 2.0F;
      // zoomedHeight - y - h/2 measures the centre from the bottom edge, where the viewport origin
      // lies, and h/2 × (1 - 1/zoom) is added. For height 1440, y 400, h 200 and zoom 2 this is
      // 940 + 50 = 990, and a 720 view gives a target of -(990 - 360) = -630.
      double verticalPanTarget = (this.zoomedHeight - this.humanRegion.getHumanRegionY() - yCenterOffset) +
              ((double) yCenterOffset - (double) yCenterOffset / this.zoomLevel);

      int verticalPanOffset = (verticalPanTarget > (double) (this.viewHeight / 2.0F)) ? (int) (-1.0D * (verticalPanTarget - (double) (this.viewHeight / 2.0F))) : 0;

      // -30 in both targets is the constructor value, so the first animation starts from the
      // current pan.
      if ((this.panTargetX == -30) && (this.panTargetY == -30)) {
        this.panTargetX = this.panX;
        this.panTargetY = this.panY;
      }

      this.panStartX = this.panTargetX;
      this.panStartY = this.panTargetY;
      this.panTargetX = horizontalPanTarget;
      this.panTargetY = verticalPanOffset;

      if (this.panTargetX > 0) {
        this.panTargetX = 0;
      }
      if (this.panTargetY > 0) {
        this.panTargetY = 0;
      }
      if (this.panTargetX < -(this.zoomedWidth - this.viewWidth)) {
        this.panTargetX = (-(this.zoomedWidth - this.viewWidth));
      }
      if (this.panTargetY < -(this.zoomedHeight - this.viewHeight)) {
        this.panTargetY = (-(this.zoomedHeight - this.viewHeight));
      }
      if (this.panAnimRunnable == null) {
        this.panAnimRunnable = new PanAnimationRunnable();
      }
      this.mainHandler.post(this.panAnimRunnable);
    } else {
      this.humanRegionActive = false;
    }
  }

  boolean switchingToTele;

  private boolean regionModelOpened;

  public void setZoom(double newZoomScale, boolean resetZoom, LensSwitchCallback callback) {
    this.lensCallback = callback;
    applyZoomScale(newZoomScale, resetZoom);
  }

  /**
   * Runs on the GL thread. It picks the lens by comparing the request with focalRatio, then sets
   * renderScale. On the tele side only the zoom above focalRatio - 1 is applied: ratio 3 and
   * request 4 give 4 + 1 - 3 = 2, while request 2 stays at 2. A reset sets 1 and returns before
   * this math, and results below 1 become 1.
   */
  private void applyZoomScale(final double newZoomScale, final boolean resetZoom) {
    this.glSurfaceView.queueEvent(new Runnable() {
      @Override
      public void run() {
        Log.e("GlRenderer212", "scale:" + newZoomScale + " quotient:" + focalRatio + " curLensId:" + currentLensId +
                "  lensID1:" + wideLensId + " lensID2:" + teleLensId + " zoomScale:" + renderScale);
        if (newZoomScale < focalRatio) {
          if (currentLensId != wideLensId) {
            switchLens(wideLensId, resetZoom);
          } else if (resetZoom) {
            renderScale = 1.0D;
          }
        } else if (currentLensId != teleLensId) {
          switchLens(teleLensId, resetZoom);
        } else if (resetZoom) {
          renderScale = 1.0D;
        }

        if (resetZoom) {
          return;
        }
        if ((switchingToTele) && ((newZoomScale + 1.0D) > focalRatio)) {
          renderScale = (newZoomScale + 1.0D - focalRatio);
        } else {
          renderScale = newZoomScale;
        }
        if (renderScale < 1.0D) {
          renderScale = 1.0D;
        }
      }
    });
  }

  private void scheduleLensSwitch(final int selectedLensId, final boolean resetZoom) {
    this.mainHandler.postDelayed(new ZoomStepRunnable(this, selectedLensId, resetZoom), 100L);
  }

  /**
   * The GL thread applies the new level on its next drawn frame through updateZoomViewport.
   */
  public void setZoomLevel(double zoomAbsolute) {
    zoomLevel = zoomAbsolute;
    clampZoom();
    scheduleZoomUnlock();
    zoomChanged = true;
    panChanged = false;
  }

  /**
   * Relative change, clamped afterwards: 2.5 + 0.8 = 3.3 becomes 3.0.
   */
  public void zoomBy(float zoomRelative) {
    zoomLevel += zoomRelative;
    clampZoom();
    scheduleZoomUnlock();
    zoomChanged = true;
    panChanged = false;
  }

  /**
   * Auto-pan moves one panStep in the current direction, and flipDirection lets edges reverse it.
   * With resetPtz, or while panStep is still 0, the call only recomputes panStep from the current
   * overflow.
   */
  public void stepPtz(boolean flipDirection, boolean resetPtz) {
    if ((!resetPtz) && (this.panStep != 0)) {
      this.toggleDirection = flipDirection;
      applyPtz(this.ptzDirection, this.panStep);
    } else {
      Objects.toString(this.ptzDirection);
      this.panStep = Math.round((this.zoomedWidth - this.viewWidth) / 250.0F);
    }
  }

  /**
   * Every call, even while zoom-locked, pushes the 5 s view reset back. LEFT raises the x offset,
   * so the picture moves right and more of its left side shows; UP lowers the y offset, so the
   * picture moves down and more of its top shows. Other enum values change no offset but still
   * mark a pan.
   */
  private void applyPtz(PTZCtrlTypeEnum direction, int stepSize) {
    if (this.panResetRunnable == null) {
      this.panResetRunnable = new PanResetRunnable();
    }
    mainHandler.removeCallbacks(this.panResetRunnable);
    mainHandler.postDelayed(this.panResetRunnable, 5000L);
    if (this.zoomLocked) {
      return;
    }
    switch (direction) {
      default:
        break;
      case UP:
        this.ptzOffsetY -= stepSize;
        break;
      case DOWN:
        this.ptzOffsetY += stepSize;
        break;
      case LEFT:
        this.ptzOffsetX += stepSize;
        break;
      case RIGHT:
        this.ptzOffsetX -= stepSize;
    }
    this.panChanged = true;
  }

  /**
   * Hardware decoding needs API 21 or later; any old decoder is flushed, stopped and released
   * first. The new decoder reports its output layout through onSemiPlanarChanged, and any
   * exception falls back to software decoding.
   */
  private void initHardDecoder(boolean h265, int width, int height) {
    try {
      this.hardwareDecode = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
      if (this.hardwareDecode) {
        if (null != this.hardwareDecoder) {
          this.hardwareDecoder.flush();
          this.hardwareDecoder.stop();
          this.hardwareDecoder.release();
          this.hardwareDecoder = null;
        }
        this.hardwareDecoder = new HardwareDecoder(h265, true);
        this.hardwareDecoder.setListener(this);
        this.hardwareDecoder.configure(width, height);
        this.decodeErrorCount = 0;
      }
    } catch (Exception localException) {
      localException.printStackTrace();
      ZJLog.e(this.TAG, "create hard_decoder fail: " + localException.getMessage());
      this.hardwareDecode = false;
    }
  }

  /**
   * Called by the decoder; true makes onDrawFrame use the two-texture program.
   */
  @Override
  public void onSemiPlanarChanged(boolean semiPlanar) {
    this.semiPlanarChroma = semiPlanar;
  }

  private ZJMediaRenderView renderView;
  private ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback;

  private PTZCtrlTypeEnum ptzDirection;
  private int gestureState;

  /**
   * States 1 and 2 queue applyZoomViewport on the GL thread: 1 records the touch anchor and 2
   * moves the picture. State 3 makes the current anchor the starting point for the next gesture.
   * Other values only store the state.
   */
  public void setGestureState(int gestureState) {
    this.gestureState = gestureState;
    if ((gestureState == 1) || (gestureState == 2)) {
      this.glSurfaceView.queueEvent(getApplyZoomRunnable());
    } else if (gestureState == 3) {
      this.lastDragX = this.currentDragX;
      this.lastDragY = this.currentDragY;
    }
  }

  private GLRenderer.VideoRenderType renderType;

  private void clampZoom() {
    if (this.zoomLevel < 1.0D) {
      this.zoomLevel = 1.0D;
    }
    if (this.zoomLevel > 3.0D) {
      this.zoomLevel = 3.0D;
    }
  }

  public void setLiveStreamId(int liveStreamId) {
    this.liveStreamId = liveStreamId;
  }

  /**
   * A stream id of 0 or less keeps onDrawFrame from drawing.
   */
  public void setLiveStream(int liveStreamId, boolean smoothPlayback) {
    this.liveStreamId = liveStreamId;
    this.smoothPlayback = smoothPlayback;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public void setRenderView(ZJMediaRenderView renderView) {
    this.renderView = renderView;
  }

  /**
   * Frame flags are reset and the decoder is released on the GL thread.
   */
  public void stopDecoder() {
    // Clearing regionModelOpened makes the next decoded frame enable the region model again. With
    // hardwareDecode cleared, the stream path decodes in software until setVideoParamInfo creates
    // a new decoder.
    this.glSurfaceView.queueEvent(new Runnable() {
      @Override
      public void run() {
        regionModelOpened = false;
        frameReady = false;
        if (null != hardwareDecoder) {
          hardwareDecoder.flush();
          hardwareDecoder.stop();
          hardwareDecoder.release();
          hardwareDecoder = null;
          hardwareDecode = false;
        }
      }
    });
  }

  /**
   * Unlike stopDecoder, this only flushes and stops the decoder; it keeps the decoder object and
   * hardwareDecode.
   */
  public void resetDecoder() {
    this.glSurfaceView.queueEvent(new Runnable() {
      @Override
      public void run() {
        regionModelOpened = false;
        BottomVideoRenderer.this.frameReady = false;
        if (hardwareDecoder != null) {
          hardwareDecoder.flush();
          hardwareDecoder.stop();
        }
      }
    });
  }

  public int getStreamHandle() {
    return this.streamHandle;
  }

  /**
   * Drops the render view and every queued main-handler task, then nulls the frame arrays, so
   * decodeFromStream returns -1 from then on. The decoder itself is released later, when
   * stopDecoder's queued task runs on the GL thread.
   */
  public void release() {
    try {
      this.renderView = null;
      stopDecoder();
      if (this.context != null) {
        this.context = null;
      }
      Handler localHandler = this.mainHandler;
      if (localHandler != null) {
        localHandler.removeCallbacksAndMessages(null);
      }
      this.rawFrame = null;
      this.yPlane = null;
      this.uPlane = null;
      this.uvPlane = null;
      this.vPlane = null;
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  /**
   * The next setVideoParamInfo with changed parameters then resizes the planes and decodedSize.
   */
  public void markSizeChanged() {
    this.resetSizePending = true;
  }

  /**
   * Takes effect at the next onSurfaceChanged.
   */
  public void setRenderType(GLRenderer.VideoRenderType videoRenderType) {
    this.renderType = videoRenderType;
  }
}
