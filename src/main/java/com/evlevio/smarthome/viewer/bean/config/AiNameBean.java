package com.evlevio.smarthome.viewer.bean.config;

/**
 * The name of something an AI recognised, in one language (the app's language codes, see
 * ZJUtil.getCurLanguage).
 */
public class AiNameBean {
    private int languageid;
    private String aiName;

    public int getLanguageid() {
        return languageid;
    }

    public String getAiName() {
        return aiName;
    }
}
