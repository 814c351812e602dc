/*
 * Checks login input and performs the login for LoginActivity. checkLogin reads the account and
 * password from the view, shows the progress dialog and calls login. It does not stop the dialog
 * or touch the view afterwards; it reports the outcome only as a LoginEvent on the default
 * EventBus. getUpInfo hands the update check to UpDateMain, with the view's jugeUpdate as the
 * callback.
 */
package com.wellero.dqzj.ui.login.presenter;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiang.common.utils.PrefUtils;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.entity.bean.BankAccountBean;
import com.wellero.dqzj.entity.bean.UserBean;
import com.wellero.dqzj.entity.event.LoginEvent;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.HttpRequestBack;
import com.wellero.dqzj.ui.login.LoginActivity;
import com.wellero.dqzj.util.Session;
import com.wellero.dqzj.util.update.UpDateMain;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements BasePresenter {

    private final LoginActivity mView;
    private final ApiModel mModel;

    @Inject
    public LoginPresenter(LoginActivity view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    /** 账号为11位手机号 */
    public boolean isVaildAccount(String account) {
        // matches needs the whole string to fit: a 1 followed by ten digits, so 11 characters in
        // all; 12 digits or a leading 2 fail.
        return account.matches("1\\d{10}");
    }

    public boolean isVaildPassword(String password) {
        // Counts characters only: abc123 passes at six, abc12 fails.
        return password.length() >= 6;
    }

    public void getUpInfo() {
        UpDateMain.check(mModel, mView, mView::jugeUpdate);
    }

    public void checkLogin() {
        String account = mView.getAccount();
        String password = mView.getPassword();
        mView.startProgressDialog();
        // The third argument is sent as null and the device model string as the fourth.
        mModel.login(account, password, null, Build.MODEL, new HttpRequestBack() {
            @Override
            public void hrbSuccess(Object... params) {
                PrefUtils.putString(mView, "account", account);
                PrefUtils.putString(mView, "password", password);
                JsonObject body = (JsonObject) params[0];
                Gson gson = new Gson();
                // The element of a missing key is null and Gson returns null for it, so Session
                // may get a null user or bankAccount.
                Session.getInstance().user = gson.fromJson(body.get("user"), UserBean.class);
                Session.getInstance().bankAccount = gson.fromJson(body.get("bankAccount"), BankAccountBean.class);
                EventBus.getDefault().post(new LoginEvent(true, null));
            }

            @Override
            public void hrbFailure(Object... params) {
                EventBus.getDefault().post(new LoginEvent(false, (String) params[0]));
            }
        });
    }
}
