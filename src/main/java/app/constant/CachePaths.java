package app.constant;

/**
 * 这个类可以存放sd卡文件路径
 */
public class CachePaths {

    /**
     * 项目缓存根路径
     */
    private static final String APP_CACHE_ROOT = "Care/app_cache";
    /**
     * 项目其它文件根路径
     */
    private static final String APP_FILES_ROOT = "Care/app_files";
    /**
     * 图片路径
     */
    public static final String IMAGE_DIR = APP_FILES_ROOT + "/image";
    /**
     * 本地视频路径
     */
    public static final String LOCAL_VIDEO_DIR = APP_CACHE_ROOT + "/local/video";
    /**
     * 本地图片路径
     */
    public static final String LOCAL_PICTURE_DIR = APP_CACHE_ROOT + "/local/picture";
    /**
     * 云端视频下载路径
     */
    public static final String CLOUD_DOWNLOAD_DIR = APP_CACHE_ROOT + "/download/cloud";
    /**
     * 录像下载路径
     */
    public static final String RECORD_DOWNLOAD_DIR = APP_CACHE_ROOT + "/download/record";
    /**
     * 升级包存储路径
     */
    public static final String APK_DOWNLOAD_DIR = APP_CACHE_ROOT + "/downLoad/apk";
    /**
     * 录像缩略图路径
     */
    public static final String RECORD_ICON_DIR = APP_CACHE_ROOT + "/icon/record";
    /**
     * 云视频 缩略图路径
     */
    public static final String CLOUD_ICON_DIR = APP_CACHE_ROOT + "/icon/cloud";
    /**
     * 云文件路径
     */
    public static final String CLOUD_DIR = "Care/cloud";
    /**
     *  本地测试路径
     */
    public static final String LOCAL_TEST_DIR = APP_CACHE_ROOT + "/local/test";
    /**
     *  环境配置路径
     */
    public static final String ENV_DIR = APP_FILES_ROOT + "/env";

}
