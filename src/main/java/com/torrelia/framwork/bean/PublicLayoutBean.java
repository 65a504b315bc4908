package com.torrelia.framwork.bean;

/**
 * One row of a bottom list or an info list: a title row, a cancel row or a selectable item, with
 * an optional text at the end and a divider line.
 */
public class PublicLayoutBean {

    private boolean title;
    private boolean cancel;
    private String itemName;
    private boolean select;
    private int index;
    private String endText;
    private int endTextColor;
    private boolean line;

    public PublicLayoutBean(boolean title, boolean cancel, String itemName, boolean select) {
        this(title, cancel, itemName, select, 0);
    }

    public PublicLayoutBean(boolean title, boolean cancel, String itemName, boolean select, int index) {
        this.title = title;
        this.cancel = cancel;
        this.itemName = itemName;
        this.select = select;
        this.index = index;
    }

    public boolean isTitle() {
        return title;
    }

    public boolean isCancel() {
        return cancel;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The item's position in the list it was built from. */
    public int getIndex() {
        return index;
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    /** 0: the layout's own colour. */
    public int getEndTextColor() {
        return endTextColor;
    }

    public void setEndTextColor(int endTextColor) {
        this.endTextColor = endTextColor;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }
}
