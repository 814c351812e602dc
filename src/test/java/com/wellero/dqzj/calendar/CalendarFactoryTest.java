/*
 * Builds the day grid for March 2021 with two flag lists and checks its cells. The grid holds the
 * trailing days of February, all 31 March days, and leading April days. It also checks each cell's
 * weekday, its month flag, and how the two flag lists map onto the March days by position.
 */
package com.wellero.dqzj.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellero.dqzj.ui.widget.calendar.CalendarBean;
import com.wellero.dqzj.ui.widget.calendar.CalendarFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CalendarFactoryTest {

    @Test
    public void monthGridHasTheDaysBeforeTheMonthAndAfterIt() {
        // March 2021 starts on a Monday (one day of February before it) and has 31 days
        List<CalendarBean> days = CalendarFactory.getMonthOfDayList(2021, 3,
                Arrays.asList(true, null, false), Arrays.asList(false, true));

        // Six weeks of seven days: 1 February day, then 31 March days, then 10 April days gives
        // 42.
        assertEquals(42, days.size());
        CalendarBean before = days.get(0);
        assertEquals(-1, before.mothFlag);
        assertEquals(2, before.moth);
        assertEquals(28, before.day);
        // 28 February 2021 is a Sunday, so week is 1.
        assertEquals(1, before.week);

        CalendarBean first = days.get(1);
        assertEquals(0, first.mothFlag);
        assertEquals(1, first.day);
        assertEquals(2, first.week);
        // Day 1 takes index 0 of both lists: true and false.
        assertTrue(first.thingsFirst);
        assertFalse(first.thingsSecond);
        // Day 2 takes index 1: null in the first list reads as false, and true in the second list.
        assertFalse(days.get(2).thingsFirst);
        assertTrue(days.get(2).thingsSecond);
        // Day 31 lies past the end of both lists and still gets false.
        assertFalse(days.get(31).thingsFirst);
        assertEquals(31, days.get(31).day);

        CalendarBean after = days.get(32);
        assertEquals(1, after.mothFlag);
        assertEquals(4, after.moth);
        assertEquals(1, after.day);
        // 1 April 2021 is a Thursday, which is 5 when Sunday is 1.
        assertEquals(5, after.week);
        // The last cell, index 41, is the tenth April day: cells 32 to 41 hold 1 to 10.
        assertEquals(10, days.get(41).day);
    }
}
