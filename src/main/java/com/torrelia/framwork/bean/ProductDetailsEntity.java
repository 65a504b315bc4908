/*
 * The eight-argument constructor fills every field at once, and setters let single fields change
 * later; no value is checked, so any String may be null.
 */
package com.torrelia.framwork.bean;

/** A store product to open in the shopping app: its ids, the affiliate keys, the link kind and url. */
public class ProductDetailsEntity {

    private String itemId;
    private String shopId;
    private String appKey;
    private String pid;
    private String adzoneId;
    /**
     * A bare int that picks the link kind; no values for it are defined here, and which of url or
     * the ids is used depends on it.
     */
    private int openType;
    private String url;
    /**
     * Carried as one opaque string; its format is neither parsed nor checked here.
     */
    private String extParams;

    /**
     * Five String parameters in a row share one type, so swapping two at a call site still
     * compiles; keep the order itemId, shopId, appKey, pid, adzoneId, then openType, url,
     * extParams.
     */
    public ProductDetailsEntity(String itemId, String shopId, String appKey, String pid, String adzoneId, int openType, String url, String extParams) {
        this.itemId = itemId;
        this.shopId = shopId;
        this.appKey = appKey;
        this.pid = pid;
        this.adzoneId = adzoneId;
        this.openType = openType;
        this.url = url;
        this.extParams = extParams;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAdzoneId() {
        return adzoneId;
    }

    public void setAdzoneId(String adzoneId) {
        this.adzoneId = adzoneId;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtParams() {
        return extParams;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }
}
