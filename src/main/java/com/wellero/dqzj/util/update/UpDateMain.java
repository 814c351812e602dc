package com.wellero.dqzj.util.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jiang.common.base.AppConfig;
import com.jiang.common.utils.PrefUtils;
import com.jiang.common.widget.CustomDialog;
import com.wellero.dqzj.R;
import com.wellero.dqzj.entity.bean.UpdateModel;

/**
 * 版本更新提示
 */
public class UpDateMain {

    /** Where the update server answers a check of this app's version (ApiModel.getCheckUpDate). */
    public static String checkUrl() {
        return AppConfig.UPDATE_URL + "iext/mobile/update/UpdateController/check.do";
    }

    /** Offers the update: the "update" preference stays set until a check finds none. */
    public static void versionupdate(UpdateModel data, Activity act) {
        PrefUtils.putBoolean(act, "update", true);
        final CustomDialog.Builder dialog = new CustomDialog.Builder(act, R.style.CustomDialog);
        dialog.setTitle(R.string.title_update)
                .setMessage(data.getContent())
                .setPositiveButton(R.string.btn_update, v -> {
                    dialog.dismiss();
                    if (data.getUrl() != null) {
                        act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, v -> dialog.dismiss())
                .create();
        dialog.show();
    }
}
