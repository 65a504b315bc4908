package com.torrelia.framwork.bean;

import org.litepal.crud.LitePalSupport;

/** The record of an advertising list kept in the cache: its key, ad type and when it runs out (0: never). */
public class AdvertisingDataBase extends LitePalSupport {

    private String advertisingKey;
    private int adType;
    private long timeEnd;

    public AdvertisingDataBase() {
    }

    public String getAdvertisingKey() {
        return advertisingKey;
    }

    public void setAdvertisingKey(String advertisingKey) {
        this.advertisingKey = advertisingKey;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }
}
