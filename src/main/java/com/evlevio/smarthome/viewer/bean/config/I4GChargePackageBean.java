package com.evlevio.smarthome.viewer.bean.config;

/**
 * The data package of a 4G device's card: its state, total and remaining data, expiry, whether
 * the card is the platform's own, whether nothing was bought yet, and a pending order flag.
 */
public class I4GChargePackageBean {
    private int status;
    private int total;
    private int remain;
    private String expireTime;
    private boolean platCard;
    private boolean firstBuy;
    private int pendFlag;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isPlatCard() {
        return platCard;
    }

    public void setPlatCard(boolean platCard) {
        this.platCard = platCard;
    }

    public void setFirstBuy(boolean firstBuy) {
        this.firstBuy = firstBuy;
    }

    public void setPendFlag(int pendFlag) {
        this.pendFlag = pendFlag;
    }
}
