/*
 * Holds string keys and values passed between pages, plus two int codes. As interface fields they
 * are implicitly public static final, so each is a compile-time constant inlined into callers, and
 * changing one requires recompiling every user.
 */
package app.constant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 页面跳转传参的key值
 */
public interface PageKeys {
    /**
     * AI人脸刷新标记
     */
    @NotNull
    String FACE_REFRESH_FLAG = "FaceRefrenshFlag";
    /**
     * 设备推送时间
     */
    @NotNull
    String DEVICE_PUSH_TIME = "device_push_time";
    @NotNull
    String CACHE_EMPTY_GROUP_ID = "cache_empty_group_id";

    /**
     * NVR设备
     */
    @NotNull
    String NVR_DEVICE="nvr_device";

    /**
     * 蓝牙设备
     */
    @NotNull
    String BLUETOOTH_DEVICE="bluetooth_device";

    /**
     * 蓝牙添加设备时指定的模式：自动添加
     */
    @NotNull
    String BLUETOOTH_AUTO_ADD_MODE="bluetooth_auto_add_mode";

    /**
     * 蓝牙添加设备时指定的模式：手动添加
     */
    String BLUETOOTH_HAND_ADD_MODE="bluetooth_hand_add_mode";
    // 时间模式
    String THROUGHOUT_DAY = "throughout_day";//全天
    /**
     * THROUGHOUT_DAY and CUSTOM are distinct lowercase values, so an equals check tells the two
     * modes apart.
     */
    String CUSTOM = "custom" ;  //自定义

    String DOORBELL_EVENT = "doorbell_event";
    String DOORBELL_PROMPT_CLOSE = "doorbell_prompt_close";
    String AP_DIRECT_CONNECTION_MODE = "ap_direct_connection_mode";
    String AP_NET_CONFIG_MODE = "ap_net_config_mode";
    /**
     * Mixed-case value, "Multifunctionnal_Gateway", matched only as written.
     */
    String MULTIFUNCTIONAL_GATEWAY = "Multifunctionnal_Gateway";
    String VISUAL_DOORBELL_DEVICE = "Visual_doorbell_device";
    String CAMERA_DEVICE = "camera_device";

    String WIFI_DEVICE = "wifi_device";
    String DUAL_FREQUENCY_WIFI_DEVICE = "dual_frequency_wifi_device";
    String PICTURE_DOORBELL = "picture_doorbell";
    String SMART_DOORBELL = "smart_doorbell";

    @NotNull
    String ANSWER_DOORBELL_EVENT = "answerDoorbellEvent";
    String SELECT_CYCLE = "selectCycle";
    /**
     * 我的账号
     */
    String ACCOUNT = "account";
    /**
     * Same value, 1001, as EventCodes.EVENT_CODE_1001; the bare int does not show which class it
     * came from.
     */
    int CODE_1001 = 1001;
    int CODE_4001 = 4001;
    /** 4G设备*/
    String FOUR_G_DEVICE = "4g_device";
    String ADD = "add";
    /**
     * ADD and EDIT are distinct lowercase strings, "add" and "edit".
     */
    @NotNull
    String EDIT = "edit";

    /** 扫码添加设备*/
    @Nullable
    String SCAN_QR_CODE_ADD_DEVICE = "scan_qr_code_add_device";
    @Nullable
    String EBIKE_ALARM = "ebike_alarm";
    /** 网关设备 */
    @Nullable
    String GATEWAY_DEVICE = "gateway_device";
    String INTENT_DAC_STATUS_UPDATE = "intent_dac_status_update";
    String GATEWAY_IOT = "gateway_iot";
    /**跳转到时间轴*/
    @Nullable
    String GOTO_TIMELINE = "goto_timerline";
    String QR_ADD_DEVICE_TYPE = "qr_add_device_type";
}
