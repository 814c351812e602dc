/*
 * Asks the update endpoint whether a newer build exists and offers it. check posts the stored
 * account and parses the first success value into an UpdateModel. It then passes that model to the
 * caller's Answer, which decides whether to call versionupdate. versionupdate records the "update"
 * preference and shows a dialog. The dialog's update button opens the model's URL in a viewer.
 */
package com.wellero.dqzj.util.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.base.AppConfig;
import com.jiang.common.utils.PrefUtils;
import com.jiang.common.widget.CustomDialog;
import com.wellero.dqzj.R;
import com.wellero.dqzj.base.BaseActivity;
import com.wellero.dqzj.entity.bean.UpdateModel;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.ui.login.ToastBack;

public class UpDateMain {

    /** Asks the update server about this version. */
    public static void check(ApiModel model, BaseActivity view, Answer answer) {
        // The path has no leading slash, so UPDATE_URL must end with "/".
        String url = AppConfig.UPDATE_URL + "iext/mobile/update/UpdateController/check.do";
        // A null account is sent when none has been stored under "account".
        model.getCheckUpDate(url, PrefUtils.getString(view, "account", null), new ToastBack(view, null) {
            @Override
            public void hrbSuccess(Object... params) {
                view.stopProgressDialog();
                // The first callback value must be a JsonObject; any other type throws
                // ClassCastException here.
                answer.jugeUpdate(new Gson().fromJson((JsonObject) params[0], UpdateModel.class));
            }
        });
    }

    /** Offers the update: the "update" preference stays set until a check finds none. */
    public static void versionupdate(UpdateModel data, Activity act) {
        // The flag is set before the dialog shows, so it is true whichever button the user taps.
        PrefUtils.putBoolean(act, "update", true);
        CustomDialog.Builder dialog = new CustomDialog.Builder(act, R.style.CustomDialog);
        dialog.setTitle(R.string.title_update)
                .setMessage(data.getContent())
                .setPositiveButton(R.string.btn_update, v -> {
                    dialog.dismiss();
                    // With no URL, the update button only closes the dialog.
                    if (data.getUrl() != null) {
                        act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, v -> dialog.dismiss())
                .create();
        dialog.show();
    }

    public interface Answer {
        void jugeUpdate(UpdateModel data);
    }
}
