/*
 * Moves PCM audio between Android's AudioRecord and AudioTrack, a native audio engine and the
 * viewer stream SDK, for two-way talk with one device's live stream. A single instance holds the
 * track, the recorder and two direct ByteBuffers; native code calls back playAudio and recordAudio
 * to move samples through those buffers. initAudio sets the static running flag and starts two
 * pooled loops: playBufferLoop hands decoded frames of the live stream to native code, and
 * runSendLoop pushes 320-sample captured blocks to the device and reports a talk volume. Public
 * pause and resume calls post their work to the main looper. context is set only by activateVoice,
 * and without it createAudioRecord builds no recorder.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amoment.audio.JNISoundTouch;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.util.PhoneUtils;
import com.evlevio.smarthome.viewer.util.ThreadTools;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AudioDevice {
    /**
     * Lazily created singleton; volatile plus the second null check in getInstance keeps two
     * threads from each building an instance.
     */
    private static volatile AudioDevice instance;
    private final Handler mainHandler;
    /**
     * Shared by both loops as their while condition; initAudio sets it, while releaseAudio and
     * destroyAudio clear it so the loops end at their next check.
     */
    private static volatile boolean running = false;

    /**
     * Native entry points. runSendLoop asks getAecData2 for 320 samples and only uses the block
     * when exactly 320 come back.
     */
    private native int getAecData2(short[] data, int i);

    /**
     * Receives each decoded frame from playBufferLoop together with the sample count that
     * getAudioDecodedFrame returned.
     */
    private native int putPlayData2(short[] data, int i);

    private native int startRecord();

    private native int stopRecord();

    private native int startPlay();

    private native int stopPlay();

    private native int init();

    /**
     * initAudio calls this as start(true, false).
     */
    private native int start(boolean enableAudioPlay, boolean enableAudioRecord);

    private native int stop();

    private native int destroy();

    private final String logTag = "AudioDevice";

    private int sampleCount = 0;
    /**
     * Estimate of frames written to the track but not yet played: playAudio adds frames written
     * and subtracts how far the playback head moved; resumeAudioPlayInCall resets it to 0.
     */
    private int playedFrameCount = 0;
    /**
     * Playback head position read on the previous playAudio call, the baseline for the next delta.
     */
    private int lastPlaybackHead = 0;

    private AudioRecord audioRecord = null;
    private boolean recordEnabled;
    private AudioTrack audioTrack = null;
    /**
     * Capture rate, also sent as the push stream's sample rate in initAudio; playSampleRate below
     * is the track's rate.
     */
    private int sampleRate = 8000;
    private NoiseSuppressor noiseSuppressor;
    private String deviceId;
    private int liveStreamId;
    private int revStreamId;

    /**
     * Ids of streams whose frames playBufferLoop reads and discards; addAudioDeviceId skips
     * duplicates.
     */
    private List<Integer> audioDeviceIds = new ArrayList<>();
    /**
     * Talk volume callbacks keyed by deviceId; the resume methods take the entry for the current
     * deviceId when no callback is set.
     */
    private Map<String, ZJMediaRenderView.TalkVolumeCallback> talkVolumeCallbackMap = new ConcurrentHashMap<>();
    private ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback;
    private boolean playEnabled;
    private Context context;
    /**
     * Set by resumeRevStreamRecording and cleared only by destroyAudio; while true, the push
     * stream id comes from the caller, pauseAudioRecord, resumeAudioRecord and releaseAudio return
     * early, and activateVoice keeps the push stream.
     */
    private boolean revStreamMode;
    private AudioEncTypeEnum audioEncType = AudioEncTypeEnum.G711U;

    private int playSampleRate = 8000;
    private boolean bufferThreadRunning = false;
    private boolean sendThreadRunning = false;

    public static AudioDevice getInstance() {
        if (instance == null) {
            synchronized (AudioDevice.class) {
                if (instance == null) {
                    instance = new AudioDevice();
                }
            }
        }
        return instance;
    }

    @Keep
    private int playAudio(int lengthInBytes) {
        int result = 0;
        try {
            if (!playEnabled) {
                return -2;
            }
            if (_playBuffer.remaining() > playBytes.length) {
                ((Buffer) _playBuffer).clear();
            }

            // Copies the whole 2048-byte direct buffer that native code filled, but only the first
            // lengthInBytes go to the track; the rewind that follows puts the position back at 0
            // so the next call again finds 2048 bytes remaining.
            _playBuffer.get(playBytes);
            int bytesWritten = audioTrack.write(playBytes, 0, lengthInBytes);
            ((Buffer) _playBuffer).rewind(); // Reset the position to start of buffer
            // 16-bit mono, so two bytes per frame: 640 bytes written gives 320 frames.
            int frameWritten = bytesWritten >> 1;

            playedFrameCount += frameWritten;
            int position = audioTrack.getPlaybackHeadPosition();
            // The head moved backwards, as after a flush or a new track, so the baseline restarts
            // at 0 instead of producing a negative delta.
            if (position < lastPlaybackHead) {
                lastPlaybackHead = 0;
            }
            // Example: 320 frames written while the head moved from 1000 to 1160 leaves 320 - 160
            // = 160 more frames queued.
            playedFrameCount -= (position - lastPlaybackHead);
            lastPlaybackHead = position;
            // The estimate goes back to native code only while recording is off; recordAudio
            // returns it otherwise.
            if (!recordEnabled) {
                result = playedFrameCount;
            }

            // A short write still counts in playedFrameCount before -1 is returned.
            if (bytesWritten != lengthInBytes) {
                return -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Keep
    private int recordAudio(int lengthInBytes) {
        // Called from native code; reads lengthInBytes from the microphone into recBytes and
        // copies all 320 bytes into the direct buffer at position 0 for native code to read.
        // Returns -2 when recording is off, -1 on a short read, otherwise the play-queue estimate.
        try {
            if (!recordEnabled) {
                return -2;
            }
            ((Buffer) _recBuffer).rewind(); // Reset the position to start of buffer
            int bytesRead = audioRecord.read(recBytes, 0, lengthInBytes);
            _recBuffer.put(recBytes);
            if (bytesRead != lengthInBytes) {
                return -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return playedFrameCount;
    }

    /**
     * Has no handling of its own; only used to post runnables onto the main thread.
     */
    private static class MainHandler extends Handler {
        public MainHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public void activateVoice(Context context, String deviceId, int streamId) {
        // Switching streams rebuilds track and recorder through applyVoiceState, which keeps the
        // current playEnabled and recordEnabled values.
        this.context = context;
        // In reverse-stream mode the push stream is kept while switching; only the track and
        // recorder are released.
        if (revStreamMode) {
            // Same stream id means the audio is already set up for it, so nothing is rebuilt.
            if (liveStreamId == streamId) {
                return;
            }
            releaseTrackAndRecorder();
            this.deviceId = deviceId;
            this.liveStreamId = streamId;
            applyVoiceState();
            return;
        }
        ZJLog.i(logTag, "activateVoice liveStreamId:" + liveStreamId
                + ",streamId:" + streamId
                + ",deviceId:" + deviceId);
        if (liveStreamId == streamId) {
            return;
        }
        // A zero liveStreamId means no stream was active, so there is nothing to release yet.
        if (liveStreamId != 0) {
            releaseAudioInCall();
        }
        this.deviceId = deviceId;
        this.liveStreamId = streamId;
        applyVoiceState();
    }

    public void destroyAudio() {
        // The lock is the interned "voice" literal, so it serializes with any other block locking
        // that same literal.
        synchronized ("voice") {
            if (NativeMedia.dumpAudio) {
                try {
                    if (playDumpStream != null) {
                        playDumpStream.close();
                        playDumpStream = null;
                    }
                    if (revDumpStream != null) {
                        revDumpStream.close();
                        revDumpStream = null;
                    }
                } catch (IOException e) {
                }
            }
            // Clearing running ends both loops; the flags cleared next keep later native callbacks
            // from touching the track or recorder.
            running = false;
            ZJLog.i(logTag, "destroyAudio talkVolumeCallbackMap = " + talkVolumeCallbackMap.size());
            this.playEnabled = false;
            this.recordEnabled = false;
            this.revStreamMode = false;
            audioDeviceIds.clear();
            releaseAudioInCall();
            // Native teardown comes after releaseAudioInCall has already called the native stop.
            destroy();
            talkVolumeCallbackMap.clear();
            ThreadTools.Companion.getInstance().getExecutorPool().remove(bufferRunnable);
            ThreadTools.Companion.getInstance().getExecutorPool().remove(sendRunnable);
        }
    }

    private String playFilePath;
    private String revFilePath;
    private DataOutputStream playDumpStream;
    private DataOutputStream revDumpStream;

    private AudioDevice() {
        // Each runnable returns at once if its loop is already running, so scheduling it again
        // while one runs starts no second loop.
        this.mainHandler = new MainHandler(Looper.getMainLooper());
        this.bufferRunnable = new Runnable() {
            public void run() {
                if (bufferThreadRunning) {
                    return;
                }
                playBufferLoop();
            }
        };

        this.sendRunnable = new Runnable() {
            public void run() {
                if (sendThreadRunning) {
                    return;
                }
                runSendLoop();
            }
        };
        // Direct buffers shared with native code: 2048 bytes is 1024 16-bit play samples, 320
        // bytes is 160 record samples; the byte arrays match them so get and put move whole
        // buffers.
        _playBuffer = ByteBuffer.allocateDirect(2048);
        _recBuffer = ByteBuffer.allocateDirect(320);
        playBytes = new byte[2048];
        recBytes = new byte[320];
        init();
        // When dumping, a non-empty file from an earlier run is deleted and recreated, so each run
        // starts with empty audio.pcm and revAudio.pcm under files/Care.
        if (NativeMedia.dumpAudio) {
            playFilePath = ZJViewerSdkImpl.getInstance().getContext().getFilesDir().getAbsolutePath() + "/Care/audio.pcm";
            revFilePath = ZJViewerSdkImpl.getInstance().getContext().getFilesDir().getAbsolutePath() + "/Care/revAudio.pcm";
            try {
                File file = new File(playFilePath);
                if (file.exists() && file.length() > 0) {
                    file.delete();
                }
                file.createNewFile();

                File revFile = new File(revFilePath);
                if (revFile.exists() && revFile.length() > 0) {
                    revFile.delete();
                }
                revFile.createNewFile();

                playDumpStream = new DataOutputStream(new FileOutputStream(file));
                revDumpStream = new DataOutputStream(new FileOutputStream(revFile));
            } catch (IOException e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
    }

    //short数组转byte数组
    public static byte[] ShortArray2byteArray(short[] arr) {
        // Little-endian: low byte first, so 0x1234 becomes 0x34, 0x12.
        byte[] result = new byte[arr.length * 2];
        for (int i = 0; i < arr.length; i++) {
            for (int j = 0; j < 2; j++) {
                int numOffset = 8 * j;
                // The short is widened with sign extension before the shift, and the mask keeps
                // only the wanted byte; -1 becomes 0xFF, 0xFF.
                byte b = (byte) ((arr[i] >>> numOffset) & 0xff);
                result[i * 2 + j] = b;
            }
        }
        return result;
    }

    //byte数组转short数组
    public static short[] byteArray2ShortArray(byte[] bytes) {
        // An odd byte count drops the last byte: 5 bytes give 2 shorts.
        int length = bytes.length / 2;
        short[] resultShorts = new short[length];
        for (int i = 0; i < length; ++i) {
            int low = bytes[2 * i] & 0xff;
            int high = (bytes[2 * i + 1] & 0xff) << 8;
            // Inverse of ShortArray2byteArray: 0x34, 0x12 gives 0x1234, and 0xFF, 0xFF gives -1
            // after the cast.
            resultShorts[i] = (short) (low | high);
        }
        return resultShorts;
    }

    private void initAudio() {
        // Order matters: native init, recorder, track, push parameters, then running = true before
        // start and before scheduleThreads so the loops do not exit at once.
        try {
            init();
            ZJLog.i(logTag, "initAudio");
            createAudioRecord();
            createAudioTrack();
            adjustVolume();
            // The device's audio decode ability selects the encoding sent with the push
            // parameters.
            int audeoDecAbility = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getAudioDecAbility();
            AudioEncTypeEnum audioEncTypeEnum = AudioEncTypeEnum.valueOfInt(audeoDecAbility);
            AudioParamBean paramBean = new AudioParamBean(audioEncTypeEnum.intValue(), sampleRate, 1, 16);
            paramBean.toString();
            ZJViewerSdk.getInstance().getStreamInstance().setPushAudioParam(paramBean);
            running = true;
            start(true, false);
            if (this.playEnabled) {
                // If createAudioTrack failed, audioTrack is null here; the exception is caught and
                // the loops are still scheduled.
                this.audioTrack.play();
                startPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        scheduleThreads();
    }

    private void adjustVolume() {
        //检查音量
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            ZJLog.i(logTag, "vol cur:" + curVol + ",max:" + maxVol);
            if (curVol > maxVol) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, 0);
            }
        }
    }

    private Runnable bufferRunnable;
    private Runnable sendRunnable;

    private void scheduleThreads() {
        // Removing first drops a copy still waiting in the pool's queue, so each loop is queued at
        // most once.
        ThreadTools.Companion.getInstance().getExecutorPool().remove(bufferRunnable);
        ThreadTools.Companion.getInstance().getExecutorPool().remove(sendRunnable);
        ThreadTools.Companion.getInstance().getExecutorPool().execute(bufferRunnable);
        ThreadTools.Companion.getInstance().getExecutorPool().execute(sendRunnable);
    }

    private void pauseRevStreamRecording() {
        // Like pauseAudioRecordInCall, but leaves the push stream open because its id came from
        // the caller.
        ZJLog.i(logTag, "pauseAudioRecordRevStream threadName = " + Thread.currentThread().getId());
        // stop record logic
        recordEnabled = false;
        if (talkVolumeCallback != null) {
            // -2 tells the UI that talking ended; volume reports from runSendLoop are always 0 or
            // more, so it cannot be confused with them.
            talkVolumeCallback.onProgressChange(-2);
            this.talkVolumeCallback = null;
        }
        stopRecord(); //stop c++ record
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (soundTouch != null) {
            soundTouch.clear();
        }
    }

    private void releaseAudioOnThread() {
        // Posted by releaseAudio; releases track and recorder and closes the push stream if one is
        // open.
        try {
            ZJLog.i(logTag, "releaseAudio enter threadName = " + Thread.currentThread().getId());
            releaseTrackAndRecorder();
            if (revStreamId != 0) {
                ZJViewerSdk.getInstance().getStreamInstance().stopPushAudioStream(revStreamId);
                revStreamId = 0;
            }
            ZJLog.i(logTag, "releaseAudio return threadName = " + Thread.currentThread().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseAudioPlayInCall() {
        // Pauses and flushes the track so queued samples are dropped rather than played on resume.
        ZJLog.i(logTag, "pauseAudioPlayInCall");
        // stop play logic
        if (this.playEnabled) {
            if (audioTrack != null) {
                this.playEnabled = false;
                stopPlay();
                audioTrack.pause();
                audioTrack.flush();
            }
        }
    }

    private void pauseAudioRecordInCall() {
        ZJLog.i(logTag, "pauseAudioRecordInCall");
        // stop record logic
        recordEnabled = false;
        if (talkVolumeCallback != null) {
            talkVolumeCallback.onProgressChange(-2);
            this.talkVolumeCallback = null;
        }
        stopRecord(); //stop c++ record
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // In reverse-stream mode the push stream id belongs to the caller, so it is left open.
        if (revStreamId != 0 && !revStreamMode) {
            ZJViewerSdk.getInstance().getStreamInstance().stopPushAudioStream(revStreamId);
            revStreamId = 0;
        }
        if (soundTouch != null) {
            soundTouch.clear();
        }
    }

    private void releaseAudioInCall() {
        // Full teardown used when switching streams and in destroyAudio; besides what
        // releaseAudioOnThread does, it also releases the noise suppressor.
        try {
            ZJLog.i(logTag, "releaseAudioInCall enter threadName = " + Thread.currentThread().getId());
            releaseTrackAndRecorder();
            if (noiseSuppressor != null) {
                noiseSuppressor.release();
                noiseSuppressor = null;
            }
            if (revStreamId != 0) {
                ZJViewerSdk.getInstance().getStreamInstance().stopPushAudioStream(revStreamId);
                revStreamId = 0;
            }
            ZJLog.i(logTag, "releaseAudioInCall return threadName = " + Thread.currentThread().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stops the native audio, then releases the play track and the recorder. */
    private void releaseTrackAndRecorder() {
        // Native audio is stopped before the track and recorder that playAudio and recordAudio use
        // are released and nulled.
        stop();
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public int getRevStreamId() {
        return this.revStreamId;
    }

    public void pauseAudioRecordRevStream() {
        // Runs on the main thread like the other pause and resume calls, so changes to these
        // fields happen in posting order.
        this.mainHandler.post(() -> pauseRevStreamRecording());
    }

    public void resumeAudioRecordRevStream(int revStreamId) {
        this.mainHandler.post(() -> resumeRevStreamRecording(revStreamId));
    }

    public void releaseAudio() {
        // running is cleared even in reverse-stream mode, which ends the loops but keeps the track
        // and recorder.
        running = false;
        if (this.revStreamMode) {
            return;
        }
        this.mainHandler.post(() -> releaseAudioOnThread());
    }

    private void resumeAudioPlayInCall() {
        ZJLog.i(logTag, "resumeAudioPlayInCall");
        if (!playEnabled) {
            // A fresh track session starts with nothing queued, so the estimate is reset before
            // play.
            playedFrameCount = 0;
            if (audioTrack != null) {
                audioTrack.play();
                playEnabled = true;
                startPlay();
            }

        }
    }

    private void resumeAudioRecordInCall() {
        ZJLog.i(logTag, "resumeAudioRecordInCall");
        if (audioRecord == null) {
            // The recorder may be missing after a release or a failed creation; if creation fails
            // again, recording still gets marked enabled.
            createAudioRecord();
        }
        if (audioRecord != null) {
            audioRecord.startRecording();
        }
        if (talkVolumeCallback == null && !TextUtils.isEmpty(deviceId)) {
            talkVolumeCallback = talkVolumeCallbackMap.get(deviceId);
        }
        recordEnabled = true;

        startRecord(); //init c++ record
        if (!revStreamMode) {
            // The push stream id returned here is what pauseAudioRecordInCall later stops.
            revStreamId = ZJViewerSdk.getInstance().getStreamInstance().startPushStream(deviceId, 0, -1);
        }
    }

    void pauseAudioPlay() {
        this.mainHandler.post(new Runnable() {
            public void run() {
                ZJLog.i(logTag, "pauseAudioPlay threadName = " + Thread.currentThread().getId());
                // stop play logic
                if (playEnabled) {
                    if (audioTrack != null) {
                        playEnabled = false;
                        stopPlay();
                        audioTrack.pause();
                        audioTrack.flush();
                    }
                    ((Buffer) _playBuffer).clear();
                    ((Buffer) _recBuffer).clear();
                }
            }
        });
    }

    void resumeAudioPlay() {
        this.mainHandler.post(new Runnable() {
            public void run() {
                ZJLog.i(logTag, "resumeAudioPlay audioPlay:" + audioTrack
                        + ",isPlayAudio:" + playEnabled
                );
                if (!playEnabled) {
                    if (audioTrack != null) {
                        audioTrack.play();
                        playEnabled = true;
                        startPlay();
                    }
                }
            }
        });
    }

    public void pauseAudioRecord() {
        // In reverse-stream mode recording is driven through pauseAudioRecordRevStream instead.
        if (revStreamMode) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            public void run() {
                ZJLog.i(logTag, "pauseAudioRecord threadName = " + Thread.currentThread().getId());
                // stop record logic
                recordEnabled = false;
                if (talkVolumeCallback != null) {
                    talkVolumeCallback.onProgressChange(-2);
                    talkVolumeCallback = null;
                }
                stopRecord(); //stop c++ record
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (revStreamId != 0) {
                    ZJViewerSdk.getInstance().getStreamInstance().stopPushAudioStream(revStreamId);
                    // Also drops the stream state callback that resumeAudioRecord registered for
                    // this id.
                    NativeInternal.getInstance().removeCallback(revStreamId);
                    revStreamId = 0;
                }
                if (soundTouch != null) {
                    soundTouch.clear();
                }
            }
        });
    }

    public void resumeAudioRecord(IMediaStreamStateCallback streamStateCallback) {
        if (revStreamMode) {
            return;
        }
        this.mainHandler.post(new Runnable() {
            public void run() {
                ZJLog.i(logTag, "resumeAudioRecord threadName = " + Thread.currentThread().getId()
                        + "  deviceId = " + deviceId);
                // start record logic
                if (audioRecord == null) {
                    createAudioRecord();
                }
                if (audioRecord != null) {
                    audioRecord.startRecording();
                }
                if (talkVolumeCallback == null && !TextUtils.isEmpty(deviceId)) {
                    talkVolumeCallback = talkVolumeCallbackMap.get(deviceId);
                }
                recordEnabled = true;

                startRecord(); //init c++ record
                // Starting the push stream and registering its BaseTask under one lock ties
                // streamStateCallback to exactly that stream id.
                synchronized (PushStreamLock.class) {
                    //push stream
                    int streamId = ZJViewerSdk.getInstance().getStreamInstance().startPushStream(deviceId, 0, -1);
                    revStreamId = streamId;
                    BaseTask task = new BaseTask(streamId, BaseTask.TASK_TYPE_STREAM, streamStateCallback);
                    NativeInternal.getInstance().addCallback(streamId, task);
                }

            }
        });
    }

    boolean soundChangeEnabled;

    /**
     * While enabled, runSendLoop passes each 320-sample block through audioFx; the instance stays
     * set after stopChangeSound and is only cleared by the record pause methods.
     */
    public void startChangeSound(JNISoundTouch audioFx) {
        this.soundTouch = audioFx;
        this.soundChangeEnabled = true;
    }

    public void stopChangeSound() {
        this.soundChangeEnabled = false;
    }

    void removeAudioDeviceId(int deviceId) {
        try {
            if (audioDeviceIds != null && audioDeviceIds.contains(deviceId)) {
                // Integer.valueOf makes this remove(Object) by value; a plain int would pick
                // remove(int) and remove by index.
                audioDeviceIds.remove(Integer.valueOf(deviceId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addAudioDeviceId(int deviceId) {
        try {
            if (!audioDeviceIds.contains(deviceId)) {
                this.audioDeviceIds.add(deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createAudioTrack() {
        // Buffer size is rounded up to a multiple of 4096: the 320 * 4 = 1280 fallback becomes
        // 4096, 4097 becomes 8192, and 8192 stays.
        int minBufferSize = AudioTrack.getMinBufferSize(playSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        ZJLog.e(logTag, "createTracker getMinBufferSize: " + minBufferSize);
        int bufSize4play = minBufferSize;
        if (minBufferSize == AudioTrack.ERROR_BAD_VALUE || minBufferSize == AudioTrack.ERROR) {
            bufSize4play = 320 * 4;
        }
        //修改缓冲区大小为4096的整数倍
        if (bufSize4play % 4096 != 0) {
            bufSize4play = (bufSize4play / 4096 + 1) * 4096;
        }
        ZJLog.i(logTag, "createTracker use minBufSize: " + bufSize4play);

        try {
            // 输出音频模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(playSampleRate)
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .build())
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(bufSize4play)
                        .build();
            } else {
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, playSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufSize4play, AudioTrack.MODE_STREAM);
            }
        } catch (Exception e) {
            ZJLog.e(logTag, "init audio play fail:" + e.getMessage());
            return;
        }

        // A track that did not initialize is released and nulled, so later code sees null instead
        // of an unusable track.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            audioTrack.release();
            audioTrack = null;
            ZJLog.e(logTag, "init audio play state = AudioTrack.STATE_INITIALIZED");
            return;
        }
    }

    private void createAudioRecord() {
        // No recorder is built until activateVoice has supplied a context.
        if (context == null) {
            return;
        }

        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        ZJLog.i(logTag, "createAudioRecord getMinBufferSize: " + minBufferSize);
        int bufSize4record = minBufferSize;
        // Same 1280-byte fallback and 4096 rounding as createAudioTrack.
        if (minBufferSize == AudioRecord.ERROR_BAD_VALUE || minBufferSize == AudioRecord.ERROR) {
            bufSize4record = 320 * 4;
        }
        //修改缓冲区大小为4096的整数倍
        if (bufSize4record % 4096 != 0) {
            bufSize4record = (bufSize4record / 4096 + 1) * 4096;
        }
        ZJLog.i(logTag, "createAudioRecord use minBufSize: " + bufSize4record);

        try {
            // Samsung phones record from the plain MIC source; all others use VOICE_COMMUNICATION.
            if (PhoneUtils.getInstance().isSamsung()) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufSize4record);
            } else {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufSize4record);
            }
        } catch (Exception e) {
            ZJLog.e(logTag, "init audio record fail:" + e.getMessage());
            return;
        }


        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            ZJLog.e(logTag, "init audio record state = AudioRecord.STATE_INITIALIZED");
            return;
        }
    }

    void setAudioParam(AudioParamBean param) {
        if (param == null) {
            return;
        }
        audioEncType = param.getEncType();
    }

    public void setTalkVolumeCallbackToFiled(ZJMediaRenderView.TalkVolumeCallback callback) {
        this.talkVolumeCallback = callback;
    }

    void putTalkVolumeCallback(String deviceId, ZJMediaRenderView.TalkVolumeCallback callback) {
        // Callbacks without a device id or with a null callback are ignored.
        if (TextUtils.isEmpty(deviceId) || callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(deviceId)) {
            talkVolumeCallbackMap.put(deviceId, callback);
        }
    }


    private void applyVoiceState() {
        // Rebuilds everything for the new stream, then reapplies the play and record flags kept
        // from before the switch.
        initAudio();

        if (this.playEnabled) {
            resumeAudioPlayInCall();
        } else {
            pauseAudioPlayInCall();
        }
        if (this.recordEnabled) {
            resumeAudioRecordInCall();
        } else {
            pauseAudioRecordInCall();
        }
    }

    JNISoundTouch soundTouch;

    private void resumeRevStreamRecording(int revStreamId) {
        // Opens no push stream of its own; the caller's id is stored and revStreamMode is set, so
        // the non-reverse pause and resume calls ignore recording from now on.
        ZJLog.i(logTag, "resumeAudioRecordRevStream threadName = " + Thread.currentThread().getId()
                + "  deviceId = " + deviceId);
        // start record logic
        if (audioRecord == null) {
            createAudioRecord();
        }
        if (audioRecord != null) {
            audioRecord.startRecording();
        }
        recordEnabled = true;
        revStreamMode = true;
        startRecord(); //init c++ record
        this.revStreamId = revStreamId;
    }

    private byte[] playBytes;
    private byte[] recBytes;
    @Keep
    private ByteBuffer _playBuffer;
    @Keep
    private ByteBuffer _recBuffer;

    private void playBufferLoop() {
        // Each pass reads and discards one frame from every other registered stream, then decodes
        // one frame of the live stream, whose return value is its sample count.
        try {
            bufferThreadRunning = true;
            short[] playBuffer = new short[2048];
            byte[] dataBuffer = new byte[2048];
            int[] frameInfo = new int[3];
            while (running) {
                if (Thread.currentThread().isInterrupted()) {
                    ZJLog.e(logTag, "--------------------------");
                    break;
                }
                // Drain frames of the other streams so they do not pile up
                for (Integer data : audioDeviceIds) {
                    if (!running) {
                        break;
                    }
                    if (liveStreamId == data) {
                        continue;
                    }
                    ZJViewerSdk.getInstance().getStreamInstance().getAudioFrame(data, dataBuffer, frameInfo);
                }

                // With no live stream yet, the loop keeps draining the other streams.
                if (liveStreamId == 0 || !running) {
                    continue;
                }

                int ret = ZJViewerSdk.getInstance().getStreamInstance().getAudioDecodedFrame(liveStreamId, playBuffer);
                // Frames are still read while play is paused, so they are dropped rather than
                // piling up for later.
                if (ret <= 0 || !playEnabled) {
                    continue;
                }
                if (NativeMedia.dumpAudio) {
                    byte[] bytes = ShortArray2byteArray(playBuffer);
                    // The whole 2048-sample array is converted, but only ret * 2 bytes, the
                    // decoded samples, are written.
                    playDumpStream.write(bytes, 0, ret * 2);
                }
                putPlayData2(playBuffer, ret);
                ZJMediaRenderView.setAudeoRate(ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZJLog.i(logTag, "" + e.toString());
        } finally {
            // The finally clears the flag on every exit, so bufferRunnable can start the loop
            // again later.
            bufferThreadRunning = false;
            ZJLog.i(logTag, "stop buffer thread");
        }
        bufferThreadRunning = false;
    }

    private void runSendLoop() {
        // While recording is off the loop polls every 500 ms; it ends when running is cleared or
        // the thread is interrupted.
        try {
            sendThreadRunning = true;
            short[] recordBuffer = new short[320];
            while (running) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                if (!recordEnabled) {
                    Thread.sleep(500);
                    continue;
                }
                int len = getAecData2(recordBuffer, 320);
                if (len == 320) {
                    short[] sendBuffer = recordBuffer;
                    if (soundChangeEnabled) {
                        // Pitch shifting swaps in the array that soundTouch returns, but 320 is
                        // still passed as the sample count below.
                        soundTouch.putSamples(recordBuffer, 320);
                        sendBuffer = soundTouch.receiveSamples();
                    }

                    ZJViewerSdk.getInstance().getStreamInstance().writePushAudioFrame(sendBuffer, 320, NativeMedia.pushAudioSampleRate);

                    long sum = 0;
                    for (int i = 0; i < sendBuffer.length; i++) {
                        // The product is computed as int: the largest square, 32768 * 32768 =
                        // 1073741824, still fits before it is added to the long sum.
                        sum += (sendBuffer[i] * sendBuffer[i]);
                        if (NativeMedia.dumpAudio) {
                            // Same little-endian order as ShortArray2byteArray.
                            revDumpStream.write(sendBuffer[i] & 0xff);
                            revDumpStream.write((sendBuffer[i] >> 8) & 0xff);
                        }
                    }
                    // Mean signal energy in dB, reported as the talk volume
                    double er = sum / (double) len;
                    // Example: 320 samples all at 100 give sum 3200000, er 10000, 40 dB. Silence
                    // gives log10(0) = -Infinity, which casts to Integer.MIN_VALUE and is never
                    // reported.
                    int db = (int) (10 * Math.log10(er));
                    // The field is read again on the main thread, so a callback cleared by a pause
                    // before the post runs gets no report.
                    ZJMediaRenderView.TalkVolumeCallback callback = talkVolumeCallback;
                    if (db >= 0 && callback != null) {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                if (talkVolumeCallback != null) {
                                    talkVolumeCallback.onProgressChange(db);
                                }
                            }
                        });
                    }
                }
            }

        } catch (
                Exception ex) {
            ex.printStackTrace();
            ZJLog.e(logTag, "audio send thread error:" + ex.getMessage());
        } finally {
            // Clearing the flag on every exit lets sendRunnable start the loop again later.
            sendThreadRunning = false;
            ZJLog.i(logTag, "stop send thread");
        }
        sendThreadRunning = false;
    }
}
