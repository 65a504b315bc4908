/*
 * Collects the string keys that pages use to put and read extras on Intents and Bundles, plus a
 * few int and string codes kept beside them. The class only holds static fields. A sender and a
 * receiver exchange a value only when both use the same constant, because extras are matched by
 * the exact, case-sensitive string. A key that was never put makes a typed getter return its
 * default, such as null for getString or the given fallback for getInt.
 */
package app.constant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用于在意图或包中传递数据的键。
 */
public class IntentExtras {


    //********************** 扫码 *****************//
    /** 扫码登录地址 */
    public static final String QR_LOGIN_URL = "qr_login_url";
    /** 扫码归属变更地址 */
    public static final String QR_HUMAN_OWNER_CHANGE_URL = "qr_human_owner_change_url";
    /** 扫码设置WiFi */
    public static final String QR_SETWIFI = "qr_setwifi";


    /**事件列表*/
    @Nullable
    public static final String INTENT_EVENT_LIST = "intent_event_list";
    /**
     * Distinct from INTENT_EVENT_LIST, so one extras object can carry a single event and the list
     * side by side without one overwriting the other.
     */
    public static final String INTENT_EVENT_BEAN = "intent_event_bean";
    /**事件类型*/
    public static final String EVENT_TYPE = "eventType";
    /**事件id*/
    public static final String EVENT_ID = "eventID";
    /**事件创建时间*/
    public static final String INTENT_EVENT_CREATE_TIME = "intent_event_create_time";
    /**云端图片fileid*/
    public static final String CLOUD_IMAGE_FILE_ID = "cloudImageFileId";
    /**是否云端视频*/
    public static final String IS_CLOUD_VIDEO = "is_cloud_video";
    /**
     * Camel-case and snake-case keys are mixed in this class; a reader must copy the value
     * exactly, since "Given_time" or "givenTime" would find nothing.
     */
    public static final String GIVEN_TIME = "given_time";

    //********************** 推送 *****************//
    public static final String PUSH_GIFS = "push_gifs";
    /**
     * Putting a second value under an existing key replaces the first, so each pushed setting here
     * has its own key.
     */
    public static final String PUSH_INTERVAL = "push_interval";
    /**
     * LIST_ONE_AD_AKIP_TIME and LIST_TWO_AD_AKIP_TIME differ only in "one" and "two", so the two
     * lists' times are stored and read independently.
     */
    public static final String LIST_ONE_AD_AKIP_TIME = "list_one_ad_akip_time";
    public static final String LIST_TWO_AD_AKIP_TIME = "list_two_ad_akip_time";

    public static final String INTENT_DEFAULT_AI_GROUP = "intent_default_ai_group";
    /**
     * IS_CROSS_DAY ("isCrossDay") and CROSS_DAY_MODE ("CrossDayMode") are separate keys that
     * differ in prefix and in the case of the first letter; reading one after writing the other
     * yields the default.
     */
    public static final String IS_CROSS_DAY = "isCrossDay";
    /** 跨天 */
    public static final String CROSS_DAY_MODE = "CrossDayMode";
    /** 星期标记 */
    public static final String WEEK_FLAG = "weekFlag";
    /** 开始时间 */
    public static final String START_TIME = "startTime";
    /** 结束时间 */
    public static final String END_TIME = "endTime";
    /** 检测动作 */
    public static final String DETECTION_ACTION = "detection_action";
    /**升级旧设备*/
    public static final String UPGRADE_OLD_DEVICE = "upgrade_old_device";
    /**
     * Declared without final, unlike most keys here, so it is read at run time rather than inlined
     * and cannot be used as a switch case label.
     */
    public static String INTENT_CONFIG_NETWORK_TYPE = "intent_config_network_type";
    public static String INTENT_IS_UPDATE_DEVICE = "intent_is_update_device";
    public static String INTENT_IS_NEW_DEVICE = "intent_is_new_device";

    /**
     * GROUP_ID and DEVICE_ID use camel case ("groupId", "deviceId"), so a lowercase "deviceid"
     * lookup misses.
     */
    public static final String GROUP_ID = "groupId";
    public static final String DEVICE_ID = "deviceId";
    /**
     * The value is all lowercase, "gateip", with no separator.
     */
    public static final String GATE_IP = "gateip";
    /**
     * Also declared without final, like the three keys above.
     */
    public static String UMENG_ALIAS = "umengAlias";
    /**
     * The three AP keys are separate strings, so each can be set without affecting the others.
     */
    public static final String AP_CONNECT_MODE = "ap_connect_mode";
    public static final String AP_DIRECT_CONNECTION = "ap_direct_connection";
    public static final String AP_MODE = "ap_mode";

    /**告警时长*/
    public static final String ALARM_DURATION = "alarm_duration";
    /**获取截图时间*/
    public static final String GET_SCREENSHOT_TIME = "get_screenshot_time";

    /**设备信息*/
    public static final String INTENT_DEVICE = "intent_device";
    /**添加设备类型*/
    public static final String ADD_DEVICE_TYPE = "add_device_type";
    /**刷新门铃图片*/
    public static final String REFRESH_DOORBELL_IMAGE = "refrensh_doobell_image";
    /**智能识别列表*/
    @Nullable
    public static final String INTENT_OBJECT_LIST = "intent_object_list";
    /**人脸标签id*/
    public static final String INTENT_FACE_LABELID = "intent_face_labelid";
    /**文件id*/
    public static final String INTENT_FACE_FILEID = "intent_face_fileid";
    /**文件路径*/
    public static final String INTENT_FILE_PATH = "intent_file_path";
    /**
     * These model and list keys are bare camel case like GROUP_ID, not prefixed with intent_ like
     * the face keys above them.
     */
    @Nullable
    public static final String FACE_MODEL = "faceModel";
    @Nullable
    public static final String TIME_MODEL = "timeModel";
    @Nullable
    public static final String FACE_LIST = "faceList";
    @Nullable
    public static final String INTENT_SELECTED = "intent_selected";
    /** 人脸新增方式 */
    public static final String INTENT_ADD_FACE_TYPE = "intent_add_face_type";
    /**
     * CODE_4000 and STR_CODE_4000 hold the same number as int and as string; comparing a received
     * string with the int form needs a conversion, so both must keep the same value.
     */
    public static final int CODE_4000 = 4000;
    public static final String STR_CODE_4000 = "4000";
    /**
     * The value mixes cases, "if_Setting_Pwd", and only matches that exact spelling.
     */
    public static final String IF_SETTING_PWD = "if_Setting_Pwd";
    public static final String BUY_TYPE = "buy_type";
    public static final String PURCHASE_PAGE_TYPE = "purchase_page_type";
    /**
     * The _CLOUD and _AI values extend PURCHASE_PAGE_TYPE's value with a suffix, for example
     * "purchase_page_type" plus "_cloud"; all three are different strings.
     */
    public static final String PURCHASE_PAGE_TYPE_CLOUD = "purchase_page_type_cloud";
    public static final String PURCHASE_PAGE_TYPE_AI = "purchase_page_type_ai";
    public static final String AUTO_VIDEO_CALL = "autoVideoCall";
    /**
     * TITLE_STR ("title_str") and TITLE ("title") are different keys, so a page reading one does
     * not see a title put under the other.
     */
    public static final String TITLE_STR = "title_str";
    public static final String IS_OLD_PUSH = "is_old_push";
    @Nullable
    public static final String INTENT_NOT_GOTO_MAIN = "intent_not_goto_main";
    @NotNull
    public static final String IS_ALERT_SETTING = "is_alert_setting";
    public static final String IS_PUSH_TIME_CUSTOM = "is_push_time_custom";

    /**
     * WebView 相关web_url
     */
    public static final String WEB_URL = "web_url";
    public static final String TITLE = "title";
    public static final String AGREE_PRIVACY = "agree_privacy";

    /**
     * 设备类型
     */
    public static final String IOT_TYPE = "iot_type";

    /**
     * IOT id
     */
    public static final String IOT_ID = "iot_id";
    /**
     * 设备列表页搜索
     */
    @NotNull
    public static final String DEVICE_LIST_PAGE_SEARCH = "device_list_page_search";
    public static final String IOT_EXTEND_PROP  = "iot_extend_prop";
    /**
     * The IOT_* keys share the iot_ prefix with IOT_TYPE and IOT_ID above, each naming a separate
     * extra.
     */
    public static final String IOT_OPEN_FLAG = "iot_open_flag";

    public static final String IOT_ENABLE = "iot_enable";

    public static final String IOT_STATUS = "iot_status";

    public static final String IOT_NAME = "iot_name";

    public static final String IOT_POWER_LEVEL = "iot_power_level";

    /**
     * One of the int codes scattered among the keys, with CODE_100 further down and CODE_102 to
     * CODE_108 near the end; all are distinct, so they can share one switch.
     */
    public static final int CODE_101 = 101;

    public static final String OUTLET_TYPE = "outlet_type ";

    public static final String TASK_POSITION = "task_position";

    public static final String TASK_TYPE = "task_type";

    public static final String TASK_DELAY = "task_delay";

    public static final String TASK_COUNT = "task_count";

    public static final String TASK_INTERVAL = "task_interval";

    public static final String INTENT_INTELLIGENT_CRUISE_MODEL = "intent_intelligent_cruise_model";

    public static final String CRUISE_PRESET_SET_LIST = "cruise_preset_set_list";

    public static final String CRUISE_TIME_SET_BEAN = "cruise_time_set_bean";

    public static final String SCENE_ID = "scene_id";

    public static final String DUALSCREEN_MODE = "dualscreen_mode";

    public static final int CODE_100 = 100;
    @NotNull
    public static final String CURRENT_ACCOUNT_DEVICE_MUTATE = "current_account_device_mutate";

    /**
     * 3D定位提示
     */
    public static final String POSITION_3D_PROMPT = "position_3d_prompt";//3D定位提示

    /**
     * 微信支付
     */
    public static final String WXPAY_PACKAGE = "com.torrelia.care.viewer.wxpay";
    /**
     * Same value, 1000, as EventCodes.EVENT_CODE_1000; the int alone does not say which of the two
     * was meant.
     */
    public static final int CODE_1000 = 1000;

    /**
     * The add, delete and update detection keys are three distinct strings, so each can be set
     * independently in one extras object.
     */
    public static final String ADD_DETECTION = "add_detection";

    public static final String DEL_DETECTION = "del_detection";

    public static final String UPDATE_DETECTION = "update_detection";
    @Nullable
    public static final String INTENT_DETECTION_STATUS = "intent_detection_status";
    /**默认值*/
    public static final String DEFAULT_VALUE = "default";
    /**灵敏度*/
    public static final String SENSITIVITY = "sensitivity";
    /**安防模式*/
    public static final String INTENT_PROTECTION_MODE = "intent_protection_mode";
    /**安防模式参数*/
    public static final String INTENT_PROTECTION_PARAM = "intent_protection_param";
    /**修改安防模式后*/
    public static final String INTENT_PROTECTION_PARAM_CHANGED = "intent_protection_param_changed";
    /**设备状态*/
    @Nullable
    public static final String INTENT_DEVICE_STATUS = "intent_device_status";
    /** 是否显示排序*/
    public static final String IS_SHOW_ORDER = "is_show_order";
    /**二维码类型*/
    public static final String QRCODE_TYPE = "qrcode_type";
    /**是否切换设备*/
    public static final String IF_SWITCH_DEVICES = "if_switch_devices";

    public static final String SMS_NUM = "sms_num";

    /**
     * 来源页面
     */
    public static final String SOURCE_PAGE = "source_page";
    /**
     * Camel-case "cloudSoundList" sits beside snake-case "sound_switch"; each must be read with
     * its own exact form.
     */
    public static final String CLOUD_SOUND_LIST = "cloudSoundList";
    public static final String SOUND_SWITCH = "sound_switch";
    /**
     * The value ends in an uppercase G, "scan_support_4G", so "scan_support_4g" is a different
     * key.
     */
    public static final String SCAN_SUPPORT_4G = "scan_support_4G";
    public static final String SCAN_FREQUENCY = "scan_frequency";

    /* 时光轴的模式设置*/
    public static final String TIME_LINE_MODE = "time_line_mode";

    public static final String INTENT_TIMING_RECORDING = "intent_timing_recording";

    public static final String BITSTREAM_SETTING = "bitstream_setting";


    public static final String AD_TYPE = "adType";
    /**
     * All lowercase, "isfisheyecamera", unlike the camel-case "adType" just above.
     */
    public static final String IS_FISHEYE_CAMERA = "isfisheyecamera";


    /**WiFi扫描结果*/
    public static final String WIFI_SCAN_RESULTS = "wifi_scan_results";
    public static final String SELECTED_AP = "selected_ap";

    public static final String TIMING_REMIND_POLICY = "timingRemindPolicy";

    public static final String CONFIG_SETTING_WIFI = "configSettingWifi";

    public static final String LIGHT_INTERVAL = "light_interval";
    /**NVR 多路回放导航*/
    @Nullable
    public static final String NVR_MULTIPLEPLAYBACK_NAVIGATION = "nvr_multipleplayback_navigation";
    /**红外模式*/
    public static final String INFRARED_MODE = "infrared_mode";
    /**
     * INFRARED_MODE ("infrared_mode") and IR_MODE ("ir_mode") are separate keys; a value put under
     * one is not found under the other.
     */
    public static final String IR_MODE = "ir_mode";
    /**ALEXA 绑定*/
    @Nullable
    public static final String INTENT_ALEXA_BINDING = "intent_alexa_binding";
    public static final String ACTIVE_LAUNCH = "active_launch";
    @NotNull
    public static final String INTENT_ACTIVE_BACK = "intent_active_back";

    @Nullable
    public static final String INTENT_AREA_REGIONID = "intent_area_regionid";

    /**电话号码*/
    public static final String PHONE_NUMBER = "phone_number";
    /**区号*/
    public static final String ZONE_CODE = "zone_code";
    /**区域名称*/
    public static final String ZONE_NAME = "zone_name";

    /**WiFi的SSID*/
    public static final String SSID = "ssid";
    /**
     * SSID, INTENT_APSSID and BEFORE_SSID are three independent keys, so one extras object can
     * hold all three SSID values at once.
     */
    public static final String INTENT_APSSID = "intent_apssid";
    public static final String BEFORE_SSID = "before_ssid";
    /**WiFi密码*/
    public static final String WIFI_PWD = "wifi_pwd";
    public static final String STATE = "state";
    public static final String CUR_WIRED = "cur_wired";

    @NotNull
    public static final String MODEL = "model";
    /**
     * Ends in uppercase "ID", unlike "cameraId" below, which ends in "Id"; the two spellings are
     * not interchangeable.
     */
    public static final String USER_ID = "userID";

    /***
     * 云存储图片名称*/
    public static final String IMAGE_NAME = "image_name";
    /***
     * 云存储图片时间*/
    public static final String IMAGE_TIME = "image_time";
    public static final String CAMERA_ID = "cameraId";
    /**
     * 是否来自设备设置
     */
    public static final String INTENT_IS_DEVICE_SETTING = "intent_is_device_setting";
    @Nullable
    public static final String INTENT_SENSITIVITY_VALUE = "intent_sensitivity_value";
    /**
     * INTENT_IS_ADD_DEVICE and INTENT_ADD_DEVICE_STATUS are separate keys, also distinct from
     * ADD_DEVICE_TYPE.
     */
    public static final String INTENT_IS_ADD_DEVICE = "intent_is_add_device";
    public static final String INTENT_ADD_DEVICE_STATUS = "intent_add_device_status";
    /**
     * 检查设备版本
     */
    public static final String CHECK_DEVICE_VERSION = "check_device_version";
    /**
     * 旧版 {@code version}
     */
    public static final String OLD_VERSION = "old_version";
    /**
     * 新版 {@code version}
     */
    public static final String NEW_VERSION = "new_version";
    /**
     * release note
     */
    public static final String RELEASE_NOTE = "release_note";
    /**
     * 云录云端
     */
    public static final String INTENT_DEVICE_CLOUD_STORYGE = "intent_device_cloud_storyge";
    public static final String INTENT_USER_ACCOUNT = "intent_user_account";
    public static final String IS_BACKGROUND_CALLBACK = "is_background_callback";
    /**
     * 点击通知
     */
    @Nullable
    public static final String INTENT_CLICK_NOTIFACETION = "intent_click_notifacetion";
    /**
     * Camel case, "deleteDevice", unlike the snake-case keys around it.
     */
    public static final String DELETE_DEVICE = "deleteDevice";
    /**
     * 推送时间
     */
    public static final String PUSH_TIME = "push_time";
    @Nullable
    public static final String PUSH_TIME_PARAM = "push_time_param";
    /**
     * 门铃推送时间参数
     */
    public static final String DOORBLLE_PUSH_TIME_PARAM = "doorblle_push_time_param";
    /**
     * 昵称
     */
    public static final String NICK_NAME = "nick_name";
    /**
     * 推送设备id
     */
    public static final String PUSH_DID = "push_did";
    /***
     * 推送标题
     */
    public static final String PUSH_TITLE = "push_title";
    /**启动内容*/
    @NotNull
    public static final String INTENT_LAUNCH_CONTENT = "intent_launch_content";
    /**旧版启动内容*/
    public static final String INTENT_LAUNCH_CONTENT_OLD = "intent_launch_content_old";
    /**推送消息内容*/
    public static final String PUSH_BODY = "push_body";
    public static final String SYSTEM_NOTICE = "system_notice";
    /**设备类型*/
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_NAME = "device_name";
    public static final String SAVE_WIFI_CONFIG = "save_wifi_config";
    /**
     * Holds a short suffix rather than a snake_case key; appended to a name such as "cam" it
     * yields "cam-AP".
     */
    public static final String AP_SUFFIX = "-AP";
    public static final String ALARM_FLAG = "alarm_flag";
    public static final String INTENT_ALARM_STATU = "intent_alarm_statu";
    @Nullable
    public static final String INTENT_ONE_KEY_ALARM = "intent_one_key_alarm";
    public static final String REMOTE_UPGRADE = "remote_upgrade";
    /**
     * FROM_THIRD_LOGIN, FROM_PUSH and FROM_LIVE_VIDEO are separate keys, so a receiver checks each
     * with its own lookup.
     */
    public static final String FROM_THIRD_LOGIN = "from_third_login";
    public static final String FROM_PUSH = "from_push";
    /**
     * CODE_102 to CODE_108 run consecutively after CODE_101, with CODE_1801 apart; none repeats
     * another int value in this class.
     */
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_1801 = 1801;
    public static final String FROM_LIVE_VIDEO = "from_live_video";

    /** NVR 多画面导航*/
    @NotNull
    public static final String NVR_MULTISCREEN_NAVIGATION = "nvr_multiscreen_navigation";

    /**
     * 开发环境
      */
    public static final String DEV_ENVIRONMENT = "dev_environment";
    public static final String WEEK_SELECT_LIST_KEY = "week_select_list_key";
    public static final String INTENT_DEVICE_TFCARD = "intent_device_tfcard";
    @Nullable
    public static final String INTENT_DEVICE_CLOUD = "intent_device_cloud";

    @NotNull
    public static final String INTENT_SOUND_NAME_LIST = "intent_sound_name_list";
    /**
     * Differs from DEV_ENVIRONMENT ("dev_environment") only by its "sdk_" prefix, so the two
     * settings are stored apart.
     */
    public static final String SDK_DEV_ENVIRONMENT = "sdk_dev_environment";

    @NotNull
    public static final String INTENT_TUTORIAL = "intent_tutorial";

    /**
     * The sub-device id, its channel id and the sub-device itself use three keys, so all three can
     * travel together.
     */
    @Nullable
    public static final String INTENT_SUB_DEVICE_ID = "intent_sub_device_id";

    @Nullable
    public static final String INTENT_SUB_DEVICE_CHANNEL_ID = "intent_sub_device_channel_id";
    @Nullable
    public static final String INTENT_SUB_DEVICE = "intent_sub_device";
    @Nullable
    public static final String INTENT_SUPPORT_LOG_COLLECT = "intent_support_log_collect";

    public static final String INTENT_RESET_WIFI = "intent_reset_wifi";
    @NotNull
    public static final String INTENT_NVR_STORAGE_MODE = "intent_nvr_storage_mode";

    //***************************** gateway ******************//
    public static final String INTENT_QUARIZO_LIST = "intent_quarizo_list";
}
