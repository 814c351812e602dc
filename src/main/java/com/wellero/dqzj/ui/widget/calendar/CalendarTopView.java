/*
 * Contract for a calendar view that reports its row height and selected position.
 */
package com.wellero.dqzj.ui.widget.calendar;

public interface CalendarTopView {
    public int getItemHeight();

    public int[] getCurrentSelectPositon();

    public void setCaledarTopViewChangeListener(CalendarTopViewChangeListener listener);
}
