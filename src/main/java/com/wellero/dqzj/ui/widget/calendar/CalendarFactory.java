/*
 * Builds the 42-cell grid (six rows of seven) for one month. The grid holds trailing days of the
 * previous month, every day of the month, and leading days of the next month. Each cell is a
 * CalendarBean whose mothFlag is -1, 0 or 1. Finished lists are kept per year-and-month key in a
 * static map that is never cleared.
 */
package com.wellero.dqzj.ui.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarFactory {

    /**
     * A static map shared by every caller; entries stay for the life of the process.
     */
    private static HashMap<String, List<CalendarBean>> cache = new HashMap<>();

    public static List<CalendarBean> getMonthOfDayList(int year, int month, List<Boolean> thingsFirst, List<Boolean> thingsSecond) {
        // The key is the year and month joined as text, for example 2024 and 3 give "20243".
        String key = "" + year + month;
        // A cached list is returned as is, so the flags passed on a later call for the same month
        // do not change it.
        if (cache.containsKey(key)) {
            List<CalendarBean> list = cache.get(key);
            if (list != null) {
                return list;
            }
            cache.remove(key);
        }

        List<CalendarBean> list = new ArrayList<>();
        // The list is stored before it is filled, and the same object is filled in place.
        cache.put(key, list);

        // 这个月的1号是星期几；
        int fweek = CalendarUtil.getDayOfWeek(year, month, 1);
        // 这个月有多少天；
        int total = CalendarUtil.getDayOfMaonth(year, month);

        CalendarBean dayOfMonth = null;
        // 上个月数据
        for (int i = fweek - 1; i > 0; i--) {
            dayOfMonth = geCalendarBean(year, month, 1 - i, false, false, false);
            dayOfMonth.mothFlag = -1;
            list.add(dayOfMonth);
        }

        // 这个月的数据；
        for (int i = 0; i < total; i++) {
            boolean first = false;
            boolean second = false;
            // Index i holds the flag for day i+1. A list that is null, shorter than the month, or
            // holding null leaves the flag false.
            if (thingsFirst != null) {
                if (i < thingsFirst.size() && thingsFirst.get(i) != null) {
                    first = thingsFirst.get(i);
                } else {
                    first = false;
                }
            }
            if (thingsSecond != null) {
                if (i < thingsSecond.size() && thingsSecond.get(i) != null) {
                    second = thingsSecond.get(i);
                } else {
                    second = false;
                }
            }
            dayOfMonth = geCalendarBean(year, month, i + 1, first, second, true);
            dayOfMonth.mothFlag = 0;
            list.add(dayOfMonth);
        }
        // 补齐全月数据；
        for (int i = 0; i < 42 - (fweek - 1) - total; i++) {
            dayOfMonth = geCalendarBean(year, month, total + i + 1, false, false, false);
            dayOfMonth.mothFlag = 1;
            list.add(dayOfMonth);
        }
        return list;
    }

    /**
     * The month is 1-based. Out-of-range days are normalized by Calendar, and the bean receives
     * the year, month and day after normalization, with the month 1-based again.
     */
    public static CalendarBean geCalendarBean(int year, int month, int day, Boolean thingsFirst, Boolean thingsSecond, Boolean clickable) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarBean dayOfMonth = new CalendarBean(year1, month1, day1, thingsFirst, thingsSecond, clickable);
        dayOfMonth.week = CalendarUtil.getDayOfWeek(year1, month1, day1);
        return dayOfMonth;
    }

    public static void main(String[] args) {

    }

}
