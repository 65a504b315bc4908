/*
 * Holds one ad picture as LitePal stores it and as a ListBean's imglist carries it. The underscore
 * field names match the JSON keys under default naming. The adcode field ties the picture to an ad
 * position.
 */
package com.torrelia.framwork.network.model;

import org.litepal.crud.LitePalSupport;

/** A picture of an own ("zzy") ad, with where a tap leads. */
public class Imglist extends LitePalSupport {

    private String adcode;
    private String img_url;
    private String jump_url;
    private String jump_type;
    /**
     * Starts false in a new object until setDownload changes it.
     */
    private boolean isDownload;

    public Imglist() {
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }
}
