package com.evlevio.smarthome.viewer.business.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evlevio.smarthome.viewer.bean.HumanRegion;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.MediaFileBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

import com.evlevio.smarthome.viewer.business.impl.StandInEngine.Beans;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.MediaStream;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.SimCamera;
import com.evlevio.smarthome.viewer.business.impl.StandInEngine.SimEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.evlevio.smarthome.viewer.business.impl.StandInEngine.DAY_FORMAT;
import static com.evlevio.smarthome.viewer.business.impl.StandInEngine.TIME_FORMAT;
import static com.evlevio.smarthome.viewer.business.impl.StandInEngine.props;

/**
 * Stand-in for the camera engine's media face (NativeMedia of libbusiness.so and its FFmpeg
 * decoders): live, SD-card, cloud and local-file streams, their decoding, talk-back, MP4 recording,
 * and the lists of events, snapshots and recordings (SD card and cloud). Streams of the simulated
 * cameras deliver generated frames (a grey gradient with a moving bar) at the camera's frame rate
 * and silence; snapshots and downloads are pictures of such frames; the lists come from the
 * camera's motion schedule ({@link StandInEngine#events}).
 */
public final class NativeMedia {

    /** Sample rate of the talk-back audio AudioDevice pushes. */
    public static int pushAudioSampleRate = 8000;
    /** When set, AudioDevice dumps played and recorded audio to files (a debugging switch). */
    public static boolean dumpAudio = false;

    private static boolean ottDecode;

    private static final NativeMedia INSTANCE = new NativeMedia();
    private static final int SUCCESS = ErrorEnum.SUCCESS.intValue();
    private static final int ERR = ErrorEnum.ERR.intValue();
    private static final int TRY_AGAIN = ErrorEnum.ERR_TRYAGAIN.intValue();
    /** Length of one recording segment on the SD card, and of a cloud clip. */
    private static final long SEGMENT_MS = 10 * 60_000L;
    private static final long CLIP_MS = 30_000L;

    private final StandInEngine e = StandInEngine.get();
    private long decoderHandles = 1;
    private int pushWidth;
    private int pushHeight;

    private NativeMedia() {
    }

    public static NativeMedia getInstance() {
        return INSTANCE;
    }

    /** TV boxes decode differently; the generated frames are the same either way. */
    public static void setOTTDeviceDecodeFlag(boolean flag) {
        ottDecode = flag;
    }

    public void init() {
    }

    public void destroy() {
        synchronized (e.lock) {
            for (MediaStream s : e.streams.values()) {
                s.closed = true;
            }
            e.streams.clear();
        }
    }

    // ********************* opening and closing streams *********************

    /** A live stream of a reachable, online camera; -1 otherwise. CREATE follows when it plays. */
    public int openLiveStream(String deviceId, int streamType, int reserved, int streamIndex) {
        return openLiveStreamEx(deviceId, streamType, streamIndex, reserved);
    }

    public int openLiveStreamEx(String deviceId, int streamType, int camId, int streamIndex) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online || !e.started) {
                return -1;
            }
            MediaStream s = e.openStream("live", deviceId, Math.max(0, camId));
            if (streamIndex > 0) {
                // the sub stream: half the size
                s.width = c.width / 2;
                s.height = c.height / 2;
            }
            created(s);
            return s.id;
        }
    }

    /** Playback from the SD card from a time ("yyyy-MM-dd HH:mm:ss"). */
    public int openRecordStream(String deviceId, int camId, String time) {
        return openPlayback("record", deviceId, camId, time);
    }

    /** Playback of the cloud's recordings from a time. */
    public int openCloudStream(String deviceId, int camId, String time) {
        return openPlayback("cloud", deviceId, camId, time);
    }

    private int openPlayback(String kind, String deviceId, int camId, String time) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            long t = StandInEngine.parse(time);
            if (c == null || t < 0 || !e.started) {
                return -1;
            }
            if ("record".equals(kind) && (!c.online || c.sdCardMb <= 0)) {
                return -1;
            }
            MediaStream s = e.openStream(kind, deviceId, Math.max(0, camId));
            s.day = StandInEngine.format(t, DAY_FORMAT);
            s.startPosition = t - StandInEngine.startOfDay(t);
            created(s);
            return s.id;
        }
    }

    /** A file written by startRecordMP4 or a download. */
    public int openLocalFileStream(String path) {
        synchronized (e.lock) {
            LocalFileParam p = getLocalFileParam(path);
            if (p == null) {
                return -1;
            }
            MediaStream s = e.openStream("file", null, 0);
            s.width = Beans.intOf(Beans.get(p, "width"), 1280);
            s.height = Beans.intOf(Beans.get(p, "height"), 720);
            s.durationMs = Beans.intOf(Beans.get(p, "duration"), 0) * 1000L;
            created(s);
            return s.id;
        }
    }

    private void created(MediaStream s) {
        e.schedule(100, () -> {
            if (!s.closed) {
                e.answer("onMediaStreamState", s.id, VODTypeEnum.CREATE.intValue(), SUCCESS);
            }
        });
    }

    public void closeStream(int streamId) {
        synchronized (e.lock) {
            MediaStream s = e.streams.remove(streamId);
            if (s == null) {
                return;
            }
            s.closed = true;
            if (s.recordFile != null) {
                finishRecording(s);
            }
            e.schedule(0, () -> e.answer("onMediaStreamState", s.id, VODTypeEnum.CLOSE.intValue(), SUCCESS));
        }
    }

    public void pauseStream(int streamId, int avFlag) {
        synchronized (e.lock) {
            MediaStream s = e.streams.get(streamId);
            if (s != null && s.pausedAt < 0) {
                s.pausedAt = System.currentTimeMillis();
            }
        }
    }

    public void resumeStream(int streamId, int avFlag) {
        synchronized (e.lock) {
            MediaStream s = e.streams.get(streamId);
            if (s != null && s.pausedAt >= 0) {
                s.pausedTotal += System.currentTimeMillis() - s.pausedAt;
                s.pausedAt = -1;
            }
        }
    }

    /** Jumps a playback stream to a time of its day ("yyyy-MM-dd HH:mm:ss"). */
    public void seekStream(int streamId, String time) {
        synchronized (e.lock) {
            MediaStream s = e.streams.get(streamId);
            long t = StandInEngine.parse(time);
            if (s == null || t < 0 || "live".equals(s.kind)) {
                return;
            }
            restart(s, t - StandInEngine.startOfDay(t));
            s.day = StandInEngine.format(t, DAY_FORMAT);
        }
    }

    public int seekLocalFileStream(int streamId, int msec) {
        synchronized (e.lock) {
            MediaStream s = e.streams.get(streamId);
            if (s == null || !"file".equals(s.kind) || msec < 0 || msec > s.durationMs) {
                return ERR;
            }
            restart(s, msec);
            return 0;
        }
    }

    private static void restart(MediaStream s, long position) {
        s.startPosition = position;
        s.openedAt = System.currentTimeMillis();
        s.pausedTotal = 0;
        if (s.pausedAt >= 0) {
            s.pausedAt = s.openedAt;
        }
        s.framesDelivered = 0;
    }

    /** Fast or slow playback: 2 plays twice as fast. */
    public int setStreamPlayScale(int streamId, int camId, double scale) {
        synchronized (e.lock) {
            MediaStream s = e.streams.get(streamId);
            if (s == null || scale <= 0 || "live".equals(s.kind)) {
                return ERR;
            }
            long position = e.position(s);
            restart(s, position);
            s.scale = scale;
            return 0;
        }
    }

    /** How many streams the app shows at once (the engine sizes its buffers). */
    public int setStreamCnt(int count) {
        return count > 0 ? 0 : ERR;
    }

    // ********************* describing and decoding *********************

    public void getStreamDesc(int camId, int streamId, StreamDescBean bean) {
        if (bean == null) {
            return;
        }
        MediaStream s = e.streams.get(streamId);
        SimCamera c = s == null ? null : e.cameras.get(s.deviceId);
        int encType = (c != null && c.mjpeg ? VideoEncTypeEnum.JPEG : VideoEncTypeEnum.H264).intValue();
        int width = s == null ? 0 : s.width;
        int height = s == null ? 0 : s.height;
        int fps = s == null ? 0 : s.fps;
        Object video = Beans.get(bean, "videoParam");
        if (video == null) {
            video = Beans.instantiate(fieldType(bean, "videoParam"));
            Beans.set(bean, "videoParam", video);
        }
        Object audio = Beans.get(bean, "audioParam");
        if (audio == null) {
            audio = Beans.instantiate(fieldType(bean, "audioParam"));
            Beans.set(bean, "audioParam", audio);
        }
        if (video != null) {
            Beans.fill(video, props("encodeType", encType, "videoWidth", width,
                    "videoHeight", height, "frameRate", fps, "frameInterval", fps * 2));
        }
        if (audio != null) {
            Beans.fill(audio, props("encType", AudioEncTypeEnum.G711U.intValue(), "sampleRate", 8000,
                    "channel", 1, "depth", 16));
        }
        Beans.set(bean, "videoCircle", 0);
    }

    private static Class<?> fieldType(Object bean, String name) {
        for (Class<?> k = bean.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (java.lang.reflect.Field f : k.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(name)) {
                    return f.getType();
                }
            }
        }
        try {
            return bean.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).getReturnType();
        } catch (NoSuchMethodException ex) {
            return Object.class;
        }
    }

    public long initVideoDecoder(int encType) {
        synchronized (e.lock) {
            return decoderHandles++;
        }
    }

    public long initAudioDecoder(int encType, int sampleRate, int channel, int depth) {
        synchronized (e.lock) {
            return decoderHandles++;
        }
    }

    public void destroyVideoDecoder(long handle) {
    }

    public void destroyAudioDecoder(long handle) {
    }

    /**
     * The next decoded frame (I420) when one is due: SUCCESS with size[0..1] = width and height,
     * info[0] = its time in ms (of the day, or of the file), info[1] = frame rate, info[2] = frames
     * still buffered; ERR_TRYAGAIN while none is due.
     */
    public int getVideoDecodedFrame(int camId, int streamId, long decoder, byte[] y, byte[] u, byte[] v,
                                    int lastTimestamp, int[] size, int[] info) {
        MediaStream s = e.streams.get(streamId);
        if (s == null || s.closed) {
            return ERR;
        }
        int due = e.framesDue(s);
        if (s.pausedAt >= 0 && s.framesDelivered > 0 || s.framesDelivered >= due) {
            return TRY_AGAIN;
        }
        if ("file".equals(s.kind) && e.position(s) >= s.durationMs && s.framesDelivered > 0) {
            return TRY_AGAIN;
        }
        int n = s.framesDelivered++;
        StandInEngine.drawFrame(s, n, y, u, v);
        if (size != null && size.length >= 2) {
            size[0] = s.width;
            size[1] = s.height;
        }
        if (info != null) {
            if (info.length > 0) {
                info[0] = (int) e.position(s);
            }
            if (info.length > 1) {
                info[1] = s.fps;
            }
            if (info.length > 2) {
                info[2] = Math.max(0, due - s.framesDelivered);
            }
        }
        return SUCCESS;
    }

    public int getVideoDecodedFrameEx(int camId, int streamId, long decoder, byte[] y, byte[] u, byte[] v,
                                      int lastTimestamp, int[] size, double skip, int[] info) {
        return getVideoDecodedFrame(camId, streamId, decoder, y, u, v, lastTimestamp, size, info);
    }

    /**
     * Encoded frames. A camera whose video is MJPEG hands out each frame when it is due as a JPEG:
     * SUCCESS with info[0] = its time in ms, info[1] = its length; ERR_TRYAGAIN while none is due.
     * H.264 the stand-in decodes itself (getVideoDecodedFrame) and hands out none of.
     */
    public int getVideoFrame(int camId, int streamId, byte[] frame, int[] info) {
        MediaStream s = e.streams.get(streamId);
        SimCamera c = s == null ? null : e.cameras.get(s.deviceId);
        if (c == null || !c.mjpeg || s.closed || frame == null || info == null || info.length < 2) {
            return TRY_AGAIN;
        }
        if (s.pausedAt >= 0 && s.framesDelivered > 0 || s.framesDelivered >= e.framesDue(s)) {
            return TRY_AGAIN;
        }
        byte[] jpeg = jpeg(s.width, s.height, e.position(s));
        s.framesDelivered++;
        if (jpeg.length > frame.length) {
            return ERR;
        }
        System.arraycopy(jpeg, 0, frame, 0, jpeg.length);
        info[0] = (int) e.position(s);
        info[1] = jpeg.length;
        return SUCCESS;
    }

    /** 20 ms of µ-law silence per call, at the pace of real time. */
    public int getAudioFrame(int streamId, byte[] frame, int[] info) {
        MediaStream s = e.streams.get(streamId);
        if (s == null || s.closed || frame == null) {
            return ERR;
        }
        int n = Math.min(frame.length, 160);
        if (!audioDue(s, n)) {
            return 0;
        }
        java.util.Arrays.fill(frame, 0, n, (byte) 0xFF);
        if (info != null && info.length > 0) {
            info[0] = n;
        }
        return n;
    }

    /** Decoded audio: 20 ms of silence (160 samples at 8000 Hz) per call, at the pace of real time. */
    public int getAudioDecodedFrameEx(int streamId, long decoder, short[] out) {
        MediaStream s = e.streams.get(streamId);
        if (s == null || s.closed || out == null) {
            return ERR;
        }
        int n = Math.min(out.length, 160);
        if (!audioDue(s, n)) {
            return 0;
        }
        java.util.Arrays.fill(out, 0, n, (short) 0);
        return n;
    }

    /** Waits until the stream's next n samples are due (at most 20 ms); false when paused. */
    private boolean audioDue(MediaStream s, int n) {
        if (s.pausedAt >= 0) {
            sleep(20);
            return false;
        }
        long dueAt = s.openedAt + s.pausedTotal + (s.audioDelivered * 1000L / 8000);
        long wait = dueAt - System.currentTimeMillis();
        if (wait > 0) {
            sleep(Math.min(20, wait));
            if (wait > 20) {
                return false;
            }
        }
        s.audioDelivered += n;
        return true;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    /** Where a person stands in the frame at a time: the generated frames show nobody. */
    public void getStreamRegionInfByTimeStamp(int streamId, int timestamp, HumanRegion region) {
        if (region != null) {
            Beans.fill(region, props("humanRegionX", 0, "humanRegionY", 0, "humanRegionW", 0, "humanRegionH", 0));
        }
    }

    public void setStreamReginModelOpenFlag(int streamId, int flag) {
    }

    // ********************* G.711 *********************

    /** 16-bit little-endian PCM to A-law; returns the bytes written. */
    public int encodeG711a(byte[] pcm, byte[] out) {
        int n = Math.min(pcm.length / 2, out.length);
        for (int i = 0; i < n; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = linearToALaw(sample);
        }
        return n;
    }

    /** 16-bit little-endian PCM to µ-law; returns the bytes written. */
    public int encodeG711u(byte[] pcm, byte[] out) {
        int n = Math.min(pcm.length / 2, out.length);
        for (int i = 0; i < n; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            out[i] = linearToULaw(sample);
        }
        return n;
    }

    private static byte linearToULaw(short sample) {
        final int bias = 0x84;
        final int clip = 32635;
        int s = sample;
        int sign = (s >> 8) & 0x80;
        if (sign != 0) {
            s = -s;
        }
        if (s > clip) {
            s = clip;
        }
        s += bias;
        int exponent = 7;
        for (int mask = 0x4000; (s & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (s >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    private static byte linearToALaw(short sample) {
        int s = sample;
        int sign = s >= 0 ? 0x80 : 0;
        if (s < 0) {
            s = -s - 1;
        }
        if (s > 32635) {
            s = 32635;
        }
        int exponent;
        int mantissa;
        if (s >= 256) {
            exponent = 7;
            for (int mask = 0x4000; (s & mask) == 0 && exponent > 1; mask >>= 1) {
                exponent--;
            }
            mantissa = (s >> (exponent + 3)) & 0x0F;
        } else {
            exponent = 0;
            mantissa = s >> 4;
        }
        return (byte) ((sign | (exponent << 4) | mantissa) ^ 0x55);
    }

    // ********************* talk-back and pushing *********************

    public void setPushAudioParam(int sampleRate, int channel, int depth, int encType) {
        pushAudioSampleRate = sampleRate;
    }

    public int setPushVideoParam(int width, int height, int encType) {
        if (width <= 0 || height <= 0) {
            return ERR;
        }
        pushWidth = width;
        pushHeight = height;
        return 0;
    }

    /** Talk-back to a camera: a push stream the camera plays (and the app hears nothing back). */
    public int startPushAudioStream(String deviceId) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                return -1;
            }
            MediaStream s = e.openStream("push", deviceId, 0);
            created(s);
            return s.id;
        }
    }

    /** Video and audio from the phone to a camera with a screen (video calls). */
    public int startPushStream(String deviceId, int streamType, int streamIndex) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                return -1;
            }
            MediaStream s = e.openStream("push", deviceId, 0);
            s.width = pushWidth;
            s.height = pushHeight;
            created(s);
            return s.id;
        }
    }

    public void stopPushAudioStream(int streamId) {
        closeStream(streamId);
    }

    /** The samples go to the camera's speaker; nobody listens there. */
    public void writePushAudioFrame(short[] pcm, int count, int sampleRate) {
    }

    public int writePushVideoFrame(byte[] frame, int typeAndLength, int timestamp) {
        return frame == null ? ERR : 0;
    }

    // ********************* recording a stream to a file *********************

    /** Starts writing a stream to an MP4 file; the result comes to the record listeners. */
    public void startRecordMP4(int streamId, String path) {
        synchronized (e.lock) {
            MediaStream s = e.streams.get(streamId);
            if (s == null || path == null) {
                e.schedule(0, () -> e.answer("onRecordMp4Result", ERR, path == null ? "" : path));
                return;
            }
            s.recordFile = path;
            s.recordStartedAt = System.currentTimeMillis();
        }
    }

    public void stopRecordMP4(int streamId) {
        synchronized (e.lock) {
            MediaStream s = e.streams.get(streamId);
            if (s != null && s.recordFile != null) {
                finishRecording(s);
            }
        }
    }

    private void finishRecording(MediaStream s) {
        String path = s.recordFile;
        long seconds = Math.max(1, (System.currentTimeMillis() - s.recordStartedAt) / 1000);
        s.recordFile = null;
        boolean ok = writeVideoFile(new File(path), s.width, s.height, (int) seconds);
        e.schedule(0, () -> e.answer("onRecordMp4Result", ok ? SUCCESS : ERR, path));
    }

    /**
     * The stand-in's video files: a small header naming size and length, then a picture of the
     * first frame, so a file can be reopened (openLocalFileStream) and shown (getLocalFileFirstFrame).
     */
    static boolean writeVideoFile(File file, int width, int height, int seconds) {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(("STANDIN-VIDEO " + width + " " + height + " " + seconds + "\n").getBytes("UTF-8"));
            out.write(jpeg(width / 4, height / 4, 0));
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /** Size, length and encoding of a video file the stand-in wrote; null for anything else. */
    public LocalFileParam getLocalFileParam(String path) {
        String[] header = header(path);
        if (header == null) {
            return null;
        }
        return Beans.make(LocalFileParam.class, props("width", Integer.parseInt(header[1]),
                "height", Integer.parseInt(header[2]), "duration", Integer.parseInt(header[3]),
                "encType", VideoEncTypeEnum.H264.intValue()));
    }

    private static String[] header(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            byte[] buf = new byte[64];
            int n = in.read(buf);
            if (n <= 0) {
                return null;
            }
            String line = new String(buf, 0, n, "UTF-8");
            int end = line.indexOf('\n');
            String[] parts = (end < 0 ? line : line.substring(0, end)).split(" ");
            return parts.length == 4 && parts[0].equals("STANDIN-VIDEO") ? parts : null;
        } catch (IOException | RuntimeException ex) {
            return null;
        }
    }

    /** The first frame of a video file as I420, into frame (size bytes at most). */
    public void getLocalFileFirstFrame(String path, byte[] frame, int size) {
        String[] header = header(path);
        if (header == null || frame == null) {
            return;
        }
        MediaStream s = new MediaStream();
        s.width = Integer.parseInt(header[1]);
        s.height = Integer.parseInt(header[2]);
        int ySize = s.width * s.height;
        byte[] y = new byte[Math.min(ySize, Math.min(size, frame.length))];
        StandInEngine.drawFrame(s, 0, y, null, null);
        System.arraycopy(y, 0, frame, 0, y.length);
        for (int i = y.length; i < Math.min(size, frame.length); i++) {
            frame[i] = (byte) 128;
        }
    }

    /** A recording made of MJPEG turned into H.264: the stand-in's files are the same either way. */
    public int formatMp4MJpegToH264(String src, String dst) {
        return copy(new File(src), new File(dst)) ? 0 : ERR;
    }

    /** Joins video files into one; its length is the sum of theirs. */
    public int mergeMediaFile(List<MediaFileBean> files, MediaFileBean target) {
        int width = 0;
        int height = 0;
        int seconds = 0;
        for (MediaFileBean f : files) {
            String[] header = header(filePath(f));
            if (header == null) {
                return ERR;
            }
            width = Integer.parseInt(header[1]);
            height = Integer.parseInt(header[2]);
            seconds += Integer.parseInt(header[3]);
        }
        String out = filePath(target);
        return out != null && width > 0 && writeVideoFile(new File(out), width, height, seconds) ? 0 : ERR;
    }

    private static String filePath(Object bean) {
        for (String name : new String[]{"filePath", "path", "fileUrl", "url", "fileName"}) {
            Object v = Beans.get(bean, name);
            if (v != null) {
                return String.valueOf(v);
            }
        }
        return null;
    }

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    // ********************* pictures *********************

    /** A JPEG of a generated frame; the shade changes with the seed. */
    static byte[] jpeg(int width, int height, long seed) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int shade = 60 + (int) (Math.abs(seed / 1000) % 120);
        canvas.drawColor(Color.rgb(shade, shade, shade));
        Paint bar = new Paint();
        bar.setColor(Color.WHITE);
        float x = (Math.abs(seed / 1000) * 8) % Math.max(1, width);
        canvas.drawRect(x, 0, x + Math.max(2, width / 40f), height, bar);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /** Writes a snapshot of a camera at a time into the engine's cache; its path, or null. */
    static String writeSnapshot(StandInEngine e, SimCamera c, String name, long time) {
        String dir = e.cachePath != null ? e.cachePath : e.dataPath;
        if (dir == null) {
            return null;
        }
        File file = new File(dir, "snap_" + c.deviceId + "_" + name.replaceAll("[^A-Za-z0-9_.-]", "_") + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(c.width / 4, c.height / 4, time));
            return file.getAbsolutePath();
        } catch (IOException ex) {
            return null;
        }
    }

    /** The cloud's picture container: version 0, picture count, two spare bytes, then per picture its size (4 bytes, little-endian) and bytes. */
    static boolean writeCloudPicture(File file, byte[] jpeg) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 1, 0, 0});
            int n = jpeg.length;
            out.write(new byte[]{(byte) n, (byte) (n >>> 8), (byte) (n >>> 16), (byte) (n >>> 24)});
            out.write(jpeg);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /** The file id of an event's picture in the cloud. */
    static String pictureId(String deviceId, int eventId) {
        return "pic_" + deviceId + "_" + eventId;
    }

    /** MB still free on a camera's card: every recorded minute takes about 8 MB, the oldest go first. */
    static int freeSdMb(SimCamera c) {
        long since = Math.max(c.poweredOnAt, c.sdFormattedAt);
        long used = (System.currentTimeMillis() - since) / 60_000L * 8;
        return (int) Math.max(c.sdCardMb / 10, c.sdCardMb - Math.min(used, c.sdCardMb));
    }

    /** A picture the camera takes now; answered through onGetLiveImage with its JPEG bytes. */
    public int getLiveStreamImage(String deviceId, int camId, int pictureType) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online) {
                e.answer("onGetLiveImage", id, null, ERR);
                return;
            }
            e.answer("onGetLiveImage", id, jpeg(c.width / 2, c.height / 2, System.currentTimeMillis()), SUCCESS);
        });
    }

    // ********************* events *********************

    private static long dayStart(String day) {
        long t = StandInEngine.parse(day);
        return t < 0 ? -1 : StandInEngine.startOfDay(t);
    }

    /** Events the camera uploaded on a day (from its time, when one is given), newest first. */
    public int getCloudEventList(String deviceId, String beginTime) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = StandInEngine.parse(beginTime);
            if (c == null || from < 0) {
                e.answer("onGetEventList", id, new ArrayList<>(), ERR);
                return;
            }
            long to = Math.min(System.currentTimeMillis(), StandInEngine.startOfDay(from) + 86_400_000L - 1);
            e.answer("onGetEventList", id, eventBeans(c, e.cloudEvents(c, from, to)), SUCCESS);
        });
    }

    /** Events on the camera's SD card on a day, newest first. */
    public int getLocalEventList(String deviceId, String beginTime) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = StandInEngine.parse(beginTime);
            if (c == null || !c.online || from < 0) {
                e.answer("onGetEventList", id, new ArrayList<>(), ERR);
                return;
            }
            long to = Math.min(System.currentTimeMillis(), StandInEngine.startOfDay(from) + 86_400_000L - 1);
            e.answer("onGetEventList", id, eventBeans(c, e.localEvents(c, from, to)), SUCCESS);
        });
    }

    /** Days with cloud events from a day up to today. */
    public int getCloudEventCalender(String deviceId, String beginDay) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(beginDay);
            if (c == null || from < 0) {
                e.answer("onGetEventCalendar", id, new ArrayList<>(), ERR);
                return;
            }
            e.answer("onGetEventCalendar", id, eventDays(e.cloudEvents(c, from, System.currentTimeMillis())), SUCCESS);
        });
    }

    public int getLocalEventCalender(String deviceId, String beginDay) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(beginDay);
            if (c == null || !c.online || from < 0) {
                e.answer("onGetEventCalendar", id, new ArrayList<>(), ERR);
                return;
            }
            e.answer("onGetEventCalendar", id, eventDays(e.localEvents(c, from, System.currentTimeMillis())), SUCCESS);
        });
    }

    /** Custom text the app attaches to cloud events (e.g. "answered"). */
    public int setCloudEventCustomMsg(String deviceId, String day, List<EventBean> events) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || events == null) {
                e.answer("onCommonResult", id, ERR);
                return;
            }
            for (EventBean event : events) {
                Object eid = Beans.get(event, "cloudEid");
                c.customEvents.add(props("eid", eid == null ? "" : String.valueOf(eid), "day", day, "event", event));
            }
            e.answer("onCommonResult", id, SUCCESS);
        });
    }

    private List<EventBean> eventBeans(SimCamera c, List<SimEvent> events) {
        List<EventBean> list = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            SimEvent ev = events.get(i);
            // eventId and eventType name the kind of detection; the event itself is told by its
            // cloud or SD-card id
            Map<String, Object> p = props("eventId", ev.eventType, "deviceId", c.deviceId,
                    "deviceName", c.device.get("deviceName"),
                    "createTime", StandInEngine.format(ev.time, TIME_FORMAT),
                    "endTime", StandInEngine.format(ev.time + CLIP_MS, TIME_FORMAT),
                    "eventType", ev.eventType, "ioTType", AIIoTTypeEnum.MOTION.intValue(), "ioTId", 0L,
                    "picFileID", pictureId(c.deviceId, ev.eventId));
            if (ev.cloud) {
                p.put("cloudEid", String.valueOf(ev.eventId));
            } else {
                p.put("localEid", String.valueOf(ev.eventId));
            }
            for (Map<String, Object> custom : c.customEvents) {
                if (String.valueOf(ev.eventId).equals(custom.get("eid"))) {
                    Object answered = Beans.get(custom.get("event"), "isAnswered");
                    if (answered != null) {
                        p.put("isAnswered", answered);
                    }
                }
            }
            list.add(Beans.make(EventBean.class, p));
        }
        return list;
    }

    private static List<String> eventDays(List<SimEvent> events) {
        TreeSet<Long> times = new TreeSet<>();
        for (SimEvent ev : events) {
            times.add(ev.time);
        }
        return StandInEngine.days(times);
    }

    // ********************* snapshots *********************

    /** The cloud's snapshots of a day (one per cloud event). */
    public int getCloudImageList(String deviceId, String day) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(day);
            if (c == null || from < 0) {
                e.answer("onImageList", id, new ArrayList<>(), ERR);
                return;
            }
            e.answer("onImageList", id, imageBeans(c, e.cloudEvents(c, from, Math.min(System.currentTimeMillis(), from + 86_399_999L))), SUCCESS);
        });
    }

    public int getCloudImageCalendar(String deviceId, String month) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(month);
            if (c == null || from < 0) {
                e.answer("onImageCalendar", id, new ArrayList<>(), ERR);
                return;
            }
            e.answer("onImageCalendar", id, eventDays(e.cloudEvents(c, from, System.currentTimeMillis())), SUCCESS);
        });
    }

    /** Snapshots on the SD card from a time, forwards (direction 0) or backwards in time. */
    public int getLocalImageList(String deviceId, int camId, int snapType, String beginTime, int direction) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long at = StandInEngine.parse(beginTime);
            if (c == null || !c.online || at < 0) {
                e.answer("onImageList", id, new ArrayList<>(), ERR);
                return;
            }
            long now = System.currentTimeMillis();
            List<SimEvent> events = direction == 0
                    ? e.localEvents(c, at, Math.min(now, StandInEngine.startOfDay(at) + 86_399_999L))
                    : e.localEvents(c, StandInEngine.startOfDay(at), at);
            e.answer("onImageList", id, imageBeans(c, events), SUCCESS);
        });
    }

    public int getLocalImageCalendar(String deviceId, int camId, String month) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(month);
            if (c == null || !c.online || from < 0) {
                e.answer("onImageCalendar", id, new ArrayList<>(), ERR);
                return;
            }
            e.answer("onImageCalendar", id, eventDays(e.localEvents(c, from, System.currentTimeMillis())), SUCCESS);
        });
    }

    private static List<ImageBean> imageBeans(SimCamera c, List<SimEvent> events) {
        List<ImageBean> list = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            SimEvent ev = events.get(i);
            list.add(Beans.make(ImageBean.class, props("imageName", pictureId(c.deviceId, ev.eventId),
                    "imageTime", StandInEngine.format(ev.time, TIME_FORMAT), "deviceId", c.deviceId)));
        }
        return list;
    }

    /** A snapshot from the SD card, into the engine's cache. */
    public int downloadLocalImage(String deviceId, int camId, String fileName) {
        return e.request(id -> {
            SimCamera c = e.reachable(deviceId);
            SimEvent ev = c == null ? null : eventOfPicture(c, fileName, false);
            String path = ev == null || !c.online ? null : writeSnapshot(e, c, fileName, ev.time);
            e.answer("onDownloadImage", id, path == null ? "" : path, path == null ? ERR : SUCCESS);
        });
    }

    /**
     * A snapshot from the cloud, in the cloud's picture container; saved where the caller says
     * when that is a path, in the engine's cache otherwise.
     */
    public int downloadCloudImage(String deviceId, String fileId, String savePath) {
        return e.request(id -> {
            SimCamera c = e.reachable(deviceId);
            SimEvent ev = c == null ? null : eventOfPicture(c, fileId, true);
            String dir = e.cachePath != null ? e.cachePath : e.dataPath;
            File file = savePath != null && savePath.startsWith("/") ? new File(savePath)
                    : dir == null ? null : new File(dir, "cloud_" + fileId.replaceAll("[^A-Za-z0-9_.-]", "_") + ".pic");
            boolean ok = ev != null && file != null && writeCloudPicture(file, jpeg(c.width / 4, c.height / 4, ev.time));
            e.answer("onDownloadImage", id, ok ? file.getAbsolutePath() : "", ok ? SUCCESS : ERR);
        });
    }

    /** An event's picture, or a picture uploaded to the cloud (a preset's). */
    public int downloadImageByFileId(String deviceId, String fileId) {
        return e.request(id -> {
            SimCamera c = e.reachable(deviceId);
            SimEvent ev = c == null ? null : eventOfPicture(c, fileId, true);
            StandInEngine.CloudFile f = e.cloudFiles.get(fileId);
            String path = ev != null ? writeSnapshot(e, c, fileId, ev.time) : f != null ? f.localPath : null;
            e.answer("onDownloadImage", id, path == null ? "" : path, path == null ? ERR : SUCCESS);
        });
    }

    /** The event a picture id belongs to, if the card (or the cloud) still holds it. */
    private SimEvent eventOfPicture(SimCamera c, String pictureId, boolean cloud) {
        String prefix = "pic_" + c.deviceId + "_";
        if (pictureId == null || !pictureId.startsWith(prefix)) {
            return null;
        }
        int eventId;
        try {
            eventId = Integer.parseInt(pictureId.substring(prefix.length()));
        } catch (NumberFormatException ex) {
            return null;
        }
        long time = StandInEngine.eventTime(c, eventId);
        List<SimEvent> events = cloud ? e.cloudEvents(c, time, time) : e.localEvents(c, time, time);
        return events.isEmpty() ? null : events.get(0);
    }

    public void cancelDownloadLocalImage(int requestId) {
    }

    public void cancelDownloadCloudImage(int requestId) {
    }

    // ********************* recordings *********************

    /** Segments the SD card holds on a day: the camera records all the time, in 10-minute files. */
    private List<long[]> localRecords(SimCamera c, long dayStart) {
        List<long[]> list = new ArrayList<>();
        if (c.sdCardMb <= 0) {
            return list;
        }
        long from = Math.max(dayStart, Math.max(c.poweredOnAt, c.sdFormattedAt));
        long to = Math.min(dayStart + 86_400_000L, System.currentTimeMillis());
        for (long t = from - from % SEGMENT_MS; t < to; t += SEGMENT_MS) {
            list.add(new long[]{Math.max(t, from), Math.min(t + SEGMENT_MS, to)});
        }
        return list;
    }

    /** Clips the cloud holds on a day: one per uploaded event. */
    private List<long[]> cloudRecords(SimCamera c, long dayStart) {
        List<long[]> list = new ArrayList<>();
        for (SimEvent ev : e.cloudEvents(c, dayStart, Math.min(dayStart + 86_399_999L, System.currentTimeMillis()))) {
            list.add(new long[]{ev.time, ev.time + CLIP_MS});
        }
        return list;
    }

    private static List<RecordBean> recordBeans(List<long[]> records, int max) {
        List<RecordBean> list = new ArrayList<>();
        for (long[] r : records) {
            if (max > 0 && list.size() >= max) {
                break;
            }
            list.add(Beans.make(RecordBean.class, props("startTime", StandInEngine.format(r[0], TIME_FORMAT),
                    "endTime", StandInEngine.format(r[1], TIME_FORMAT))));
        }
        return list;
    }

    /** Recordings on the SD card of the day of a time, from that time. */
    public int getLocalRecordList(String deviceId, int camId, String time, int max) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long at = StandInEngine.parse(time);
            if (c == null || !c.online || at < 0) {
                e.answer("onRecordList", id, new ArrayList<>(), ERR);
                return;
            }
            List<long[]> records = new ArrayList<>();
            for (long[] r : localRecords(c, StandInEngine.startOfDay(at))) {
                if (r[1] > at) {
                    records.add(r);
                }
            }
            e.answer("onRecordList", id, recordBeans(records, max), SUCCESS);
        });
    }

    public int getCloudRecordList(String deviceId, int camId, String day) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(day);
            if (c == null || from < 0) {
                e.answer("onRecordList", id, new ArrayList<>(), ERR);
                return;
            }
            e.answer("onRecordList", id, recordBeans(cloudRecords(c, from), 0), SUCCESS);
        });
    }

    /** Days with recordings on the SD card from a day up to today. */
    public int getLocalRecordCalendar(String deviceId, int camId, String day) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(day);
            if (c == null || !c.online || from < 0) {
                e.answer("onRecordCalendar", id, new ArrayList<>(), ERR);
                return;
            }
            TreeSet<Long> times = new TreeSet<>();
            for (long d = from; d <= System.currentTimeMillis(); d += 86_400_000L) {
                if (!localRecords(c, StandInEngine.startOfDay(d)).isEmpty()) {
                    times.add(d);
                }
            }
            e.answer("onRecordCalendar", id, StandInEngine.days(times), SUCCESS);
        });
    }

    public int getCloudRecordCalendar(String deviceId, int camId, String day) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            long from = dayStart(day);
            if (c == null || from < 0) {
                e.answer("onRecordCalendar", id, new ArrayList<>(), ERR);
                return;
            }
            e.answer("onRecordCalendar", id, eventDays(e.cloudEvents(c, from, System.currentTimeMillis())), SUCCESS);
        });
    }

    /**
     * Downloads the SD card's recording between two times into a video file; progress (in
     * seconds of video) comes through onDownloadProgress under the returned id, which is also a
     * stream id.
     */
    public int downloadLocalRecord(String deviceId, int type, String startTime, String endTime, String path) {
        return download(deviceId, startTime, endTime, path, false);
    }

    public int downloadCloudRecord(String deviceId, int type, String startTime, String endTime, String path) {
        return download(deviceId, startTime, endTime, path, true);
    }

    private int download(String deviceId, String startTime, String endTime, String path, boolean cloud) {
        synchronized (e.lock) {
            SimCamera c = e.reachable(deviceId);
            long from = StandInEngine.parse(startTime);
            long to = StandInEngine.parse(endTime);
            if (c == null || from < 0 || to <= from || path == null) {
                return ERR;
            }
            MediaStream s = e.openStream(cloud ? "cloud" : "record", deviceId, 0);
            int total = (int) ((to - from) / 1000);
            List<long[]> held = cloud ? cloudRecords(c, StandInEngine.startOfDay(from)) : localRecords(c, StandInEngine.startOfDay(from));
            boolean covered = false;
            for (long[] r : held) {
                covered |= r[0] < to && r[1] > from;
            }
            if (!covered || (!cloud && !c.online)) {
                e.schedule(100, () -> e.answer("onMediaStreamState", s.id, VODTypeEnum.CLOSE.intValue(), ERR));
                return s.id;
            }
            // A directory (the timeline's download by time) gets the clip as a file named by its start.
            File out = new File(path).isDirectory()
                    ? new File(path, StandInEngine.format(from, "yyyyMMddHHmmss") + ".mp4") : new File(path);
            final int steps = 4;
            for (int i = 1; i <= steps; i++) {
                final int done = total * i / steps;
                final boolean last = i == steps;
                e.schedule(150L * i, () -> {
                    if (s.closed) {
                        return;
                    }
                    if (last && !writeVideoFile(out, c.width, c.height, total)) {
                        e.answer("onMediaStreamState", s.id, VODTypeEnum.CLOSE.intValue(), ERR);
                        return;
                    }
                    e.answer("onDownloadProgress", s.id, done, total);
                });
            }
            return s.id;
        }
    }

    // ********************* logs and sounds to a camera *********************

    /** The camera's log, as <deviceId>.log in the folder given (the app packs the .log files of its log folder). */
    public int collectLogFile(String deviceId, String zipPath) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            if (c == null || !c.online || zipPath == null) {
                e.answer("onCommonResult", id, ERR);
                return;
            }
            try (FileOutputStream out = new FileOutputStream(new File(zipPath, c.deviceId + ".log"))) {
                String log = "device " + c.deviceId + " " + c.device.get("deviceVersion") + "\n"
                        + "powered on " + StandInEngine.format(c.poweredOnAt, TIME_FORMAT) + "\n";
                out.write(log.getBytes("UTF-8"));
                e.answer("onCommonResult", id, SUCCESS);
            } catch (IOException ex) {
                e.answer("onCommonResult", id, ERR);
            }
        });
    }

    /** Sends a sound file from the phone to the camera, which keeps it among its sounds. */
    public int pushSoundFile(String deviceId, String filePath) {
        return e.userRequest(id -> {
            SimCamera c = e.reachable(deviceId);
            File f = filePath == null ? null : new File(filePath);
            if (c == null || !c.online || f == null || !f.isFile()) {
                e.answer("onCommonResult", id, ERR);
                return;
            }
            // the camera knows a pushed sound by its name, as the app plays and deletes it
            c.sounds.add(new String[]{f.getName().replaceFirst("\\.[^.]*$", ""), f.getName()});
            e.answer("onCommonResult", id, SUCCESS);
            e.configChanged(c);
        });
    }
}
