/*
 * Each saved instance is one LitePal row pairing a package id and a language with a display name;
 * nothing here makes that pair unique, so a lookup may find more than one row.
 */
package com.torrelia.framwork.bean.cloud;

import org.litepal.crud.LitePalSupport;

/** The name of a cloud service package (poid) in one language, kept locally. */
public class CloudServiceNameBean extends LitePalSupport {

    private String poid;
    private String language;
    private String cloudServiceName;

    public CloudServiceNameBean() {
    }

    public String getPoid() {
        return poid;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCloudServiceName() {
        return cloudServiceName;
    }

    public void setCloudServiceName(String cloudServiceName) {
        this.cloudServiceName = cloudServiceName;
    }
}
