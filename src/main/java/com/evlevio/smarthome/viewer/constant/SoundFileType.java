/*
 * Defines the int codes for sound file kinds, 0 through 4, and a check for them. getSoundFileType
 * passes a known code through unchanged and turns any other value into -1, so callers can test the
 * result against -1 before using it.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 声音文件类型
 */
public final class SoundFileType {
    /**
     * 设备自带声音文件
     */
    public static final int DEVICE_SOUND_FILE = 0;

    /**
     * 自定义声音文件
     */
    public static final int CUSTOM_SOUND_FILE = 1;

    /**
     * 本地声音文件
     */
    public static final int LOCAL_SOUND_FILE = 2;

    /**
     * 文字转语音
     */
    public static final int TEXT_TO_SOUND_FILE = 3;

    public static final int DEFAULT_SOUND_FILE = 4;

    public static final SoundFileType INSTANCE = new SoundFileType();

    private SoundFileType() {}

    /**
     * For example 3 returns 3, while 5 or -2 fall to the default branch and leave result at -1.
     */
    public static int getSoundFileType(@SOUND_FILE_TYPE int type){
        int result = -1;
        switch (type){
            case DEVICE_SOUND_FILE:
                result = DEVICE_SOUND_FILE;
                break;
            case CUSTOM_SOUND_FILE:
                result =  CUSTOM_SOUND_FILE;
                break;
            case LOCAL_SOUND_FILE:
                result = LOCAL_SOUND_FILE;
                break;
            case TEXT_TO_SOUND_FILE:
                result = TEXT_TO_SOUND_FILE;
                break;
            case DEFAULT_SOUND_FILE:
                result = DEFAULT_SOUND_FILE;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it flags misuse only to tools and
     * checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SOUND_FILE_TYPE{}
}
