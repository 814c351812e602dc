package com.wellero.dqzj.ui.widget.calendar;

/** One day cell of a month grid. */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    /** 1 = Sunday ... 7 = Saturday */
    public int week;
    /** -1 the month before, 0 this month, 1 the month after */
    public int mothFlag;
    public Boolean thingsFirst;
    public Boolean thingsSecond;
    public Boolean clickable;

    public CalendarBean(int year, int moth, int day, Boolean thingsFirst, Boolean thingsSecond, Boolean clickable) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.thingsFirst = thingsFirst;
        this.thingsSecond = thingsSecond;
        this.clickable = clickable;
    }
}
