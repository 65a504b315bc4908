package s6;

import androidx.databinding.BaseObservable;

/**
 * One row of the prompt-tone list: a built-in or recorded sound (uuid and name), or a row of
 * another type (a title, the record entry). The rows are bound, so selection and renaming notify
 * the bound views.
 */
public class SoundItem extends BaseObservable {

    private int type;
    private String uuid;
    private String name;
    private String title;
    private String summary;
    private boolean selected;
    private boolean disabled;
    private boolean video;
    private boolean recordItem;
    private boolean hideDivider;
    private boolean showIcon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The tone a tap on the row chooses: the sound's uuid.
     */
    public String getTone() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isDefaultSelect() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isRecordItem() {
        return recordItem;
    }

    public void setRecordItem(boolean recordItem) {
        this.recordItem = recordItem;
    }

    public boolean isHideDivider() {
        return hideDivider;
    }

    public boolean shouldHideDivider() {
        return hideDivider;
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    public boolean shouldShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
