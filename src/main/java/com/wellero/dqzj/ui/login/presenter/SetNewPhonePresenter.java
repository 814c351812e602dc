/*
 * Drives SetNewPhoneActvity's phone change through three requests that the view calls:
 * checkAccount, getVerificationCode and sendVerify. checkAccount calls the service directly
 * through Api rather than through ApiModel. The other two go through ApiModel with a ToastBack, so
 * their failures end the wait and toast the server's message.
 */
package com.wellero.dqzj.ui.login.presenter;

import com.google.gson.JsonObject;
import com.jiang.common.base.ApiType;
import com.wellero.dqzj.base.BasePresenter;
import com.wellero.dqzj.net.api.Api;
import com.wellero.dqzj.net.api.ApiModel;
import com.wellero.dqzj.net.api.ApiService;
import com.wellero.dqzj.rx.BaseObserver;
import com.wellero.dqzj.rx.RxResultHelper;
import com.wellero.dqzj.ui.login.LoginManager;
import com.wellero.dqzj.ui.login.SetNewPhoneActvity;
import com.wellero.dqzj.ui.login.ToastBack;

import javax.inject.Inject;

public class SetNewPhonePresenter implements BasePresenter {

    private final SetNewPhoneActvity mView;
    private final ApiModel mModel;

    @Inject
    public SetNewPhonePresenter(SetNewPhoneActvity view, ApiModel model) {
        mView = view;
        mModel = model;
    }

    /** A number that no account uses gets the image code dialog. */
    public void checkAccount(String phone) {
        Api.getApi(ApiType.DOMAIN, ApiService.class).checkAccount(phone)
                .compose(RxResultHelper.handleResult())
                .subscribe(new BaseObserver(null) {
                    @Override
                    protected void _onNext(JsonObject body) {
                        mView.showCheckCodeDialog(phone);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showShortToast(message);
                    }
                });
    }

    public void getVerificationCode(String phone, String imgCode) {
        // The image code typed in the dialog goes with the phone; only success reaches
        // sendVerCodeSuccess.
        mModel.getSms(phone, imgCode, new ToastBack(mView, mView::sendVerCodeSuccess));
    }

    /** A new phone ends the session. */
    public void sendVerify(String phone, String code) {
        // Logout runs only after changeAccount succeeds, which clears Session and posts
        // LogoutEvent.
        mModel.changeAccount(phone, code, new ToastBack(mView, LoginManager.getInstance()::logOut));
    }
}
