/*
 * Maps one CalendarBean to a cell view, with an optional view to reuse.
 */
package com.wellero.dqzj.ui.widget.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CalendarAdapter {
    public View getView(View convertView, ViewGroup parent, CalendarBean dataObject);
}
