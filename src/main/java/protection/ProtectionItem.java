package protection;

import androidx.databinding.BaseObservable;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * One row of the protection (scene mode) lists: a title row, one of the two init-button rows, an
 * alarm switch row, or a peripheral row for one IoT item of a device or hub. A row's switch and
 * check box change its open, checked and changed state; the bound rows are notified.
 */
public class ProtectionItem extends BaseObservable {

    private String name;
    private String iotName;
    private AIIoTTypeEnum iotType;
    private long iotId;
    private int subType;
    private boolean hub;
    private boolean title;
    private boolean primaryInit;
    private boolean secondaryInit;
    private boolean alarm;
    private boolean openItem;
    private boolean open;
    private boolean checked;
    private boolean changed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIotName() {
        return iotName;
    }

    public void setIotName(String iotName) {
        this.iotName = iotName;
    }

    public AIIoTTypeEnum getIotType() {
        return iotType;
    }

    public void setIotType(AIIoTTypeEnum iotType) {
        this.iotType = iotType;
    }

    public long getIotId() {
        return iotId;
    }

    public void setIotId(long iotId) {
        this.iotId = iotId;
    }

    /**
     * For a MOTION item: 0 motion, 1 human, 2 face, 3 push, 4 buzzer, 5 motion, human and face.
     */
    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public boolean isHub() {
        return hub;
    }

    public void setHub(boolean hub) {
        this.hub = hub;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isPrimaryInit() {
        return primaryInit;
    }

    public void setPrimaryInit(boolean primaryInit) {
        this.primaryInit = primaryInit;
    }

    public boolean isSecondaryInit() {
        return secondaryInit;
    }

    public void setSecondaryInit(boolean secondaryInit) {
        this.secondaryInit = secondaryInit;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isOpenItem() {
        return openItem;
    }

    public void setOpenItem(boolean openItem) {
        this.openItem = openItem;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        notifyChange();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyChange();
    }

    public boolean isParamChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
