package com.wellero.dqzj.ui.widget.calendar;

import java.util.Calendar;

public class CalendarUtil {

    /** The weekday of a date, 1 = Sunday ... 7 = Saturday; month is 1-based. */
    public static int getDayOfWeek(int y, int m, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** The number of days of a month; month is 1-based. */
    public static int getDayOfMaonth(int y, int m) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
