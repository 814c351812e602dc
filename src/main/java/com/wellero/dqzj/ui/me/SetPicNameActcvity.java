package com.wellero.dqzj.ui.me;

import android.widget.ImageView;

import com.jiang.common.base.CommonActivity;
import com.wellero.dqzj.entity.bean.PictureBean;
import com.wellero.dqzj.ui.widget.PreviewPicture;

/** One photo of EditPictureActivity and its name; renames it as PreviewPicture does. */
public class SetPicNameActcvity extends PreviewPicture {

    /** Bound by SetPicNameActcvity_ViewBinding; PreviewPicture fills the same view. */
    ImageView imgSetPic;

    public static void startAction(CommonActivity act, PictureBean picture) {
        act.startActivity(intentFor(act, SetPicNameActcvity.class, picture));
    }
}
