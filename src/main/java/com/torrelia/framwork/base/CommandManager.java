/*
 * Tracks outgoing commands by number. sendCommand resolves the command name, hands out a token,
 * stores the caller's callback under it and starts a timer for it. dispatchResponse later gives a
 * reply to that token's callback, then drops the callback and disposes its timer; cancelTimeout
 * and removeTimeout drop a timer early. All state lives in the one shared instance, including the
 * command and params of the latest send. The instance registers itself on the default EventBus
 * when first created.
 */
package com.torrelia.framwork.base;

import android.os.Handler;
import android.os.Looper;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.framwork.AHCCommand.CommandCallback;
import com.torrelia.framwork.bean.DeviceStateEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Singleton that keys callbacks, timeout timers and progress listeners by the integer token that
 * sendCommand returns.
 */
public class CommandManager {

    /**
     * Listener type for success or a failure message, held in the listeners map under a string
     * key.
     */
    public interface ResultListener {
        void onSuccess();
        void onFailure(String errorMsg);
    }

    /**
     * Single-slot callback for a string array; setArrayCallback replaces any earlier one.
     */
    public interface StringArrayCallback {
        void onResult(String[] values);
    }

    /**
     * Two-int callback that addProgressListener stores per token.
     */
    public interface IntPairCallback {
        void onEvent(int key, int value);
    }

    /**
     * Created by the first getInstance call; nothing here clears it.
     */
    private static CommandManager instance;

    private final String tag = CommandManager.class.getSimpleName();
    /**
     * An entry lives from sendCommand until dispatchResponse delivers to it.
     */
    private Map<Integer, CommandCallback> callbacks;
    /**
     * Holds at most one live timer per token, because startTimeout disposes any timer it
     * displaces.
     */
    private Map<Integer, Disposable> timeoutTimers;
    private ConcurrentHashMap<String, ResultListener> listeners;
    /**
     * Changed only by addProgressListener and removeProgressListener.
     */
    private Map<Integer, IntPairCallback> progressListeners;

    /**
     * Params of the latest send. After a send it is never null, because null input is swapped for
     * an empty map.
     */
    private Map params;
    private String command;
    private Handler handler;
    private StringArrayCallback arrayCallback;
    /**
     * Starts at 0 and is pre-incremented, so the first listed command gets 1. After
     * Integer.MAX_VALUE it wraps to negative values.
     */
    private int lastToken;

    /**
     * sendCommand and startTimeout take the timer length from their own timeoutMs parameter, which
     * hides this field.
     */
    private final int timeoutMs = 15000;

    private CommandManager() {
        // Main-looper handler, so anything posted to it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        params = new ConcurrentHashMap();
        callbacks = new ConcurrentHashMap<>();
        timeoutTimers = new ConcurrentHashMap<>();
        listeners = new ConcurrentHashMap<>();
        progressListeners = new ConcurrentHashMap<>();
        // EventBus.register needs at least one @Subscribe method, which onDeviceStateEvent
        // provides; nothing here unregisters the singleton.
        EventBus.getDefault().register(this);
    }

    /**
     * The first call builds the instance and registers it on EventBus; later calls return the same
     * one.
     */
    public static CommandManager getInstance() {
        if(instance == null) {
            instance = new CommandManager();
        }
        return instance;
    }

    /**
     * command and params are instance fields read by resolveCommandId, so sends must not overlap.
     * Null params become an empty map. Every listed command gets a token of its own and any other
     * yields 0, so a new send of an unknown command replaces the callback and timer stored under 0.
     */
    public int sendCommand(String cmd, Map params, int timeoutMs, CommandCallback callback) {
        // A null cmd makes the string switch in resolveCommandId throw NullPointerException.
        command = cmd; 
        this.params = params == null ? new ConcurrentHashMap<>() : params;
        // Example: with lastToken at 4, "logout" resolves to 1, so lastToken becomes 5 and 5 is
        // returned. "unknown_cmd" resolves to 0 and returns 0 without touching lastToken.
        int token = resolveCommandId() == 0 ? 0 : ++lastToken;
        // ConcurrentHashMap rejects null values, so a null callback throws NullPointerException
        // here after lastToken has already moved.
        callbacks.put(token, callback);
        // The timer uses this call's timeoutMs argument; reusing token 0 disposes the timer
        // already stored under it.
        startTimeout(timeoutMs, token);
        return token;
    }

    /**
     * Delivers a reply once: an unknown or already answered token returns without touching any
     * timer. The callback runs before its entry is removed, so if onResponse throws, both the
     * callback and the timer stay. If onResponse sends a new unknown command, the callback stored
     * under 0 by that send is the one removed next.
     */
    private void dispatchResponse(Map reply, int token) {
        CommandCallback callback = callbacks.get(token);
        if(callback == null) {
            return;
        }
        callback.onResponse(reply);
        callbacks.remove(token);
        cancelTimeout(token);
    }


    private void startTimeout(final int timeoutMs, final int token) {
        // Observable.timer emits once after timeoutMs on the main thread. The emission only logs,
        // and the callback stays registered.
        Disposable timer = Observable.timer(timeoutMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ZJLog.e(tag, "request timeout!");
                    }
                });
        // put returns the timer it displaces; that timer is disposed so a reused token never has
        // two live timers.
        Disposable previous = timeoutTimers.put(token, timer);
        if(previous != null) {
            previous.dispose();
        }
    }

    /**
     * Drops the map entry without disposing it, so the timer still fires and logs; cancelTimeout
     * also stops it.
     */
    public void removeTimeout(int token) {
        timeoutTimers.remove(token);
    }

    private void cancelTimeout(int token) {
        // A missing token returns quietly, so a second call for the same token does nothing.
        Disposable timer = timeoutTimers.get(token);
        if(timer == null) {
            return;
        }
        timer.dispose();
        timeoutTimers.remove(token);
    }

    public void onCommandCancelled(int token) {

    }

    public void onCommandFinished(int token) {

    }


    public int buildCommandIntInt(String cmd, int intParamLeft, String jsonKey,
                                  int intParamRight, String jsonKey1) {
        return 1;
    }

    public int buildCommandIntStr(String cmd, int intParamLeft, String jsonKey,
                                  String strParamRight, String jsonKey1) {
        return 1;
    }

    public int buildCommandIntIntStr(String cmd, int intParamLeft, String jsonKey,
                                     int intParamMid, String jsonKey1) {
        return 1;
    }

    public int buildCommandIntStrStr(String cmd, int intParamLeft, String jsonKey,
                                     String strParamMid, String jsonKey1) {
        return 1;
    }

    private int getVerifyCodeByEmail() {
        return 1;
    }

    private int getVerifyCodeByPhone() {
        return 1;
    }

    private int getRecordTimelineIcon() {
        return 1;
    }

    private int getSoundList() {
        return 1;
    }

    private int exitUserAccess() {
        return 1;
    }

    private int cancelUserAccess() {
        return 1;
    }

    private int getWifiList() {
        return 1;
    }

    private int getAccountInfoByPhone() {

        return 1;
    }

    private int resetPwdByPhone() {

        return 1;
    }

    private int getLedStatus() {
        return 1;
    }


    private int removeDac() {
        return 1;
    }

    private int addDac() {
        return 1;
    }

    private int registerByEmail() {

        return 1;
    }

    private int registerByPhone() {

        return 1;
    }

    private int uploadFileToCloud() {

        return 1;
    }


    private int addDeviceByDid() {
        return 1;
    }


    private int loginByPhone() {
        return 1;
    }

    private int loginByThird() {

        return 1;
    }

    private int getTimezone() {
        return 1;
    }


    private int cancelAccount() {
        return 1;
    }

    private int collectLogFile() {
        return 1;
    }


    private int getAccountInfoByEmail() {
        return 1;
    }

    private int getSdcardInfo() {
        return 1;
    }

    private int removeDevice() {
        return 1;
    }

    private int switchTorch() {
        return 1;
    }

    private int createGroup() {
        return 1;
    }

    private int bindPhone() {
        return 1;
    }

    private int resetPwdByEmail() {
        return 1;
    }

    private int rebootDevice() {
        return 1;
    }

    private int formatSdcard() {

        return 1;
    }


    private int operateDac() {
        return 1;
    }


    private int loginByVerifyCode() {
        return 1;
    }

    private int loginByEmail() {
        return 1;
    }


    private int switchCamera() {

        return 1;
    }


    private int authorizeUserAccess() {

        return 1;
    }


    private int logout() {
        return 1;
    }

    private int setGroupInfo() {
        return 1;
    }


    private int switchScene() {
        return 1;
    }


    private int setWifi() {
        return 1;
    }


    private int setTimeZone() {

        return 1;
    }

    private int setWaitSleepTime() {

        return 1;
    }

    private int createRole() {

        return 1;
    }

    private int modifyRole() {

        return 1;
    }

    private int deleteRole() {

        return 1;
    }


    private int setDacSound() {

        return 1;
    }

    private int setDacSoundLoop() {

        return 1;
    }

    private int deleteSound() {

        return 1;
    }

    private int pushSoundFile() {

        return 1;
    }

    private int playSound() {

        return 1;
    }

    private int addDeviceByAp() {

        return 1;
    }

    private int addDeviceByLansearch() {

        return 1;
    }


    public void addListener(String tag, ResultListener listener) {
    }


    public void setArrayCallback(StringArrayCallback arrayCallback) {
        this.arrayCallback = arrayCallback;
    }

    public void removeProgressListener(int token) {
        // Removing an absent token does nothing.
        progressListeners.remove(token);
    }


    public void addProgressListener(int token, IntPairCallback onProgress) {
        // A later put for the same token replaces the earlier listener; a null listener throws
        // NullPointerException.
        progressListeners.put(token, onProgress);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver posted DeviceStateEvents here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateEvent(DeviceStateEvent event) {
    }

    /**
     * Maps the command of the latest sendCommand by exact, case-sensitive match; any name not
     * listed falls through to 0. The keys mix styles, e.g. "cancelAccount" and "setDACSound"
     * beside "remove_device". So "cancel_account" or "setDacSound" resolve to 0 and share token 0.
     */
    private int resolveCommandId() {
        switch (command) {

            case "set_wait_sleep_time":
                return setWaitSleepTime();
            case "create_group":
                return createGroup();
            case "set_group_info":
                return setGroupInfo();
            case "login_by_email":
                return loginByEmail();
            case "login_by_phone":
                return loginByPhone();
            case "create_role":
                return createRole();
            case "modify_role":
                return modifyRole();
            case "delete_role":
                return deleteRole();
            case "get_wifi_list":
                return getWifiList();
            case "set_wifi":
                return setWifi();
            case "register_by_email":
                return registerByEmail();
            case "register_by_phone":
                return registerByPhone();
            case "add_device_by_did":
                return addDeviceByDid();
            case "add_device_by_ap":
                return addDeviceByAp();
            case "add_device_by_lansearch":
                return addDeviceByLansearch();
            case "reset_pwd_by_email":
                return resetPwdByEmail();
            case "reset_pwd_by_phone":
                return resetPwdByPhone();
            case "bind_phone":
                return bindPhone();
            case "logout":
                return logout();
            case "reboot_device":
                return rebootDevice();
            case "cancelAccount":
                return cancelAccount();
            case "get_account_info_by_email":
                return getAccountInfoByEmail();
            case "get_account_info_by_phone":
                return getAccountInfoByPhone();
            case "remove_device":
                return removeDevice();
            case "operate_dac":
                return operateDac();
            case "collect_log_file":
                return collectLogFile();
            case "get_sdcard_info":
                return getSdcardInfo();
            case "get_record_timeline_icon":
                return getRecordTimelineIcon();

            case "get_led_status":
                return getLedStatus();
            case "switch_torch":
                return switchTorch();
            case "switch_scene":
                return switchScene();
            case "add_dac":
                return addDac();
            case "remove_dac":
                return removeDac();
            case "setDACSound":
                return setDacSound();
            case "setDACSoundLoop":
                return setDacSoundLoop();
            case "deleteSound":
                return deleteSound();
            case "pushSoundFile":
                return pushSoundFile();
            case "playSound":
                return playSound();
            case "getSoundList":
                return getSoundList();
            case "switch_camera":
                return switchCamera();
            case "get_verifycode_by_email":
                return getVerifyCodeByEmail();

            case "get_verifycode_by_phone":
                return getVerifyCodeByPhone();
            case "login_by_verifycode":
                return loginByVerifyCode();
            case "login_by_third":
                return loginByThird();

            case "authorize_user_access":
                return authorizeUserAccess();
            case "exit_user_access":
                return exitUserAccess();
            case "cancel_user_access":
                return cancelUserAccess();
            case "get_timezone":
                return getTimezone();
            case "set_time_zone":
                return setTimeZone();
            case "upload_file_to_cloud":
                return uploadFileToCloud();
            case "format_sdcard":
                return formatSdcard();
        }
        return 0;
    }

}
