/*
 * Holds one shared instance whose logOut ends the session locally. It sends the logout request but
 * ignores both outcomes, then clears Session and posts LogoutEvent at once, without waiting for
 * the server.
 */
package com.wellero.dqzj.ui.login;

import com.wellero.dqzj.entity.event.LogoutEvent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.util.Session;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The screens return to login on the LogoutEvent. */
    public void logOut() {
        ApiModel.getInstance().logout(new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
            }

            @Override
            public void hrbFailure(Object... params) {
            }
        });
        // Cleared before the post, so subscribers already see an empty Session.
        Session.getInstance().clear();
        EventBus.getDefault().post(new LogoutEvent());
    }
}
