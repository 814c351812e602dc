/*
 * init starts getExpterDetail right away and fills the name, age and intro fields and the sex
 * choice from its expter object. The save button sends the trimmed name and intro, the age and the
 * sex to saveExpterDetail, with null in the third and fourth places, and closes the screen on
 * success. A failure of either request toasts the server's message.
 */
package com.wellero.dqzj.ui.me;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.ExpterDetailBean;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.TitleActivity;
import com.wellero.dqzj.ui.login.ToastBack;

/** 个人资料: name, sex, age and intro from getExpterDetail, saved with saveExpterDetail. */
public class UserInfoActivity extends TitleActivity {

    private RadioGroup rgSex;

    public static void startAction(CommonActivity act) {
        start(act, UserInfoActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    protected void init() {
        initTitle(R.string.title_user_info);
        rgSex = findViewById(R.id.rg_me_sex);
        findViewById(R.id.btn_me_save).setOnClickListener(v -> save());
        // The anonymous ToastBack overrides hrbSuccess, so its null next step is never run.
        ApiModel.getInstance().getExpterDetail(new ToastBack(this, null) {
            @Override
            public void hrbSuccess(Object... params) {
                ExpterDetailBean data = new Gson().fromJson(((JsonObject) params[0]).get("expter"), ExpterDetailBean.class);
                field(R.id.edt_me_name).setText(data.getName());
                // A null age shows as empty rather than as the text null.
                field(R.id.edt_me_age).setText(data.getAge() == null ? "" : String.valueOf(data.getAge()));
                field(R.id.edt_me_intro).setText(data.getIntro());
                if (data.getSex() != null) {
                    // Any sex value other than 1, such as 2 or 0, checks female; a null leaves
                    // both buttons unchecked.
                    rgSex.check(data.getSex() == 1 ? R.id.rb_me_male : R.id.rb_me_female);
                }
            }
        });
    }

    private EditText field(int id) {
        return findViewById(id);
    }

    /** Sex 1 male, 2 female; an empty age or no sex is left as it was. */
    private void save() {
        String age = field(R.id.edt_me_age).getText().toString().trim();
        Integer sex = null;
        // -1 means no button is checked, which sends null.
        if (rgSex.getCheckedRadioButtonId() != -1) {
            sex = rgSex.getCheckedRadioButtonId() == R.id.rb_me_male ? 1 : 2;
        }
        ApiModel.getInstance().saveExpterDetail(field(R.id.edt_me_name).getText().toString().trim(), sex, null, null,
                field(R.id.edt_me_intro).getText().toString().trim(), age.isEmpty() ? null : Integer.valueOf(age),
                new ToastBack(this, this::finish));
    }
}
