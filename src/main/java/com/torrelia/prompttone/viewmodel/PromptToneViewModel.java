package com.torrelia.prompttone.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.framwork.bean.PromptToneBean;
import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.prompttone.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePal;

import app.callback.ErrorCompleteListener;
import app.callback.VideoPlayListener;
import s6.SoundItem;
import t6.SoundActionListener;
import t6.ViewClickListener;

/**
 * The prompt-tone screens' model: the list of tones (the device default, the built-in clips and
 * the account's own recordings), playing them, recording a new one as 16-bit mono PCM under
 * {@link #recordDir}, naming it, and handing a chosen recording to the device.
 */
public class PromptToneViewModel {
    /** PCM as the recorder writes it and the device plays it. */
    private static final int SAMPLE_RATE = 8000;
    /** One progress tick of the recorder, in the units RecordFragment measures a file in. */
    private static final int TICK_UNITS = 1000;

    private final Context context;
    private String deviceId;
    private int maxDuration;
    /** Where recordings live, one "uuid.pcm" per recording. */
    public String recordDir;
    /** recordDir ending with a separator, for names appended to it. */
    public String soundDirectory;
    /** Where a recording is copied under its name before it goes to the device; ends with a separator. */
    public String tempDirectory;
    /** Runs the recorder's file work off the main thread; tasks can be withdrawn with remove. */
    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

    private SoundActionListener soundActionListener;
    private ViewClickListener viewClickListener;
    private VideoPlayListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    private AudioTrack audioTrack;
    private Thread playThread;
    private volatile boolean playing;
    private AudioRecord audioRecord;
    private Thread recordThread;
    private volatile boolean recording;
    private String durationText = "0.00s";

    public PromptToneViewModel(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
        initDirectories();
    }

    public PromptToneViewModel(Context context, int maxDuration) {
        this.context = context;
        this.maxDuration = maxDuration;
        initDirectories();
    }

    private void initDirectories() {
        File records = new File(context.getFilesDir(), "prompt_tone");
        File temp = new File(context.getCacheDir(), "prompt_tone_upload");
        records.mkdirs();
        temp.mkdirs();
        recordDir = records.getAbsolutePath();
        soundDirectory = recordDir + File.separator;
        tempDirectory = temp.getAbsolutePath() + File.separator;
    }

    public void setSoundActionListener(SoundActionListener soundActionListener) {
        this.soundActionListener = soundActionListener;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setListener(VideoPlayListener listener) {
        this.listener = listener;
    }

    /**
     * The rows of the tone list: the device's default, the built-in tones a1, b1 and c1 (played
     * from the bundled clips), the row that opens the recorder, and this account's recordings.
     * The row whose uuid is the stored alarm sound is selected; when a sound is stored but no row
     * carries it, the screen is told the device's tone is not among them.
     */
    public List<SoundItem> loadSoundItems(String deviceId) {
        this.deviceId = deviceId;
        ArrayList<SoundItem> items = new ArrayList<>();
        items.add(newItem("default", context.getString(R.string.prompt_tone_default), false, false));
        items.add(newItem("a1", context.getString(R.string.prompt_tone_a1), true, false));
        items.add(newItem("b1", context.getString(R.string.prompt_tone_b1), true, false));
        items.add(newItem("c1", context.getString(R.string.prompt_tone_c1), true, false));
        SoundItem recordItem = newItem("record", context.getString(R.string.prompt_tone_record), false, true);
        recordItem.setShowIcon(false);
        items.add(recordItem);

        String account = EasySharedPrefs.getInstance(context).getString("account");
        List<PromptToneBean> beans = LitePal.where("account = ?", account).find(PromptToneBean.class);
        for (PromptToneBean bean : beans) {
            if (!new File(recordDir, bean.getUuid() + ".pcm").exists()) {
                continue;
            }
            SoundItem item = newItem(bean.getUuid(), bean.getFileName(), false, false);
            item.setSummary(bean.getFileSize());
            item.setShowIcon(true);
            items.add(item);
        }

        String selected = DeviceConfigManager.getInstance(context, deviceId).getAlarmSoundName(deviceId);
        boolean found = false;
        for (SoundItem item : items) {
            boolean match = !TextUtils.isEmpty(selected)
                    && (selected.equals(item.getUuid()) || (!item.isVideo() && selected.equals(item.getName())));
            item.setSelected(match);
            found |= match;
        }
        if (!found && !TextUtils.isEmpty(selected) && soundActionListener != null) {
            soundActionListener.showNoSettingDialog();
        }
        return items;
    }

    private SoundItem newItem(String uuid, String name, boolean video, boolean recordItem) {
        SoundItem item = new SoundItem();
        item.setType(recordItem ? 2 : (video ? 1 : 0));
        item.setUuid(uuid);
        // A built-in tone goes by its uuid, as Save stores it; the row shows its title.
        item.setName(video ? uuid : name);
        item.setTitle(name);
        item.setVideo(video);
        item.setRecordItem(recordItem);
        return item;
    }

    /** Plays the recording with this uuid; a second select while it plays stops it. */
    public void selectSoundItem(String uuid, boolean loop) {
        if (playing) {
            stopPlayback();
            return;
        }
        startPlaying(uuid, loop);
    }

    /** Plays one of the bundled clips; the screen hears when it ends. */
    public void playVideo(int resId) {
        releasePlayer();
        if (resId == 0) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context, resId);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> {
            if (soundActionListener != null) {
                soundActionListener.videoPlayCompleted();
            }
        });
        mediaPlayer.start();
    }

    /**
     * Plays recordDir/uuid.pcm; when it ends, the listener of the recorder (or the list) hears so.
     * The flag asks for the end to be reported.
     */
    public void startPlaying(String uuid, boolean notifyEnd) {
        stopPlayback();
        final File file = new File(recordDir, uuid + ".pcm");
        if (!file.exists()) {
            return;
        }
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 2048), AudioTrack.MODE_STREAM);
        playing = true;
        final AudioTrack track = audioTrack;
        playThread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            try (InputStream in = new FileInputStream(file)) {
                track.play();
                int n;
                while (playing && (n = in.read(buffer)) > 0) {
                    track.write(buffer, 0, n);
                }
            } catch (IOException | IllegalStateException e) {
                // the file went away or the track was released: playback simply ends
            }
            boolean finished = playing;
            playing = false;
            if (finished && notifyEnd) {
                mainHandler.post(this::notifyPlayEnd);
            }
        }, "prompt-tone-play");
        playThread.start();
    }

    private void notifyPlayEnd() {
        if (listener != null) {
            listener.videoPlayCompleted();
        } else if (soundActionListener != null) {
            soundActionListener.videoPlayCompleted();
        }
    }

    public void stopSound() {
        stopPlayback();
    }

    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (audioTrack != null && playing) {
            audioTrack.pause();
        }
    }

    public void stopPlayback() {
        playing = false;
        if (playThread != null) {
            try {
                playThread.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            playThread = null;
        }
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            audioTrack.release();
            audioTrack = null;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public void releasePlayer() {
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void releaseResources() {
        stopRecording();
        releasePlayer();
    }

    public void release() {
        releaseResources();
        executor.shutdown();
    }

    /** A fresh uuid for the next recording's file. */
    public String createRecordName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Appends microphone PCM to recordDir/uuid.pcm until stopRecording. Every tick of recorded
     * sound goes to the listener's onSeek; the range recorded by this press goes to onTimeRange.
     */
    public void startRecord(String uuid, Runnable onStarted) {
        if (recording) {
            return;
        }
        final File file = new File(recordDir, uuid + ".pcm");
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 2048));
        final AudioRecord record = audioRecord;
        final long startUnits = (file.length() + 20) / 2;
        recording = true;
        recordThread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            long lastTick = -1;
            try (OutputStream out = new FileOutputStream(file, true)) {
                record.startRecording();
                if (onStarted != null) {
                    mainHandler.post(onStarted);
                }
                while (recording) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n <= 0) {
                        continue;
                    }
                    out.write(buffer, 0, n);
                    long tick = (file.length() + 20) / 2 / TICK_UNITS;
                    if (maxDuration > 0 && tick > maxDuration) {
                        break;
                    }
                    if (tick != lastTick && listener != null) {
                        lastTick = tick;
                        final long seek = tick;
                        mainHandler.post(() -> listener.onSeek(seek));
                    }
                }
            } catch (IOException | IllegalStateException e) {
                // the microphone is gone or the file can't be written: the recording ends here
            } finally {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                record.release();
            }
            final long endUnits = (file.length() + 20) / 2;
            if (listener != null) {
                mainHandler.post(() -> listener.onTimeRange(startUnits, endUnits));
            }
        }, "prompt-tone-record");
        recordThread.start();
    }

    /** Ends a recording in progress and any playback of one. */
    public void stopRecording() {
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
            audioRecord = null;
        }
        stopPlayback();
    }

    public String getDurationText() {
        return durationText;
    }

    public void updateDuration(String durationText) {
        this.durationText = durationText;
    }

    /** After a segment is deleted the shown length starts again from nothing recorded. */
    public void clearRecord() {
        stopPlayback();
        durationText = "0.00s";
    }

    /**
     * Asks for the new recording's name; a name already taken (in the given list or by another
     * recording) is refused. The confirmed name goes to the recorder's renameConfirm, which stores it.
     */
    public void submit(Activity activity, String defaultName, List<String> takenNames) {
        showNameDialog(activity, defaultName, takenNames, name -> {
            if (listener != null) {
                listener.renameConfirm(name);
            }
        });
    }

    /** Renames a recording; the list screen stores the confirmed name. */
    public void showRenameDialog(Activity activity, SoundItem soundItem) {
        if (soundItem == null) {
            return;
        }
        showNameDialog(activity, soundItem.getName(), null, name -> {
            if (soundActionListener != null) {
                soundActionListener.renameConfirm(name);
            }
        });
    }

    private interface NameConsumer {
        void accept(String name);
    }

    private void showNameDialog(Activity activity, String current, List<String> takenNames, NameConsumer onName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setId(android.R.id.edit);   // the platform's id for a dialog's edit field
        input.setSingleLine(true);
        if (!TextUtils.isEmpty(current)) {
            input.setText(current);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.prompt_tone_name_title)
                .setView(input)
                .setNegativeButton(R.string.cancel_btn, null)
                .setPositiveButton(R.string.prompt_tone_name_ok, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                input.setError(activity.getString(R.string.prompt_tone_name_empty));
                return;
            }
            if ((takenNames != null && takenNames.contains(name)) || nameTaken(name, current)) {
                input.setError(activity.getString(R.string.prompt_tone_name_taken));
                return;
            }
            dialog.dismiss();
            onName.accept(name);
        }));
        dialog.show();
    }

    private boolean nameTaken(String name, String current) {
        if (name.equals(current)) {
            return false;
        }
        String account = EasySharedPrefs.getInstance(context).getString("account");
        return LitePal.isExist(PromptToneBean.class, "account = ? and filename = ?", account, name);
    }

    /**
     * Hands a recording to the device under its name: recordDir/uuid.pcm is copied to
     * tempDirectory/name.pcm and pushed. A sound the device already lists, or one with no
     * recording (a built-in tone), needs no upload.
     */
    public void uploadSound(ErrorCompleteListener completeListener, String deviceId, String uuid, String name,
                            List<String> deviceFileNames) {
        File source = new File(recordDir, uuid + ".pcm");
        if (!source.exists() || (deviceFileNames != null && deviceFileNames.contains(name))) {
            completeListener.onComplete();
            return;
        }
        final File temp = new File(tempDirectory.concat(name.concat(".pcm")));
        executor.execute(() -> {
            try {
                copy(source, temp);
            } catch (IOException e) {
                completeListener.onErrorType(ErrorEnum.ERR);
                return;
            }
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).pushSoundFile(temp.getAbsolutePath(),
                    new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            completeListener.onComplete();
                        }

                        @Override
                        public void onError(int error) {
                            completeListener.onErrorType(toError(error));
                        }
                    });
        });
    }

    private static ErrorEnum toError(int code) {
        for (ErrorEnum e : ErrorEnum.values()) {
            if (e.intValue() == code) {
                return e;
            }
        }
        return ErrorEnum.ERR;
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
