/*
 * Records a voice prompt in press-and-hold segments into one raw .pcm file, then lets the user
 * play it back, delete the last segment and save it under a name. Holding the record icon for 500
 * ms requests the microphone permission and starts recording. The view model then reports progress
 * through onSeek and playback end through videoPlayCompleted. A timer runnable on delayHandler
 * keeps the seconds hint in step while recording. Deleting a segment runs on the view model's
 * executor and truncates the file. It then tells progressHandler on the main thread to drop the
 * progress bar's last node.
 */
package com.torrelia.prompttone.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.DialogContentBean;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.PromptDialog;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.prompttone.R;
import com.torrelia.framwork.bean.PromptToneBean;
import com.torrelia.prompttone.databinding.RecodingFragmentBinding;
import com.torrelia.prompttone.viewmodel.PromptToneViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import app.callback.StringActionListener;
import app.callback.VideoPlayListener;

public class RecordFragment extends BaseFragment implements View.OnTouchListener, VideoPlayListener, View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this fragment; it is set when recording starts
     * and cleared on release, playback end and touch up.
     */
    private static boolean recordingActive;
    private RecodingFragmentBinding binding;
    private PromptToneViewModel viewModel;
    private File recordFile;
    File pendingFile = null;
    private boolean recordStarted;
    private long startTime;
    private float duration;
    private String deviceId;
    /**
     * Both defaults are overwritten: maxDuration comes from the "number" argument in onCreate, and
     * completeCode is the arg2 marker for a finished segment delete.
     */
    private int maxDuration = 100, completeCode = 300;
    /**
     * Created on first delete confirmation and reused for later deletes.
     */
    private DeleteRunnable deleteTask;
    private ProgressHandler progressHandler;
    private TimerRunnable timerTask;
    /**
     * durationText holds the hint's seconds without the "s" suffix when a timer run starts, so
     * elapsed time is added on top of what was already recorded.
     */
    private String recordUuid, durationText;
    private boolean isPlaying;
    private boolean activeBack = false;
    private PermissionRunnable permissionRunnable = new PermissionRunnable();
    private GestureDetector gestureDetector;
    private Handler delayHandler;
    private List<String> nameList;

    private void bindClickListeners() {
        binding.recordIcon.setOnTouchListener(this);
        binding.getRoot().findViewById(R.id.recoding_done).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.delete_recoding).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.recoding_play).setOnClickListener(this);
    }

    /**
     * A disabled control gets the enable_ prefixed image; the same flag drives the text colours.
     */
    private void setControlsEnabled(boolean enabled) {
        binding.rightLayout.setEnabled(enabled);
        binding.leftLayout.setEnabled(enabled);
        binding.controlLayout.setEnabled(enabled);
        binding.stopIcon.setImageResource(enabled ? R.mipmap.play1 : R.mipmap.enable_play1);
        binding.startIcon.setImageResource(enabled ? R.mipmap.del : R.mipmap.enable_del);
        binding.pauseIcon.setImageResource(enabled ? R.mipmap.white : R.mipmap.enable_white);
        setTextColorState(enabled);
    }

    private void setTextColorState(boolean enabled) {
        int disabledColor = ContextCompat.getColor(getContext(), R.color.color_4CFFFFFF);
        int enabledColor = ContextCompat.getColor(getContext(), R.color.color_CCFFFFFF);
        binding.timeText.setTextColor(enabled ? enabledColor : disabledColor);
        binding.countText.setTextColor(enabled ? enabledColor : disabledColor);
        binding.tipText.setTextColor(enabled ? enabledColor : disabledColor);
    }

    /**
     * Assumes rightLayout's first child is an ImageView and its second a TextView; a different
     * layout order makes the casts throw.
     */
    private void setPlayButtonState(boolean enabled, int imageResource, String label) {
        ImageView imageView = (ImageView) binding.rightLayout.getChildAt(0);
        TextView textView = (TextView) binding.rightLayout.getChildAt(1);
        imageView.setImageResource(imageResource);
        textView.setText(label);
        binding.recordIcon.setEnabled(enabled);
        binding.controlLayout.setEnabled(enabled);
        binding.leftLayout.setEnabled(enabled);
        binding.pauseIcon.setImageResource(!enabled ? R.mipmap.enable_white : R.mipmap.white);
        binding.startIcon.setImageResource(!enabled ? R.mipmap.enable_del : R.mipmap.del);
        setTextColorState(enabled);
    }

    /**
     * Runs only after the RECORD_AUDIO permission is granted, 500 ms into a press. recordStarted
     * lets the first onSeek of this segment start the timer.
     */
    private boolean startRecording() {
        recordingActive = recordStarted = true;
        File file = new File(viewModel.recordDir + File.separator + recordUuid + ".pcm");
        // When the file already holds audio and the limit is not yet reached, the current file
        // duration is stored as a progress bar node. That node marks where this new segment
        // begins, which the segment delete later cuts back to.
        if (file.exists() && file.length() > 0 && maxDuration > getFileDuration(recordFile) / 1000) {
            binding.progressBar.setNodes(getFileDuration(file));
        }
        // The completion callback is the empty doNothing; progress arrives through onSeek instead.
        viewModel.startRecord(recordUuid, RecordFragment::doNothing);
        setControlsEnabled(false);
        return false;
    }

    @Override
    public TitleStatus createTitleStatus() {
        return null;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        binding = (RecodingFragmentBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.recoding_fragment, container, false);
        binding.setHandler(this);
        setControlsEnabled(false);
        binding.progressBar.setMax(maxDuration);
        bindClickListeners();
        binding.recordIcon.setEnabled(true);
        return binding.getRoot();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSeek(long seekTime) {
        // Values of 101 or more stop recording; smaller ones are forwarded to the progress bar as
        // recording progress.
        if (seekTime >= 101L) {
            viewModel.stopRecording();
        } else {
            // Only the first progress report after a press starts the timer; clearing the flag
            // keeps later reports from posting it again.
            if (recordStarted) {
                startTimer(startTime = System.currentTimeMillis());
                recordStarted = false;
            }
            Message msg = new Message();
            msg.what = 3000;
            msg.obj = seekTime;
            // Goes through progressHandler so the progress bar update runs on the main thread,
            // where the handler was created.
            progressHandler.sendMessage(msg);
        }
    }

    @Override
    public void onTimeRange(long startTime, long endTime) {
        if (duration == 0) {
            Float.parseFloat(viewModel.getDurationText().replace("s", ""));
        }
        // A zero start time leaves the progress bar's range unchanged.
        if (startTime != 0) {
            binding.progressBar.setTimeRange(startTime, endTime);
        }
    }

    @NonNull
    private boolean isMaxDurationReached(File recordFile) {
        // A maxDuration of 0, for example when the "number" argument is missing, counts as already
        // at the limit.
        return maxDuration == 0||
                getFileDuration(recordFile) / 1000 >= maxDuration;
    }
    /**
     * The existence check uses the argument, but the length read is always recordFile's. For
     * example, 32000 bytes gives (32000 + 20) / 2 = 16010, and callers divide by 1000 to compare
     * with maxDuration.
     */
    public long getFileDuration(File file) {
        if (file.exists()) {
            return (recordFile.length() + 20) / 2;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With audio on disk the user confirms first. Otherwise an activity opened with
        // intent_active_back is finished outright, and any other is popped.
        if (id == R.id.back_icon) {
            if (recordFile != null && recordFile.exists() && recordFile.length() > 0) {
                showBackConfirmDialog();
            } else {
                if (activeBack) {
                    RecordFragment.this.requireActivity().finish();
                } else {
                    popBackOrFinish();
                }
            }
        } else if (id == R.id.recoding_play) {
            // One button toggles play and stop. Playback disables recording and the other controls
            // until stopped or until videoPlayCompleted.
            if (!isPlaying) {
                viewModel.startPlaying(recordUuid, true);
                setPlayButtonState(false, R.mipmap.playstop, getResources().getString(R.string.voice_stop));
                binding.countText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CCFFFFFF));
                binding.recordIcon.setEnabled(false);
                binding.progressBar.setPlaying(true);
            } else {
                // Playback is stopped through stopRecording as well.
                viewModel.stopRecording();
                setPlayButtonState(true, R.mipmap.play1, getResources().getString(R.string.alarm_record_paly));
                setControlsEnabled(true);
                binding.recordIcon.setEnabled(true);
                binding.progressBar.setPlaying(false);
            }
            // Flipped after both branches, so isPlaying reflects the state just entered.
            isPlaying = !isPlaying;
        } else if (id == R.id.delete_recoding) {
            showDeleteConfirmDialog();
        } else if (id == R.id.recoding_done) {
            // Submits only when the file has content; nameList stays null if no nameArray argument
            // was given.
            if (recordFile != null && recordFile.exists() && recordFile.length() > 0) {
                viewModel.submit(getActivity(), null, nameList);
            }
        }
    }

    /**
     * 删除确认弹窗
     */
    private void showDeleteConfirmDialog() {
        // Nothing to delete when the file is missing or empty, so no dialog is shown.
        if (!recordFile.exists() || recordFile.length() <= 0) {
            return;
        }
        PromptDialog dialog = new PromptDialog(getFragmentActivity());
        DialogContentBean dialogContentBean = new DialogContentBean();
        dialogContentBean.setContent(getResources().getString(R.string.alarm_record_confirm_delete));
        dialogContentBean.setTitle(getResources().getString(R.string.prompt));
        dialogContentBean.setRightBtnText(getResources().getString(R.string.camera_tips_confirm));
        dialogContentBean.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        dialogContentBean.setLeftBtnText(getResources().getString(R.string.cancel_btn));
        dialogContentBean.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        dialog.show(getContext(), dialogContentBean, new StringActionListener() {
            @Override
            public void onSubmit(String value) {
                if (binding.progressBar.getNodes() != null) {
                    if (deleteTask == null) {
                        deleteTask = new DeleteRunnable(RecordFragment.this);
                    }
                    // The truncation runs off the main thread; clearRecord and the hint update
                    // below run at once, without waiting for it.
                    viewModel.executor.execute(deleteTask);
                    viewModel.clearRecord();
                    String durationText = viewModel.getDurationText();
                    binding.hintText.setText(durationText);
                }
                dialog.dismiss();
            }

            @Override
            public void onReset() {
                dialog.dismiss();
            }

        });
    }

    /**
     * 退出确认弹窗
     */
    private void showBackConfirmDialog() {
        PromptDialog dialog = new PromptDialog(getActivity());
        DialogContentBean dialogContentBean = new DialogContentBean();
        dialogContentBean.setContent(getResources().getString(R.string.alarm_record_confirm_back));
        dialogContentBean.setTitle(getResources().getString(R.string.prompt));
        dialogContentBean.setRightBtnText(getResources().getString(R.string.back_nav_item));
        dialogContentBean.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        dialogContentBean.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        dialogContentBean.setLeftBtnText(getResources().getString(R.string.cancel_btn));
        dialog.show(getActivity(), dialogContentBean, new StringActionListener() {
            @Override
            public void onSubmit(String value) {
                dialog.dismiss();
                // The fragment is popped first, and the activity is finished too when it was
                // opened with intent_active_back.
                popBackOrFinish();
                if (activeBack)
                    getActivity().finish();
            }

            @Override
            public void onReset() {
                dialog.dismiss();
            }

        });
    }

    /**
     * No-op used as the recording completion callback.
     */
    private static void doNothing() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor2(R.color.color_333333);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        Bundle bundle = getArguments();
        // Assumes arguments were supplied; a null bundle throws here.
        deviceId = bundle.getString("deviceID");
        maxDuration = bundle.getInt("number");
        activeBack = bundle.getBoolean("intent_active_back", false);
        String[] nameArray = bundle.getStringArray("nameArray");
        if (nameArray != null) {
            nameList = Arrays.asList(nameArray);
        }
        // The view model receives the same limit, and this fragment as its listener for progress
        // and playback events.
        viewModel = new PromptToneViewModel(this.getContext(), maxDuration);
        viewModel.setListener(this);
        recordUuid = viewModel.createRecordName();
        // Same path that startRecording and DeleteRunnable build from recordDir and recordUuid, so
        // all three refer to one file.
        recordFile = new File(viewModel.recordDir.concat(File.separator + recordUuid.concat(".pcm")));
        progressHandler = new ProgressHandler(this);
        // Created on the main thread, so timer runs posted here update views safely.
        delayHandler = new Handler();
        timerTask = new TimerRunnable();
        startTime = 0L;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending permission runs, progress updates and delete-finished messages, so none
        // reach the destroyed views.
        progressHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacks(timerTask);
        viewModel.releasePlayer();
        viewModel.release();
        StatusBarUtil.applyStatusBarStyle(getActivity(), true, R.color.navigation_color);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press shorter than 500 ms never reaches the permission request, because the
                // release below cancels the post.
                progressHandler.postDelayed(permissionRunnable, 500);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                progressHandler.removeCallbacks(permissionRunnable);
                recordStarted = false;
                // Controls come back and recording stops only if recording actually began during
                // this press.
                if (recordingActive) {
                    setControlsEnabled(true);
                    viewModel.stopRecording();
                }
                recordingActive = false;
                return true;
            default:
                return false;
        }
    }

    @Override
    public void renameConfirm(String value) {
        PromptToneBean promptToneBean = new PromptToneBean();
        promptToneBean.setUuid(recordUuid);
        promptToneBean.setFileName(value);
        // Size in kilobytes from the same (length + 20) / 2 value, rounded half up to one decimal.
        // For example, 20460 bytes gives 20480 / 2 / 1024 = 10.0, stored as "10.0k".
        promptToneBean.setFileSize(new BigDecimal((recordFile.length() + 20) / 2 / 1024D).setScale(1, 4).toString().concat("k"));
        promptToneBean.setAccount(EasySharedPrefs.getInstance(getContext()).getString("account"));
        promptToneBean.save();
        if (activeBack) {
            Intent intent = new Intent();
            intent.putExtra("model", promptToneBean);
            // Result code 2020 carries the saved bean back to the calling activity under "model".
            getActivity().setResult(2020, intent);
            getActivity().finish();
        } else {
            popBackOrFinish();
        }
    }

    /**
     * Re-posts itself while recording to show total seconds. After recording stops, one more run
     * pushes the last shown value to the view model.
     */
    private class TimerRunnable implements Runnable {
        private long startMillis;
        private String lastText = null;
        private SimpleDateFormat timeFormat = new SimpleDateFormat("ss.SS");

        public TimerRunnable() {
        }

        public void setStartMillis(long start) {
            startMillis = start;
        }

        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Expects durationText to be a number; a hint that does not parse makes this throw.
            double parsedDuration = Double.parseDouble(durationText) * 1000;
            long timeElapsed = currentTime - startMillis + (long) parsedDuration;
            // Milliseconds to seconds, rounded half up to two decimals. For example, a base of
            // 3.50 s plus 1234 ms gives 4734, then 4.734 and "4.73".
            String durationText = BigDecimal.valueOf(timeElapsed, 3).setScale(2, 4).toString();

            if (recordingActive && !binding.progressBar.getRecordingProgress()) {
                lastText = durationText;
                binding.hintText.setText(lastText + "s");
                // At the limit the final value goes to the view model and the timer stops
                // re-posting.
                if (isMaxDurationReached(recordFile)) {
                    viewModel.updateDuration(lastText + "s");
                } else {
                    // 1000 / 1000 is a 1 ms delay, so the hint refreshes almost continuously.
                    delayHandler.postDelayed(this, 1000 / 1000);
                }
            } else if (lastText != null) {
                viewModel.updateDuration(lastText + "s");
                if (!recordingActive && Double.parseDouble(durationText) <= 10 && !binding.progressBar.getRecordingProgress()) {
                    // Do nothing
                } else {
                    // duration is kept unless recording stopped at 10 seconds or less without
                    // progress bar recording progress.
                    duration = (float) Double.parseDouble(lastText);
                }
                // 录音结束逻辑
            }
        }
    }

    /**
     * Removes the last recorded segment, or the whole file when no segment nodes exist, then
     * reports through progressHandler.
     */
    private static class DeleteRunnable implements Runnable {
        private RecordFragment fragment;

        public DeleteRunnable(RecordFragment fragment) {
            this.fragment = fragment;
        }

        private void sendFinishMessage() {
            Message message = new Message();
            // Only arg2 is set, so the handler matches this message against completeCode.
            message.arg2 = fragment.completeCode;
            fragment.progressHandler.sendMessage(message);
        }

        private void resetControls() {
            fragment.setControlsEnabled(false);
        }

        @Override
        public void run() {
            List<Long> nodes = fragment.binding.progressBar.getNodes();
            String filePath = fragment.viewModel.recordDir.concat(File.separator + fragment.recordUuid + ".pcm");
            File pendingFile = new File(filePath);

            // With no nodes the whole file is deleted and the controls disabled on the UI thread;
            // a missing file sends no finish message.
            if (fragment.binding.progressBar.getNodes().size() <= 0) {
                if (pendingFile.exists()) {
                    pendingFile.delete();
                    DeleteRunnable runnable = this;
                    fragment.getActivity().runOnUiThread(() -> runnable.resetControls());
                    sendFinishMessage();
                }
            } else {
                // The last node marks where the last segment began; it is turned back into a byte
                // count by inverting (length + 20) / 2. For example, a node of 16010 gives 32000
                // bytes.
                long endNode = nodes.get(nodes.size() - 1);
                // The long passes through a string, so a value beyond int range throws
                // NumberFormatException here, before the try block.
                int segmentDuration = Integer.valueOf(Integer.parseInt(String.valueOf((endNode * 2) - 20)));
                byte[] buffer = new byte[segmentDuration];
                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;

                try {
                    inputStream = new FileInputStream(pendingFile);
                    // The kept bytes must be read before the output stream opens, because opening
                    // it truncates the file.
                    int length = inputStream.read(buffer);
                    outputStream = new FileOutputStream(pendingFile);
                    outputStream.write(buffer, 0, length);
                    // Sent only after a successful rewrite; on an exception the node stays and
                    // only a log line is written.
                    sendFinishMessage();
                } catch (Exception e) {
                    Log.e("RecordingFragment", "删除段落失败：" + e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        Log.e("RecordingFragment", "关闭流删除段落流失败" + e);
                    }
                }
            }
        }
    }

    public void handleBackPress() {
        // Same check as the back icon, but the empty case always pops without looking at
        // activeBack.
        if (recordFile.exists() && recordFile.length() > 0) {
            showBackConfirmDialog();
        } else {
            popBackOrFinish();
        }
    }

    public void startTimer(long startTime) {
        // The hint's seconds become the base the timer adds to, so a new segment continues the
        // shown total.
        durationText = binding.hintText.getText().toString().replace("s", "");
        long fileDuration = getFileDuration(recordFile) / 1000;
        // No timer is started when the file already reaches the limit.
        if (fileDuration < maxDuration) {
            timerTask.setStartMillis(startTime);
            delayHandler.postDelayed(timerTask, 10L);
        }

    }


    public static class ProgressHandler extends Handler {
        private RecordFragment fragment;

        public ProgressHandler(RecordFragment fragment) {
            super();
            WeakReference<RecordFragment> weakReference = new WeakReference<>(fragment);
            this.fragment = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked first; progress messages leave arg2 at 0 and use what 3000 instead.
            if (msg.arg2 == fragment.completeCode) {
                fragment.binding.progressBar.removeLastNode();
                // Drops the reused delete task from the executor queue after it has run.
                fragment.viewModel.executor.remove(fragment.deleteTask);
            } else if (msg.what == 3000) {
                long progress = (Long) msg.obj;
                fragment.binding.progressBar.setRecodingProgress(progress);
            }
        }
    }

    class PermissionRunnable implements Runnable {

        private void startRecordingAfterPermission() {
            startRecording();
        }

        @Override
        public void run() {
            // Recording starts only through the granted-permission callback.
            RecordFragment.this.requestPermission(
                    Manifest.permission.RECORD_AUDIO,
                    getString(R.string.audio_permission_propmt),
                    () -> startRecordingAfterPermission()
            );
        }
    }

    @Override
    public void videoPlayCompleted() {
        viewModel.stopRecording();
        // Skips view updates when the activity is already finishing.
        if (!getActivity().isFinishing()) {
            setPlayButtonState(true, R.mipmap.play1, getResources().getString(R.string.alarm_record_paly));
            // Clears both flags so the next press records and the next play tap starts playback
            // again.
            recordingActive = isPlaying = false;
            binding.progressBar.setPlaying(false);
            binding.recordIcon.setEnabled(true);
            setControlsEnabled(true);
        }
    }
}
