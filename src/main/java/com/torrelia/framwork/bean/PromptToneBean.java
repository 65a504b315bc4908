/*
 * Extends LitePalSupport, so each saved instance is a row of a LitePal table, and implements
 * Serializable so it can be passed whole. The uuid names the tone, showFileName holds the name
 * shown to the user, and account ties recorded tones to one user.
 */
package com.torrelia.framwork.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

/** A prompt tone recorded by the user (kept per account), or a built-in one; the file carries the uuid. */
public class PromptToneBean extends LitePalSupport implements Serializable {

    private String uuid;
    private String fileName;
    private String showFileName;
    private String fileSize;
    private String account;
    /**
     * LitePal maps fields to columns by name, so renaming this field, or any other here, changes
     * the stored column; the accessors are isDefault and setDefault.
     */
    private boolean isDefault;
    /**
     * The list's current pick; false until set, and unlike the other fields it holds state for the
     * screen rather than data about the tone.
     */
    private boolean select;

    public PromptToneBean() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getShowFileName() {
        return showFileName;
    }

    public void setShowFileName(String showFileName) {
        this.showFileName = showFileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
