/*
 * Defines integer codes for device event kinds (camera detections, radio sensor alarms, battery
 * and storage-card notices, gestures and calls) as compile-time constants in one holder class with
 * no behaviour. The codes fall into bands. Camera-analysis events count up from MOTION at 100000.
 * Further detections and services use the 200000 and 300000 ranges. Environment, remote-control
 * and 433 sensor commands all stay below 5000. On-site, storage and gesture events sit between
 * 101000 and 103800. Callers compare event values against these constants, and the nested
 * source-retention annotation serves as a marker for int values meant to hold one of them.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * The class is final and its constructor is private, so INSTANCE is the only object of it that can
 * exist. All constants are static, so none of them needs that object to be read. Most 433 sensor
 * families follow one pattern: a device base plus 01 for the alarm, 16 for low battery and 17 for
 * recovery. For example, smoke uses 201, 216 and 217, and water uses 801, 816 and 817. The 433
 * doorbell codes (3408, 3403, 3405) break this pattern, so don't derive them by that rule.
 */
public final class EventTypeID {
    /**
     * At -1, UNKNOWN is the only negative value in the class, so it cannot collide with any real
     * code. It also stays apart from REMOTE_CTRLER, which is 0.
     */
    public static final int UNKNOWN = -1;
    // 移动侦测
    public static final int MOTION = 100000;
    // 人形检测
    public static final int HUMAN_DETECT = MOTION + 1;
    // 人脸抓拍
    public static final int FACE = MOTION + 2;
    // 区域入侵 --检测到移动侦测
    public static final int FENCE_MOTION_IN = MOTION + 3;
    // 区域入侵 --检测到移动侦测消失
    public static final int FENCE_MOTION_OUT = MOTION + 4;
    // 区域入侵 --检测到人形侦测
    public static final int FENCE_HUMAN_IN = MOTION + 5;
    // 区域入侵 --检测到人形侦测消失
    public static final int FENCE_HUMAN_OUT = MOTION + 6;
    // 区域入侵 --检测到人脸抓拍
    public static final int FENCE_FACE_IN = MOTION + 7;
    // 区域入侵 --检测到人脸抓拍消失
    public static final int FENCE_FACE_OUT = MOTION + 8;
    // 检测到车辆
    public static final int MOTION_EVENT_CAR = MOTION + 9;
    // 检测到移动侦测 --报警条件开始
    public static final int MOTION_EVENT_FENCE_IN = MOTION + 10;
    // 检测到移动侦测 --报警条件结束
    public static final int MOTION_EVENT_FENCE_OUT = MOTION + 11;
    // 人脸检测
    public static final int FACE_DETECTION = MOTION + 15;
    // 车牌识别
    public static final int LICENSE_PLATE_RECOGNITION = MOTION + 16;
    // 过线检测
    public static final int MOVING_OBJECT_CROSSED_THE_LINE = MOTION + 17;
    // 人形过线
    public static final int HUMANOID_CROSSING = MOTION + 18;
    // 人脸过线
    public static final int FACE_CROSSING = MOTION + 19;
    // 电动车识别
    public static final int ELECTRIC_VEHICLE = MOTION + 20;
    // 逗留提醒
    public static final int STAY_REMINDER = MOTION + 21;
    // 内部门铃
    public static final int INNER_DOORBELL = 100100;


    // 待定
    public static final int TO_BE_DETERMINED = 200000;
    // 松鼠检测
    public static final int SQUIRREL_DETECTION = 200003;
    // 小鸟检测
    public static final int BIRD_DETECTION = 200001;
    // 小鸟识别
    public static final int BIRD_RECOGNITION = 200002;


    // 200004
    // 文字识别
    public static final int CHARACTER_RECOGNITION = 200004;
    // 人流统计
    public static final int FLOW_STATISTICS = 200005;
    // 包裹检测
    public static final int PARCEL_DETECTION = 200006;

    // 手势抓拍
    public static final int GESTURE_CAPTURE = 300002;
    // 定时抓拍设置
    public static final int TIMING_CAPTURE_SETTINGS = 300000;
    // 定时提醒设置
    public static final int TIMING_REMINDER_SETTING = 300001;
    // 云端手势呼叫
    public static final int CLOUD_GESTURE_CALL = 300003;
    // 云存服务
    public static final int CLOUD_STORAGE_SERVICE = 300004;

    /***************************************************************************/
    //
    // WebRTC 告警事件
    //
    /***************************************************************************/
    // Alexa 播放
    public static final int WEBRTC_ALEXA = 300005;
    // Google home
    public static final int WEBRTC_GOOGLE_HOME = 300006;

    /***************************************************************************/
    //
    // 4000-4999	环境事件
    //
    /***************************************************************************/
    // co传感器
    public static final int CO_SENSOR = 4000;

    // 温湿度
    public static final int TEMP_HUMI = 4100;


    /***************************************************************************/
    //
    // 遥控器
    //
    /***************************************************************************/
    public static final int REMOTE_CTRLER = 0;
    // 芝麻开门（遥控器） CMDID: 4001
    public static final int CMD_ALARM_433 = 4001;
    // 低电量(遥控器）CMDID: 4016
    public static final int CMD_LOW_POWER_433 = 4016;
    // 低电量恢复(遥控器）CMDID: 4017
    public static final int CMD_LOW_POWER_RECOVERY_433 = 4017;

    /***************************************************************************/
    //
    // 环境传感器
    //
    /***************************************************************************/
    // 酒精报警器
    public static final int ALARM_BEER = 1000;
    // 气空调
    public static final int JCAK_HVAC = 1100;
    // 多键开关
    public static final int MULTI_SWITCH = 1200;
    // 窗帘电机
    public static final int SHUTTER_MOTOR = 1300;
    // 窗帘
    public static final int CURTAIN = 500;
    // 灯光开关
    public static final int LIGHT_SWITCH = 400;
    // 开门 CMDID: 101 双向磁保 主
    public static final int DOOR_MAGNETIC_OPEN_433 = 101;
    // 关门 CMDID: 102 双向磁保 开关
    public static final int DOOR_MAGNETIC_CLOSE_433 = 102;
    // 门磁低电量
    public static final int DOOR_LOW_CURRENT_433 = 116;
    // 门磁低电量恢复
    public static final int DOOR_MAGNETIC_LOW_RESTORY_433 = 117;

    // 烟雾报警 CMDID: 201
    public static final int SMOKE_ALARM_433 = 201;
    // 气感报警 CMDID: 301
    public static final int GAS_ALARM_433 = 301;
    // 烟雾低电量 CMDID: 216
    public static final int LOW_SMOKE_SENSING_POWER_433 = 216;
    // 气感低电量(radio) CMDID: 316
    public static final int LOW_GAS_ALARM_SENSING_POWER_433 = 316;
    // 烟感气感低电量恢复（radio） CMDID: 317
    public static final int SMOKE_GAS_ALARM_RECOVERY_433 = 317;
    // 烟雾低电量恢复（radio） CMDID: 217
    public static final int SMOKE_LOW_POWER_RECOVERY_433 = 217;

    // 燃气报警 CMDID: 901
    public static final int ERG_ALARM_433 = 901;
    // 燃气低电量 CMDID: 916
    public static final int ERG_LOW_POWER_433 = 916;
    // 燃气低电量恢复 CMDID: 917
    public static final int ERG_LOW_POWER_RECOVERY_433 = 917;

    // 漏水 CMDID: 801
    public static final int WATER_ALARM_433 = 801;
    // 漏水低电量 CMDID: 816
    public static final int WATER_LOW_POWER_433 = 816;
    // 漏水低电量恢复 CMDID: 817
    public static final int WATER_LOW_POWER__RECOVERY_433 = 817;

    // 人感 CMDID: 701
    public static final int HUMAN_IR_ALARM_433 = 701;
    // 人感低电量 CMDID: 716
    public static final int HUMAN_IR_LOW_POWER_433 = 716;
    // 人感低电量恢复 CMDID: 717
    public static final int HUMAN_IR_LOW_POWER_RECOVERY_433 = 717;

    // 门铃 CMDID: 3408
    public static final int DOORBELL_RING_433 = 3408;
    // 门铃低电量 CMDID: 3403
    public static final int DOORBELL_LOW_POWER_433 = 3403;
    // 门铃低电量恢复 CMDID: 3405
    public static final int DOORBELL_LOW_POWER_RECOVERY_433 = 3405;

    // 433插座 打开
    public static final int SOCKET_OPEN_433 = 601;
    // 433插座 关闭
    public static final int SOCKET_CLOSE_433 = 602;


    // 2300 现场防范
    // 红外传感器 2300
    public static final int INFRARED_SENSOR = 2300;
    // 风力传感器
    public static final int AIRFLOW_SENSOR = 2500;
    // 玻璃传感器
    public static final int GLASS_BROKEN_SENSOR = 2000;


    // 智能安全 wifi设备
    public static final int BATTERY_VALVE = 2400;

    // 3400 visual intercom
    // 门铃
    public static final int DOORBELL = 3400;
    // 门铃对接IOT
    public static final int DOORBELL_IOT = 3401;
    // 机械指纹密码锁
    public static final int INTEL_LOCK = 3300;
    // 多路控制器
    public static final int MULTI_CTR = 3200;

    // nb-iot 智能家居
    // 智能开关
    public static final int TOUCHCALL = 103700;

    //  触屏语音通信
    public static final int VIDEO_CALL_ANSWER = 103701;
    /**
     * Answer and hang-up take the two codes directly after TOUCHCALL's 103700, as 103701 and
     * 103702. A new call-related code added here would need to skip both of them.
     */
    public static final int VIDEO_CALL_HANG_UP = 103702;


    /***************************************************************************/
    //
    // 101400	现场防范
    //
    /***************************************************************************/
    // 跌倒侦测
    public static final int FALL_DETECTION = 102400;
    // 哭声侦测
    public static final int CRY_DETECTION = 102800;

    /**
     * Detection types in the 102000s each take their own multiple of 100: fall is 102400, flame
     * 102500, cry 102800 and pet 102900. Any new detection in this group should use an unused
     * hundred rather than the next single step.
     */
    public static final int PET_IDENTIFICATION = 102900;

    // 火焰侦测
    public static final int FLAME_DETECTION = 102500;

    /**
     * Removal and STAY use round hundreds (101500, 101600). Battery, power-on and SD-card notices
     * instead count up in single steps from 101201 to 101206, so the 1012xx block is already
     * taken.
     */
    public static final int FORCE_REMOVE = 101500;

    // 逗留告警
    public static final int STAY = 101600;

    // 低电量告警
    public static final int LOW_POWER_ALARM = 101201;

    // 插入SD卡
    public static final int INSERT_TF_CARD = 101203;

    // 系统启动操作
    public static final int POWERON = 101202;

    // 拔出SD卡
    public static final int PULL_OUT_TF_CARD = 101204;

    // SD卡异常
    public static final int TF_CARD_ANOMALY = 101205;

    // sd卡空间不足
    public static final int INSUFFICIENT_DISK = 101206;

    /***************************************************************************/
    //
    //
    // 103400	手势识别
    //
    /***************************************************************************/

    // ok 103401
    public static final int SIGNLANGUAGE_OK = 103401;
    // 手掌 103402
    public static final int SIGNLANGUAGE_PALM = 103402;
    // 上八 103403
    public static final int SIGNLANGUAGE_UPPER_EIGHT = 103403;
    // 下八 103404
    public static final int SIGNLANGUAGE_LOWER_EIGHT = 103404;
    // 嘘 103405
    public static final int SIGNLANGUAGE_SHH = 103405;
    // 比心 103406
    public static final int SIGNLANGUAGE_FINGER_HEART = 103406;
    // 赞
    public static final int SIGNLANGUAGE_THUMB_UP = 103407;
    // 踩
    public static final int SIGNLANGUAGE_THUMB_DOWN = 103408;

    /**
     * At 44444444, ALL is far above the largest other code in the class (300006). Comparing an
     * event value against it therefore never matches any specific type listed here.
     */
    public static final int ALL = 44444444;

    /**
     * The instance is created once when the class initialises. It has no instance fields, so any
     * constant reads the same whether it is reached through this object or through the class name.
     */
    public static final EventTypeID INSTANCE = new EventTypeID();

    /**
     * Because the constructor is private, code outside this class cannot create further objects.
     * Since the class is also final, no subclass can reach the constructor either.
     */
    private EventTypeID() {}

    // 事件类型取值的标记注解
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface EventTypeIDDef {}
}
