/*
 * Reuses the text screen for numbers. The int is passed in as text, the field accepts at most nine
 * digits, and save turns the text back into an Integer for setRecord's first or second argument.
 */
package com.wellero.dqzj.ui.me;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.net.api.ApiModel;

/** The text editor for a count: code 0 saves the enterprises, 1 the persons, through setRecord. */
public class SetEnterpriseActivity extends SetCommonTxtActivity {

    public static void startAction(CommonActivity act, int type, int value) {
        act.startActivity(new Intent(act, SetEnterpriseActivity.class)
                .putExtra("type", type)
                .putExtra("text", String.valueOf(value)));
    }

    @Override
    protected void init() {
        super.init();
        // TYPE_CLASS_NUMBER without the signed flag keeps out a minus sign.
        edtText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // nine digits always fit in an Integer
        edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
    }

    @Override
    protected int titles() {
        return R.array.titles_enterprise;
    }

    @Override
    protected void save(String text) {
        // An empty field saves 0, and 0042 saves 42. Any code but 0 or 1 sends null in both
        // places.
        Integer count = TextUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
        ApiModel.getInstance().setRecord(type == 0 ? count : null, type == 1 ? count : null,
                null, null, null, null, back);
    }
}
