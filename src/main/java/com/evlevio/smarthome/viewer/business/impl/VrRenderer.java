/*
 * Each onDrawFrame, on the GL thread, first runs the tasks posted through the VrDispatcher. decode
 * then pulls the current stream's next YUV 4:2:0 frame from the SDK straight into three byte
 * planes. The planes are uploaded as one-byte luminance textures and drawn on a full-screen quad,
 * whose fragment shader does the fisheye lookup and the colour conversion. The planes, frame size,
 * frameReady and the view angles yaw, pitch and fov are guarded by this object's monitor, because
 * configureFrame, release, captureBitmap, setDirection and the Controller's listener can reach
 * them from outside the GL thread. Frames show only after startStream gets a positive stream id,
 * configureFrame gets a positive size and onSurfaceCreated has built the program.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRTouchState;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a fisheye camera's stream as a view into its hemisphere: each pixel of the screen is a
 * direction seen from the lens, looked up in the round fisheye picture (equidistant projection).
 * SideHemisphereCamber looks at a ceiling-mounted lens from below, SideHemisphereEx at a
 * wall-mounted one. Drags turn the view, pinches and the joystick zoom it, and with the render
 * flag set the view turns by itself (cruise).
 */
public class VrRenderer implements GLSurfaceView.Renderer {

    private static final String TAG = "VrRenderer";

    /**
     * Passes each quad corner through unchanged and hands the fragment shader its screen point,
     * from -1 to 1 on both axes, as vScreen.
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 aPosition;\n"
                    + "varying vec2 vScreen;\n"
                    + "void main() {\n"
                    + "  vScreen = aPosition;\n"
                    + "  gl_Position = vec4(aPosition, 0.0, 1.0);\n"
                    + "}\n";

    /** Screen point -> direction (yaw, pitch, field of view) -> fisheye picture point -> RGB. */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vScreen;\n"
                    + "uniform sampler2D yTex;\n"
                    + "uniform sampler2D uTex;\n"
                    + "uniform sampler2D vTex;\n"
                    + "uniform float yaw;\n"
                    + "uniform float pitch;\n"
                    + "uniform float fov;\n"
                    + "uniform float aspect;\n"
                    + "uniform float wall;\n"
                    + "void main() {\n"
                    + "  vec3 d = normalize(vec3(vScreen.x * aspect * fov, vScreen.y * fov, 1.0));\n"
                    + "  float cp = cos(pitch); float sp = sin(pitch);\n"
                    + "  d = vec3(d.x, d.y * cp - d.z * sp, d.y * sp + d.z * cp);\n"
                    + "  float cy = cos(yaw); float sy = sin(yaw);\n"
                    + "  d = vec3(d.x * cy + d.z * sy, d.y, -d.x * sy + d.z * cy);\n"
                    + "  if (wall < 0.5) { d = vec3(d.x, d.z, -d.y); }\n"
                    + "  float theta = acos(clamp(d.z, -1.0, 1.0));\n"
                    + "  if (theta > 1.5708) { gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0); return; }\n"
                    + "  float r = theta / 1.5708 * 0.5;\n"
                    + "  float phi = atan(d.y, d.x);\n"
                    + "  vec2 tc = vec2(0.5 + r * cos(phi), 0.5 - r * sin(phi));\n"
                    + "  float y = texture2D(yTex, tc).r;\n"
                    + "  float u = texture2D(uTex, tc).r - 0.5;\n"
                    + "  float v = texture2D(vTex, tc).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                    + "}\n";

    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
     * so the four vertices form two triangles that cover the whole view.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final Context context;
    private final GLSurfaceView glSurfaceView;
    private final String deviceId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Controller controller;
    private final FloatBuffer quad;

    /**
     * SideHemisphereEx selects the wall mapping; any other mode, null included, is drawn as a
     * ceiling lens.
     */
    private VRMode vrMode;
    private VrDispatcher dispatcher;
    private ZJMediaRenderView.FirstVideoFrameShowCallback firstFrameCallback;
    private ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback;
    /**
     * Written by callers and read on the GL thread; zero or less means there is no stream, and
     * decode does nothing.
     */
    private volatile int streamId;
    private volatile boolean renderFlag;
    private boolean firstFrameShown;

    private int frameWidth;
    private int frameHeight;
    private byte[] yPlane;
    private byte[] uPlane;
    private byte[] vPlane;
    private final int[] frameSize = new int[2];
    private final int[] decodeInfo = new int[4];
    /**
     * True once a frame of the configured size is in the planes; guarded by the monitor.
     */
    private boolean frameReady;

    private int program;
    private final int[] textures = new int[3];
    /**
     * Starts at 1 so the aspect stays finite before onSurfaceChanged runs.
     */
    private int viewWidth = 1;
    private int viewHeight = 1;

    /** View direction in radians and field of view (tan of half the angle). */
    private float yaw;
    /**
     * The default of 0.6 rad looks away from the lens axis. Traced for the screen centre on a
     * ceiling lens with yaw 0: the direction (0, -0.565, 0.825) becomes (0, 0.825, 0.565), theta =
     * acos(0.565) ≈ 0.97, r ≈ 0.31 and phi = 90°, so the sample is taken at texture point (0.5,
     * 0.19).
     */
    private float pitch = 0.6f;
    /**
     * A fov of 1 puts the screen edge at tan 45°, so a square view spans 90°; the clamps of 0.3
     * and 2.0 give half-angles of about 17° and 63°.
     */
    private float fov = 1.0f;

    /**
     * No GL calls are made here; GL objects are made in onSurfaceCreated, on the GL thread.
     */
    public VrRenderer(Context context, GLSurfaceView glSurfaceView, String deviceId, VRMode vrMode) {
        this.context = context;
        this.glSurfaceView = glSurfaceView;
        this.deviceId = deviceId;
        this.vrMode = vrMode;
        this.controller = new Controller(context);
        // A direct buffer in native order, 4 bytes per float, because GL reads vertex data from it
        // outside the Java heap; position(0) makes GL read from the first corner.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    public Controller getController() {
        return controller;
    }

    public void setDispatcher(VrDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setFirstFrameCallback(ZJMediaRenderView.FirstVideoFrameShowCallback callback) {
        this.firstFrameCallback = callback;
    }

    public void setTimeStampChangedCallback(ZJMediaRenderView.TimeStampChangedCallback callback) {
        this.timeStampChangedCallback = callback;
    }

    public void setVrMode(VRMode mode) {
        this.vrMode = mode;
    }

    /** With the flag set the view turns slowly by itself. */
    public void setRenderFlag(boolean flag) {
        this.renderFlag = flag;
    }

    /** Sizes the planes for the stream's picture; angle is the lens's mounting angle in degrees. */
    public synchronized void configureFrame(int width, int height, float angle, StreamDescBean streamDesc) {
        // A size of zero or less is ignored, so the old planes and frameReady stay as they were.
        if (width <= 0 || height <= 0) {
            return;
        }
        frameWidth = width;
        frameHeight = height;
        // Planes for 4:2:0 YUV: 1280 by 720, for example, gives 921600 bytes of Y and 230400 bytes
        // each of U and V.
        yPlane = new byte[width * height];
        uPlane = new byte[width * height / 4];
        vPlane = new byte[width * height / 4];
        // The view's yaw restarts at the mounting angle, so 90 gives pi/2; on a size change decode
        // passes the current yaw back in degrees, which keeps the view's direction.
        yaw = (float) Math.toRadians(angle);
        // The new planes hold no picture yet, so drawing and captureBitmap wait until decode fills
        // them.
        frameReady = false;
    }

    /**
     * Sets only the stream: decode still needs planes from configureFrame, and the next decoded
     * frame fires the first-frame callback again.
     */
    public void startStream(int streamId) {
        this.streamId = streamId;
        firstFrameShown = false;
    }

    /**
     * Stops decode from pulling frames; frameReady is left set, so the last picture keeps being
     * drawn.
     */
    public void stopRender() {
        this.streamId = 0;
    }

    /** The next frame shown counts as the first one again. */
    public void resetDecodeFlags() {
        firstFrameShown = false;
        frameReady = false;
    }

    /**
     * With the planes dropped, decode returns before asking the SDK, and drawing and capture stop;
     * configureFrame must run again before any frame shows.
     */
    public synchronized void release() {
        streamId = 0;
        yPlane = null;
        uPlane = null;
        vPlane = null;
        frameReady = false;
    }

    /**
     * Each joystick step is 0.1 rad, about 5.7°. Up lowers pitch, and ScalePlus zooms in by
     * dividing fov by 1.1. A direction not listed does nothing.
     */
    public void setDirection(VRVirtualJoysticDirection direction) {
        final float step = 0.1f;
        switch (direction) {
            case Up:
                turn(0, -step);
                break;
            case Down:
                turn(0, step);
                break;
            case Left:
                turn(-step, 0);
                break;
            case Right:
                turn(step, 0);
                break;
            case ScalePlus:
                zoom(1.1f);
                break;
            case ScaleSub:
                zoom(1 / 1.1f);
                break;
        }
    }

    /**
     * Called for cruise on the GL thread and from the joystick and touch listener, hence the lock.
     * Yaw grows without bound, which the shader's cos and sin absorb. Pitch is clamped to 0 to 1.5
     * rad, so 1.45 plus 0.1 gives 1.5.
     */
    private synchronized void turn(float dYaw, float dPitch) {
        yaw += dYaw;
        pitch = Math.max(0f, Math.min(1.5f, pitch + dPitch));
    }

    /**
     * Dividing by a factor above 1 narrows the view: 1.0 / 1.1 ≈ 0.91, and the result is clamped
     * to 0.3 to 2.0.
     */
    private synchronized void zoom(float factor) {
        fov = Math.max(0.3f, Math.min(2.0f, fov / factor));
    }

    /** The picture as the lens sees it (the whole fisheye circle), or null before the first frame. */
    public synchronized Bitmap captureBitmap() {
        // Null before any frame is decoded, after configureFrame or resetDecodeFlags until the
        // next frame arrives, and after release.
        if (!frameReady || yPlane == null) {
            return null;
        }
        // NV21 is the full Y plane followed by V,U byte pairs, w*h*3/2 bytes in all; the loop
        // bound also keeps the pairs inside the array.
        byte[] nv21 = new byte[frameWidth * frameHeight * 3 / 2];
        System.arraycopy(yPlane, 0, nv21, 0, frameWidth * frameHeight);
        int offset = frameWidth * frameHeight;
        for (int i = 0; i < uPlane.length && offset + 2 * i + 1 < nv21.length; i++) {
            nv21[offset + 2 * i] = vPlane[i];
            nv21[offset + 2 * i + 1] = uPlane[i];
        }
        // YuvImage only compresses to JPEG, so the frame takes a JPEG round trip at quality 100 to
        // become a Bitmap; the method's lock keeps decode from writing the planes meanwhile.
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, frameWidth, frameHeight, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread whenever a new GL context is made, which rebuilds the program and
        // the textures; a failed build leaves program at 0, and drawing is then skipped.
        program = buildProgram();
        GLES20.glGenTextures(3, textures, 0);
        for (int t : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge with no mipmaps lets OpenGL ES 2 sample textures whose sides are not
            // powers of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Kept at least 1 so that the aspect and drag divisions never divide by zero.
        viewWidth = Math.max(1, width);
        viewHeight = Math.max(1, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Posted tasks run first, so the state they change applies to this frame.
        if (dispatcher != null) {
            dispatcher.runPending();
        }
        decode();
        if (renderFlag) {
            // Cruise turns the view 0.005 rad per drawn frame, so a full turn takes about 1257
            // frames.
            turn(0.005f, 0);
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Held while uploading and reading the angles, so that configureFrame, release or a touch
        // cannot swap the planes or change yaw, pitch and fov mid-frame.
        synchronized (this) {
            if (!frameReady || program == 0) {
                return;
            }
            // Y is full size, while U and V are half size on each axis; each is one byte per texel
            // as GL_LUMINANCE, which the shader reads from the red channel.
            upload(0, yPlane, frameWidth, frameHeight);
            upload(1, uPlane, frameWidth / 2, frameHeight / 2);
            upload(2, vPlane, frameWidth / 2, frameHeight / 2);
            // The program turns the looked-up Y, U and V into RGB with the full-range BT.601
            // coefficients 1.402, 0.344, 0.714 and 1.772.
            GLES20.glUseProgram(program);
            // The sampler uniforms name texture units 0, 1 and 2, the same indexes that upload
            // binds Y, U and V to.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "yTex"), 0);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 1);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "vTex"), 2);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "yaw"), yaw);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "pitch"), pitch);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "fov"), fov);
            // Stretches screen x by width over height so pixels stay square; 1920 by 1080, for
            // example, gives 1.78.
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "aspect"), viewWidth / (float) viewHeight);
            // For any mode other than SideHemisphereEx, the shader swaps the direction to (x, z,
            // -y), so a view with pitch 0 looks at the rim of a ceiling lens's picture rather than
            // at its centre.
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "wall"), vrMode == VRMode.SideHemisphereEx ? 1f : 0f);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
    }

    /** Takes the stream's next decoded frame, if one is ready. */
    private void decode() {
        // The volatile id is read once, so the check and the SDK call use the same stream.
        int id = streamId;
        if (id <= 0) {
            return;
        }
        long timestamp;
        synchronized (this) {
            if (yPlane == null) {
                return;
            }
            // The SDK writes the decoded picture straight into the three planes, its size into
            // frameSize and its info into decodeInfo, whose first entry serves as the time stamp.
            int result = ZJViewerSdk.getInstance().getStreamInstance().getVideoDecodedFrame(0, id, yPlane, uPlane, vPlane, frameSize, decodeInfo);
            if (result != ErrorEnum.SUCCESS.intValue()) {
                return;
            }
            if (frameSize[0] > 0 && frameSize[1] > 0 && (frameSize[0] != frameWidth || frameSize[1] != frameHeight)) {
                // the stream changed its size: the planes follow, the next frame fills them
                configureFrame(frameSize[0], frameSize[1], (float) Math.toDegrees(yaw), null);
                // Returns without setting frameReady, since configureFrame cleared it; the view
                // stays blank until a frame of the new size decodes.
                return;
            }
            frameReady = true;
            timestamp = decodeInfo[0];
        }
        if (!firstFrameShown) {
            firstFrameShown = true;
            ZJLog.i(TAG, "first frame deviceId:" + deviceId + " stream:" + id);
            if (firstFrameCallback != null) {
                mainHandler.post(() -> firstFrameCallback.onFirstVideoFrameShow());
            }
        }
        // The callback is read into a local once, so the posted lambda uses it even if the setter
        // changes the field meanwhile.
        ZJMediaRenderView.TimeStampChangedCallback callback = timeStampChangedCallback;
        if (callback != null) {
            mainHandler.post(() -> callback.onTimeStampChanged(timestamp));
        }
        // Asks GLSurfaceView for another onDrawFrame, so the new planes get drawn and the next
        // frame is polled.
        glSurfaceView.requestRender();
    }

    /**
     * Re-specifies the whole texture on each call from the plane array, on the unit that the
     * matching sampler uniform points at.
     */
    private void upload(int index, byte[] plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(plane));
    }

    private static int buildProgram() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On a failed link the log is written and the program deleted, so callers get either a
        // linked program or 0.
        if (status[0] == 0) {
            ZJLog.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            ZJLog.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Turns touches on the VR view into turning and zooming it. */
    public class Controller {
        private final TouchGestureHandler touchHandler;
        private float lastX;
        private float lastY;

        Controller(Context context) {
            touchHandler = new TouchGestureHandler(context);
            // onScale sets fov to 1 / scale, so this range maps to fov from 0.33 to 2.0, inside
            // the 0.3 to 2.0 clamp; a scale of 1 gives a fov of 1.
            touchHandler.setScaleRange(new ScaleRange(0.5f, 3.0f, 1.0f, 1.0f));
            touchHandler.setListener(new TouchGestureHandler.GestureListener() {
                @Override
                public void onTouch(float x, float y, FlingVelocity velocity, int mode) {
                    // A new touch only records its point, so the view does not jump by the
                    // distance from where the last drag ended.
                    if (mode == VRTouchState.VRTouchStateBegan.intValue()) {
                        lastX = x;
                        lastY = y;
                        return;
                    }
                    // a full drag across the view turns it by about a quarter turn
                    float width = Math.max(1, viewWidth);
                    // Both axes divide by the width: dragging left 200 px on a 1000 px view raises
                    // yaw by 0.3 rad.
                    turn((lastX - x) / width * 1.5f, (lastY - y) / width * 1.5f);
                    lastX = x;
                    lastY = y;
                }

                @Override
                public void onScale(float scale) {
                    synchronized (VrRenderer.this) {
                        // A pinch sets fov outright from its scale rather than relative to the
                        // current fov, so any joystick zoom is replaced at the next pinch; the
                        // 0.01 floor keeps the division finite.
                        fov = Math.max(0.3f, Math.min(2.0f, 1.0f / Math.max(0.01f, scale)));
                    }
                }

                @Override
                public void onDoubleTap2() {
                    // A double tap restores the starting fov and pitch and keeps the yaw.
                    synchronized (VrRenderer.this) {
                        fov = 1.0f;
                        pitch = 0.6f;
                    }
                }
            });
        }

        public TouchGestureHandler getTouchHandler() {
            return touchHandler;
        }
    }
}
