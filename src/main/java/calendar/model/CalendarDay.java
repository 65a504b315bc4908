/*
 * Mutable holder for one calendar cell: its display number, PersianDate, weekday index and
 * holiday, event and today flags, each set separately through setters.
 */
package calendar.model;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;

public class CalendarDay {
	private String number;
	private PersianDate date;
	/**
	 * The holiday and event flags have setters but no getters, so outside this class they show up
	 * only in toString.
	 */
	private boolean holiday;
	private boolean event;
	private boolean today;
	private int dayOfWeek;

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public void setDate(PersianDate date) {
		this.date = date;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setEvent(boolean event) {
		this.event = event;
	}

	public String getNumber() {
		return number;
	}

	public void setHoliday(boolean holiday) {
		this.holiday = holiday;
	}

	public PersianDate getDate() {
		return date;
	}

	public void setToday(boolean today) {
		this.today = today;
	}

	public boolean isToday() {
		return today;
	}

	/**
	 * Builds a comma-separated debug line, for example
	 * "num:5,dayOfWeek:2,today:false,holiday:true,event:false". The date is left out.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("num:").append(number).append(",");
		sb.append("dayOfWeek:").append(dayOfWeek).append(",");
		sb.append("today:").append(today).append(",");
		sb.append("holiday:").append(holiday).append(",");
		sb.append("event:").append(event);
		return sb.toString();
	}
}
