/*
 * Holds fixed ad settings as constants: app ids and keys for each ad network, short names that
 * pick a network, placement codes for app screens, integer type codes, and placement names in a
 * domestic (cn) set and an overseas (en) set. Every member is public static final with a constant
 * initializer, so Java copies the values into the classes that use them at compile time, and
 * changing one means recompiling those classes. The class has no methods and no mutable state.
 */
package com.torrelia.custommodule.model;

import org.jetbrains.annotations.NotNull;

/**
 * Being final, the class cannot be subclassed, and together with the private constructor below,
 * callers cannot create their own instances.
 */
public final class AdConstant {
    @NotNull
    public final static String AD_CSJ_APP_ID = "YOUR_CSJ_APP_ID"; // 穿山甲广告 app_id
    @NotNull
    public final static String AD_QQ_APP_ID = "YOUR_QQ_APP_ID"; // 广点通广告 app_id
    @NotNull
    public final static String AD_ADMOB_APP_ID = ""; // AdMob广告 app_id
    @NotNull
    public final static String AD_TOP_ON_APP_ID = "YOUR_TOPON_APP_ID"; // TopOn广告 app_id
    @NotNull
    public final static String AD_TOP_ON_APP_KEY = "YOUR_TOPON_APP_KEY"; // TopOn广告 app_key
    /**
     * The four network names all differ, and a case-sensitive comparison treats "Topon" and
     * "topon" as different strings.
     */
    @NotNull
    public final static String AD_TT = "csj"; // 穿山甲广告
    @NotNull
    public final static String AD_TENCENT = "tencent"; // 广点通广告
    @NotNull
    public final static String AD_ADMOB = "AdMob"; // AdMob广告
    @NotNull
    public final static String AD_TOPON = "Topon"; // TopOn广告

    //启动
    @NotNull
    public final static String AD_LAUNCH_CODE = "launch";
    //首页
    @NotNull
    public final static String AD_HOME_INTERSTITIAL_CODE = "home_interstitial";
    //福利
    @NotNull
    public final static String AD_FULI_INTERSTITIAL_CODE = "fuli_interstitial";
    /**
     * The reward code has the same "fuli" prefix as the interstitial code above, but it is a
     * separate value, so callers must pick the matching one.
     */
    @NotNull
    public final static String AD_FULI_REWARD_CODE = "fuli_reward";
    //列表
    @NotNull
    public final static String AD_DEVICE_LIST_CODE = "device_list";
    /**
     * Alert, like the codes around it, is only a string key; nothing in this class links it to a
     * network or an id.
     */
    @NotNull
    public final static String AD_ALERT_CODE = "alert";
    /**
     * The value "all" sits beside the screen-specific placement codes but names no single screen.
     */
    @NotNull
    public final static String AD_ALL = "all";
    //直播
    @NotNull
    public final static String AD_LIVE_INTERSTITIAL_CODE = "live_interstitial";

    /**
     * The sum 6026 + 6 is folded to 6032 at compile time, so it stays a constant expression and
     * can be used as a switch case label.
     */
    public final static int OTHER_AD_TYPE = 6026 + 6;
    /**
     * This evaluates to 6033, always one above OTHER_AD_TYPE, so the two codes never collide.
     */
    public final static int HOME_AD_TYPE = 6026 + 6 + 1;
    /**
     * List types 1 and 2 lie well below 6032, so all four type codes are distinct.
     */
    public final static int LIST_AD_ONE_TYPE = 1;
    public final static int LIST_AD_TWO_TYPE = 2;

    /**
     * These posIds carry a TEST_ prefix and are separate from the cn/en placement names below.
     */
    @NotNull
    public final static String TEST_QQ_BANNER_CODE = "YOUR_QQ_BANNER_POS_ID";  // 广点通 banner 广告 posId
    @NotNull
    public final static String TEST_QQ_SPLASH_CODE = "YOUR_QQ_SPLASH_POS_ID";  // 广点通 开屏广告 posId
    @NotNull
    public final static String TEST_QQ_INTERSTITIAL_CODE = "YOUR_QQ_INTERSTITIAL_POS_ID";  // 广点通 插屏广告 posId
    @NotNull
    public final static String TEST_QQ_FEED_CODE = "YOUR_QQ_FEED_POS_ID"; // 广点通 原生广告 posId
    @NotNull
    public final static String TEST_QQ_REWARD_CODE = "YOUR_QQ_REWARD_POS_ID"; // 广点通 激励广告 posId


    //国内 List Interstitial 列表插屏
    @NotNull
    public final static String CN_LIST_INTERSTITIAL = "pro_Android_cn_List_Interstitial";
    //国内 Fuli_Interstitial 福利插屏
    @NotNull
    public final static String CN_FULI_INTERSTITIAL = "pro_Android_cn_Fuli_Interstitial";
    //国内 jili 激励
    @NotNull
    public final static String CN_JILI = "pro_Android_cn_jili";
    // 国内 qiandao
    @NotNull
    public final static String CN_QIANDAO = "pro_Android_cn_qiandao";
    // 国内 Live Interstitial  直播插屏
    @NotNull
    public final static String CN_LIVE_INTERSTITIAL = "pro_Android_cn_Live_Interstitial";
    //国内 ME
    @NotNull
    public final static String CN_ME = "pro_Android_cn_Me";
    // 国内 原生（1）
    @NotNull
    public final static String CN_NATIVE1 = "pro_Android_cn_Native1";
    // 国内 原生（2）
    @NotNull
    public final static String CN_NATIVE2 = "pro_Android_cn_Native2";
    // 国內 pro_Android_cn_launch_screen3
    @NotNull
    public final static String CN_LAUNCH_SCREEN3 = "pro_Android_cn_launch_screen3";
    // 国內 pro_Android_cn_Me_banner4
    @NotNull
    public final static String CN_ME_BANNER4 = "pro_Android_cn_Me_banner4";
    // 国內 pro_Android_cn_alert_banner
    @NotNull
    public final static String CN_ALERT_BANNER = "pro_Android_cn_alert_banner";
    // 国內 pro_Android_cn_list_banner
    @NotNull
    public final static String CN_LIST_BANNER = "pro_Android_cn_list_banner";
    // 国內 pro_Android_cn_list_bottom_banner
    @NotNull
    public final static String CN_LIST_BOTTOM_BANNER = "pro_Android_cn_list_bottom_banner";

    //海外 List Interstitial 列表插屏
    @NotNull
    public final static String EN_LIST_INTERSTITIAL = "pro_Android_en_List_Interstitial";
    //海外 Fuli_Interstitial 福利插屏
    @NotNull
    public final static String EN_FULI_INTERSTITIAL = "pro_Android_en_Fuli_Interstitial";
    //海外 jili 激励
    @NotNull
    public final static String EN_JILI = "pro_Android_en_jili";
    //海外 qiandao
    @NotNull
    public final static String EN_QIANDAO = "pro_Android_en_qiandao";
    //海外 Live Interstitial  直播插屏
    @NotNull
    public final static String EN_LIVE_INTERSTITIAL = "pro_Android_en_Live_Interstitial";
    //海外 ME
    @NotNull
    public final static String EN_ME = "pro_Android_cn_Me";
    //海外 原生（1）
    @NotNull
    public final static String EN_NATIVE1 = "pro_Android_en_Native1";
    //海外 原生（2）
    @NotNull
    public final static String EN_NATIVE2 = "pro_Android_en_Native2";
    // 海外 pro_Android_en_launch_screen3
    @NotNull
    public final static String EN_LAUNCH_SCREEN3 = "pro_Android_en_launch_screen3";
    //海外 pro_Android_en_Me_banner4
    @NotNull
    public final static String EN_ME_BANNER4 = "pro_Android_en_Me_banner4";
    //海外 pro_Android_en_alert_banner
    @NotNull
    public final static String EN_ALERT_BANNER = "pro_Android_en_alert_banner";
    //海外 pro_Android_en_list_banner
    @NotNull
    public final static String EN_LIST_BANNER = "pro_Android_en_list_banner";
    // 海外 pro_Android_en_list_bottom_banner
    @NotNull
    public final static String EN_LIST_BOTTOM_BANNER = "pro_Android_en_list_bottom_banner";

    /**
     * The empty private constructor allows only this class to create instances, and nothing here
     * creates more than one.
     */
    private AdConstant() {
    }

    /**
     * INSTANCE is built once during class initialization and holds no fields of its own, so every
     * constant is reached the same way through the class name or this instance.
     */
    @NotNull
    public static final AdConstant INSTANCE = new AdConstant();
}
