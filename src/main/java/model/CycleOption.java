package model;

/**
 * One choice of the alarm-sound cycle count; the value is the count and is also what the row
 * shows.
 */
public class CycleOption {

    private String value;
    private boolean selected;

    public String getName() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
