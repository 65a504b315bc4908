/*
 * Carries one ad position's ad, filled from the ad server's list in AdvertisingResp and kept as a
 * LitePal row through LitePalSupport. Its pictures hang off imglist as Imglist objects, each with
 * its own adcode field. Field names keep the server's underscores, so a JSON converter with
 * default naming fills them without renaming.
 */
package com.torrelia.framwork.network.model;

import java.util.List;
import org.litepal.crud.LitePalSupport;

/** One ad position's ad as the ad server lists it and as it is kept: source, kind, when and how long it shows, skipping, and its pictures. */
public class ListBean extends LitePalSupport {

    private String adcode;
    private String name;
    private String adsource;
    private String adsourcecode;
    /**
     * Int fields read as 0 when the server leaves their key out, so a 0 here cannot be told apart
     * from a missing value.
     */
    private int adtype;
    private int click;
    private String click_url;
    /**
     * Kept as text, as received; a caller wanting numbers must parse them and handle null when the
     * key was absent.
     */
    private String rate_times;
    private String rate_week;
    /**
     * Start and end times are plain strings, in whatever format the server sends.
     */
    private String show_time_start;
    private String show_time_end;
    private int show_time_length;
    private int show_time_type;
    private int skip;
    private int skip_type;
    private int req_ad_timeout;
    /**
     * LitePal treats a list of another LitePalSupport model as a one-to-many link. This list is
     * null when the JSON had no imglist key.
     */
    private List<Imglist> imglist;

    /**
     * The no-argument constructor lets reflection-based tools such as Gson and LitePal create the
     * object before setting its fields.
     */
    public ListBean() {
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdsource() {
        return adsource;
    }

    public void setAdsource(String adsource) {
        this.adsource = adsource;
    }

    public String getAdsourcecode() {
        return adsourcecode;
    }

    public void setAdsourcecode(String adsourcecode) {
        this.adsourcecode = adsourcecode;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getRate_times() {
        return rate_times;
    }

    public void setRate_times(String rate_times) {
        this.rate_times = rate_times;
    }

    public String getRate_week() {
        return rate_week;
    }

    public void setRate_week(String rate_week) {
        this.rate_week = rate_week;
    }

    public String getShow_time_start() {
        return show_time_start;
    }

    public void setShow_time_start(String show_time_start) {
        this.show_time_start = show_time_start;
    }

    public String getShow_time_end() {
        return show_time_end;
    }

    public void setShow_time_end(String show_time_end) {
        this.show_time_end = show_time_end;
    }

    public int getShow_time_length() {
        return show_time_length;
    }

    public void setShow_time_length(int show_time_length) {
        this.show_time_length = show_time_length;
    }

    public int getShow_time_type() {
        return show_time_type;
    }

    public void setShow_time_type(int show_time_type) {
        this.show_time_type = show_time_type;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public int getReq_ad_timeout() {
        return req_ad_timeout;
    }

    public void setReq_ad_timeout(int req_ad_timeout) {
        this.req_ad_timeout = req_ad_timeout;
    }

    public List<Imglist> getImglist() {
        return imglist;
    }

    public void setImglist(List<Imglist> imglist) {
        this.imglist = imglist;
    }
}
