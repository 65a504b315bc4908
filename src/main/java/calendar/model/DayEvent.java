/*
 * Holds a PersianDate, a label and a boolean flag for one event. All three are set only in the
 * constructor and read back through getters.
 */
package calendar.model;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;

public class DayEvent {

    private PersianDate date;
    private String label;
    private boolean flag;

    public DayEvent(PersianDate date, String label, boolean flag) {
        this.date = date;
        this.label = label;
        this.flag = flag;
    }

    public PersianDate getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public boolean getFlag() {
        return flag;
    }

}
