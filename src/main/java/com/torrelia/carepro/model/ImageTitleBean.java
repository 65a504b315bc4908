package com.torrelia.carepro.model;

/**
 * One ad as the screens show it, built from the ad server's list (AdvertisingManager): where it
 * comes from (adsource: the maker's own "zzy" pictures or an ad network, with the network's slot in
 * adsourcecode), its position (adcode) and kind (adtype), the picture and where a tap goes
 * (jumpType "1" opens clickUrl outside the app), and how it may be skipped or shown.
 */
public class ImageTitleBean {

    private int imageId;
    private String imageUrl;
    private String adcode;
    private String adsource;
    private String adsourcecode;
    private int adtype;
    /** 0: the ad can't be tapped. */
    private int click;
    private String clickUrl;
    private String jumpType;
    private int skip;
    /** 1: once tapped, the ad is not shown again that day. */
    private int skip_type;
    private int show_time_length;
    /** The picture is already downloaded. */
    private boolean dowload;
    private int req_ad_timeout;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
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

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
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

    public int getShow_time_length() {
        return show_time_length;
    }

    public void setShow_time_length(int show_time_length) {
        this.show_time_length = show_time_length;
    }

    public boolean getDowload() {
        return dowload;
    }

    public void setDowload(boolean dowload) {
        this.dowload = dowload;
    }

    public int getReq_ad_timeout() {
        return req_ad_timeout;
    }

    public void setReq_ad_timeout(int req_ad_timeout) {
        this.req_ad_timeout = req_ad_timeout;
    }
}
