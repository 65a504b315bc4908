/*
 * Mutable data holder for one menu entry. It holds text as a string or a resource id, icon and
 * color resource ids, an image URL, a sort order, a key, state flags, and an optional click
 * listener. performClick forwards to that listener. No setter validates its input, so fields keep
 * Java defaults (null, 0, false) until they are set.
 */
package com.torrelia.framwork;

import android.view.View;

import app.callback.ViewClickListener;

public class MenuItemInfo {
    /**
     * enabled and visible both default to false, so isEnabled and isVisible report false on a new
     * item until set.
     */
    private boolean enabled;
    private boolean visible;
    private boolean selected;
    private String title;
    private String description;
    private int colorResId;
    private String imageUrl;
    /**
     * Only stored here. Any ordering by this value is up to the code that lists the items.
     */
    private int sortOrder;
    private String key;
    private int iconResId;
    private int titleResId;
    private ViewClickListener clickListener;

    /**
     * Does nothing without a listener. It does not check enabled or visible, so callers that want
     * those rules must test them first.
     */
    public void performClick(View view) {
        if (clickListener != null) {
            clickListener.onClickView(view);
        }
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getKey() {
        return key;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置点击监听器
     *
     * @param listener 点击监听器
     */
    public void setClickListener(ViewClickListener listener) {
        // Passing null turns performClick into a no-op.
        this.clickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setColorResId(int colorResId) {
        this.colorResId = colorResId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
