// Stand-in for the outside library.
package com.jiang.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/** A button that counts down after toClick(): disabled, "N" + after-text, then before-text again. */
public class TimeButton extends Button {
    private long length = 60000;
    private String textBefore = "", textAfter = "";

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLenght(long ms) {
        length = ms;
    }

    public void setTextBefore(String text) {
        textBefore = text;
        setText(text);
    }

    public void setTextAfter(String text) {
        textAfter = text;
    }

    public void toClick() {
        setEnabled(false);
        new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long left) {
                setText((left + 999) / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(textBefore);
            }
        }.start();
    }
}
