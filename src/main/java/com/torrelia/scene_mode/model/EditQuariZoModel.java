package com.torrelia.scene_mode.model;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * A row of the hub IoT editor: a section title, or one IoT of the hub (type, id, its name) and
 * whether the protection mode watches it.
 */
public class EditQuariZoModel {
    private String name;
    private String ioTName;
    private AIIoTTypeEnum ioTType;
    private long ioTId;
    private boolean status;
    private boolean title;

    public static EditQuariZoModel title(String name) {
        EditQuariZoModel model = new EditQuariZoModel();
        model.name = name;
        model.title = true;
        return model;
    }

    public static EditQuariZoModel iot(AIIoTTypeEnum type, long id, String ioTName, boolean status) {
        EditQuariZoModel model = new EditQuariZoModel();
        model.ioTType = type;
        model.ioTId = id;
        model.ioTName = ioTName;
        model.name = ioTName;
        model.status = status;
        return model;
    }

    public String getName() {
        return name;
    }

    public String getIoTName() {
        return ioTName;
    }

    public AIIoTTypeEnum getIoTType() {
        return ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isTitle() {
        return title;
    }
}
