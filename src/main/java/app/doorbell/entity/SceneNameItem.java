package app.doorbell.entity;

/**
 * One suggested name for a device (the place it watches: living room, door...), offered by the
 * naming screens.
 */
public class SceneNameItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
