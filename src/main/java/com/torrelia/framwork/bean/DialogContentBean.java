/*
 * A mutable state object that the dialog reads through its getters; a caller sets only the fields
 * it needs, and the rest keep Java defaults (null texts, false switches, 0 colours), except
 * contentTextVisible, which starts true so that a message shows unless it is turned off.
 */
package com.torrelia.framwork.bean;

/**
 * The texts and switches of the prompt dialog (prompt_dialog): title or title image, message or a
 * rename field, the two buttons and their colours, and the loading state. Colours of 0 keep the
 * layout's own.
 */
public class DialogContentBean {

    private String title;
    private int titleTextColor;
    /**
     * False until set, like every switch here except contentTextVisible; setting it does not clear
     * the title text, which is still kept.
     */
    private boolean titleImageVisible;
    private String content;
    /**
     * The only switch that starts true, so a new instance shows its message without any call; the
     * rename case turns it off by hand if the field should take its place.
     */
    private boolean contentTextVisible = true;
    /**
     * Off by default; the rename case sets it together with editTextHint and, when the field
     * should start filled, fileName.
     */
    private boolean renameEditVisible;
    private String editTextHint;
    /**
     * Null until set by a caller or typed into the rename field, so a reader must allow for null.
     */
    private String fileName;
    private String leftBtnText;
    private int leftBtnTextColor;
    private String rightBtnText;
    private int rightBtnTextColor;
    /**
     * False until set; the flag holds no work of its own and is only a switch the caller flips on
     * and off again.
     */
    private boolean loadingVisible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public boolean isTitleImageVisible() {
        return titleImageVisible;
    }

    public void setTitleImageVisible(boolean titleImageVisible) {
        this.titleImageVisible = titleImageVisible;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isContentTextVisible() {
        return contentTextVisible;
    }

    public void setContentTextVisible(boolean contentTextVisible) {
        this.contentTextVisible = contentTextVisible;
    }

    public boolean isRenameEditVisible() {
        return renameEditVisible;
    }

    public void setRenameEditVisible(boolean renameEditVisible) {
        this.renameEditVisible = renameEditVisible;
    }

    public String getEditTextHint() {
        return editTextHint;
    }

    public void setEditTextHint(String editTextHint) {
        this.editTextHint = editTextHint;
    }

    /** The text of the rename field, written back by the binding as it is typed. */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public int getLeftBtnTextColor() {
        return leftBtnTextColor;
    }

    public void setLeftBtnTextColor(int leftBtnTextColor) {
        this.leftBtnTextColor = leftBtnTextColor;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public int getRightBtnTextColor() {
        return rightBtnTextColor;
    }

    public void setRightBtnTextColor(int rightBtnTextColor) {
        this.rightBtnTextColor = rightBtnTextColor;
    }

    public boolean isLoadingVisible() {
        return loadingVisible;
    }

    public void setLoadingVisible(boolean loadingVisible) {
        this.loadingVisible = loadingVisible;
    }
}
