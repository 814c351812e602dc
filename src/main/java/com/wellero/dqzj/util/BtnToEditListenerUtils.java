package com.wellero.dqzj.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有输入框都有内容时按钮才可点击
 */
public class BtnToEditListenerUtils implements TextWatcher {

    private Button mBtn;
    private final List<EditText> mEdits = new ArrayList<>();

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

    public void build() {
        for (EditText edit : mEdits) {
            edit.addTextChangedListener(this);
        }
        afterTextChanged(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enable = true;
        for (EditText edit : mEdits) {
            enable &= !TextUtils.isEmpty(edit.getText());
        }
        mBtn.setEnabled(enable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
