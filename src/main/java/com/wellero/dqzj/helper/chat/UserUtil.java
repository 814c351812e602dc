package com.wellero.dqzj.helper.chat;

import android.app.Activity;
import android.widget.ImageView;

import com.wellero.dqzj.R;

/** Chat users' looks. No IM service holds avatars, so every account shows the placeholder. */
public class UserUtil {

    private static final UserUtil INSTANCE = new UserUtil();

    public static UserUtil getInstance() {
        return INSTANCE;
    }

    public void setUserAvatar(Activity activity, String imAccount, ImageView imageView) {
        imageView.setImageResource(R.mipmap.ph_me_avatar);
    }
}
