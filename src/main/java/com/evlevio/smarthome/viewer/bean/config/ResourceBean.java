package com.evlevio.smarthome.viewer.bean.config;

/**
 * A cloud resource (picture or video) of an event: the event id in the cloud and the resource's
 * address.
 */
public class ResourceBean {
    private String eid;
    private String url;
}
