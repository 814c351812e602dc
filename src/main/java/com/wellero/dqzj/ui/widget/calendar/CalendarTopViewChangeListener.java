/*
 * Callback notified with the top view when its layout changes.
 */
package com.wellero.dqzj.ui.widget.calendar;

public interface CalendarTopViewChangeListener {
    public void onLayoutChange(CalendarTopView view);
}
