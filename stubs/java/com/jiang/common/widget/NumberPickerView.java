// Stand-in for the outside library.
package com.jiang.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {
    private Paint dividerPaint;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerColor(int color) {
        setSelectionDividerHeight(0);
        dividerPaint = new Paint();
        dividerPaint.setColor(color);
        dividerPaint.setStrokeWidth(2);
        invalidate();
    }

    public void setNormalTextColor(int color) {
        setTextColor(color);
    }

    /** NumberPicker shows the selected row in its EditText. */
    public void setSelectedTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerPaint != null) {
            float row = getHeight() / 3f;
            canvas.drawLine(0, row, getWidth(), row, dividerPaint);
            canvas.drawLine(0, 2 * row, getWidth(), 2 * row, dividerPaint);
        }
    }
}
