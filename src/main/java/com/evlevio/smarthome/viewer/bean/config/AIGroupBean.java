package com.evlevio.smarthome.viewer.bean.config;

/**
 * A group of face labels in the AI service.
 */
public class AIGroupBean {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
