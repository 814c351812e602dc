// Stand-in for the outside library.
package com.jiang.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextWithDelete extends EditText {

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        setCompoundDrawables(null, null, clear, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
