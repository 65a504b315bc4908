/*
 * Maps integer sound-type codes to enum constants, and back through intValue.
 */
package com.evlevio.smarthome.viewer.constant

import androidx.annotation.Keep

/**
 * 声音的类别
 */
@Keep
enum class SoundType(private var value: Int) {
    /**
     * 用户自定义的提示音
     */
    CUSTOMIZE_PROMPT_TONE(1),

    /**
     * 本地取的值
     */
    LOCAL_TONE(2),

    /**
     * 文字转语音的方式
     */
    WORD_TO_LANGUAGE(3);

    companion object {

        /**
         * Any code other than 1 to 3 falls back to CUSTOMIZE_PROMPT_TONE instead of failing.
         */
        fun valueOfInt(value: Int): SoundType {
            return when (value) {
                1 -> CUSTOMIZE_PROMPT_TONE
                2 -> LOCAL_TONE
                3 -> WORD_TO_LANGUAGE
                else -> CUSTOMIZE_PROMPT_TONE
            }
        }
    }

    fun intValue(): Int {
        return value
    }
}
