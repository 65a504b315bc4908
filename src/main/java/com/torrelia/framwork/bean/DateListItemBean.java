package com.torrelia.framwork.bean;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;

/** One day of the date strip: its day text, its "yyyy-MM-dd" date, the Persian date, and whether it has events or is picked. */
public class DateListItemBean {

    private String itemDay;
    private String preciseTime;
    private PersianDate persianDate;
    private boolean date;
    private boolean checked;

    public DateListItemBean() {
    }

    public String getItemDay() {
        return itemDay;
    }

    public void setItemDay(String itemDay) {
        this.itemDay = itemDay;
    }

    public String getPreciseTime() {
        return preciseTime;
    }

    public void setPreciseTime(String preciseTime) {
        this.preciseTime = preciseTime;
    }

    public PersianDate getPersianDate() {
        return persianDate;
    }

    public void setPersianDate(PersianDate persianDate) {
        this.persianDate = persianDate;
    }

    public boolean isDate() {
        return date;
    }

    public void setDate(boolean date) {
        this.date = date;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Days are the same day when their dates are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof DateListItemBean && java.util.Objects.equals(preciseTime, ((DateListItemBean) o).preciseTime);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(preciseTime);
    }
}
