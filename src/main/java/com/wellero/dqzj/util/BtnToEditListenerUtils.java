/*
 * Enables one button only while every registered EditText holds text. Call setBtn and addEditView
 * first, then build: build subscribes to each field's text changes. Every change runs update,
 * which checks all the fields again and sets the button. The button must be set before build,
 * because the first text is handed on at once and update then uses it.
 */
package com.wellero.dqzj.util;

import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

public class BtnToEditListenerUtils {

    private Button mBtn;
    private final List<EditText> mEdits = new ArrayList<>();

    /**
     * Each call returns a new builder, so separate screens never share a button or a field list.
     */
    public static BtnToEditListenerUtils getInstance() {
        return new BtnToEditListenerUtils();
    }

    public BtnToEditListenerUtils setBtn(Button btn) {
        mBtn = btn;
        return this;
    }

    public BtnToEditListenerUtils addEditView(EditText edit) {
        mEdits.add(edit);
        return this;
    }

    /** textChanges hands on the text at once, so the button starts in the right state. */
    public void build() {
        for (EditText edit : mEdits) {
            // Any field's change re-checks all the fields, not just the one that changed, so
            // clearing one field disables the button even when the others are filled.
            RxTextView.textChanges(edit).subscribe(text -> update());
        }
    }

    private void update() {
        boolean enable = true;
        for (EditText edit : mEdits) {
            // Once a field is empty, enable stays false; for example, texts "a" then "" give true,
            // then false.
            enable &= edit.length() > 0;
        }
        mBtn.setEnabled(enable);
    }
}
