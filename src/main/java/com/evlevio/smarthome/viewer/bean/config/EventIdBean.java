package com.evlevio.smarthome.viewer.bean.config;

/**
 * The cloud id of an event, to ask for its resources.
 */
public class EventIdBean {
    private String eid;
}
