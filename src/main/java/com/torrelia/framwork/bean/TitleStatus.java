/*
 * A mutable state object for a title bar; a new instance shows its title and hides the back arrow
 * and the next-step text until a caller sets them.
 */
package com.torrelia.framwork.bean;

/** What a fragment's title bar shows: title, back arrow, right-hand text (next step) and its colour. */
public class TitleStatus {

    private String title;
    /**
     * The only switch that starts true, so a title is shown unless a caller turns it off.
     */
    private boolean titleVisible = true;
    private boolean backVisible;
    /**
     * False until set, so the next-step text stays hidden by default even when rightText holds a
     * value.
     */
    private boolean nextStepVisible;
    /**
     * Null until set; it holds only the text, and whether it is shown is left to nextStepVisible.
     */
    private String rightText;
    /** 0: the layout's own colour. */
    private int rightTextColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public boolean isBackVisible() {
        return backVisible;
    }

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    public boolean isNextStepVisible() {
        return nextStepVisible;
    }

    public void setNextStepVisible(boolean nextStepVisible) {
        this.nextStepVisible = nextStepVisible;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }
}
